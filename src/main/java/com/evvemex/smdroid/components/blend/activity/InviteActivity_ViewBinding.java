/*
 * Binds the views of an invite screen onto an InviteActivity's fields and routes four click
 * targets to its click method, then reverses all of it on unbind. The constructor looks up each
 * view by resource id under a root view, so the activity's layout must already be set. It keeps
 * the clickable views in its own fields because unbind must reach them again to remove their
 * listeners after it has cleared the activity's fields.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the bound activity until unbind runs, and that one reference also marks whether the
 * bindings are still live.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept only so unbind can detach the listener, since the button, WeChat and Alipay views are not
   * stored on the activity itself.
   */
  private View viewLlSmpay;

  private View viewBtnEnter;

  private View viewLlWechat;

  private View viewLlAlipay;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the lookups below fail.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without one of these ids fails here at bind time, not later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.flexboxMoney = Utils.findRequiredViewAsType(source, R.id.flexboxMoney, "field 'flexboxMoney'", FlexboxLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.edtDemand = Utils.findRequiredViewAsType(source, R.id.edt_demand, "field 'edtDemand'", EditText.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // The Smpay row is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    viewLlSmpay = view;
    // The debouncing listener drops repeat taps that come in quick succession, and every target
    // sends the tapped view to the same click method, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // The enter button, WeChat row and Alipay row have no field on the activity; they exist here
    // only as listener holders.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a second call throw instead of clearing fields twice or
    // touching views already released.
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flexboxLayout = null;
    target.flexboxMoney = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.edtDemand = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;
    target.tvPrice = null;
    target.tvNotice = null;
    target.tvLabel = null;

    // Listeners are cleared before the stored views are dropped, so the views no longer hold
    // anonymous listeners that reference the activity.
    viewLlSmpay.setOnClickListener(null);
    viewLlSmpay = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
  }
}
