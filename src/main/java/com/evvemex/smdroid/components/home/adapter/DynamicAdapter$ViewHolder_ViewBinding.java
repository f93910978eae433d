/*
 * Finds each view of one feed row by resource id and stores it in the matching field of a
 * DynamicAdapter.ViewHolder, then clears those fields again on unbind. The constructor does every
 * lookup up front with Utils.findRequiredViewAsType, which fails if a view is missing or has a
 * different type, so a layout change surfaces when the holder is built rather than at first use.
 * The instance keeps the holder only between construction and unbind, and unbind may run once.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.FolderTextView;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoView;
import com.evvemex.smdroid.widget.niepic.NineGridImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the link between one ViewHolder and its views; once unbound it cannot be reused for
 * another holder.
 */
public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which is how a second unbind call is
   * detected.
   */
  private DynamicAdapter.ViewHolder target;

  /**
   * Each lookup searches the given source view, normally the row's root. The quoted string only
   * names the field in the failure message, so it must match the field for errors to point at the
   * right place.
   */
  public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // The four rl_ ids are stored in LinearLayout fields, so the layout must declare those
    // containers as LinearLayout or the typed lookup fails. The price spelling of rl_price is the
    // id that feeds llPrise.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ninePhotoView = Utils.findRequiredViewAsType(source, R.id.ninePhotoView, "field 'ninePhotoView'", IKNinePhotoView.class);
    target.nineGridImageView = Utils.findRequiredViewAsType(source, R.id.NineGridImageView, "field 'nineGridImageView'", NineGridImageView.class);
    // The stub is looked up here, before anything inflates it; the ViewHolder constructor inflates
    // it right after binding, and inflation would remove the stub from the hierarchy.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so the holder's fields can still be cleared after
    // this.target is dropped.
    DynamicAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here so the holder no longer holds its views; a
    // field added to the constructor needs a matching line here.
    target.ivHead = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvContent = null;
    target.tvGong = null;
    target.tvXu = null;
    target.tvTime = null;
    target.tvShare = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.llShare = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.tvLabel = null;
    target.tvFocus = null;
    target.tvRead = null;
    target.llSupply = null;
    target.llDmand = null;
    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ivMore = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.ninePhotoView = null;
    target.nineGridImageView = null;
    target.viewStub = null;
  }
}
