/*
 * Binds a StoreAgentActivity's title TextView and XRecyclerContentLayout fields from a view tree,
 * and sends clicks on the back and menu views to the activity's click method through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as that tree.
 * unbind clears these fields and listeners, and a second call throws.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class StoreAgentActivity_ViewBinding implements Unbinder {
  private StoreAgentActivity target;

  /**
   * Held only so unbind can detach this view's listener, since the activity keeps no field for it.
   */
  private View rlBackView;

  private View rlMenuView;

  public StoreAgentActivity_ViewBinding(StoreAgentActivity target) {
    // Uses the decor view so lookups search the whole window, which only works once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreAgentActivity_ViewBinding(final StoreAgentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    // findRequiredView fails at bind time if the layout has no rl_back, so a layout missing it
    // breaks binding right away instead of failing later on a click.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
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
  }

  @Override
  public void unbind() {
    StoreAgentActivity target = this.target;
    // This guard makes unbind single-use: target is nulled on the first call, so any repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Listeners are removed before the references are dropped, so a click arriving after unbind
    // cannot reach the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
