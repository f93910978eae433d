/*
 * Connects the back row and the two check rows of WorkVerifyPhotoActivity to its click method, and
 * keeps each view so unbind can detach the listeners again. The constructor looks up each view and
 * installs a debouncing listener. unbind clears the target and all three views, and it may run
 * only once.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class WorkVerifyPhotoActivity_ViewBinding implements Unbinder {
  private WorkVerifyPhotoActivity target;

  private View rlBackView;

  private View llCheck1View;

  private View llCheck2View;

  public WorkVerifyPhotoActivity_ViewBinding(WorkVerifyPhotoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public WorkVerifyPhotoActivity_ViewBinding(final WorkVerifyPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so the picker cannot be opened twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check1, "method 'click'");
    llCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check2, "method 'click'");
    llCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the listeners and the references stops the views from
    // holding on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCheck1View.setOnClickListener(null);
    llCheck1View = null;
    llCheck2View.setOnClickListener(null);
    llCheck2View = null;
  }
}
