/*
 * Connects CircleMeetingWrapActivity's annotated members to its views. The constructor finds the
 * toolbar title and the back button in the given root view, assigns the title field, and forwards
 * back-button clicks to the activity's click method through a debouncing listener. unbind clears
 * those references and the listener, and may run only once.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleMeetingWrapActivity_ViewBinding implements Unbinder {
  private CircleMeetingWrapActivity target;

  private View rlBackView;

  @UiThread
  public CircleMeetingWrapActivity_ViewBinding(CircleMeetingWrapActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMeetingWrapActivity_ViewBinding(final CircleMeetingWrapActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has another type, naming the field or
    // method in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleMeetingWrapActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops its reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
