/*
 * ButterKnife binding for DouyinDynamicWrapActivity. It sets the title field from toolbar_title
 * and routes rl_back clicks through a debouncing listener to click. unbind clears both and rejects
 * a second call.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class DouyinDynamicWrapActivity_ViewBinding implements Unbinder {
  private DouyinDynamicWrapActivity target;

  private View rlBack;

  public DouyinDynamicWrapActivity_ViewBinding(DouyinDynamicWrapActivity target) {
    // The decor view is used as the lookup root, so the layout must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DouyinDynamicWrapActivity_ViewBinding(final DouyinDynamicWrapActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws, naming "method 'click'", if the layout lacks rl_back.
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
    DouyinDynamicWrapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // The listener is detached so the view no longer holds the activity through the anonymous
    // class.
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
