/*
 * Attaches GetMoneyActivity's view fields and click handler to its layout and detaches them again.
 * The constructor looks up twelve views by id into the activity's fields and wires four clickable
 * views (back, submit, WeChat row, Alipay row) to target.click through DebouncingOnClickListener,
 * keeping those four views so unbind can clear their listeners. unbind may run once; it nulls
 * every field, and a second call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.google.android.flexbox.FlexboxLayout;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; doubles as the already-cleared flag checked there.
   */
  private GetMoneyActivity target;

  private View rlBackView;
  private View btnEnterView;
  private View llWechatView;
  private View llAlipayView;

  /**
   * Searches from the decor view, so the activity's content view must already be set for the
   * lookups below to find their views.
   */
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all twelve views; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.flexboxMoney = Utils.findRequiredViewAsType(source, R.id.flexboxMoney, "field 'flexboxMoney'", FlexboxLayout.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.llAlipayContent = Utils.findRequiredViewAsType(source, R.id.ll_alipay_content, "field 'llAlipayContent'", LinearLayout.class);
    target.llWechatContent = Utils.findRequiredViewAsType(source, R.id.ll_wechat_content, "field 'llWechatContent'", LinearLayout.class);
    target.etNameAlipay = Utils.findRequiredViewAsType(source, R.id.et_name_alipay, "field 'etNameAlipay'", EditText.class);
    target.etPhoneAlipay = Utils.findRequiredViewAsType(source, R.id.et_phone_alipay, "field 'etPhoneAlipay'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoenyAv = Utils.findRequiredViewAsType(source, R.id.tv_money_av, "field 'tvMoenyAv'", TextView.class);
    target.etMMM = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'etMMM'", EditText.class);
    target.lledt = Utils.findRequiredViewAsType(source, R.id.ll_edt, "field 'lledt'", LinearLayout.class);

    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = rlBack;
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    View btnEnter = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = btnEnter;
    // The submit button shares the debounce with the other bound views, so a fast second tap does
    // not reach getMoney again before the re-enable runs.
    btnEnter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    View llWechat = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    llWechatView = llWechat;
    llWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    View llAlipay =Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    llAlipayView = llAlipay;
    llAlipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases the binding: clears target so a repeat call throws, nulls all twelve fields, then
   * removes the four listeners, which capture the activity, before dropping the stored views.
   */
  @Override
  public void unbind() {
    GetMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.flexboxMoney = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.llAlipayContent = null;
    target.llWechatContent = null;
    target.etNameAlipay = null;
    target.etPhoneAlipay = null;
    target.tvMoney = null;
    target.tvMoenyAv = null;
    target.etMMM = null;
    target.lledt = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    llWechatView.setOnClickListener(null);
    llWechatView = null;

    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
  }
}
