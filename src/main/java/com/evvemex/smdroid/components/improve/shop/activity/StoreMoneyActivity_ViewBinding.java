/*
 * Connects StoreMoneyActivity's annotated fields and click method to its views. The constructor
 * looks up the two text views and the five clickable views, and each click goes through a
 * debouncing listener to target.click. unbind releases all of them. The one-argument form searches
 * from the window's decor view, so it must run after the activity's content view is set.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class StoreMoneyActivity_ViewBinding implements Unbinder {
  private StoreMoneyActivity target;

  private View view7f0805a9;

  private View view7f0804d8;

  private View view7f0804cd;

  private View view7f08038a;

  private View view7f080412;

  public StoreMoneyActivity_ViewBinding(StoreMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreMoneyActivity_ViewBinding(final StoreMoneyActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each view is also kept in its own field so unbind
    // can later detach its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tvTotalBalance, "field 'tvTotalBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a quick double tap does not launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water, "method 'click'");
    view7f0804d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_un_account, "method 'click'");
    view7f0804cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'click'");
    view7f08038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'click'");
    view7f080412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreMoneyActivity target = this.target;
    // target is nulled first, so a second call to unbind is detected and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTotalBalance = null;

    // Removing each listener drops the anonymous listener's reference back to the activity.
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0804d8.setOnClickListener(null);
    view7f0804d8 = null;
    view7f0804cd.setOnClickListener(null);
    view7f0804cd = null;
    view7f08038a.setOnClickListener(null);
    view7f08038a = null;
    view7f080412.setOnClickListener(null);
    view7f080412 = null;
  }
}
