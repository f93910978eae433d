/*
 * Fills the view fields of a DynamicMultTypeSpAdapter.HolderForwardLink from one row view and
 * later clears them. The constructor looks up each id under the given source view, checks it
 * against the field's class and writes it straight into the holder, so the holder can use its
 * fields as soon as this object exists. unbind reverses that by nulling the same fields and
 * dropping the holder reference. It may run once per binding, and a second call throws. Besides
 * the author, counter and circle views, this holder's layout must also carry the forwarded link
 * block: container, title and photo.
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

public class DynamicMultTypeSpAdapter$HolderForwardLink_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private DynamicMultTypeSpAdapter.HolderForwardLink target;

  /**
   * source is the root that is searched. Each lookup below throws IllegalStateException if its id
   * is absent under source or the view there is not of the requested class, with the quoted field
   * description in the message. A layout missing any of these ids therefore fails here, not later
   * with a null field.
   */
  public DynamicMultTypeSpAdapter$HolderForwardLink_ViewBinding(
      DynamicMultTypeSpAdapter.HolderForwardLink target, View source) {
    this.target = target;

    // Writes go directly into the holder's fields, so those fields cannot be private in
    // HolderForwardLink.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // The view at iv_head must be a CircleImageView or a subclass; a plain ImageView there fails
    // the class check.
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
    // The id tv_comment lands in the field spelled tvCommet, so the layout id and the holder field
    // must be renamed together.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
    target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
    target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
    // The holders in the other two files have no link block; it sets this one apart. These three
    // link views are required lookups, so they must exist in the layout even for rows that show no
    // link.
    target.llLinkForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_link_forward_dynamic, "field 'llLinkForwardDynamic'", LinearLayout.class);
    target.tvLinkTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_link_title_forward_dynamic, "field 'tvLinkTitleForwardDynamic'", TextView.class);
    target.ivLinkPhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_link_photo_forward_dynamic, "field 'ivLinkPhotoForwardDynamic'", ImageView.class);
    target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the holder's fields can still be cleared after this.target
    // is nulled.
    DynamicMultTypeSpAdapter.HolderForwardLink target = this.target;
    // A second call finds target null and throws, so callers must unbind each binding at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding stops referencing the holder even if a
    // later step fails.
    this.target = null;

    // Clearing each field drops the holder's references to the row's views. Holder code that reads
    // these fields after unbind gets null.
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
    target.llCircle = null;
    target.tvCircleName = null;
    target.tvforwardDynamicDelete = null;
    target.llCircleForwardDynamic = null;
    target.tvCircleNameForwardDynamic = null;
    target.qmuiqqFaceViewForwardDynamic = null;
    target.llLinkForwardDynamic = null;
    target.tvLinkTitleForwardDynamic = null;
    target.ivLinkPhotoForwardDynamic = null;
    target.llForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
