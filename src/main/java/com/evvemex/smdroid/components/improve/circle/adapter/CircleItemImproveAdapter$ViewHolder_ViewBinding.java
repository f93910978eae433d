/*
 * Binds a CircleItemImproveAdapter.ViewHolder's four views by id in the constructor and nulls them
 * again in unbind, holding the holder in target in between. A second unbind throws because target
 * is cleared first.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleItemImproveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleItemImproveAdapter.ViewHolder target;

  public CircleItemImproveAdapter$ViewHolder_ViewBinding(CircleItemImproveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of another type there.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_photo, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleItemImproveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
    target.tvCircleInfo = null;
    target.tvTag = null;
  }
}
