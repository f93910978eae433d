/*
 * Shows the account's phone number and its WeChat, Weibo and QQ links, and lets the user bind or
 * unbind each link with a Switch. Every server call goes through the PMy presenter with a negative
 * tag: -1 loads the bind list, -2/-3/-4 bind WeChat, Weibo and QQ, and -5/-6/-7 unbind them. The
 * presenter answers through showData or showError with the same tag. Binding first asks UMShareAPI
 * for the platform's user info, then sends its uid, name and icon URL to the server. The shared
 * tipDialog field holds the open loading dialog, and every reply closes it; on a failure the tag
 * tells which switch to put back.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.model.Bind;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BindSetActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.switch_weixin)
    Switch switchWeixin;
    @BindView(R.id.switch_weibo)
    Switch switchWeibo;
    @BindView(R.id.switch_qq)
    Switch switchQq;
    /**
     * Last successful Bind result, null until the first reply with code 200; click reads it to
     * choose between changing and binding the phone.
     */
    private Bind.ResultBean bind;
    /**
     * Loading dialog shared by all flows. Each new showLoading overwrites it, and showData,
     * showError and the auth onStart callbacks dismiss it.
     */
    QMUITipDialog tipDialog;
    /**
     * Holds the ExitEvent subscription so that onDestroy can drop it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_setting;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("账号和绑定设置");
        receiveBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the bind state with tag -1 each time the screen comes to the front, so changes
        // made in the phone screens that click opens show up on return.
        getP().bindList(-1);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the bus can no longer call finish on a dying activity.
        disposables.clear();
        super.onDestroy();
    }

    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(sticky -> {
                    // The event can arrive when the activity is gone or already closing, and in
                    // those cases there is nothing to finish.
                    if (ObjectUtil.isEmpty(context))
                        return;
                    if (context.isFinishing())
                        return;

                    // Any ExitEvent posted on the bus closes this screen.
                    finish();

                }));
    }

    //微信登录
    private void weixinLogin() {
        // This dialog only covers the time until the SDK starts; onStart dismisses it when the
        // platform's authorization begins.
        tipDialog = QMUtil.showLoading(context,"请稍后");
        UMShareConfig config = new UMShareConfig();
        // Makes the SDK authorize again on each user-info request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(context);
        api.setShareConfig(config);
        api.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (tipDialog != null){
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // only the keys are logged, the values hold tokens
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    sb.append(key);
                    sb.append("\n");
                }
                Log.e("s",sb.toString());
                // Bind request body: uid becomes openId, name becomes nickname, and iconurl
                // becomes avatar, plus the platform code "wx". Tag -2 lets showData and showError
                // match the reply to this switch.
                Map params = new HashMap<>();
                params.put("openId",map.get("uid"));
                params.put("type","wx");
                params.put("nickname",map.get("name"));
                params.put("avatar",map.get("iconurl"));
                // A second loading dialog covers the server request; showData or showError
                // dismisses it.
                tipDialog = QMUtil.showLoading(context,"请稍后");
                getP().bindAccount(params,-2);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Authorization failed, so the switch the user just turned on is turned back off.
                QMUtil.showMsg(context,"错误"+throwable.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switchWeixin.setChecked(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context,"用户已取消",QMUITipDialog.Builder.ICON_TYPE_INFO);
                switchWeixin.setChecked(false);
            }
        });
    }
    //微博登录
    private void weiboLogin() {
        tipDialog = QMUtil.showLoading(context,"请稍后");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(context);
        api.setShareConfig(config);
        // Same flow as weixinLogin, but with SINA, type "wb" and tag -3, and failures reset
        // switchWeibo.
        api.getPlatformInfo(context, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (tipDialog != null){
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // only the keys are logged, the values hold tokens
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    sb.append(key);
                    sb.append("\n");
                }
                Log.e("s",sb.toString());
                Map params = new HashMap<>();
                params.put("openId",map.get("uid"));
                params.put("type","wb");
                params.put("nickname",map.get("name"));
                params.put("avatar",map.get("iconurl"));
                tipDialog = QMUtil.showLoading(context,"请稍后");
                getP().bindAccount(params,-3);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                QMUtil.showMsg(context,"错误"+throwable.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switchWeibo.setChecked(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context,"用户已取消",QMUITipDialog.Builder.ICON_TYPE_INFO);
                switchWeibo.setChecked(false);
            }
        });
    }
    //qq登录
    private void qqLogin() {
        tipDialog = QMUtil.showLoading(context,"请稍后");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(context);
        api.setShareConfig(config);
        // Same flow as weixinLogin, but with QQ, type "qq" and tag -4, and failures reset
        // switchQq.
        api.getPlatformInfo(context, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (tipDialog != null){
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // only the keys are logged, the values hold tokens
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    sb.append(key);
                    sb.append("\n");
                }
                Log.e("s",sb.toString());
                Map params = new HashMap<>();
                params.put("openId",map.get("uid"));
                params.put("type","qq");
                params.put("nickname",map.get("name"));
                params.put("avatar",map.get("iconurl"));
                tipDialog = QMUtil.showLoading(context,"请稍后");
                getP().bindAccount(params,-4);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                QMUtil.showMsg(context,"错误"+throwable.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switchQq.setChecked(false);

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context,"用户已取消",QMUITipDialog.Builder.ICON_TYPE_INFO);
                switchQq.setChecked(false);
            }
        });
    }
    /**
     * All listed views share this handler. A Switch has already toggled itself before its click
     * reaches here, so isChecked gives the new state: checked means the user asked to bind, and
     * unchecked means unbind.
     */
    @OnClick({R.id.ll_modify,R.id.ll_phone,R.id.rl_back,R.id.switch_weixin, R.id.switch_weibo, R.id.switch_qq})
    public void click(View v){
        switch (v.getId()){
            case R.id.ll_modify:
                // Before the first successful bind list reply, bind is null and taps on the phone
                // rows do nothing.
                if (bind == null)
                    break;
                // With a bound phone this opens the password screen (request code 1005). Otherwise
                // a dialog offers to bind a phone first.
                if (bind.getAccount().isFlag()) {
                    String phone=bind.getAccount().getName().substring(0,3)+"****"+bind.getAccount().getName().substring(7,11);
                    ModifyPwdActivity.launch(context,1005);
                }else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示").setMessage("当前账号未绑定手机号！").addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    }).addAction("去绑定",(dialog1, index1) -> {
                        dialog1.dismiss();
                        BindPhoneActivity.launch(context,1004);
                    });
                    QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                    // The back key closes the dialog, but a tap outside it does not.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            case R.id.ll_phone:
                if (bind == null)
                    break;
                // A bound phone opens the change-phone screen, and an unbound one opens the
                // bind-phone screen. onResume reloads the state when either returns.
                if (bind.getAccount().isFlag()) {
                    ModifyPhoneActivity.launch(context,1003);
                }else {
                    BindPhoneActivity.launch(context,1004);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.switch_weixin:
                if (switchWeixin.isChecked()){
                    weixinLogin();
                }else {
                    // Unbinding needs confirmation. Cancel turns the switch back on, because the
                    // tap has already turned it off.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示").setMessage("解绑后将不能用该账号登录！确认继续操作？").addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            switchWeixin.setChecked(true);
                        }
                    }).addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type","wx");
                        // If the unbind fails, tag -5 makes showError or showData turn
                        // switchWeixin back on.
                        getP().unBindAccount(map,-5);
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            case R.id.switch_weibo:
                // Same bind/unbind choice as the WeChat case, using weiboLogin and tag -6.
                if (switchWeibo.isChecked()){
                    weiboLogin();
                }else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示").setMessage("解绑后将不能用该账号登录！确认继续操作？").addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            switchWeibo.setChecked(true);
                        }
                    }).addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("type","wb");
                            getP().unBindAccount(map,-6);
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            case R.id.switch_qq:
                // Same bind/unbind choice as the WeChat case, using qqLogin and tag -7.
                if (switchQq.isChecked()){
                    qqLogin();
                }else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示").setMessage("解绑后将不能用该账号登录！确认继续操作？").addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                        switchQq.setChecked(true);
                    }).addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type","qq");
                        getP().unBindAccount(map,-7);
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(BindSetActivity.class)
                .launch();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            switch (tag){
                case -2:
                    switchWeixin.setChecked(false);
                    break;
                case -3:
                    switchWeibo.setChecked(false);
                    break;
                case -4:
                    switchQq.setChecked(false);
                    break;
                case -5:
                    switchWeixin.setChecked(true);
                    break;
                case -6:
                    switchWeibo.setChecked(true);
                    break;
                case -7:
                    switchQq.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Redraws every row from one bind result. Each platform whose flag is set gets its switch on
     * and its name in parentheses in the label, e.g. a WeChat name "abc" gives "微信（abc）". An unset
     * flag turns the switch off and shows the plain platform name.
     */
    public void setBindMsg(Bind.ResultBean result){
        if (result.getAccount().isFlag()) {
            // Masks the middle of the account name. This needs at least 11 characters, e.g.
            // "12345678901" becomes "123****8901".
            String phone=result.getAccount().getName().substring(0,3)+"****"+result.getAccount().getName().substring(7,11);
            tvPhone.setText(phone);
        }else {
            tvPhone.setText("去绑定");
        }
        if (result.getWx().isFlag()){
            switchWeixin.setChecked(true);
            tvWeixin.setText("微信"+"（"+result.getWx().getName()+"）");
        }else {
            switchWeixin.setChecked(false);
            tvWeixin.setText("微信");
        }
        if (result.getQq().isFlag()){
            switchQq.setChecked(true);
            tvQq.setText("QQ"+"（"+result.getQq().getName()+"）");
        }else {
            switchQq.setChecked(false);
            tvQq.setText("QQ");
        }
        if (result.getWb().isFlag()){
            switchWeibo.setChecked(true);
            tvWeibo.setText("微博"+"（"+result.getWb().getName()+"）");
        }else {
            switchWeibo.setChecked(false);
            tvWeibo.setText("微博");
        }
    }


    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (data instanceof Bind){
            Bind status= (Bind) data;
            if (status.getCode()==200){
                // Every successful reply carries the full bind state, so it replaces bind and
                // redraws all rows, not only the platform that changed.
                bind = status.getResult();
                switch (tagOrPage){
                    case -2:
                    case -3:
                    case -4:
                        QMUtil.showMsg(context,"绑定成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        setBindMsg(bind);
                        break;
                    case -5:
                    case -6:
                    case -7:
                        QMUtil.showMsg(context,"解绑成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        setBindMsg(bind);
                        break;
                    // The initial or refreshed list load updates the rows without a toast.
                    case -1:
                        setBindMsg(status.getResult());
                        break;
                }
            }else {
                // A server-side refusal shows the server's message and puts the switch back, using
                // the same tag rules as showError.
                QMUtil.showMsg(context,status.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switch (tagOrPage){
                    case -2:
                        switchWeixin.setChecked(false);
                        break;
                    case -3:
                        switchWeibo.setChecked(false);
                        break;
                    case -4:
                        switchQq.setChecked(false);
                        break;
                    case -5:
                        switchWeixin.setChecked(true);
                        break;
                    case -6:
                        switchWeibo.setChecked(true);
                        break;
                    case -7:
                        switchQq.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI, which needs it to finish the platform authorization
        // started by getPlatformInfo and to call the listeners above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
