/*
 * Lets a signed-in user set a new password after proving control of their phone number. initData
 * masks the account number for display and loads a slider challenge page in a WebView, and the
 * page reports its outcome through SlideJsInterface into slideCaptcha. getCode will not run until
 * that outcome exists; it then requests a code for the number, and enter sends the new password
 * with the typed code. Both requests answer through showData, told apart by tags 1 and -1.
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
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.model.Nc;
import com.evvemex.smdroid.components.my.event.ExitEvent;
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

/**
 * Describe :修改密码
 */
public class ModifyPwdActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Full account number read in initData; only the masked form is displayed, but getCode sends
     * this unmasked value.
     */
    private String mPhone;

    @OnClick({R.id.btn_code,R.id.btn_enter,R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_enter:
                enter();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Slider outcome parsed from the page's JSON; empty until getSlideData runs, and getCode
     * checks it before each code request.
     */
    private Nc slideCaptcha;

    public void getCode(){
        //获取验证码
        if (ObjectUtil.isEmpty(slideCaptcha)) {
            QMUtil.showMsg(context,"请滑动验证",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", mPhone);
        map.put("scene", "nc_login_h5");
        map.put("sessionId",slideCaptcha.getSessionid());
        map.put("sig",slideCaptcha.getSig());
        map.put("token",slideCaptcha.getNc_token());

        // Tag 1 routes the reply to the tag == 1 branch of showData.
        getP().modifyPwdCode(map,1);
    }

    TimeCountUtil mTime;

    /**
     * Checks the new password first, then the code, showing a tip and stopping at the first empty
     * one, so nothing is sent until both are filled.
     */
    public void enter(){
        String pwd = edtPwd.getText().toString();
        String code = edtCode.getText().toString();

        if (TextUtils.isEmpty(pwd)) {
            QMUtil.showMsg(context,"请输入新密码",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context,"请输入验证码",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("newPassword", pwd);
        map.put("verifyCode", code);

        // Logs only the key names, so neither the password nor the code is written to the log.
        Log.e("params",map.keySet().toString());

        // Tag -1 routes the reply to the tag == -1 branch of showData.
        getP().modifyPwd(map,-1);

    }


    public class SlideJsInterface {

        /**
         * The page passes the slider outcome as JSON; its sessionid, sig and nc_token fields
         * become the sessionId, sig and token parameters that getCode sends.
         */
        @JavascriptInterface
        public void getSlideData(String callData) {
            Log.e("slide",callData);

            Gson gson = new Gson();

            slideCaptcha = gson.fromJson(callData,Nc.class);
        }

        /**
         * Page-side errors are only logged, so slideCaptcha is not changed and getCode still waits
         * for a successful slide.
         */
        @JavascriptInterface
        public void getError(String callData) {
            Log.e("slidee",callData);
        }

    }

    public static void launch(Activity activity,int requestCode) {
        Router.newIntent(activity)
            .to(ModifyPwdActivity.class)
            .requestCode(requestCode)
            .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改密码");
        mPhone = AccountManager.getInstance().getUserInfo().getAccount();

        // Masking needs an account of at least 11 characters: for "abcdefghijk" the first three
        // and characters 7 to 10 give "abc****hijk"; anything shorter makes substring throw.
        String left = mPhone.substring(0,3);
        String right = mPhone.substring(7,11);

        String home = left + "****" + right;

        tvPhone.setText(home);

        //显示缩略图
        WebSettings mSettings = webView.getSettings();
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading each link into the same view and returning true keeps navigation inside this
        // WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        //绑定H5与Native之间的交互方法
        webView.addJavascriptInterface(new SlideJsInterface(),"slideJsInterface");
        webView.loadUrl("https://www.captcha-host.example/nc_verification?platform=Android");
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////PRESENTMETHOD//////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The tag is ignored, so both requests report failures the same way; a null error shows
        // nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        // On code 200 the session is cleared, an ExitEvent is posted, this screen closes and the
        // login screen opens, so the user must sign in again with the new password.
        if(tag == -1){
            BaseModel baseModel = ((BaseModel) object);

            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                finish();
                LoginActivity.launch(context);
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // On success btnCode counts down 60,000 ms in 1,000 ms steps; any other code shows the
        // server's message and starts no countdown.
        if(tag == 1){
            BaseModel baseModel = ((BaseModel) object);

            if (baseModel.getCode() == 200) {
                mTime = new TimeCountUtil(context, 1000 * 60, 1000, btnCode);
                mTime.start();
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
