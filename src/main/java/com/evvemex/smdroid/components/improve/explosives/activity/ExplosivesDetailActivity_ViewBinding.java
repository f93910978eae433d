/*
 * Looks up every view the detail screen uses under a root view, stores them in the activity's
 * fields, and sends taps on six views to the activity's single click method through debouncing
 * listeners. Binding must happen after the activity's layout exists, because each lookup is
 * required and fails if its id is absent. The six clickable views are also kept in this object's
 * own fields so unbind can detach their listeners. unbind then nulls both the activity fields and
 * those references, and it may run only once.
 */
package com.evvemex.smdroid.components.improve.explosives.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExplosivesDetailActivity_ViewBinding implements Unbinder {
  private ExplosivesDetailActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because four of them (back,
   * do-comment, menu, op) have no activity field, and unbind needs every one of them to remove its
   * listener.
   */
  private View ivPrise1View;

  private View rlCommentView;

  private View rlBackView;

  private View detailPageDoCommentView;

  private View rlMenuView;

  private View rlOpView;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched; the
   * window must already have its content set.
   */
  public ExplosivesDetailActivity_ViewBinding(ExplosivesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplosivesDetailActivity_ViewBinding(final ExplosivesDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error message.
    target.insetLayout = Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insetLayout'", QMUIWindowInsetLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llUserMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_menu, "field 'llUserMenu'", LinearLayout.class);
    target.ivHeadMenu = Utils.findRequiredViewAsType(source, R.id.iv_head_menu, "field 'ivHeadMenu'", CircleImageView.class);
    target.tvNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_name_menu, "field 'tvNameMenu'", TextView.class);
    target.tvFocusMenu = Utils.findRequiredViewAsType(source, R.id.tv_focus_menu, "field 'tvFocusMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
    View view;
    // For a view that is both stored and clickable, the view is found once, cast for the field,
    // and kept for unbind before its listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_prise1, "field 'ivPrise1' and method 'click'");
    target.ivPrise1 = Utils.castView(view, R.id.iv_prise1, "field 'ivPrise1'", ImageView.class);
    ivPrise1View = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, and the activity tells them apart by the id of
        // the passed view.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'click'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // Back, do-comment, menu and op only need a listener, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'click'");
    detailPageDoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op, "method 'click'");
    rlOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExplosivesDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than work on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insetLayout = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.llUserMenu = null;
    target.ivHeadMenu = null;
    target.tvNameMenu = null;
    target.tvFocusMenu = null;
    target.toolbar = null;
    target.mCoordinatorLayout = null;
    target.ivPrise1 = null;
    target.rlComment = null;
    target.llComment = null;

    // Listeners are removed because each one refers to the activity; left in place, they would
    // keep the activity reachable from its views.
    ivPrise1View.setOnClickListener(null);
    ivPrise1View = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    detailPageDoCommentView.setOnClickListener(null);
    detailPageDoCommentView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    rlOpView.setOnClickListener(null);
    rlOpView = null;
  }
}
