/*
 * Binds the view fields of DynamicMultTypeSpAdapter.HolderForwardExplosive to one item layout and
 * later releases them. The constructor resolves 29 views by resource id under source, checks each
 * against its declared type and assigns it to the holder; unbind() drops the holder and nulls
 * those same fields. It shares the author, counter and action ids with the other holders, but the
 * inner content uses the ids ending in _explosive_forward_dynamic, and ll_circle is not looked up.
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

public class DynamicMultTypeSpAdapter$HolderForwardExplosive_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Non-null means the bindings are live; unbind() sets it to null.
   */
  private DynamicMultTypeSpAdapter.HolderForwardExplosive target;

  /**
   * Lookups run in order against source, so every listed id must be in its subtree. The first
   * missing or mistyped view stops construction with an exception naming the field.
   */
  public DynamicMultTypeSpAdapter$HolderForwardExplosive_ViewBinding(
      DynamicMultTypeSpAdapter.HolderForwardExplosive target, View source) {
    this.target = target;

    // The quoted label appears only in the library's failure message; the resource id alone
    // selects the view.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // ivHead must be a CircleImageView in the layout, or the type check throws.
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
    // tvCommet pairs with id tv_comment; lookups go by id, not by the field name.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The delete label and the four _explosive_forward_dynamic views that follow hold the inner
    // content. No circle row is bound here, unlike the article holders.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llExplosiveForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_explosive_forward_dynamic, "field 'llExplosiveForwardDynamic'", LinearLayout.class);
    target.tvExplosiveTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_explosive_title_forward_dynamic, "field 'tvExplosiveTitleForwardDynamic'", TextView.class);
    target.ivExplosiveThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_thumb_forward_dynamic, "field 'ivExplosiveThumbForwardDynamic'", ImageView.class);
    target.ivExplosivePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_explosive_photo_forward_dynamic, "field 'ivExplosivePhotoForwardDynamic'", ImageView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    // Final lookup. A failure in any earlier line means this field is never assigned.
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicMultTypeSpAdapter.HolderForwardExplosive target = this.target;
    // A repeated unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be nulled after the binding is marked released.
    this.target = null;

    // Nulls all 29 fields set by the constructor. A new lookup added above must get a line here
    // too, or the holder keeps that view.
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
    // The forwarded-content fields are released as well, so no part of the old item layout stays
    // reachable through the holder.
    target.tvforwardDynamicDelete = null;
    target.llExplosiveForwardDynamic = null;
    target.tvExplosiveTitleForwardDynamic = null;
    target.ivExplosiveThumbForwardDynamic = null;
    target.ivExplosivePhotoForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
