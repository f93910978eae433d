/*
 * Binds the views of one forwarded-video list item to the fields of a
 * DynamicMultTypeSpAdapter.HolderForwardVideo, and later detaches them. The constructor looks up
 * each view once, by resource id, inside the item's root view. It stores each one directly in a
 * field of the holder, so the holder's code can read the views without searching again. unbind
 * reverses this by nulling every field and dropping the reference to the holder. Construction must
 * come before unbind, and unbind works only once; a second call throws.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultTypeSpAdapter$HolderForwardVideo_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, which sets it to null
   * and uses that null as its already-unbound marker.
   */
  private DynamicMultTypeSpAdapter.HolderForwardVideo target;

  /**
   * source must contain every id below, because each lookup searches only source and its
   * descendants.
   */
  public DynamicMultTypeSpAdapter$HolderForwardVideo_ViewBinding(
      DynamicMultTypeSpAdapter.HolderForwardVideo target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException at once if the id is absent or
    // the view is of another class. The quoted field text only feeds that error message, so a
    // missing tv_chat is reported as field 'tvChat' here rather than as a null pointer later.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // The avatar is checked against CircleImageView, so a plain ImageView under iv_head in the
    // layout fails here.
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
    // The field tvCommet is bound from the id tv_comment. Only this line and its twin in unbind
    // pair that id with that field, so renaming either one means editing both lines.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    // From here to llForwardDynamic, the ids carry a forward_dynamic suffix. This gives a second
    // circle row, qqface view and video area, separate from ll_circle, tv_circle_name and qqface
    // above; swapping an id fills the wrong copy.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
    target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
    target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
    target.rlVideoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.rl_video_forward_dynamic, "field 'rlVideoForwardDynamic'", RelativeLayout.class);
    target.ivVideoThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb_forward_dynamic, "field 'ivVideoThumbForwardDynamic'", ImageView.class);
    target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicMultTypeSpAdapter.HolderForwardVideo target = this.target;
    // A repeat call is rejected instead of ignored, which exposes double release in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Any holder code that reads a view after
    // unbinding gets null.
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
    target.rlVideoForwardDynamic = null;
    target.ivVideoThumbForwardDynamic = null;
    target.llForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
