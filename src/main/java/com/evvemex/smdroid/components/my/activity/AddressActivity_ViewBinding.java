/*
 * Connects an AddressActivity to its views and routes clicks to it, and unbind() undoes that. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument one
 * looks up the title, list container and empty-state layout by id. It then gives the add and back
 * views debounced listeners that both call target.click. Those two views are kept in fields so
 * unbind can detach their listeners, and unbind works only once.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept so unbind can remove the listener set on the add_address view.
   */
  private View view2131230867;

  private View view2131232169;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent from
    // source or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'noData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_address, "method 'click'");
    view2131230867 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before passing a click
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call fails at the check above instead of touching
    // fields that are already cleared.
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;
    target.noData = null;

    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131232169.setOnClickListener(null);
    view2131232169 = null;
  }
}
