/*
 * Binds PubDynamicGxActivity's title, the supply and demand editors and their two counters from a
 * root view, and routes rl_back clicks to its click(View) method. unbind() nulls those fields and
 * removes the listener, and may run only once.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class PubDynamicGxActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(); a second call finds it null and throws.
   */
  private PubDynamicGxActivity target;

  /**
   * Held so unbind() can detach the listener, since rl_back is not stored on the activity.
   */
  private View rlBackView;

  public PubDynamicGxActivity_ViewBinding(PubDynamicGxActivity target) {
    // Looks in the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PubDynamicGxActivity_ViewBinding(final PubDynamicGxActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.edtApply = Utils.findRequiredViewAsType(source, R.id.edt_apply, "field 'edtApply'", EditText.class);
    target.edtXu = Utils.findRequiredViewAsType(source, R.id.edt_xu, "field 'edtXu'", EditText.class);
    target.tvIndicatorAp = Utils.findRequiredViewAsType(source, R.id.tv_indicator_ap, "field 'tvIndicatorAp'", TextView.class);
    target.tvIndicatorXu = Utils.findRequiredViewAsType(source, R.id.tv_indicator_xu, "field 'tvIndicatorXu'", TextView.class);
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
    PubDynamicGxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtApply = null;
    target.edtXu = null;
    target.tvIndicatorAp = null;
    target.tvIndicatorXu = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
