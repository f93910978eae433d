/*
 * Finds each view of an address row by id in the given source view and assigns it to the matching
 * AddressAdapter.ViewHolder field; unbind later nulls those fields. After one unbind the stored
 * target is null, so any further unbind throws IllegalStateException.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // These ids must match the @BindView ids in AddressAdapter.ViewHolder; a missing id makes
    // findRequiredViewAsType throw with the field name in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.address_user_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.address_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.defaultll = Utils.findRequiredViewAsType(source, R.id.default_ll, "field 'defaultll'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.linear_bianji, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.linear_delete, "field 'llDelete'", LinearLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the guard above reject a second unbind.
    this.target = null;

    target.tvName = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.defaultll = null;
    target.llEdit = null;
    target.llDelete = null;
    target.radioButton = null;
  }
}
