/*
 * Binds the views of one link-type list item to a DynamicMultTypeSpAdapter.HolderLink, and
 * releases them again. The constructor resolves each id under the given root view into the
 * matching holder field, and stops with an exception at the first id that is absent or has the
 * wrong widget class. unbind then clears those same fields and forgets the holder. It may run at
 * most once per instance, and only after the constructor has finished.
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

public class DynamicMultTypeSpAdapter$HolderLink_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value means the bindings are already cleared.
   */
  private DynamicMultTypeSpAdapter.HolderLink target;

  /**
   * The holder's fields are written in place rather than returned. Code in the holder can
   * therefore use them as soon as this constructor returns, and target must not be null.
   */
  public DynamicMultTypeSpAdapter$HolderLink_ViewBinding(DynamicMultTypeSpAdapter.HolderLink target,
      View source) {
    this.target = target;

    // The third argument only names the field in the failure message when a lookup misses or finds
    // the wrong class; it does not affect which view is bound.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // Link preview views: a LinearLayout row with a title TextView and an ImageView under ll_link,
    // tv_link_title and iv_link_photo. Each must have exactly these classes in the layout.
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    // The ids tv_gong and tv_xu, and the rows ll_supply and ll_demand, are all required. A link
    // layout that omits any of them fails at bind time, even if the holder never shows them.
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    // The field llDmand is bound from the id ll_demand. The spelling differs only in the field
    // name, so both this line and the matching line in unbind have to change together.
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  /**
   * Clearing follows a fixed order: read target, reject if already null, null the field, then
   * release the views. Nulling this.target before touching the views means a repeat call fails at
   * the check, even while the field clearing is in progress.
   */
  @Override
  public void unbind() {
    DynamicMultTypeSpAdapter.HolderLink target = this.target;
    // Throws IllegalStateException on a second call rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the fields set in the constructor one to one. A field added to
    // one list but not the other would either stay bound after unbind or never be set.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.llLink = null;
    target.tvLinkTitle = null;
    target.ivLinkPhoto = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvGong = null;
    target.tvXu = null;
    target.tvTime = null;
    target.llSupply = null;
    target.llDmand = null;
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
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
