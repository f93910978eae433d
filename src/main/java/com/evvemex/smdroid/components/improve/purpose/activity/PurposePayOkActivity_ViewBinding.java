/*
 * Connects PurposePayOkActivity to its views. The constructor looks up the title TextView and two
 * clickable views under a source view and routes both clicks to target.click; unbind reverses all
 * of it. The layout must already be set when binding runs, because every lookup requires its view
 * to be present, and unbind can succeed only once per binding.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class PurposePayOkActivity_ViewBinding implements Unbinder {
  private PurposePayOkActivity target;

  private View rlBackView;

  private View tvPurposeBtnView;

  public PurposePayOkActivity_ViewBinding(PurposePayOkActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PurposePayOkActivity_ViewBinding(final PurposePayOkActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores a tap that arrives while the previous tap is still being
    // handled, so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purpose_btn, "method 'click'");
    tvPurposeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurposePayOkActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the stored views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvPurposeBtnView.setOnClickListener(null);
    tvPurposeBtnView = null;
  }
}
