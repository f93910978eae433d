/*
 * Binds the view fields of the adapter's ViewHolder to the views of one inflated row layout, and
 * clears them again. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type, and
 * stores the result in the matching holder field. unbind nulls every field and the stored target.
 * Because the target is cleared first, a second unbind call throws instead of silently repeating
 * the work.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.FolderTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class DynamicBeautyMyOscAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DynamicBeautyMyOscAdapter.ViewHolder target;

  public DynamicBeautyMyOscAdapter$ViewHolder_ViewBinding(
      DynamicBeautyMyOscAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyPo = Utils.findRequiredViewAsType(source, R.id.tv_company_po, "field 'tvCompanyPo'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // The rl_share, rl_price, rl_comment and rl_sang ids must resolve to LinearLayouts in the row
    // layout, or the lookup throws; the class argument, not the id prefix, decides the required
    // type.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tv_op, "field 'tvOp'", TextView.class);
    target.ivOP = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'ivOP'", ImageView.class);
    target.tvStick = Utils.findRequiredViewAsType(source, R.id.tv_stick, "field 'tvStick'", TextView.class);
    // The stub must be bound while it is still in the hierarchy: once inflated, a ViewStub removes
    // itself and this id lookup would fail.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    DynamicBeautyMyOscAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvCompanyPo = null;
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
    target.ivReal1 = null;
    target.llOp = null;
    target.tvOp = null;
    target.ivOP = null;
    target.tvStick = null;
    target.viewStub = null;
  }
}
