/*
 * Binds the fragment's recycler view from the inflated layout and clears it on unbind.
 * findRequiredViewAsType fails if that id or type is missing.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;

public class SomeoneZcouPostFragment_ViewBinding implements Unbinder {
  private SomeoneZcouPostFragment target;

  public SomeoneZcouPostFragment_ViewBinding(SomeoneZcouPostFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneZcouPostFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
