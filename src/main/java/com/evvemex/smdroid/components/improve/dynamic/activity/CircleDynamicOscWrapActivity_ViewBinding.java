/*
 * ButterKnife binding for CircleDynamicOscWrapActivity. It fills the title field from the
 * toolbar_title view and sends clicks on rl_back through a debouncing listener to the activity's
 * click method. unbind clears the field and the listener and throws if called twice.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleDynamicOscWrapActivity_ViewBinding implements Unbinder {
  private CircleDynamicOscWrapActivity target;

  private View rlBack;

  public CircleDynamicOscWrapActivity_ViewBinding(CircleDynamicOscWrapActivity target) {
    // The root is the window's decor view, so this constructor needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDynamicOscWrapActivity_ViewBinding(final CircleDynamicOscWrapActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back view has no field in the activity, so it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDynamicOscWrapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops the reference that the anonymous class holds to the activity.
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
