/*
 * Wires the views of a one-picture feed row into the fields of ExplosivesAdapter.OnePicHolder and
 * later clears them. The constructor looks up each view in source by resource id and stores it on
 * the holder. unbind then drops the holder reference and sets each of those fields to null. Calls
 * must go constructor first, then unbind at most once.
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

public class ExplosivesAdapter$OnePicHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ExplosivesAdapter.OnePicHolder target;

  public ExplosivesAdapter$OnePicHolder_ViewBinding(ExplosivesAdapter.OnePicHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // stated class; the quoted text names the field in that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivPic'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    // The title field is filled from the tv_content id, so the layout must give that id to a
    // QMUIQQFaceView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvTitle'", QMUIQQFaceView.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'tvPriseNum'", TextView.class);
    target.tvRandomName = Utils.findRequiredViewAsType(source, R.id.tv_random_name, "field 'tvRandomName'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosivesAdapter.OnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above instead of
    // passing silently.
    this.target = null;

    // Nulling each field releases the holder's view references; holder code that reads these
    // fields after unbind gets null.
    target.ivPic = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.llPrise = null;
    target.ivPrise = null;
    target.tvTitle = null;
    target.llDuration = null;
    target.tvDuration = null;
    target.tvPriseNum = null;
    target.tvRandomName = null;
    target.llComment = null;
    target.ivNoIntres = null;
  }
}
