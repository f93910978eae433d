/*
 * Connects PreCollectPayOrderActivity to its layout. It looks up each annotated view by id, casts
 * it into the activity's field, and gives the five clickable views a listener that forwards to the
 * activity's click method. All binding happens in the constructor, and unbind reverses it by
 * clearing the fields and listeners.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class PreCollectPayOrderActivity_ViewBinding implements Unbinder {
  private PreCollectPayOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0805a9;

  private View view7f0800f6;

  private View view7f080396;

  private View view7f0804d9;

  private View view7f0804af;

  /**
   * Uses the activity's window decor view as the root, so binding must happen after the layout has
   * been set.
   */
  public PreCollectPayOrderActivity_ViewBinding(PreCollectPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, so a layout without one of these
   * views fails at bind time rather than on first use.
   */
  public PreCollectPayOrderActivity_ViewBinding(final PreCollectPayOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    view7f0804af = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so rapid taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800f6 = view;
    // Through the debouncing listener, a quick double tap on the pay button calls prePay once and
    // so sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    view7f0804d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    view7f080396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreCollectPayOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvPayContent = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f0804af.setOnClickListener(null);
    view7f0804af = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0804d9.setOnClickListener(null);
    view7f0804d9 = null;
    view7f080396.setOnClickListener(null);
    view7f080396 = null;
  }
}
