/*
 * Finds the icon and name views of a CircleColumnAdapter.ViewHolder in an item view by id and
 * stores them in its fields, then clears them on unbind.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleColumnAdapter.ViewHolder target;

  public CircleColumnAdapter$ViewHolder_ViewBinding(CircleColumnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when a view is missing or has another type; the string names the field in that error.
    target.ivColumnIcon = Utils.findRequiredViewAsType(source, R.id.iv_column_icon, "field 'ivColumnIcon'", ImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleColumnAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColumnIcon = null;
    target.tvColumnName = null;
  }
}
