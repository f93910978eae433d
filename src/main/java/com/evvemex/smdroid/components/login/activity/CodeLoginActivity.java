/*
 * A phone-and-SMS-code login screen requires a slide check in an embedded WebView before a code
 * can be sent. The page sends its result as JSON through a JavaScript bridge into slideCaptcha.
 * getCode combines that result with the phone number for the presenter's noPassCode call. login
 * sends the phone number and code to codeLogin, but only after the user ticks the agreement box.
 * The presenter replies through showData: tag 1 starts the resend countdown, and tag 0 saves the
 * token and user, posts UpdateInfoEvent, calls putIp and finishes with RESULT_OK.
 */
package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.evvemex.smdroid.components.login.model.Nc;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeCountUtil;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CodeLoginActivity extends XActivity<PLogin> implements IntfLoginV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * A new countdown is created on every successful send.
     */
    TimeCountUtil mTime;
    private Nc slideCaptcha;


    /**
     * The policy and agreement links open in WebExplorerActivity. The code and login buttons run
     * the request methods below.
     */
    @OnClick({R.id.rl_close,R.id.tv_policy,R.id.tv_rule,R.id.btn_code,R.id.btn_login})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_rule:
                //用户协议
                Bundle bundle = new Bundle();
                // EXTRA_URL, EXTRA_TITLE and EXTRA_FIXD_TITLE are the keys WebExplorerActivity
                // reads from this bundle.
                bundle.putString("EXTRA_URL", "https://admin.appsite.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
                bundle.putString("EXTRA_TITLE", "用户协议");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle);
                break;
            case R.id.tv_policy:
                //隐私政策
                Bundle bundle1 = new Bundle();
                bundle1.putString("EXTRA_URL", "https://admin.appsite.example/static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5");
                bundle1.putString("EXTRA_TITLE", "隐私政策");
                bundle1.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle1);
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_login:
                login();
                break;
            default:
                break;
        }

    }

    /**
     * The checks run in order: first the phone number, then the slide result. The code is
     * requested only when both are present.
     */
    public void getCode() {
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (ObjectUtil.isEmpty(slideCaptcha)) {
            QMUtil.showMsg(context, "请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", edtPhone.getText().toString());
        params.put("scene", "nc_login_h5");
        params.put("sessionId", slideCaptcha.getSessionid());
        params.put("sig", slideCaptcha.getSig());
        params.put("token", slideCaptcha.getNc_token());
        // The code-send reply comes back in showData under tag 1.
        getP().noPassCode(params);
    }

    /**
     * The checks run in order: phone, code, then agreement box. Only the first failure shows a
     * message, and no request is sent until all three pass.
     */
    public void login() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // The agreement box is checked only at login, not when a code is requested.
        if (!checkBox.isChecked()) {
            QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("verifyCode", code);
        getP().codeLogin(params);
    }
    /**
     * The toolbar's home (up) arrow closes the screen, the same as rl_close.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The caller starts this screen for a result and gets RESULT_OK after a successful login.
     */
    public static void launch(Activity activity, int requestCode) {
        Router.newIntent(activity)
                .to(CodeLoginActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The toolbar title is cleared so that only the up arrow and the layout's own content
        // show.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        tvPolicy.setText("\"隐私政策\"");
        tvRule.setText("\"用户协议\"");
        // These are the same WebView settings as the bind-phone screen, so the slide page behaves
        // the same in both.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(2);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The web page calls this bridge by the name slideJsInterface.
        webView.addJavascriptInterface(new SlideJsInterface(),"slideJsInterface");
        webView.loadUrl("https://www.appsite.example/nc_verification?platform=Android");
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    /**
     * No loading dialog is shown on this screen, so an error only shows its message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // The token and user are stored before UpdateInfoEvent is posted. A code other than 200
        // shows the server message and leaves the form in place.
        if (tag == 0) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                UserInfo userInfo = info.getResult();
                AccountManager.getInstance().saveToken(userInfo.getToken());
                AccountManager.getInstance().saveUser(userInfo);
                BusProvider.getBus().post(new UpdateInfoEvent());
                // putIp runs after the account is saved and before the screen finishes.
                getP().putIp(-1000000);
                setResult(Activity.RESULT_OK);
                finish();
            }else {
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The countdown on btnCode lasts 60000 ms and ticks every 1000 ms, which gives 60 steps.
        if (tag == 1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                mTime = new TimeCountUtil(context, 60000, 1000, btnCode);
                mTime.start();
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    /**
     * The WebView calls these methods on its bridge thread. Each successful slide replaces
     * slideCaptcha, and errors from the page are only logged.
     */
    public class SlideJsInterface{
        @JavascriptInterface
        public void getSlideData(String data){
            Log.e("slide",data);
            Gson gson = new Gson();
            slideCaptcha = gson.fromJson(data, Nc.class);
        }

        @JavascriptInterface
        public void getError(String data){
            Log.e("slidee",data);
        }
    }
}
