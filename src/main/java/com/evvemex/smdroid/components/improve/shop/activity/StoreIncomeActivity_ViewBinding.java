/*
 * Binds a StoreIncomeActivity's title, balance and unsettled-balance TextViews from a view tree,
 * and sends clicks on the back and enter views to the activity's click method through debouncing
 * listeners. The one-argument constructor searches the activity window's decor view. unbind clears
 * the fields and listeners once, and throws if called again.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class StoreIncomeActivity_ViewBinding implements Unbinder {
  private StoreIncomeActivity target;

  private View rlBackView;

  /**
   * Held only for unbind, because the activity keeps no field for the enter button.
   */
  private View btnEnterView;

  public StoreIncomeActivity_ViewBinding(StoreIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreIncomeActivity_ViewBinding(final StoreIncomeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvUnBalance = Utils.findRequiredViewAsType(source, R.id.tvUnBalance, "field 'tvUnBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The enter button is bound as a required view, so a layout without btn_enter fails here
    // during binding.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreIncomeActivity target = this.target;
    // target is nulled on the first call, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBalance = null;
    target.tvUnBalance = null;

    // Detaching listeners before dropping references stops a late click from calling into a
    // finished activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
