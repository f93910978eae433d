/*
 * Lets the user bind a phone number in three steps: a slider check page in a WebView reports its
 * result through a JavaScript bridge, a verification code is requested with that result, and the
 * number plus code is then sent for binding. getCode and enter validate the inputs and hand
 * parameter maps to the PMy presenter; replies come back through showData, told apart by tag, or
 * through showError. The nc field is shared between the bridge and getCode, and tipDialog between
 * enter and the two callbacks. A successful bind stores the returned token and user, posts
 * UpdateInfoEvent and finishes with RESULT_OK.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.Nc;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeCountUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends XActivity<PMy>implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.webView)
    WebView webView;
    //验证信息
    private Nc nc;
    /**
     * Shown only by enter, so it can still be null when a code request fails; that is why both
     * callbacks check it before dismissing.
     */
    QMUITipDialog tipDialog;
    /**
     * Countdown shown on btnCode; a new one replaces the old on each successful code request.
     */
    TimeCountUtil mTime;

    @OnClick({R.id.rl_back, R.id.btn_code, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    //获取验证码
    public void getCode() {
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // nc is assigned only in getSlideData, so this guard stops a code request before the
        // slider page has reported a result.
        if (ObjectUtil.isEmpty(nc)) {
            QMUtil.showMsg(context, "请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", edtPhone.getText().toString());
        // scene is a fixed value, while sessionId, sig and token are copied from the slider
        // result.
        params.put("scene", "nc_login_h5");
        params.put("sessionId", nc.getSessionid());
        params.put("sig", nc.getSig());
        params.put("token", nc.getNc_token());
        // No loading dialog is opened here; the reply is handled by showData or showError.
        getP().bindCode(params);
    }

    //确定绑定
    public void enter() {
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
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("verifyCode", code);
        Log.e("params", params.keySet().toString());
        // The dialog opened here is dismissed by whichever callback answers, and -1 is the tag
        // that showData checks for the bind reply.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        getP().bindPhone(params, -1);
    }


    /**
     * Started with a request code so the caller receives RESULT_OK after a successful bind.
     */
    public static void launch(Activity activity, int code) {
        Router.newIntent(activity)
                .to(BindPhoneActivity.class)
                .requestCode(code)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("绑定手机号");
        // Wide viewport plus overview mode fits the page to the view's width; the no-cache mode
        // makes each load fetch the page afresh.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading the url in the same view and returning true keeps every link inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript and the bridge are set up before loadUrl so the slider page can call
        // slideJsInterface as soon as its scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");
        webView.loadUrl("https://www.app-host.example/nc_verification?platform=Android");

    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public class SlideJsInterface {

        @JavascriptInterface
        public void getSlideData(String s) {
            Log.e("slide", s);
            Gson gson = new Gson();
            // Gson maps the JSON fields onto a new Nc, so each later call replaces the earlier
            // result.
            nc = gson.fromJson(s, Nc.class);

        }

        @JavascriptInterface
        public void getError(String s) {
            // Errors from the page are only logged, so nc keeps whatever value it already had.
            Log.e("slidee", s);

        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // A null error only closes the dialog without showing a message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {

        if (tipDialog != null)
            tipDialog.dismiss();
        // Tag -1 is the bind reply, an Info whose result holds the user and the new token.
        if (tagOrPage == -1) {
            Info info = (Info) data;
            if (info.getCode() == 200){
                ToastUtils.showShort("绑定成功");
                UserInfo userInfo = info.getResult();
                // Token and user are saved first so they are already stored when UpdateInfoEvent
                // is posted.
                AccountManager.getInstance().saveToken(userInfo.getToken());
                AccountManager.getInstance().saveUser(userInfo);
                BusProvider.getBus().post(new UpdateInfoEvent());
                setResult(RESULT_OK);
                finish();
            }else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // Tag 1 carries a BaseModel; on code 200 TimeCountUtil is built with a 60000 ms total and
        // a 1000 ms interval for btnCode, i.e. 60 one-second steps.
        if (tagOrPage == 1) {
            BaseModel info = (BaseModel) data;
            if (info.getCode() == 200) {
                mTime=new TimeCountUtil(context,60000,1000,btnCode);
                mTime.start();
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }
}
