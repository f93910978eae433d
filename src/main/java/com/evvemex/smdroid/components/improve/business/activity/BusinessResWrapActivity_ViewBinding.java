/*
 * Connects the activity's views for Butter Knife. It binds the toolbar title view to tvTitle and
 * routes clicks on the back area to the activity's click method through a debouncing listener.
 * unbind clears these references and detaches the listener, and it throws if called a second time.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class BusinessResWrapActivity_ViewBinding implements Unbinder {
  private BusinessResWrapActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root in which both views are searched.
   */
  public BusinessResWrapActivity_ViewBinding(BusinessResWrapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessResWrapActivity_ViewBinding(final BusinessResWrapActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the view is absent; the string names the bound member for that
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessResWrapActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
