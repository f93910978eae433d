/*
 * Runs the login screen. It offers carrier one-tap login through OneKeyLoginManager, WeChat, QQ
 * and Weibo login through UMShareAPI, and buttons that open the other login, register and reset
 * screens. The consent checkbox must be ticked before any of the one-tap or social paths start.
 * Requests go to the PLogin presenter, and replies come back through showData or showError. Those
 * two methods close the shared tipDialog loading indicator and, on success, store the token and
 * user in AccountManager, post login events and finish. The params field carries third-party
 * profile data across to the bind-phone flow when the server asks for it.
 */
package com.evvemex.smdroid.components.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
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

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.RongToken;
import com.evvemex.smdroid.components.login.model.SyToken;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.components.my.activity.BindPhoneActivity;
import com.evvemex.smdroid.utils.AbScreenUtils;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SYConfigUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the view for PLogin. XActivity supplies the context, presenter and event-bus plumbing
 * used throughout.
 */
public class LoginActivity extends XActivity<PLogin> implements IntfLoginV {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.iv_logo) ImageView ivLogo;
  @BindView(R.id.edt_account) EditText edtAccount;
  @BindView(R.id.edt_pwd) EditText edtPwd;

  /**
   * Holds the one loading dialog in use. Each request path reassigns it before calling the
   * presenter, and every result path dismisses it when non-null. Opening a second dialog without
   * dismissing the first would leave the earlier one on screen.
   */
  QMUITipDialog tipDialog;
  @BindView(R.id.tv_rule) TextView tvRule;
  @BindView(R.id.tv_policy) TextView tvPolicy;
  @BindView(R.id.check_box) CheckBox checkBox;

  /**
   * Private preferences file read in initData to prefill the account field.
   */
  private SharedPreferences pref;

  @OnClick({
    R.id.tv_forget,
    R.id.iv_wechat,
    R.id.iv_qq,
    R.id.iv_sina,
    R.id.btn_login,
    R.id.tv_register,
    R.id.tv_policy,
    R.id.tv_rule,
    R.id.tv_code_login,
    R.id.rl_close,
    R.id.tv_nor_login,
  })
  public void click(View view) {
    // The request codes passed here (1003, 1004, 1005) are the ones onActivityResult matches to
    // finish this screen or auto-login.
    switch (view.getId()) {
      case R.id.tv_forget:
        ResetPwdActivity.launch(context);
        break;
      case R.id.tv_nor_login:
        LoginNormalActivity.launch(context, 1005);
        break;
      case R.id.tv_code_login:
        CodeLoginActivity.launch(context, 1004);
        break;
      case R.id.tv_rule:
        {
          // Both agreement links open in WebExplorerActivity with a fixed title. The two cases
          // differ only in the id query value and the title text.
          Bundle bundle1 = new Bundle();
          bundle1.putString(
              "EXTRA_URL",
              "https://admin.portal.example/static/agreement/websitelink.html?id=" +
              "1bb35ebd91474e7fa6a3acd738682ee1");
          bundle1.putString("EXTRA_TITLE", "用户协议");
          bundle1.putBoolean("EXTRA_FIXD_TITLE", true);
          WebExplorerActivity.launch(context, bundle1);
          break;
        }
      case R.id.tv_policy:
        {
          Bundle bundle2 = new Bundle();
          bundle2.putString(
              "EXTRA_URL",
              "https://admin.portal.example/static/agreement/websitelink.html?id=" +
              "25108705aa294f0593f142babdd560c5");
          bundle2.putString("EXTRA_TITLE", "隐私政策");
          bundle2.putBoolean("EXTRA_FIXD_TITLE", true);
          WebExplorerActivity.launch(context, bundle2);
          break;
        }
      case R.id.iv_wechat:
        weixinLogin();
        break;
      case R.id.iv_qq:
        qqLogin();
        break;
      case R.id.iv_sina:
        weiboLogin();
        break;
      // The login button runs the carrier one-tap flow in login(), not a password check of
      // edtAccount and edtPwd.
      case R.id.btn_login:
        login();

        break;
      case R.id.tv_register:
        RegisterActivity.launch(context, 1003);
        break;
      case R.id.rl_close:
        finish();
        break;
    }
  }

  /**
   * Starts Weibo authorization and then sends the returned id to the server. The loading dialog
   * covers the gap until the SDK calls onStart. It is reopened only after onComplete, when the
   * server request is made.
   */
  private void weiboLogin() {
    // Without consent nothing starts and no dialog is shown.
    if (!checkBox.isChecked()) {
      QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    } else {
      tipDialog = QMUtil.showLoading(context, "请稍后");
    }
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI
      .get(context)
      .getPlatformInfo(
        context,
        SHARE_MEDIA.SINA,
        new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
            // Dismissing here means onError and onCancel only need to show a message; no dialog is
            // left open on those paths.
            if (tipDialog != null) {
              tipDialog.dismiss();
            }
          }

          @Override
          public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Collects only the key names returned by the platform for the log, one per line.
            StringBuilder builder = new StringBuilder();
            Set<String> keys = map.keySet();
            // only the keys are logged, the values hold access tokens
            for (String s : keys) {
              builder.append(s + "\n");
            }
            Log.e("s", builder.toString());
            Map<String, String> params = new HashMap<>();
            // uid, name, iconurl and gender must all be present. A missing key makes map.get
            // return null, and toString then throws.
            params.put("openId", map.get("uid").toString());
            params.put("type", "wb");
            // Two maps are built. The local one, holding openId and type "wb", goes to the server
            // now. The field copy also keeps nickname, avatar and gender, so that if the reply
            // asks for phone binding, BindPhoneOtherActivity gets the full profile without a
            // second authorization.
            LoginActivity.this.params = new HashMap<>();
            LoginActivity.this.params.put("openId", map.get("uid").toString());
            LoginActivity.this.params.put("nickname", map.get("name").toString());
            LoginActivity.this.params.put("avatar", map.get("iconurl").toString());
            LoginActivity.this.params.put("gender", map.get("gender").toString());
            LoginActivity.this.params.put("type", "wb");
            tipDialog = QMUtil.showLoading(context, "请稍后");
            // The -1 passed here is the same value showData tests for its third-party branch.
            getP().otherLogin(-1, params);
          }

          @Override
          public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            QMUtil.showMsg(context, "错误" + throwable.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media, int i) {
            QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
          }
        }
      );
  }

  /**
   * Same flow as weiboLogin, for SHARE_MEDIA.QQ, with requests marked type "qq".
   */
  private void qqLogin() {
    if (!checkBox.isChecked()) {
      QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    } else {
      tipDialog = QMUtil.showLoading(context, "请稍后");
    }

    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI
      .get(context)
      .getPlatformInfo(
        context,
        SHARE_MEDIA.QQ,
        new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
            if (tipDialog != null) {
              tipDialog.dismiss();
            }
          }

          @Override
          public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            StringBuilder builer = new StringBuilder();
            Set<String> keys = map.keySet();
            // only the keys are logged, the values hold access tokens
            for (String s : keys) {
              builer.append(s + "\n");
            }
            Log.e("s", builer.toString());
            Map<String, String> params = new HashMap<>();
            params.put("openId", map.get("uid").toString());
            params.put("type", "qq");
            LoginActivity.this.params = new HashMap<>();
            LoginActivity.this.params.put("openId", map.get("uid").toString());
            LoginActivity.this.params.put("nickname", map.get("name").toString());
            LoginActivity.this.params.put("avatar", map.get("iconurl").toString());
            LoginActivity.this.params.put("gender", map.get("gender").toString());
            LoginActivity.this.params.put("type", "qq");
            tipDialog = QMUtil.showLoading(context, "请稍后");
            getP().otherLogin(-1, params);
          }

          @Override
          public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            QMUtil.showMsg(context, "错误" + throwable.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media, int i) {
            QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
          }
        }
      );
  }

  /**
   * Same flow as weiboLogin, for SHARE_MEDIA.WEIXIN, with requests marked type "wx".
   */
  private void weixinLogin() {
    if (!checkBox.isChecked()) {
      QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    } else {
      tipDialog = QMUtil.showLoading(context, "请稍后");
    }

    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI
      .get(context)
      .getPlatformInfo(
        context,
        SHARE_MEDIA.WEIXIN,
        new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
            if (tipDialog != null) {
              tipDialog.dismiss();
            }
          }

          @Override
          public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            StringBuilder builder = new StringBuilder();
            Set<String> keys = map.keySet();
            // only the keys are logged, the values hold access tokens
            for (String s : keys) {
              builder.append(s + "\n");
            }
            Log.e("s", builder.toString());
            Map<String, String> params = new HashMap<>();
            params.put("openId", map.get("uid").toString());
            params.put("type", "wx");
            LoginActivity.this.params = new HashMap<>();
            LoginActivity.this.params.put("openId", map.get("uid").toString());
            LoginActivity.this.params.put("nickname", map.get("name").toString());
            LoginActivity.this.params.put("avatar", map.get("iconurl").toString());
            LoginActivity.this.params.put("gender", map.get("gender").toString());
            LoginActivity.this.params.put("type", "wx");
            tipDialog = QMUtil.showLoading(context, "请稍后");
            getP().otherLogin(-1, params);
          }

          @Override
          public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            QMUtil.showMsg(context, "错误" + throwable.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media, int i) {
            QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
          }
        }
      );
  }

  /**
   * The register menu item mirrors the register text button and uses the same 1003 code, so both
   * reach the auto-login branch in onActivityResult. Home returns true at once; other items fall
   * through to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.register:
        RegisterActivity.launch(context, 1003);
        break;
      case android.R.id.home:
        finish();
        return true;
      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Starts this screen without a request code, so the caller gets no result back. Callers learn of
   * success through the LoginEvent posted on the bus.
   */
  public static void launch(Activity activity) {
    Router.newIntent(activity).to(LoginActivity.class).launch();
  }

  /**
   * Sets up the toolbar with an up arrow and empty title, fills the agreement link labels, and
   * turns on authorization for user-info requests before any social login is tapped.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");

    tvPolicy.setText("\"隐私政策\"");
    tvRule.setText("\"用户协议\"");

    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    // The config is stored on the shared UMShareAPI instance. The local configs built in the
    // social login methods are not applied there.
    UMShareAPI.get(context).setShareConfig(config);

    pref = getSharedPreferences("login_info", Context.MODE_PRIVATE);
    // An empty default leaves the account field blank when nothing was saved under "phone".
    edtAccount.setText(pref.getString("phone", ""));
  }

  /**
   * Begins carrier one-tap login. It initializes the SDK with its app id and then asks for
   * READ_PHONE_STATE. requestPermission is called as soon as init returns, not from the init
   * callback. Whether the permission is granted or denied, the same prefetch and auth page follow.
   */
  public void login() {
    if (!checkBox.isChecked()) {
      QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    } else {
      tipDialog = QMUtil.showLoading(context, "请稍后");
    }
    OneKeyLoginManager
      .getInstance()
      .init(
        getApplicationContext(),
        "YOUR_SHANYAN_APP_ID",
        (code, result) -> {
          Log.e("shanyan", code + ":" + result);
          // Only code 1002 from init triggers an extra phone-info fetch, and its result is just
          // logged.
          if (code == 1002) {
            OneKeyLoginManager
              .getInstance()
              .getPhoneInfo((code1, result1) -> Log.e("shanyan1", code1 + ":" + result1));
          }
        }
      );

    requestPermission(Manifest.permission.READ_PHONE_STATE);
  }

  @Override
  public PLogin newP() {
    return new PLogin();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  /**
   * Closes the loading dialog before reporting. A null error closes the dialog silently.
   */
  @Override
  public void showError(int tag, NetError error) {
    if (tipDialog != null) {
      tipDialog.dismiss();
    }
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  /**
   * Filled by a completed social login and read by the bind-phone dialog action. It stays null
   * until a social login has completed.
   */
  private Map<String, String> params;

  /**
   * Routes server replies by tag and type. The three checks are independent ifs, not else-ifs, so
   * one reply can match more than one. For example, a RongToken is handled whatever its tag.
   */
  @Override
  public void showData(int tag, Object data) {
    if (tipDialog != null) {
      tipDialog.dismiss();
    }
    if (tag == 0) {
      if (data instanceof Info) {
        Info info = (Info) data;
        // 200 is treated as success. Any other code shows the server message and keeps the screen
        // open.
        if (info.getCode() == 200) {
          UserInfo userInfo = info.getResult();
          AccountManager.getInstance().saveToken(userInfo.getToken());
          AccountManager.getInstance().saveUser(userInfo);
          AccountManager.getInstance().saveRongToken(userInfo.getRongToken());

          // putIp runs only on this tag-0 success path; the third-party success path below does
          // not call it.
          getP().putIp(-1000000);
          // UpdateInfoEvent is posted before LOGIN_OK, and both are posted before finish(), so
          // they go out while this screen still exists.
          BusProvider.getBus().post(new UpdateInfoEvent());
          BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
          finish();
        } else {
          QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }
    }

    if (data instanceof RongToken) {
      RongToken token = (RongToken) data;
      AccountManager.getInstance().saveRongToken(token.getResult());
      finish();
    }

    if (tag == -1) {
      Info info = (Info) data;
      // Code 10112 means the social account needs a phone number. The dialog's only action opens
      // BindPhoneOtherActivity with the saved profile and request code 1002. An OK result there
      // posts LOGIN_OK and closes this screen in onActivityResult.
      if (info.getCode() == 10112) {
        // 绑定手机号
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder
          .setTitle("绑定手机号")
          .setMessage("请绑定手机号！")
          .addAction(
            0,
            "确定",
            QMUIDialogAction.ACTION_PROP_NEGATIVE,
            (dialog, index) -> {
              dialog.dismiss();
              BindPhoneOtherActivity.launch(context, params, 1002);
            }
          )
          .create(R.style.QMUI_Dialog)
          .show();
      } else if (info.getResult() == null) {
        // With no result object and no bind request, only the server message is shown and the
        // screen stays open.
        QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      } else {
        // Saves the same three values as the tag-0 success path, then posts the same two events.
        UserInfo userInfo = info.getResult();
        AccountManager.getInstance().saveToken(userInfo.getToken());
        AccountManager.getInstance().saveUser(userInfo);
        AccountManager.getInstance().saveRongToken(userInfo.getRongToken());

        BusProvider.getBus().post(new UpdateInfoEvent());
        BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));

        // A user without an account value is sent to BindPhoneActivity. This screen finishes
        // either way.
        if (TextUtils.isEmpty(userInfo.getAccount())) {
          BindPhoneActivity.launch(context, 1004);
        }
        finish();
      }
    }
  }

  /**
   * Codes 1002, 1004 and 1005 returning RESULT_OK mean another screen already completed login, so
   * this one posts LOGIN_OK and closes. Code 1004 is shared by CodeLoginActivity and
   * BindPhoneActivity.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
      BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
      finish();
    }
    if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
      // For code 1003, the register screen is expected to return the new phone and pwd extras. The
      // fields are filled so the user sees them, then read back trimmed for the login request.
      String phone = data.getStringExtra("phone");
      String pwd = data.getStringExtra("pwd");

      edtAccount.setText(phone);
      edtPwd.setText(pwd);

      Map<String, String> params = new HashMap<>();
      params.put("account", edtAccount.getText().toString().trim());
      params.put("password", edtPwd.getText().toString().trim());
      tipDialog = QMUtil.showLoading(context, "请稍后");
      // The reply comes back through showData, where a tag-0 Info with code 200 completes login.
      getP().login(params);
    }
    if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
      BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
      finish();
    }
    if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
      BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
      finish();
    }
    // Runs for every result, after the checks above and even after finish(), so the social SDK
    // always receives its authorization result.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  // 检查权限
  private void requestPermission(String permissions) {
    // Both the granted and the denied branch run the same steps, so the permission outcome does
    // not change the flow. First the phone number is prefetched. Then the dialog-style UI from
    // SYConfigUtils is applied, and then the auth page is opened with two listeners.
    AndPermission
      .with(this)
      .permission(permissions)
      .onGranted(
        new Action() {
          @Override
          public void onAction(List permissions) {
            OneKeyLoginManager
              .getInstance()
              .getPhoneInfo(
                (code, result) -> {
                  // The prefetch code is only logged. The auth page is opened whatever it was.
                  Log.e("VVV", "预取号code=" + code + "result=" + result);
                  ShanYanUIConfig oauthPageConfig = SYConfigUtils.getDialogUiConfig(
                    getApplicationContext()
                  );
                  OneKeyLoginManager.getInstance().setAuthThemeConfig(oauthPageConfig);
                  // The first listener reports whether the auth page opened: it dismisses the
                  // loading dialog, and any code but 1000 shows a toast saying mobile data is
                  // needed. The second listener handles the user's one-tap action.
                  OneKeyLoginManager
                    .getInstance()
                    .openLoginAuth(
                      true,
                      (code1, result1) -> {
                        Log.e("toto1", code1 + ":" + result1);
                        if (tipDialog != null) {
                          tipDialog.dismiss();
                        }
                        if (code1 != 1000) {
                          AbScreenUtils.showToast(
                            getApplicationContext(),
                            "取号失败！需使用数据流量"
                          );
                        }
                      },
                      (code2, result2) -> {
                        if (tipDialog != null) {
                          tipDialog.dismiss();
                        }
                        // the result holds the login token, only the code is logged
                        Log.e("toto2", String.valueOf(code2));
                        // Only code 1000 continues. The JSON result is parsed into SyToken, and
                        // its token is sent with type "android" to flashLogin under a fresh
                        // loading dialog.
                        if (code2 == 1000) {
                          SyToken syToken = new Gson().fromJson(result2, SyToken.class);
                          Map<String, String> params = new HashMap<>();
                          params.put("token", syToken.getToken());
                          params.put("type", "android");
                          tipDialog = QMUtil.showLoading(context, "请稍后");
                          getP().flashLogin(params);
                        }
                      }
                    );
                }
              );
          }
        }
      )
      .onDenied(
        new Action() {
          // Identical to the granted branch, so one-tap login is attempted even without
          // READ_PHONE_STATE.
          @Override
          public void onAction(List permissions) {
            OneKeyLoginManager
              .getInstance()
              .getPhoneInfo(
                (code, result) -> {
                  Log.e("VVV", "预取号code=" + code + "result=" + result);
                  OneKeyLoginManager
                    .getInstance()
                    .setAuthThemeConfig(SYConfigUtils.getDialogUiConfig(getApplicationContext()));
                  OneKeyLoginManager
                    .getInstance()
                    .openLoginAuth(
                      true,
                      (code1, result1) -> {
                        Log.e("toto1", code1 + ":" + result1);
                        if (tipDialog != null) {
                          tipDialog.dismiss();
                        }
                        if (code1 != 1000) {
                          AbScreenUtils.showToast(
                            getApplicationContext(),
                            "取号失败！需使用数据流量"
                          );
                        }
                      },
                      (code2, result2) -> {
                        if (tipDialog != null) {
                          tipDialog.dismiss();
                        }
                        // the result holds the login token, only the code is logged
                        Log.e("toto2", String.valueOf(code2));
                        if (code2 == 1000) {
                          SyToken syToken = new Gson().fromJson(result2, SyToken.class);
                          Map<String, String> params = new HashMap<>();
                          params.put("token", syToken.getToken());
                          params.put("type", "android");
                          tipDialog = QMUtil.showLoading(context, "请稍后");
                          getP().flashLogin(params);
                        }
                      }
                    );
                }
              );
          }
        }
      )
      .start();
  }
}
