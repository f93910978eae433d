/*
 * Binds LoginActivity's views and click handlers to a root view, and releases them again in
 * unbind. The constructor looks up each id in the root view and fills seven fields of the
 * activity. It also keeps eleven clickable views in private fields and gives each a debouncing
 * listener that calls target.click(View). unbind must run at most once after construction: it
 * nulls the activity's fields, detaches every listener and drops the stored views, and a second
 * call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Views that get a click listener are kept here so unbind can detach the listeners; only tvRule
   * and tvPolicy are also copied into the activity, and the other nine exist only in these fields.
   */
  private View tvRuleView;

  private View tvPolicyView;

  private View tvCodeLoginView;

  private View btnLoginView;

  private View ivWechatView;

  private View ivQqView;

  private View ivSinaView;

  private View tvNorLoginView;

  private View tvForgetView;

  private View tvRegisterView;

  private View rlCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window; the
    // content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type; the quoted
    // string is used only to name the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // tv_rule needs both a field and a listener, so the view is found once, cast for the field,
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'click'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    // Every listener forwards to the same target.click, so that method must tell the eleven views
    // apart by their ids; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "field 'tvPolicy' and method 'click'");
    target.tvPolicy = Utils.castView(view, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // tv_code_login gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'click'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'click'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'click'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "method 'click'");
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nor_login, "method 'click'");
    tvNorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'click'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, before anything is touched, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call reaches the check above even if a step below throws.
    this.target = null;

    // Dropping these references lets the activity stop pointing at views it no longer owns.
    target.toolbar = null;
    target.edtAccount = null;
    target.edtPwd = null;
    target.ivLogo = null;
    target.tvRule = null;
    target.tvPolicy = null;
    target.checkBox = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    tvNorLoginView.setOnClickListener(null);
    tvNorLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
