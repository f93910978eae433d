/*
 * Binds the views of a ZcouBuyYouActivity layout into that activity's fields and routes clicks on
 * four views to its click method, then undoes both in unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor looks up each view by id and
 * casts it to the expected type, so a missing or mistyped view fails at bind time rather than on
 * first use. unbind may run only once: it clears target first, so a second call throws
 * IllegalStateException.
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

public class ZcouBuyYouActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; a null value marks the binding as already
   * cleared.
   */
  private ZcouBuyYouActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View llSmpayView;

  private View llWechatView;

  private View llAlipayView;

  private View btnEnterView;

  public ZcouBuyYouActivity_ViewBinding(ZcouBuyYouActivity target) {
    // Uses the whole window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ZcouBuyYouActivity_ViewBinding(final ZcouBuyYouActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLift = Utils.findRequiredViewAsType(source, R.id.tv_lift, "field 'tvLift'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llRe = Utils.findRequiredViewAsType(source, R.id.ll_re, "field 'llRe'", LinearLayout.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given the listener.
    View view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    llSmpayView = view;
    // The debouncing listener ignores a click that arrives too soon after a previous one before
    // forwarding to the activity's click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // ll_wechat, ll_alipay and btn_enter have no fields, only click handlers, so the same local
    // variable is reused for each.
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
  }

  @Override
  public void unbind() {
    ZcouBuyYouActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call reaches the guard above.
    this.target = null;

    target.toolbar = null;
    target.tvLift = null;
    target.tvSingle = null;
    target.amountView = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.tvTotal = null;
    target.etName = null;
    target.etPhone = null;
    target.etInput = null;
    target.tvDetail = null;
    target.llRe = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would otherwise keep it reachable through the view.
    llSmpayView.setOnClickListener(null);
    llSmpayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
