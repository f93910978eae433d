/*
 * Wires the activity's annotated views and click handlers by hand. The constructor finds each
 * required view by id, assigns it to the matching activity field, and attaches debounced listeners
 * that forward five layouts to the activity's click method. unbind reverses all of this: it clears
 * the fields and detaches the listeners so the activity's views are no longer referenced.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.ScrollTextView;

public class AssoListActivity_ViewBinding implements Unbinder {
  private AssoListActivity target;

  private View rlBackView;

  private View rlMenuView;

  private View rlTradeView;

  private View rlRenqiView;

  private View rlMoneyView;

  /**
   * Binds against the window's decor view, so every id is looked up in the activity's whole view
   * tree.
   */
  public AssoListActivity_ViewBinding(AssoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from the layout, so binding fails straight away
   * rather than leaving a null field.
   */
  public AssoListActivity_ViewBinding(final AssoListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvHot'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // One local variable is reused for each clickable view; the member fields keep each one for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the view to click,
    // which then switches on the view's id.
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
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
    rlTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renqi, "method 'click'");
    rlRenqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money, "method 'click'");
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssoListActivity target = this.target;
    // A second unbind call finds target already null and throws, so unbinding can happen only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;
    target.scrollTextView = null;
    target.tvTrade = null;
    target.tvHot = null;
    target.tvMoney = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    rlTradeView.setOnClickListener(null);
    rlTradeView = null;
    rlRenqiView.setOnClickListener(null);
    rlRenqiView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
  }
}
