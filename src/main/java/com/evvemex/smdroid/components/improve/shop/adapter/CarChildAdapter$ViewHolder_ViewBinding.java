/*
 * Binds the six views of a CarChildAdapter.ViewHolder by id from an item view, and clears them on
 * unbind. Each lookup throws if its id is missing or the view is of another type, naming the field
 * in the message. A layout that lacks one of these ids therefore fails as soon as the holder is
 * built.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.AmountView;

public class CarChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarChildAdapter.ViewHolder target;

  public CarChildAdapter$ViewHolder_ViewBinding(CarChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_child, "field 'checkBox'", AppCompatCheckBox.class);
    target.ivXiajia = Utils.findRequiredViewAsType(source, R.id.iv_xiajia, "field 'ivXiajia'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarChildAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of unbinding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.amountView = null;
    target.checkBox = null;
    target.ivXiajia = null;
  }
}
