/*
 * Fills the twenty view fields of a DynamicBeautyMyAdapter.ViewHolder from an inflated row and
 * later clears them. The constructor looks up each id under the given source view, casts the view
 * to the field's type, and keeps the holder so that unbind can null every field it set. The calls
 * must run in order: construct first, then unbind exactly once, because a second unbind throws.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.FolderTextView;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class DynamicBeautyMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it; unbind also uses it to detect
   * a repeated call.
   */
  private DynamicBeautyMyAdapter.ViewHolder target;

  public DynamicBeautyMyAdapter$ViewHolder_ViewBinding(DynamicBeautyMyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the
    // quoted field name in the message instead of leaving the field null.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.ninePhotoView = Utils.findRequiredViewAsType(source, R.id.ninePhotoView, "field 'ninePhotoView'", IKNinePhotoView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // The share, like, comment and reward rows are found by rl_ ids but are cast to LinearLayout,
    // so those layout entries must be LinearLayouts or the cast fails.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tv_op, "field 'tvOp'", TextView.class);
    target.ivOP = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'ivOP'", ImageView.class);
    target.tvStick = Utils.findRequiredViewAsType(source, R.id.tv_stick, "field 'tvStick'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the field can be cleared before the holder's views are
    // released.
    DynamicBeautyMyAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the holder keeps no
    // reference to the row's views.
    target.ivHead = null;
    target.llInfo = null;
    target.ninePhotoView = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.llShare = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.tvRead = null;
    target.ivVip = null;
    target.ivReal = null;
    target.llOp = null;
    target.tvOp = null;
    target.ivOP = null;
    target.tvStick = null;
  }
}
