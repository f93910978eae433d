/*
 * Binds the views of a row that shows a forwarded explosive item to a
 * DynamicMultTypeAdapter.HolderForwardExplosive, and clears them again. The constructor finds the
 * forwarding user's header and counters, plus a nested block with _explosive_..._forward_dynamic
 * ids. unbind nulls all 30 fields and drops the holder. Only one unbind is allowed, because a
 * second one throws. The constructor and unbind must keep listing the same fields.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultTypeAdapter$HolderForwardExplosive_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as spent.
   */
  private DynamicMultTypeAdapter.HolderForwardExplosive target;

  /**
   * source must be the root of this row. Every lookup is required: an absent id or a mismatched
   * view class throws IllegalStateException with the field named, and earlier assignments stay on
   * the holder.
   */
  public DynamicMultTypeAdapter$HolderForwardExplosive_ViewBinding(
      DynamicMultTypeAdapter.HolderForwardExplosive target, View source) {
    this.target = target;

    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    // The view at qqface must be a QMUIQQFaceView or a subclass of it.
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    // The field tvCommet receives the view with id tv_comment.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // Unlike the forwarded-article binding, there is no lookup for ll_circle or tv_circle_name, so
    // this layout does not need those ids.
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // tv_forward_dynamic_delete is still required for this row type.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    // The nested block uses the explosive ids in place of the article ones. A layout carrying only
    // ll_article_forward_dynamic and its siblings fails at this lookup.
    target.llExplosiveForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_explosive_forward_dynamic, "field 'llExplosiveForwardDynamic'", LinearLayout.class);
    target.tvExplosiveTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_explosive_title_forward_dynamic, "field 'tvExplosiveTitleForwardDynamic'", TextView.class);
    // The thumb and the photo are two distinct required image views.
    target.ivExplosiveThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_thumb_forward_dynamic, "field 'ivExplosiveThumbForwardDynamic'", ImageView.class);
    target.ivExplosivePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_photo_forward_dynamic, "field 'ivExplosivePhotoForwardDynamic'", ImageView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
    // Final lookup; by now 29 fields are already assigned if this one fails.
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the views are still cleared below.
    DynamicMultTypeAdapter.HolderForwardExplosive target = this.target;
    // Reached with null only after an earlier unbind, and it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding spent before clearing means any later unbind fails at the check above.
    this.target = null;

    // After these assignments, the holder's fields read null until a new binding is made.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvTime = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.ivPrise = null;
    target.ivComment = null;
    target.ivSang = null;
    target.ivRead = null;
    target.tvPrise = null;
    target.tvCommet = null;
    target.tvSang = null;
    target.tvRead = null;
    target.tvforwardDynamicDelete = null;
    // The explosive-specific fields are released in the same order they were bound.
    target.llExplosiveForwardDynamic = null;
    target.tvExplosiveTitleForwardDynamic = null;
    target.ivExplosiveThumbForwardDynamic = null;
    target.ivExplosivePhotoForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
    // Last of the 30 fields, matching the constructor's list.
    target.tvAd = null;
  }
}
