/*
 * Connects a picture-feed row's views to the fields of a DouyinDynamicAdapter.PicHolder and later
 * disconnects them, through ButterKnife's Unbinder contract. The constructor looks up 23 view ids
 * under the source view, casts each to its field's type and keeps the holder in target. unbind
 * reads target back, clears it and nulls the same 23 fields. Calls must come in that order:
 * construct once for a holder, then unbind at most once.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.oschina.media.PreviewerViewPager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DouyinDynamicAdapter$PicHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, and unbind treats null
   * here as proof that it already ran.
   */
  private DouyinDynamicAdapter.PicHolder target;

  /**
   * Marked for the main thread, the only thread on which Android views may be touched.
   */
  @UiThread
  public DouyinDynamicAdapter$PicHolder_ViewBinding(DouyinDynamicAdapter.PicHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws when the id is not found
    // under source or the view is not of the requested class; the quoted field name is used in
    // that error message. If a later lookup fails, the fields assigned before it stay set.
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.mImagePager = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mImagePager'", PreviewerViewPager.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAuthor'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvReadLike = Utils.findRequiredViewAsType(source, R.id.tv_read_like, "field 'tvReadLike'", TextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
    target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    DouyinDynamicAdapter.PicHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent, so the check above catches a
    // repeated call.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so they are no longer
    // reachable through the holder.
    target.ivPrise = null;
    target.mImagePager = null;
    target.tvDuration = null;
    target.qmuiqqFaceView = null;
    target.ivHead = null;
    target.tvAuthor = null;
    target.tvCompany = null;
    target.ivReal = null;
    target.tvReadNum = null;
    target.tvCommentNum = null;
    target.tvReadLike = null;
    target.tvGong = null;
    target.tvXu = null;
    target.llSupply = null;
    target.llDmand = null;
    target.tvChat = null;
    target.tvFocus = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llCircle = null;
    target.tvCircleName = null;
    target.ivNoIntres = null;
    target.llBottomInfo = null;
  }
}
