/*
 * Changes the signed-in account's phone number through the PLogin presenter. getCode asks for a
 * verification code for the typed number and starts a 60-second countdown on btnCode. enter checks
 * the number, code and password, then sends them to modifyPhone. The replies come back through
 * showData, which only shows a message; the screen stays open after success.
 */
package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeCountUtil;
import com.evvemex.smdroid.utils.Validator;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the account's phone number. showData treats tag 1 as "code sent" and tag 0 as "number
 * changed".
 */
public class ModPhoneActivity extends XActivity<PLogin> implements IntfLoginV {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.edt_phone) EditText edtPhone;
  @BindView(R.id.edt_code) EditText edtCode;
  @BindView(R.id.btn_code) TextView btnCode;
  @BindView(R.id.edt_pwd) EditText edtPwd;

  @OnClick({ R.id.btn_code, R.id.btn_enter })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_code:
        getCode();
        break;
      case R.id.btn_enter:
        enter();
        break;
    }
  }

  /**
   * Only checks that the phone field is not empty; the stricter format check is done only in
   * enter.
   */
  public void getCode() {
    Map<String, String> params;
    if (TextUtils.isEmpty(edtPhone.getText().toString())) {
      QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    params = new HashMap<>();
    params.put("phoneNumber", edtPhone.getText().toString());
    getP().verifyRestPhone(params);
    // The countdown starts as soon as the request is sent, whatever the reply: 60000 ms in 1000 ms
    // steps gives 60 ticks on btnCode. Each call replaces mTime with a new timer.
    mTime = new TimeCountUtil(context, 60000, 1000, btnCode);
    mTime.start();//开始计时
  }

  /**
   * Null until the first getCode call.
   */
  com.evvemex.smdroid.utils.TimeCountUtil mTime;

  /**
   * Checks run in this order: phone empty, phone format, code empty, password empty. The first one
   * that fails shows its message and returns without a request.
   */
  public void enter() {
    String pwd = edtPwd.getText().toString();
    String phone = edtPhone.getText().toString();
    String verify = edtCode.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (!Validator.isMobile(phone)) {
      QMUtil.showMsg(context, "手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
      return;
    }
    if (TextUtils.isEmpty(verify)) {
      QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(pwd)) {
      QMUtil.showMsg(context, "密码不能为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    // Values are sent exactly as typed, with no trimming.
    Map<String, String> params = new HashMap<>();
    params.put("newPhoneNumber", phone);
    params.put("verifyCode", verify);
    params.put("password", pwd);
    getP().modifyPhone(params);

  }

  public static void launch(final Activity activity) {
    Router.newIntent(activity)
        .to(ModPhoneActivity.class)
        .launch();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");

  }

  @Override
  public PLogin newP() {
    return new PLogin();
  }

  @Override
  public void showError(int tag, NetError error) {
    // Unlike the login screen, no loading dialog is shown here, so there is nothing to close.
    if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  /**
   * Any other tag is ignored. For either tag only code 200 counts as success; any other code shows
   * the server message.
   */
  @Override
  public void showData(int tag, Object data) {
    if (tag == 0) {
      // Casts without a type check, so tag 0 must deliver a BaseModel; the tag 1 branch below
      // relies on the same.
      BaseModel base = (BaseModel) data;
      if (base.getCode() == 200) {
        QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      } else {
        QMUtil.showMsg(context, base.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    if (tag == 1) {
      BaseModel base = (BaseModel) data;
      if (base.getCode() == 200) {
        QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      } else {
        QMUtil.showMsg(context, base.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_mod_phone;
  }
}
