/*
 * Connects WorkVerifyActivity's two view fields and its click method to views under a root view,
 * which defaults to the activity's window decor view. Both lookups are required, and no_work is
 * cast to LinearLayout. The no_work and rl_back views each forward clicks to click through a
 * debouncing listener. unbind clears the fields and both listeners.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class WorkVerifyActivity_ViewBinding implements Unbinder {
  private WorkVerifyActivity target;

  /**
   * Kept only so unbind can detach their listeners; rl_back has no field on the activity.
   */
  private View noWorkView;
  private View rlBackView;

  public WorkVerifyActivity_ViewBinding(WorkVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkVerifyActivity_ViewBinding(final WorkVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_work, "field 'noWork' and method 'click'");
    target.noWork = Utils.castView(view, R.id.no_work, "field 'noWork'", LinearLayout.class);
    noWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field nulled first, so a second call finds null and throws.
    WorkVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerWork = null;
    target.noWork = null;

    noWorkView.setOnClickListener(null);
    noWorkView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
