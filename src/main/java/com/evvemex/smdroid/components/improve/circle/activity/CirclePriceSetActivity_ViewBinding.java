/*
 * Connects the price-setting screen's title and fee views to the activity's fields. Clicks on back
 * and confirm are routed to the activity's click method through debounced listeners. unbind
 * reverses all of this, clearing the fields and listeners, and refuses to run a second time.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CirclePriceSetActivity_ViewBinding implements Unbinder {
  private CirclePriceSetActivity target;

  private View rlBackView;
  private View btnEnterView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required views will not be found.
   */
  public CirclePriceSetActivity_ViewBinding(CirclePriceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePriceSetActivity_ViewBinding(final CirclePriceSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePriceSetActivity target = this.target;
    // A null target means unbind already ran, and clearing the bindings twice is treated as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtMoney = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
