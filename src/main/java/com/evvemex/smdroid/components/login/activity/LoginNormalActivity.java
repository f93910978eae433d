/*
 * Password login screen: it checks the phone, password and agreement box, sends the trimmed
 * account and password to the PLogin presenter, and handles the reply in showData. A successful
 * tag-0 reply stores the token and the user, saves the phone in the "login_info" preferences,
 * posts UpdateInfoEvent and finishes with RESULT_OK. initData must run before any reply arrives,
 * since it opens pref, which showData writes. login shows tipDialog, and both showData and
 * showError close it.
 */
package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginNormalActivity extends XActivity<PLogin> implements IntfLoginV {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.edt_account) EditText edtAccount;
  @BindView(R.id.edt_pwd) EditText edtPwd;
  @BindView(R.id.iv_logo) ImageView ivLogo;
  @BindView(R.id.tv_rule) TextView tvRule;
  @BindView(R.id.tv_policy) TextView tvPolicy;
  @BindView(R.id.check_box) CheckBox checkBox;
  private Map<String, String> params;
  /**
   * Opened in initData, which reads it to prefill the phone; showData writes to it after a
   * successful login.
   */
  private SharedPreferences pref;

  /**
   * Only these four ids are handled; a view with any other id matches no case and does nothing.
   */
  @OnClick({ R.id.btn_login, R.id.rl_close, R.id.tv_rule, R.id.tv_policy })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        login();
        break;
      case R.id.tv_rule:
        // Opens the user agreement in WebExplorerActivity with a fixed title; the privacy case
        // below does the same with its own page and title.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", "https://admin.app-portal.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
        bundle.putString("EXTRA_TITLE", "用户协议");
        bundle.putBoolean("EXTRA_FIXD_TITLE", true);
        WebExplorerActivity.launch(context, bundle);
        break;
      case R.id.tv_policy:
        Bundle bun = new Bundle();
        bun.putString("EXTRA_URL", "https://admin.app-portal.example/static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5");
        bun.putString("EXTRA_TITLE", "隐私政策");
        bun.putBoolean("EXTRA_FIXD_TITLE", true);
        WebExplorerActivity.launch(context, bun);
        break;
      case R.id.rl_close:
        finish();
        break;
    }
  }

  /**
   * Started with a request code so the caller can receive the RESULT_OK that showData sets on
   * success.
   */
  public static void launch(final Activity activity, int requestCode) {
    Router.newIntent(activity)
        .to(LoginNormalActivity.class)
        .requestCode(requestCode)
        .launch();
  }

  /**
   * Loading dialog from the most recent login call; it stays null until the first request, hence
   * the null checks in the callbacks.
   */
  QMUITipDialog tipDialog;

  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here only because the toolbar was installed on the line
    // above.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");
    tvPolicy.setText("\"隐私政策\"");
    tvRule.setText("\"用户协议\"");
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI.get(context).setShareConfig(config);
    pref = getSharedPreferences("login_info", MODE_PRIVATE);
    // Prefills the phone saved by the last successful login; the field stays empty when nothing
    // has been saved.
    edtAccount.setText(pref.getString("phone", ""));
  }

  public void login() {
    // The check uses the untrimmed text, but the value sent is trimmed, so a field of only spaces
    // passes here and is sent as "".
    if (TextUtils.isEmpty(edtAccount.getText().toString())) {
      QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(edtPwd.getText().toString())) {
      QMUtil.showMsg(context, "请输入密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    // The request is not sent until the agreement box is ticked.
    if (!checkBox.isChecked()) {
      QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("account", edtAccount.getText().toString().trim());
    params.put("password", edtPwd.getText().toString().trim());
    // Shown before the request so it is already set when showData or showError closes it.
    tipDialog = QMUtil.showLoading(context, "请稍后");
    getP().login(params);
  }

  @Override
  public PLogin newP() {
    return new PLogin();
  }

  @Override
  public void showError(int tag, NetError error) {
    // Guarded because an error can arrive when no dialog was ever shown.
    if (tipDialog != null) tipDialog.dismiss();
    if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  @Override
  public void showData(int tag, Object data) {
    if (tipDialog != null) tipDialog.dismiss();
    // Only tag 0 with an Info payload is handled. Anything else just closes the loading dialog.
    if (tag == 0) {
      if (data instanceof com.evvemex.smdroid.components.login.model.Info) {
        Info info = (Info) data;
        // Only code 200 counts as success; any other code shows the server's message and keeps the
        // screen open.
        if (info.getCode() == 200) {
          UserInfo user = info.getResult();
          // The token is saved first, then the full user object from the same result.
          AccountManager.getInstance().saveToken(user.getToken());
          AccountManager.getInstance().saveUser(user);
          SharedPreferences.Editor editor = pref.edit();
          // Stores the trimmed phone, which initData prefills next time; commit writes it
          // synchronously before the screen finishes.
          editor.putString("phone", edtAccount.getText().toString().trim());
          editor.commit();
          BusProvider.getBus().post(new UpdateInfoEvent());
          getP().putIp(-1000000);
          // The result is set before finish so it reaches the caller that used launch with a
          // request code.
          setResult(RESULT_OK);
          finish();
        } else {
          QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login_normal;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

}
