/*
 * Connects a CircleToolActivity to its layout. It fills the title field and routes taps on the
 * back control and the four tool entries to the activity's click method. The listener it uses
 * ignores rapid repeat taps. The five tapped views are kept so unbind can remove their listeners.
 * Unbind clears the title field and throws if called a second time.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleToolActivity_ViewBinding implements Unbinder {

  private CircleToolActivity target;

  private View rlBackView;
  private View rlTpView;
  private View rlZpView;
  private View rlMeetingView;
  private View rlAdView;

  public CircleToolActivity_ViewBinding(CircleToolActivity target) {
    // Uses the window's decor view, so each id is found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleToolActivity_ViewBinding(final CircleToolActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Each entry is a tap target only, so just the view is kept, for detaching in unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tp, "method 'click'");
    rlTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zp, "method 'click'");
    rlZpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meeting, "method 'click'");
    rlMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ad, "method 'click'");
    rlAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleToolActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listeners removes each view's reference to the activity held through the
    // anonymous listener classes.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlTpView.setOnClickListener(null);
    rlTpView = null;
    rlZpView.setOnClickListener(null);
    rlZpView = null;
    rlMeetingView.setOnClickListener(null);
    rlMeetingView = null;
    rlAdView.setOnClickListener(null);
    rlAdView = null;
  }
}
