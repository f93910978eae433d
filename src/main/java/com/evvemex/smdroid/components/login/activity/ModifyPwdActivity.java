/*
 * Changes the account password through the PLogin presenter. enter checks the old, new and confirm
 * fields, then sends the old password as "password" and the new one as "newPassword". A successful
 * tag-0 reply logs the user out, posts ExitEvent, closes this screen and opens LoginActivity, so
 * the user has to log in again.
 */
package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends XActivity<PLogin> implements IntfLoginV {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.edt_old_pwd) EditText edtOldPwd;
  @BindView(R.id.edt_pwd) EditText edtPwd;
  @BindView(R.id.edt_pwd_s) EditText edtPwdS;

  /**
   * Only the confirm button is bound, so the switch has a single case.
   */
  @OnClick({ R.id.btn_enter })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_enter:
        enter();
        break;
    }
  }

  /**
   * Checks in order: old password, new password, confirmation, then that the two new entries
   * match. For example, "abc" and "abd" stop at the mismatch message; the match is exact and
   * case-sensitive, with no trimming.
   */
  public void enter() {
    Map<String, String> params;
    String mNewPwd = edtPwd.getText().toString();
    String mNewPwdS = edtPwdS.getText().toString();
    String oldPwd = edtOldPwd.getText().toString();
    if (TextUtils.isEmpty(oldPwd)) {
      QMUtil.showMsg(context, "请输入旧密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(mNewPwd)) {
      QMUtil.showMsg(context, "请输入新密码", QMUITipDialog.Builder.ICON_TYPE_FAIL);
      return;
    }
    if (TextUtils.isEmpty(mNewPwdS)) {
      QMUtil.showMsg(context, "请输入确认密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (!mNewPwd.equals(mNewPwdS)) {
      QMUtil.showMsg(context, "密码不一致", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    params = new HashMap<>();
    params.put("password", oldPwd);
    params.put("newPassword", mNewPwd);
    getP().modifyPwd(params);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home button enabled in initData closes the screen; any other item goes to the default
    // handling.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public static void launch(final Activity activity) {
    Router.newIntent(activity)
        .to(ModifyPwdActivity.class)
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
    if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  @Override
  public void showData(int tag, Object data) {
    if (tag == 0) {
      // Assumes tag 0 always delivers a BaseModel; any other type throws ClassCastException.
      BaseModel base = (BaseModel) data;
      if (base.getCode() == 200) {
        ToastUtils.showShort("修改成功");
        // On success the local account is cleared and ExitEvent is broadcast before this screen
        // closes.
        AccountManager.getInstance().loginOut();
        BusProvider.getBus().post(new ExitEvent());
        finish();
        // Called after finish, which is safe because finish does not destroy the activity right
        // away, so context can still start LoginActivity.
        LoginActivity.launch(context);
      } else {
        QMUtil.showMsg(context, base.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }

    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_modifypwd;
  }
}
