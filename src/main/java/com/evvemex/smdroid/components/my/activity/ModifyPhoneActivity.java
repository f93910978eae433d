/*
 * Changes a user's phone number in two steps: request a code, then submit the change. A slide
 * captcha page runs in a WebView and hands its result back through a JavaScript bridge. The code
 * request sends that captcha result together with the new number. The submit step sends the old
 * number, the new number and the code. Presenter replies come to showData, where tag 1 starts a
 * resend countdown on the code button.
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

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.model.Nc;
import com.evvemex.smdroid.components.my.model.Bind;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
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

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_old_phone)
    EditText edtOldPhone;
    @BindView(R.id.edt_new_phone)
    EditText edtNewPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.webView)
    WebView webView;

    TimeCountUtil mTime;
    /**
     * Filled by the page's script through SlideJsInterface and empty until a slide completes.
     * getCode refuses to send while it is empty.
     */
    private Nc slideCaptcha;

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.btn_code})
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

    public void getCode() {
        // Only checks that the new number is non-empty. The mobile-format checks happen in enter.
        if (TextUtils.isEmpty(edtNewPhone.getText().toString())) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(ObjectUtil.isEmpty(slideCaptcha)){
            QMUtil.showMsg(context, "请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // The phone number, the scene value and the three captcha fields go to bindCode in one
        // map. Its reply comes back to showData under tag 1.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", edtNewPhone.getText().toString()); //手机号
        map.put("scene", "nc_login_h5");
        map.put("sessionId", slideCaptcha.getSessionid());
        map.put("sig", slideCaptcha.getSig());
        map.put("token", slideCaptcha.getNc_token());
        getP().bindCode(map);
    }

    /*
     * 校验原手机号、新手机号和验证码后提交修改
     * */
    public void enter() {
        // Checks run in order (old number, then new number, then code) and stop at the first
        // failure, so only one message shows. The code is only checked for being non-empty.
        String phone = edtNewPhone.getText().toString();
        String oldPhone = edtOldPhone.getText().toString();
        String code = edtCode.getText().toString();

        if (TextUtils.isEmpty(oldPhone)) {
            QMUtil.showMsg(context, "请输入原手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (!Validator.isMobile(oldPhone)) {
            QMUtil.showMsg(context, "原手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入新手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (!Validator.isMobile(phone)) {
            QMUtil.showMsg(context, "新手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("newPhoneNumber", phone); //新手机号
        map.put("phoneNumber", oldPhone);
        map.put("verifyCode", code);
        Log.e("params", map.keySet().toString());

        // Tag -1 routes the reply to showData's first branch. There, a 200 reply closes the screen
        // with RESULT_OK; any other shows its message.
        getP().modifyPhone(map, -1);
    }


    /**
     * The request code lets the caller receive the RESULT_OK that showData sets on success.
     */
    public static void launch(Activity activity, int code) {
        Router.newIntent(activity)
                .to(ModifyPhoneActivity.class)
                .requestCode(code)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改手机号");

        webView.getSettings().setUseWideViewPort(true); // 设置可以支持缩放
        webView.getSettings().setLoadWithOverviewMode(true);// 设置加载进来的页面自适应手机屏幕
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Keeps each link the page opens inside this WebView instead of handing it to an outside
        // browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on so the page can call the bridge registered next under the name
        // slideJsInterface.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");
        webView.loadUrl("https://www.app.example/nc_verification?platform=Android");
    }

    public class SlideJsInterface {
        @JavascriptInterface
        public void getSlideData(String callData) {
            Log.e("slide", callData);
            Gson gson = new Gson();
            // Parses callData as JSON into Nc. A later slide replaces the earlier result.
            slideCaptcha = gson.fromJson(callData, Nc.class);
        }

        @JavascriptInterface
        public void getError(String error) {
            // Errors are only logged, and slideCaptcha keeps its last value.
            Log.e("slidee", error);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Shows the network error message. A null error is ignored.
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tagOrPage == -1) {
            Bind bind = (Bind) o;
            if (bind.getCode() != 200) {
                QMUtil.showMsg(context, bind.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            } else {
                ToastUtils.showShort("修改成功");
                setResult(RESULT_OK);
                finish();
            }
        }
        // Tag 1 is the code reply. On code 200 it passes 60000, 1000 and btnCode to a new
        // TimeCountUtil, starts it and replaces any earlier one in mTime. Any other code shows the
        // reply's message.
        if (tagOrPage == 1) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                mTime = new TimeCountUtil(context, 60000, 1000, btnCode);
                mTime.start();
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    /**
     * Opts this screen into the base class's event bus handling.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
