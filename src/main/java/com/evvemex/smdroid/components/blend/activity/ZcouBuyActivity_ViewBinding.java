/*
 * Connects ZcouBuyActivity's fields to views in its layout and sends taps on six views to its
 * click method, using ButterKnife helpers. The constructor looks up each required view by id and
 * stores it in the matching activity field. It also keeps its own reference to every view that
 * gets a listener, so unbind can detach those listeners later. Binding needs the layout to be in
 * place already, and unbind can run only once before it throws.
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
import com.evvemex.smdroid.widget.AmountView;

public class ZcouBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private ZcouBuyActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's llSmpay field is set
   * separately.
   */
  private View llSmpayView;

  /**
   * Like the other view fields below, this holds a tapped view only for listener removal; the
   * activity gets no field for it.
   */
  private View llWechatView;

  private View llAlipayView;

  private View btnEnterView;

  private View llCheckMomoView;

  private View llCheckReView;

  public ZcouBuyActivity_ViewBinding(ZcouBuyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public ZcouBuyActivity_ViewBinding(final ZcouBuyActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is not under the root or the view has another
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLift = Utils.findRequiredViewAsType(source, R.id.tv_lift, "field 'tvLift'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxMomo = Utils.findRequiredViewAsType(source, R.id.check_box_momo, "field 'checkBoxMomo'", CheckBox.class);
    target.checkBoxRe = Utils.findRequiredViewAsType(source, R.id.check_box_re, "field 'checkBoxRe'", CheckBox.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMomoMoney = Utils.findRequiredViewAsType(source, R.id.et_momo_money, "field 'etMomoMoney'", EditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llRe = Utils.findRequiredViewAsType(source, R.id.ll_re, "field 'llRe'", LinearLayout.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    llSmpayView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same click method with the tapped view, so the activity must
        // tell them apart by id.
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // This row needs only a listener, so no activity field is set and the error text mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_momo, "method 'click'");
    llCheckMomoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_re, "method 'click'");
    llCheckReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled first; a second unbind then finds null
    // and throws.
    ZcouBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds its views after
    // unbinding.
    target.toolbar = null;
    target.tvLift = null;
    target.tvSingle = null;
    target.amountView = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxMomo = null;
    target.checkBoxRe = null;
    target.tvTotal = null;
    target.etName = null;
    target.etPhone = null;
    target.etMomoMoney = null;
    target.etInput = null;
    target.tvDetail = null;
    target.llRe = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Each listener is removed before the reference is dropped, because the listener captures the
    // activity and would otherwise keep it reachable from the view.
    llSmpayView.setOnClickListener(null);
    llSmpayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llCheckMomoView.setOnClickListener(null);
    llCheckMomoView = null;
    llCheckReView.setOnClickListener(null);
    llCheckReView = null;
  }
}
