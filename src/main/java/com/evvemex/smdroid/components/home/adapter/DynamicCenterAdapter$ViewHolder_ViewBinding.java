/*
 * Binds each annotated view field of the feed-row holder to its view in an inflated row, and later
 * releases those bindings. The constructor looks up every id under the source view, checks the
 * view's class and assigns it to the matching holder field. It must finish before the holder
 * touches any of its views. unbind then clears the same fields and can succeed only once for each
 * binding object.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.FeedGridView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class DynamicCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private DynamicCenterAdapter.ViewHolder target;

  /**
   * Each lookup finds the view under source by its resource id and stores it in the matching
   * holder field. findRequiredViewAsType throws if an id is missing or its view is not of the
   * given class, and the quoted field name goes into the message. The row layout must therefore
   * contain every id listed here.
   */
  public DynamicCenterAdapter$ViewHolder_ViewBinding(DynamicCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'listView'", FeedGridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // Some ids differ from the field names: llShare, llComment and llSang use rl_ ids, and llPrise
    // uses rl_price. Renaming an id in the layout must be matched both here and in the holder's
    // annotations.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", XRecyclerView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tv_op, "field 'tvOp'", TextView.class);
    target.ivOP = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'ivOP'", ImageView.class);
    target.tvStick = Utils.findRequiredViewAsType(source, R.id.tv_stick, "field 'tvStick'", TextView.class);
    // The holder's constructor inflates this stub after binding, so the layout must still hold it
    // as a ViewStub when it is found here.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any work is done. A repeated call then
    // sees null and throws IllegalStateException instead of clearing the holder a second time.
    DynamicCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; after unbind, each of
    // these fields reads as null.
    target.ivHead = null;
    target.llInfo = null;
    target.listView = null;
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
    target.recyclerLabel = null;
    target.tvFocus = null;
    target.llSupply = null;
    target.llDmand = null;
    target.llOp = null;
    target.tvOp = null;
    target.ivOP = null;
    target.tvStick = null;
    target.viewStub = null;
  }
}
