package com.evvemex.smdroid.components.improve.livevideo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

/**
 * Binds CircleLiveWrapActivity's views. The constructor assigns the toolbar_title TextView to
 * tvTitle and gives rl_back a debouncing click listener that forwards to click(). unbind clears
 * the field, removes the listener and drops the target, after which a second call throws.
 */
public class CircleLiveWrapActivity_ViewBinding implements Unbinder {
  private CircleLiveWrapActivity target;

  /**
   * Keeps the rl_back view so unbind can detach its listener.
   */
  private View view2131232169;

  public CircleLiveWrapActivity_ViewBinding(CircleLiveWrapActivity target) {
    // Binds against the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleLiveWrapActivity_ViewBinding(final CircleLiveWrapActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232169 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleLiveWrapActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131232169.setOnClickListener(null);
    view2131232169 = null;
  }
}
