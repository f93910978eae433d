/*
 * Connects CircleMoreActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. Clickable views also get a debouncing listener that forwards
 * to the activity's click method. Those clickable views are kept here so unbind can detach each
 * listener and clear every field. unbind may run once; a second call throws.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CircleMoreActivity target;

  /**
   * This field and the view fields below are kept only so unbind can remove each view's listener.
   */
  private View viewSet;

  private View viewShopManage;

  private View viewPubNotice;

  private View viewCircleSaleRecord;

  private View viewTool;

  private View viewSetPhoto;

  private View viewSetVideo;

  private View viewBack;

  private View viewInfo;

  private View viewMember;

  private View viewExit;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set when
   * this runs.
   */
  public CircleMoreActivity_ViewBinding(CircleMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMoreActivity_ViewBinding(final CircleMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'click'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    viewSet = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener routes into the same click method, which switches on the view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_manage, "field 'llShopManage' and method 'click'");
    target.llShopManage = Utils.castView(view, R.id.ll_shop_manage, "field 'llShopManage'", LinearLayout.class);
    viewShopManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pub_notice, "field 'llPubNotice' and method 'click'");
    target.llPubNotice = Utils.castView(view, R.id.ll_pub_notice, "field 'llPubNotice'", LinearLayout.class);
    viewPubNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle_sale_record, "field 'llCircleSaleRecord' and method 'click'");
    target.llCircleSaleRecord = Utils.castView(view, R.id.ll_circle_sale_record, "field 'llCircleSaleRecord'", LinearLayout.class);
    viewCircleSaleRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool, "field 'llTool' and method 'click'");
    target.llTool = Utils.castView(view, R.id.ll_tool, "field 'llTool'", LinearLayout.class);
    viewTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_photo, "field 'llSetPhoto' and method 'click'");
    target.llSetPhoto = Utils.castView(view, R.id.ll_set_photo, "field 'llSetPhoto'", LinearLayout.class);
    viewSetPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvMembers has no click handler, so it is only assigned and not kept for unbinding.
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_video, "field 'llSetVideo' and method 'click'");
    target.llSetVideo = Utils.castView(view, R.id.ll_set_video, "field 'llSetVideo'", LinearLayout.class);
    viewSetVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Click-only views such as back, info, member and exit get no field in the activity; only the
    // listener is attached and the view reference kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'click'");
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'click'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleMoreActivity target = this.target;
    // Guards against a second call, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the views after unbinding.
    target.tvTitle = null;
    target.tvCircleName = null;
    target.ivPhoto = null;
    target.llSet = null;
    target.llShopManage = null;
    target.llPubNotice = null;
    target.llCircleSaleRecord = null;
    target.llTool = null;
    target.llSetPhoto = null;
    target.tvMembers = null;
    target.llSetVideo = null;

    // Removing the listeners drops their references back to the activity.
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewShopManage.setOnClickListener(null);
    viewShopManage = null;
    viewPubNotice.setOnClickListener(null);
    viewPubNotice = null;
    viewCircleSaleRecord.setOnClickListener(null);
    viewCircleSaleRecord = null;
    viewTool.setOnClickListener(null);
    viewTool = null;
    viewSetPhoto.setOnClickListener(null);
    viewSetPhoto = null;
    viewSetVideo.setOnClickListener(null);
    viewSetVideo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
