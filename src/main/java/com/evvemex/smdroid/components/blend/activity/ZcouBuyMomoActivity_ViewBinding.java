/*
 * Connects ZcouBuyMomoActivity's views to its fields and routes taps on four views to its click
 * method. The constructor finds each required view under a root view and stores it in the
 * activity, and keeps the clicked views in its own fields. unbind later clears those activity
 * fields, removes the listeners and drops the activity, so it can run only once.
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

public class ZcouBuyMomoActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value here means the bindings were already
   * cleared, which is why a second unbind throws.
   */
  private ZcouBuyMomoActivity target;

  /**
   * Each of the four view fields holds one view that got a click listener, so unbind can detach
   * exactly those listeners later.
   */
  private View view7f0804af;

  private View view7f0804d9;

  private View view7f080396;

  private View view7f0800f6;

  /**
   * Searches the activity's whole decor view, so the content view must already be set when this is
   * constructed.
   */
  public ZcouBuyMomoActivity_ViewBinding(ZcouBuyMomoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZcouBuyMomoActivity_ViewBinding(final ZcouBuyMomoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, and ButterKnife uses it in the error it raises when
    // the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMomoMoney = Utils.findRequiredViewAsType(source, R.id.et_momo_money, "field 'etMomoMoney'", EditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // The ll_smpay view is looked up once and serves both as the llSmpay field and as a click
    // source, so one description covers both uses.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    view7f0804af = view;
    // The debouncing listener ignores repeat taps that arrive before the previous tap's handling
    // has finished, then forwards the view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // ll_wechat, ll_alipay and btn_enter have no fields in the activity; they are kept here only
    // so their listeners can be removed.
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
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZcouBuyMomoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMomoMoney = null;
    target.etInput = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Clearing each listener removes the anonymous listener's hold on target, so the views no
    // longer keep the activity reachable.
    view7f0804af.setOnClickListener(null);
    view7f0804af = null;
    view7f0804d9.setOnClickListener(null);
    view7f0804d9 = null;
    view7f080396.setOnClickListener(null);
    view7f080396 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
  }
}
