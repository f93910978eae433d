/*
 * Wires a CircleItemAdapter.ViewHolder to its row view. The constructor looks up each view by id
 * and stores it in the matching holder field. unbind later nulls those same fields. The holder is
 * kept in target between the two calls, and unbind may run only once.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleItemAdapter.ViewHolder target;

  public CircleItemAdapter$ViewHolder_ViewBinding(CircleItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails while the binding is built if the row layout lacks the id or holds another
    // view type there, and the quoted field name identifies which one.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_photo, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvCircleCost = Utils.findRequiredViewAsType(source, R.id.tv_circle_cost, "field 'tvCircleCost'", TextView.class);
    target.tvCircleMember = Utils.findRequiredViewAsType(source, R.id.tv_circle_member, "field 'tvCircleMember'", TextView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleItemAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are, so any second unbind throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
    target.tvCircleInfo = null;
    target.tvCircleCost = null;
    target.tvCircleMember = null;
    target.ivOfficial = null;
    target.tvTag = null;
  }
}
