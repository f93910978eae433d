/*
 * Looks up the seven views of one enterprise list row under the row's root view and stores them in
 * the ViewHolder's fields. No click listeners are attached here. unbind nulls every field and may
 * run only once, because the cleared target makes a second call throw IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class EnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterpriseAdapter.ViewHolder target;

  public EnterpriseAdapter$ViewHolder_ViewBinding(EnterpriseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id under source with the given class; the quoted text names the
    // field in the error thrown otherwise.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'tvDsc'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnterpriseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDsc = null;
    target.tvAddr = null;
    target.tvWeb = null;
    target.tvTel = null;
    target.tvModify = null;
    target.ivModify = null;
  }
}
