/*
 * Connects a SelectGoodsAdapter.ViewHolder to its item layout. The constructor looks up each view
 * by id in source and assigns it to the matching holder field. unbind sets all those fields and
 * the stored target to null, and a second call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.ad.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class SelectGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGoodsAdapter.ViewHolder target;

  public SelectGoodsAdapter$ViewHolder_ViewBinding(SelectGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type, and the quoted field name is used in the
    // error if it does not.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectGoodsAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.tvSn = null;
    target.checkBox = null;
    target.rlVideo = null;
  }
}
