/*
 * Connects SaleHelpActivity's annotated fields and click method to its views. The constructor
 * looks up the three TextViews and the three clickable views, and attaches a debouncing listener
 * to each clickable view that forwards to target.click. unbind clears the target, the fields and
 * the listeners. It can run only once, because a second call finds the target already null and
 * throws.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class SaleHelpActivity_ViewBinding implements Unbinder {
  private SaleHelpActivity target;

  private View rlBackView;
  private View llCircleView;
  private View llGoodsView;

  /**
   * Uses the window's decor view as the source, so it only works after the activity's content view
   * has been set.
   */
  public SaleHelpActivity_ViewBinding(SaleHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleHelpActivity_ViewBinding(final SaleHelpActivity target, View source) {
    this.target = target;

    // A required lookup fails with the quoted description if the id is absent or has the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvCircleMoney = Utils.findRequiredViewAsType(source, R.id.tv_circle_money, "field 'tvCircleMoney'", TextView.class);
    View view;
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view = rlBackView;
    // All three listeners call the same click method, which then tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    llCircleView = Utils.findRequiredView(source, R.id.ll_circle, "method 'click'");
    view = llCircleView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    llGoodsView = Utils.findRequiredView(source, R.id.ll_goods, "method 'click'");
    view = llGoodsView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleHelpActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of running on half-cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGoodsMoney = null;
    target.tvCircleMoney = null;

    // The listeners are removed because each anonymous listener keeps a reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
  }
}
