/*
 * Fills the seven view fields of a CircleMyAdapter.ViewHolder by finding each one by id in the row
 * view and casting it to its field type, then sets them all back to null on unbind. All lookups
 * happen in the constructor, and unbind may run only once.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleMyAdapter.ViewHolder target;

  public CircleMyAdapter$ViewHolder_ViewBinding(CircleMyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is of another
    // type. The quoted text names the field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_photo, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvCircleCost = Utils.findRequiredViewAsType(source, R.id.tv_circle_cost, "field 'tvCircleCost'", TextView.class);
    target.tvCircleMenber = Utils.findRequiredViewAsType(source, R.id.tv_circle_member, "field 'tvCircleMenber'", TextView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleMyAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
    target.tvCircleInfo = null;
    target.tvCircleCost = null;
    target.tvCircleMenber = null;
    target.ivOfficial = null;
    target.tvTag = null;
  }
}
