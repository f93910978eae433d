/*
 * Binds EduAdapter.ViewHolder's four fields to views in one row by id, throwing if any view is
 * missing or of the wrong type. unbind nulls them and the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class EduAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EduAdapter.ViewHolder target;

  public EduAdapter$ViewHolder_ViewBinding(EduAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'tvDsc'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
  }

  @Override
  public void unbind() {
    EduAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.tvSchool = null;
    target.tvDsc = null;
    target.tvModify = null;
    target.ivModify = null;
  }
}
