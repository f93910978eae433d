/*
 * Butterknife binding for CircleVoteWrapActivity. The constructor finds the toolbar title into
 * tvTitle and routes rl_back clicks through a debouncing listener to click(); unbind clears the
 * field and the listener.
 */
package com.evvemex.smdroid.components.improve.vote.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleVoteWrapActivity_ViewBinding implements Unbinder {
  private CircleVoteWrapActivity target;

  private View rlBackView;

  public CircleVoteWrapActivity_ViewBinding(CircleVoteWrapActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleVoteWrapActivity_ViewBinding(final CircleVoteWrapActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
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
    CircleVoteWrapActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
