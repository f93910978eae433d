/*
 * Binds three views of a UserVerifyActivity to its click method: the back row and the work and
 * name buttons. Each view gets a debouncing listener, and the binding keeps a reference to each
 * view so unbind can detach its listener. The one-argument constructor binds against the activity
 * window's decor view, so the content view must already be set. unbind can run only once; a second
 * call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class UserVerifyActivity_ViewBinding implements Unbinder {
  private UserVerifyActivity target;

  private View rlBackView;

  private View btnWorkView;

  private View btnNameView;

  public UserVerifyActivity_ViewBinding(UserVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVerifyActivity_ViewBinding(final UserVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout has no view with this id. The description
    // string names the binding in that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work, "method 'click'");
    btnWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name, "method 'click'");
    btnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first. A repeated unbind then trips the check above before it can
    // touch the already-nulled view fields.
    target = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnWorkView.setOnClickListener(null);
    btnWorkView = null;
    btnNameView.setOnClickListener(null);
    btnNameView = null;
  }
}
