/*
 * Wires the views of TakeMoneyActivity's layout into its fields and sends taps on seven views to
 * the activity's single click(View) method, which tells them apart by id. It is built either with
 * the activity, using its window decor view as the root, or with an explicit root view. unbind()
 * later undoes every field assignment and listener. The seven clickable views are kept in private
 * fields only so that unbind() can reach them again.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.google.android.flexbox.FlexboxLayout;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null value marks the binding as already released, which is how
   * a second unbind() call is detected.
   */
  private TakeMoneyActivity target;

  private View viewRlBack;

  private View viewBtnEnter;

  private View viewLlAuth;

  private View viewLlAlipay;

  private View viewLlWechat;

  private View viewLlAlipayNew;

  private View viewLlWechatNew;

  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set when this runs, otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout change fails here instead of leaving a
    // null field.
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
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.ivBind = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'ivBind'", ImageView.class);
    // The same local is reused for every clickable view; storing it in its own field before the
    // listener is attached is what lets unbind() detach it later.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap reaches click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'click'");
    viewLlAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_new, "method 'click'");
    viewLlAlipayNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_new, "method 'click'");
    viewLlWechatNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeMoneyActivity target = this.target;
    // Copying target to a local and then nulling the field makes any later call fail here rather
    // than touch the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it holds no view references once unbound.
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
    target.ivAlipay = null;
    target.ivWechat = null;
    target.tvBind = null;
    target.ivBind = null;

    // Each listener is removed before its field is cleared, because the anonymous listeners
    // capture the activity and would keep it reachable from the views.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlAuth.setOnClickListener(null);
    viewLlAuth = null;
    viewLlAlipayNew.setOnClickListener(null);
    viewLlAlipayNew = null;
    viewLlWechatNew.setOnClickListener(null);
    viewLlWechatNew = null;
  }
}
