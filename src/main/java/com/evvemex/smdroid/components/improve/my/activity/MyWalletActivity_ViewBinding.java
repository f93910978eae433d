/*
 * Connects MyWalletActivity's views to its fields and its click handler. The constructor finds the
 * three TextViews by id and stores them in the activity's fields. It then gives five clickable
 * views debouncing listeners that all forward to target.click, which tells them apart by view id.
 * unbind undoes all of this and can run only once.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held until unbind. Setting it to null there marks the bindings as cleared.
   */
  private MyWalletActivity target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View rlBackView;
  private View llMibiView;
  private View tvGoGetView;
  private View llAccountView;
  private View llGetView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is not
    // a TextView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMibi = Utils.findRequiredViewAsType(source, R.id.tvMibi, "field 'tvMibi'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive before the first one
    // is handled, which keeps a double tap from launching a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mibi, "method 'click'");
    llMibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoGet, "method 'click'");
    tvGoGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'click'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get, "method 'click'");
    llGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. The first call clears the activity's fields and
   * detaches every listener, so neither the views nor the listeners keep the activity alive.
   */
  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMoney = null;
    target.tvMibi = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llMibiView.setOnClickListener(null);
    llMibiView = null;
    tvGoGetView.setOnClickListener(null);
    tvGoGetView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llGetView.setOnClickListener(null);
    llGetView = null;
  }
}
