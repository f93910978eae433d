/*
 * Runs the phone sign-up screen. A WebView loads a slide verification page, and the page's script
 * calls back into SlideJsInterface, whose parsed result is kept in slideCaptcha. getCode needs
 * that result before it asks the PLogin presenter for an SMS code. register checks the form fields
 * in a fixed order before sending account, code and password. Replies come back through showData
 * (tag 0 for sign-up, tag 1 for the code) or through showError, and a successful sign-up returns
 * the phone and password to the caller as the activity result.
 */
package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ss.android.common.lib.EventUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Views are bound by ButterKnife. The base class takes its layout from getLayoutId and its PLogin
 * presenter from newP, and getP() is used below to reach that presenter.
 */
public class RegisterActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Stays null until a code request succeeds. Each success replaces it with a new countdown on
     * btnCode.
     */
    TimeCountUtil mTime;
    /**
     * Null until the page posts slide data through getSlideData. It is written from the JavaScript
     * bridge and read by getCode, and it stays set after a request, so a later request sends the
     * same session values again.
     */
    private Nc slideCaptcha;

    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;

    /**
     * One handler routes all five clickable views by id. rl_close finishes without setting a
     * result, so the caller sees a cancel.
     */
    @OnClick({R.id.btn_code, R.id.btn_register, R.id.rl_close, R.id.tv_policy, R.id.tv_rule})
    public void click(View v){
        switch (v.getId()){
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_register:
                register();
                break;

            case R.id.rl_close:
                finish();
                break;

            case R.id.tv_policy:
                PrivatePolicyActivity.launch(context);
                break;

            case R.id.tv_rule:
                UserAgreementActivity.launch(context);
                break;
        }
    }

    //获取验证码
    public void getCode(){
        // The phone is checked before the captcha, so an empty phone shows its own hint even when
        // no slide was done. Only emptiness is checked here, not the number's format.
        if (TextUtils.isEmpty(edtPhone.getText().toString()))
        {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // This stays true until the page has called getSlideData at least once.
        if (ObjectUtil.isEmpty(slideCaptcha))
        {
            QMUtil.showMsg(context, "请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // The captcha session id, signature and token travel with a fixed scene value and the
        // phone number as the body handed to getP().verify.
        Map<String,String> map= new HashMap<>();
        map.put("phoneNumber", edtPhone.getText().toString());
        map.put("scene", "nc_login_h5");
        map.put("sessionId", slideCaptcha.getSessionid());
        map.put("sig", slideCaptcha.getSig());
        map.put("token", slideCaptcha.getNc_token());
        // showData treats tag 1 as the code reply. A 200 there starts the resend countdown.
        getP().verify(map);
    }


    //注册
    public void register(){

        // All four fields are read once. The checks below run in order and stop at the first
        // failure, so the user sees one hint at a time.
        String pwd =  edtPwd.getText().toString();
        String pwd2 =  edtPwd2.getText().toString();
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();

        //账号
        if(TextUtils.isEmpty(phone)){
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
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

        // equals compares the raw text, so the two entries must match exactly, including case and
        // spaces.
        if(!pwd.equals(pwd2)){
            QMUtil.showMsg(context, "两次密码输入不一致", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // The agreement box is checked last, so any field hint shows before the agreement hint.
        if(! checkBox.isChecked()){
            QMUtil.showMsg(context, "请同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        //注册请求
        Map<String, String> map = new HashMap<>();
        // Only the first password is sent, because pwd2 serves solely for the match check above.
        map.put("account", phone);
        map.put("verifyCode",code);
        map.put("password", pwd);

        getP().register(map);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen like rl_close.
        // Other items go to the base class.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //跳转函数
    public static void launch(Activity activity, int requestCode){
        // The request code lets the caller's result handler receive the phone and pwd extras set
        // in showData.
        Router.newIntent(activity)
                .to(RegisterActivity.class)
                .requestCode(requestCode)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // The toolbar becomes the action bar so its home arrow reaches onOptionsItemSelected. The
        // title is blanked to leave the bar empty.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        tvPolicy.setText("\"隐私政策\"");
        tvRule.setText("\"用户协议\"");

        // Wide viewport with overview mode fits the verification page to the view's width. No
        // cache means each screen opening fetches the page again.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存

        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient(){
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                         view.loadUrl(url);
                                         return true;
                                     }
                                 }
        );
        // JavaScript must be on and the bridge registered before loadUrl, so the loaded page can
        // call slideJsInterface.getSlideData once the slide is done.
        webView.getSettings().setJavaScriptEnabled(true);// webview 支持JavaScript
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");
        webView.loadUrl("https://app.example/nc_verification?platform=Android");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }


    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored. The tag is not read, so failures of the sign-up and code
        // requests show the same way.
        if (error != null)
        {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object data) {

        // Tag 0 is the registration reply and tag 1 is the code reply. Both must be BaseModel,
        // and only code 200 counts as success. Any other code shows the server message.
        if (tag ==  0){

            // The cast assumes the presenter delivers a BaseModel for this tag.
            BaseModel baseModel = (BaseModel) data;

            if (baseModel.getCode() == 200){
                ToastUtils.showShort("注册成功");
                Intent intent = new Intent();
                // Phone and password are read from the fields again, not from the sent map. This
                // relies on register leaving the fields unchanged.
                intent.putExtra("phone",edtPhone.getText().toString());
                intent.putExtra("pwd",edtPwd.getText().toString());

                // Records a successful phone sign-up before the result is set and the screen
                // closes.
                EventUtils.setRegister("phone",true);


                setResult(RESULT_OK,intent);
                finish();
            }else {

                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag ==  1){

            // The same BaseModel cast applies here. Anything other than 200 leaves btnCode usable
            // for another try.
            BaseModel baseModel = (BaseModel) data;

            if (baseModel.getCode() == 200){

                // 1000*60 gives 60000 ms in total, and the 1000 ms tick yields 60 updates on
                // btnCode. A new instance replaces any earlier one held in mTime.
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

            // The WebView calls bridge methods on a background thread, not the UI thread. This one
            // only stores the parsed object for the click handlers to read later.
            Log.e("slide",callData);

            Gson gson = new Gson();
            // Gson maps the page's JSON onto Nc. Malformed JSON makes fromJson throw before the
            // assignment, leaving the earlier value in place.
            slideCaptcha = gson.fromJson(callData,Nc.class);
        }

        //错误回调信息
        @JavascriptInterface
        public void getError(String error){
            // Page errors are only logged, and slideCaptcha is left as it was.
            Log.e("slidee",error);
        }

    }

}
