/*
 * Runs the forgotten-password screen. Like sign-up, it loads a slide verification page into a
 * WebView and keeps the parsed result in slideCaptcha, which getCode needs before it asks the
 * presenter's verifyRest for an SMS code. enter checks the fields, including the phone format
 * through Validator.isMobile, then sends account, code and new password to resetPwd. Replies
 * arrive in showData (tag 1 for the code, tag 0 for the reset). A successful reset just closes the
 * screen and passes nothing back.
 */
package com.evvemex.smdroid.components.login.activity;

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

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.model.Nc;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeCountUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.Validator;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends XActivity<PLogin> implements IntfLoginV {

    /**
     * The title is a plain view inside the layout. No action bar is set up here, and the rl_back
     * view closes the screen.
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;

    @BindView(R.id.btn_code)
    TextView btnCode;

    /**
     * Null until a code request succeeds. Each success replaces it with a new 60-second countdown
     * on btnCode.
     */
    TimeCountUtil mTime;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Filled only by getSlideData from the page and checked by getCode. It stays set after use, so
     * repeated requests reuse the same session values.
     */
    private Nc slideCaptcha;

    /**
     * Routes the three clickable views by id. rl_back finishes without any reset.
     */
    @OnClick({R.id.btn_code, R.id.btn_enter,R.id.rl_back})
    public void click(View v){
        switch (v.getId()){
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

    //获取验证码
    public void getCode(){
        // Only emptiness is checked before a code is requested. The mobile format check happens
        // later, in enter.
        if (TextUtils.isEmpty(edtPhone.getText().toString()))
        {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (ObjectUtil.isEmpty(slideCaptcha))
        {
            QMUtil.showMsg(context, "请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // The body matches the one sent at sign-up, with the same fixed scene value. Only the
        // presenter call differs.
        Map<String,String> map= new HashMap<>();
        map.put("phoneNumber", edtPhone.getText().toString());
        map.put("scene", "nc_login_h5");
        map.put("sessionId", slideCaptcha.getSessionid());
        map.put("sig", slideCaptcha.getSig());
        map.put("token", slideCaptcha.getNc_token());
        getP().verifyRest(map);
    }


    //确定
    public void enter(){
        // Fields are read once, and each check below returns at the first failure.
        String pwd =  edtPwd.getText().toString();
        String pwd2 =  edtPwd2.getText().toString();
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();

        //账号
        if(TextUtils.isEmpty(phone)){
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Format is checked right after emptiness, so an ill-formed number is rejected before the
        // code and passwords are looked at. This failure uses the FAIL icon, while missing fields
        // use INFO.
        if (!Validator.isMobile(phone)){
            QMUtil.showMsg(context, "手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }

        //验证码
        if(TextUtils.isEmpty(code)){
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        //密码
        if(TextUtils.isEmpty(pwd)){
            QMUtil.showMsg(context, "密码不能为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(pwd2)){
            QMUtil.showMsg(context, "确认密码不能为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // equals needs an exact match of the raw text, including spaces.
        if(!pwd.equals(pwd2)){
            QMUtil.showMsg(context, "密码不一致", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        //重置密码请求
        Map<String, String> map = new HashMap<>();
        // Only the first password is sent. pwd2 exists for the match check alone.
        map.put("account", phone);
        map.put("verifyCode",code);
        map.put("password", pwd);

        getP().resetPwd(map);
    }


    //跳转函数
    public static void launch(Activity activity){
        // Started without a request code, so the caller gets no result back. The success path in
        // showData only finishes.
        Router.newIntent(activity)
                .to(ResetPwdActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("找回密码");

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存

        // Returning true after loading keeps every link inside this WebView.
        webView.setWebViewClient(new WebViewClient(){
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                         view.loadUrl(url);
                                         return true;
                                     }
                                 }
        );
        // The bridge must be registered before loadUrl so the page can reach slideJsInterface when
        // the slide completes.
        webView.getSettings().setJavaScriptEnabled(true);// webview 支持JavaScript
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");
        webView.loadUrl("https://app.example/nc_verification?platform=Android");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpwd;
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }



    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored, and the tag is not read, so both requests fail the same way.
        if (error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object data) {

        // Tag 0 is the reset reply and tag 1 is the code reply. Only code 200 counts as success.
        // Any other code shows the server message.
        if (tag ==  0){

            // The cast assumes the presenter delivers a BaseModel for this tag.
            BaseModel baseModel = (BaseModel) data;

            if (baseModel.getCode() == 200){
                ToastUtils.showShort("重置成功");
                // On success the screen just closes. Unlike sign-up, no phone or password is
                // handed back.
                finish();
            }else {

                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag ==  1){

            // The same cast applies. A code other than 200 leaves btnCode usable for another
            // attempt.
            BaseModel baseModel = (BaseModel) data;

            if (baseModel.getCode() == 200){

                // 60000 ms in total with a 1000 ms tick gives 60 updates on btnCode, and a new
                // instance replaces any earlier one.
                mTime = new TimeCountUtil(context,1000*60,1000,btnCode);
                mTime.start();

                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {

                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    //滑动验证接口
    public class SlideJsInterface {

        //android使用，客户端接收网页发送的数据
        @JavascriptInterface
        public void getSlideData(String callData){

            // This runs on a WebView background thread and only stores the parsed object for the
            // click handlers.
            Log.e("slide",callData);

            Gson gson = new Gson();
            // Malformed JSON makes fromJson throw before the assignment, so the previous
            // slideCaptcha stays.
            slideCaptcha = gson.fromJson(callData, Nc.class);
        }

        //错误回调信息
        @JavascriptInterface
        public void getError(String error){
            // Page errors are only logged, and slideCaptcha is not touched.
            Log.e("slidee",error);
        }

    }

}
