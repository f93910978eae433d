/*
 * Binds SomeoneAssoFragment's xRecyclerView field to the view with the inner scroll-view id in the
 * source view. unbind clears the field.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;

public class SomeoneAssoFragment_ViewBinding implements Unbinder {
  private SomeoneAssoFragment target;

  public SomeoneAssoFragment_ViewBinding(SomeoneAssoFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is absent or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneAssoFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
