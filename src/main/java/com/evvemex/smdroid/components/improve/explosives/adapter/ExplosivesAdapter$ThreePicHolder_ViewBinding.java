/*
 * Wires the views of a three-picture feed row into ExplosivesAdapter.ThreePicHolder and later
 * clears them. The constructor finds each view in source by id, including three separate image
 * views, and stores it on the holder. unbind drops the holder reference and nulls every field it
 * set. A second unbind throws.
 */
package com.evvemex.smdroid.components.improve.explosives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

public class ExplosivesAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, which marks the bindings as cleared.
   */
  private ExplosivesAdapter.ThreePicHolder target;

  public ExplosivesAdapter$ThreePicHolder_ViewBinding(ExplosivesAdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    // The layout must contain all three ids iv_img1, iv_img2 and iv_img3 as ImageViews;
    // findRequiredViewAsType throws on a missing id or a wrong class and names the field in the
    // message.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivPic3'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    // The title field is bound to the tv_content id, so that view must be a QMUIQQFaceView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", QMUIQQFaceView.class);
    target.tvRandomName = Utils.findRequiredViewAsType(source, R.id.tv_random_name, "field 'tvRandomName'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosivesAdapter.ThreePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind is caught by the check above.
    this.target = null;

    // Each field set in the constructor is reset here, so the holder keeps no view references
    // after unbind.
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvPriseNum = null;
    target.tvTitle = null;
    target.tvRandomName = null;
    target.llPrise = null;
    target.ivPrise = null;
    target.llComment = null;
    target.ivNoIntres = null;
  }
}
