/*
 * Binds the views of ArticleDetailSqActivity to its fields and routes clicks on seven views to its
 * single click method, then undoes all of that in unbind. The constructor looks up each view by id
 * under a root view, assigns the typed fields on the target, and keeps its own references to the
 * clickable views so their listeners can be removed later. Every listener forwards the pressed
 * view to target.click, which must tell the views apart by id. unbind may run once, and after it
 * the target's bound fields are null.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleDetailSqActivity_ViewBinding implements Unbinder {
  private ArticleDetailSqActivity target;

  private View ivHeadMenuView;

  private View ivPrise1View;

  private View rlCommentView;

  private View rlBackView;

  private View detailPageDoCommentView;

  private View rlMenuView;

  private View rlOpView;

  /**
   * Uses the activity's window decor view as the search root, so every bound id must be inside the
   * activity's window.
   */
  public ArticleDetailSqActivity_ViewBinding(ArticleDetailSqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailSqActivity_ViewBinding(final ArticleDetailSqActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent or of the wrong type, so a layout missing any of these views
    // fails here at bind time.
    target.insetLayout = Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insetLayout'", QMUIWindowInsetLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llUserMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_menu, "field 'llUserMenu'", LinearLayout.class);
    // One local is reused for each clickable view: it is looked up untyped, cast into the field
    // where there is one, stored in a member for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_menu, "field 'ivHeadMenu' and method 'click'");
    target.ivHeadMenu = Utils.castView(view, R.id.iv_head_menu, "field 'ivHeadMenu'", CircleImageView.class);
    ivHeadMenuView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and drops clicks
    // until the main thread re-enables it, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_name_menu, "field 'tvNameMenu'", TextView.class);
    target.tvFocusMenu = Utils.findRequiredViewAsType(source, R.id.tv_focus_menu, "field 'tvFocusMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_prise1, "field 'ivPrise1' and method 'click'");
    target.ivPrise1 = Utils.castView(view, R.id.iv_prise1, "field 'ivPrise1'", ImageView.class);
    ivPrise1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", XStateController.class);
    // rl_back, detail_page_do_comment, rl_menu and rl_op have no field on the target; they are
    // bound only so their clicks reach click.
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
    ArticleDetailSqActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views after unbind; code in the activity that
    // runs later must not read them.
    target.insetLayout = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.llUserMenu = null;
    target.ivHeadMenu = null;
    target.tvNameMenu = null;
    target.tvFocusMenu = null;
    target.toolbar = null;
    target.ivLogo = null;
    target.mCoordinatorLayout = null;
    target.ivPrise1 = null;
    target.rlComment = null;
    target.llComment = null;
    target.viewState = null;

    // Listeners are removed before the member references are dropped, since each anonymous
    // listener holds the target and would keep the activity reachable through its view.
    ivHeadMenuView.setOnClickListener(null);
    ivHeadMenuView = null;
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
