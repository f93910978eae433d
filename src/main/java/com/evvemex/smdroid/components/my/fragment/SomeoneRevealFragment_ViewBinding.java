/*
 * Binds SomeoneRevealFragment's xRecyclerView field to the view with the inner scroll-view id in
 * the source view. unbind sets the field back to null.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;

public class SomeoneRevealFragment_ViewBinding implements Unbinder {
  private SomeoneRevealFragment target;

  public SomeoneRevealFragment_ViewBinding(SomeoneRevealFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneRevealFragment target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
