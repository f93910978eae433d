/*
 * Connects RoleFragment's expandList field to the DockingExpandableListView with id expand_list in
 * the given view, in the form of a Butter Knife Unbinder. The constructor looks up the required
 * view and casts it. unbind clears both the stored target and the field.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.DockingExpandableListView;

public class RoleFragment_ViewBinding implements Unbinder {
  private RoleFragment target;

  public RoleFragment_ViewBinding(RoleFragment target, View source) {
    this.target = target;

    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", DockingExpandableListView.class);
  }

  @Override
  public void unbind() {
    RoleFragment target = this.target;
    // A second call to unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandList = null;
  }
}
