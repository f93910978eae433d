/*
 * Connects a CircleMembersWrapActivity to its layout. It looks up the toolbar title and the back
 * row in a source view, stores the title in tvTitle and forwards debounced back-row clicks to
 * click; unbind clears the field and removes the listener.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleMembersWrapActivity_ViewBinding implements Unbinder {
  private CircleMembersWrapActivity target;

  private View rlBack;

  public CircleMembersWrapActivity_ViewBinding(CircleMembersWrapActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, which needs
    // the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public CircleMembersWrapActivity_ViewBinding(final CircleMembersWrapActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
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
    CircleMembersWrapActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
