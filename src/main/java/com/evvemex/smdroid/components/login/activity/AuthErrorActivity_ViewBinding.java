/*
 * Binds the OK button of the auth-error screen to its click method by wrapping the call in a
 * debouncing listener, and releases the listener and its references in unbind.
 */
package com.evvemex.smdroid.components.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class AuthErrorActivity_ViewBinding implements Unbinder {
  private AuthErrorActivity target;

  private View btnOk;

  @UiThread
  public AuthErrorActivity_ViewBinding(AuthErrorActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthErrorActivity_ViewBinding(final AuthErrorActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no btn_ok view, this throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    btnOk = view;
    // The debouncing listener drops rapid repeated taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
