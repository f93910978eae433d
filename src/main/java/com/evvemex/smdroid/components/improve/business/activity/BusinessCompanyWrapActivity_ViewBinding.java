package com.evvemex.smdroid.components.improve.business.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

/**
 * Binds BusinessCompanyWrapActivity's title TextView and back button from the window's decor view
 * or from a given root view, and forwards back-button taps through a debouncing listener to the
 * activity's click method. The back view is kept in a field so unbind can detach its listener.
 * Unbind also clears the title field, and calling it a second time throws IllegalStateException.
 */
public class BusinessCompanyWrapActivity_ViewBinding implements Unbinder {
  private BusinessCompanyWrapActivity target;

  private View rlBack;

  public BusinessCompanyWrapActivity_ViewBinding(BusinessCompanyWrapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCompanyWrapActivity_ViewBinding(final BusinessCompanyWrapActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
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
    BusinessCompanyWrapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
