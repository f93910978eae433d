/*
 * Binds the five views of an inner-circle list row to the fields of InnerCircleAdapter.ViewHolder
 * and clears them again. The constructor looks up each view by id under the given root view and
 * fails if one is absent or of the wrong type. unbind nulls the same fields and can succeed only
 * once.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class InnerCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InnerCircleAdapter.ViewHolder target;

  public InnerCircleAdapter$ViewHolder_ViewBinding(InnerCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInnerName = Utils.findRequiredViewAsType(source, R.id.tv_inner_name, "field 'tvInnerName'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    InnerCircleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.tvInnerName = null;
    target.tvCreator = null;
    target.tvNum = null;
    target.tvBtn = null;
    target.ivPic = null;
  }
}
