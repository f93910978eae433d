/*
 * Binds CircleShopWrapActivity's toolbar title to its tvTitle field and sends taps on the back
 * view to the activity's click method. unbind undoes both. The lookups throw if an id is missing
 * from the layout, and unbind throws if it is called a second time.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleShopWrapActivity_ViewBinding implements Unbinder {
  private CircleShopWrapActivity target;

  private View rlBackView;

  public CircleShopWrapActivity_ViewBinding(CircleShopWrapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleShopWrapActivity_ViewBinding(final CircleShopWrapActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's reset has been
    // posted, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleShopWrapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is nulled so the activity does not hold its view after the bindings are released.
    target.tvTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
