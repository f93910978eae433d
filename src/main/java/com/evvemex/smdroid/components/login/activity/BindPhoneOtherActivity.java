package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.evvemex.smdroid.components.login.model.RongToken;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeCountUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BindPhoneOtherActivity extends XActivity<PLogin> implements IntfLoginV {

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

    /**
     * This map is read from the launch intent in initData, and enter adds account and verifyCode
     * to it.
     */
    private Map<String,String> params;

    QMUITipDialog tipDialog;
    TimeCountUtil mTime;

    /**
     * Stays null until the web page calls getSlideData, so getCode refuses to run before the slide
     * check.
     */
    private Nc slideCaptcha;

    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.btn_code})
    public void click(View v) {
        switch (v.getId()) {
            //返回
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_enter:
                enter();
                break;
            default:
                break;
        }
    }

    /**
     * The phone number is checked before the slide result, so an empty phone field reports first.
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
        // This local map is separate from the params field, so sending a code does not add
        // anything to the bind request.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", edtPhone.getText().toString());
        params.put("scene", "nc_login_h5");
        params.put("sessionId", slideCaptcha.getSessionid());
        params.put("sig", slideCaptcha.getSig());
        params.put("token", slideCaptcha.getNc_token());
        getP().verifyBind(params);
    }

    /**
     * Validation stops at the first empty field. Pressing the button again only overwrites the
     * same two keys in params.
     */
    public void enter(){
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
        params.put("account",phone);
        params.put("verifyCode",code);
        Log.e("params",params.toString());

        tipDialog =  QMUtil.showLoading(context,"请稍后");
        // Tag -1 makes the reply come back to the tag == -1 branch of showData.
        getP().bindPhone(-1,params);
    }

    /**
     * The map must be Serializable to go in the intent, so the caller has to pass a Serializable
     * implementation such as HashMap. The request code lets the caller receive RESULT_OK.
     */
    public static void launch(Activity activity, Map<String,String> params, int requestCode) {
        Router.newIntent(activity)
                .to(BindPhoneOtherActivity.class)
                .putSerializable("params", (Serializable)params)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("绑定手机号");
        params = (Map<String, String>) getIntent().getSerializableExtra("params");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(2);
        // Every navigation loads inside this WebView, and returning true stops any other app from
        // handling the link.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The name slideJsInterface is the object the web page calls, so changing it cuts the page
        // off from getSlideData and getError.
        webView.addJavascriptInterface(new SlideJsInterface(),"slideJsInterface");
        webView.loadUrl("https://www.appsite.example/nc_verification?platform=Android");



    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    /**
     * The loading dialog is dismissed on failure as well, so it never stays on screen after an
     * error.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error!=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        // On code 200 the token and user are saved before UpdateInfoEvent is posted, so listeners
        // read the new account. Any other code shows the server message and keeps the screen open.
        if(tag == -1){
            Info info = (Info)data;
            if(info.getCode() == 200) {
                ToastUtils.showShort("绑定成功");
                UserInfo userInfo = info.getResult();
                AccountManager.getInstance().saveToken(userInfo.getToken());
                AccountManager.getInstance().saveUser(userInfo);
                BusProvider.getBus().post(new UpdateInfoEvent());
                setResult(Activity.RESULT_OK);
                finish();
            }else {
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The countdown runs 60000 ms in 1000 ms ticks, which is 60 steps, on btnCode.
        if (tag == 1) {
            BaseModel bindPhoneModel = (BaseModel) data;
            if (bindPhoneModel.getCode() == 200) {
                mTime = new TimeCountUtil(context, 60000, 1000, btnCode);
                mTime.start();
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, bindPhoneModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // This branch is chosen by the runtime type of data rather than by tag, so it runs
        // whatever tag came with a RongToken.
        if(data instanceof  RongToken){
            RongToken rongToken = (RongToken) data;
            if (rongToken.getCode() == 200) {
                AccountManager.getInstance().saveRongToken(rongToken.getResult());
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                QMUtil.showMsg(context, rongToken.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_other;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * The WebView calls these methods on its own bridge thread, not the UI thread. getSlideData
     * replaces any earlier slide result with the newly parsed one.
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
