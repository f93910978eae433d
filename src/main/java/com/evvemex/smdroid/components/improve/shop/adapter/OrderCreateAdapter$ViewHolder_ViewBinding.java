/*
 * Binds the four views of an OrderCreateAdapter.ViewHolder by id from an item view, and clears
 * them on unbind. A missing id, or a view of another type, makes the lookup throw with the quoted
 * field name.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class OrderCreateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCreateAdapter.ViewHolder target;

  public OrderCreateAdapter$ViewHolder_ViewBinding(OrderCreateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_group, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shoppingcar_child, "field 'recyclerView'", RecyclerView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCreateAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second call to unbind throws rather than unbinding
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.llStore = null;
    target.tvXj = null;
  }
}
