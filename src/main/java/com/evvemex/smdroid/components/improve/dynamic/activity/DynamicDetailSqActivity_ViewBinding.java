/*
 * ButterKnife binding for DynamicDetailSqActivity. It assigns fourteen view fields of the activity
 * from the view tree under a root. It attaches a debouncing click listener to six views, and each
 * listener calls the activity's one click method. Two of those views, iv_head_menu and iv_prise1,
 * are both fields and click targets. unbind clears the fields first, then detaches the listeners
 * using the references this class kept.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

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

public class DynamicDetailSqActivity_ViewBinding implements Unbinder {
  private DynamicDetailSqActivity target;

  /**
   * These references exist only so unbind can remove the listeners. ivHeadMenuView and
   * ivPrise1View repeat the activity's fields because unbind nulls those fields before it reaches
   * the listener step.
   */
  private View ivHeadMenuView;
  private View ivPrise1View;
  private View rlBack;
  private View detailPageDoComment;
  private View rlMenu;
  private View rlOp;

  public DynamicDetailSqActivity_ViewBinding(DynamicDetailSqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailSqActivity_ViewBinding(final DynamicDetailSqActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted string names the field in that error.
    target.insetLayout = Utils.findRequiredViewAsType(source, R.id.insert_layout, "field 'insetLayout'", QMUIWindowInsetLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llUserMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_menu, "field 'llUserMenu'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View. castView then
    // checks its type, so the same instance serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head_menu, "field 'ivHeadMenu' and method 'click'");
    target.ivHeadMenu = Utils.castView(view, R.id.iv_head_menu, "field 'ivHeadMenu'", CircleImageView.class);
    ivHeadMenuView = view;
    // DebouncingOnClickListener ignores a click that comes before the reset from the previous
    // click has been posted back to the main thread. A quick double tap therefore calls click only
    // once.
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
    // The like image is handled like the head menu: one lookup, then a typed cast for the field
    // and the same view kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_prise1, "field 'ivPrise1' and method 'click'");
    target.ivPrise1 = Utils.castView(view, R.id.iv_prise1, "field 'ivPrise1'", ImageView.class);
    ivPrise1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", XStateController.class);
    // The back, comment, menu and op views have no field in the activity. They are bound only to
    // deliver clicks, and their ids let click tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "method 'click'");
    detailPageDoComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op, "method 'click'");
    rlOp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field nulled at once, so a repeat call reaches the
    // exception below and not a null reference.
    DynamicDetailSqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that after unbind it holds no views from this layout.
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

    // Each listener is removed and its reference dropped, so the views no longer hold the activity
    // through the anonymous classes.
    ivHeadMenuView.setOnClickListener(null);
    ivHeadMenuView = null;
    ivPrise1View.setOnClickListener(null);
    ivPrise1View = null;
    rlBack.setOnClickListener(null);
    rlBack = null;
    detailPageDoComment.setOnClickListener(null);
    detailPageDoComment = null;
    rlMenu.setOnClickListener(null);
    rlMenu = null;
    rlOp.setOnClickListener(null);
    rlOp = null;
  }
}
