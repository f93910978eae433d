/*
 * Binds SomeoneArticleFragment's xRecyclerView field to the view with the inner scroll-view id
 * inside the given source view. unbind clears the field again.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;

public class SomeoneArticleFragment_ViewBinding implements Unbinder {
  private SomeoneArticleFragment target;

  public SomeoneArticleFragment_ViewBinding(SomeoneArticleFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SomeoneArticleFragment target = this.target;
    // A second unbind throws because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
