/*
 * Binds SomeoneAskFragment's xRecyclerView field to the view with the inner scroll-view id in the
 * source view. unbind nulls the field.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;

public class SomeoneAskFragment_ViewBinding implements Unbinder {
  private SomeoneAskFragment target;

  public SomeoneAskFragment_ViewBinding(SomeoneAskFragment target, View source) {
    this.target = target;

    // The lookup fails if that view is missing or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneAskFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
