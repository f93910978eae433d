/*
 * Lets the user pay the fee to join a circle by Alipay, WeChat Pay or an in-app balance, then
 * closes the screen on success. initData reads the circle and the optional review content from the
 * launch intent. The click handler ticks one payment box, and the enter button calls prePay, which
 * asks the PImprove presenter for an order tagged -2, -1 or -7. The presenter answers through
 * showData under that tag: Alipay runs on a worker thread and reports back through mHandler,
 * WeChat reports back through onWeChatPay, and a balance payment finishes in showData.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.CenterInviteActivity;
import com.evvemex.smdroid.components.my.activity.MyInviteActivity;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.MD5Util;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PrePayJoinCircleActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    /**
     * Shows the available balance filled in by the -6 branch of showData.
     */
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    //微信
    private IWXAPI api;
    //aliPay
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Kept from the -1 response so that onWeChatPay, which runs later, can still read the order's
     * payOrderNo.
     */
    private WeixinPay weixinPay;
    /**
     * Kept from the -2 response so that mHandler can read the order's payOrderNo when the Alipay
     * result arrives.
     */
    private AliPay aliPay;
    /**
     * Dismissed at the start of every presenter callback, but only when it is not null.
     */
    private QMUITipDialog tipDialog;
    private String circleId;
    /**
     * Review text from the intent; it is sent as reviewContent, and whether it is empty or null
     * decides between posting CircleEvent 105 and 108.
     */
    private String content;
    /**
     * Latest balance record taken from the -6 response.
     */
    private FinanceMsg.ResultBean finance;


    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on the
     * UI thread even though the Alipay result is produced on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // TextUtils.equals is null-safe: a missing status never matches "9000" or
                    // "6001" and ends in the failure message.
                    String resultStatus = resultMap.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Map<String, String> params = new HashMap<>();
                        params.put("code", "1");
                        params.put("amountSource", "19");
                        params.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        params.put("circleId",circleId);
                        params.put("reviewContent",content);
                        ToastUtils.showShort("支付成功");

                        // TextUtils.isEmpty treats null and "" the same, so a join with no review
                        // text posts 105.
                        if(TextUtils.isEmpty(content)){
                            BusProvider.getBus().post(new CircleEvent(105));
                        }else{
                            BusProvider.getBus().post(new CircleEvent(108));
                        }
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            QMUtil.showMsg(context,"取消支付",4);
                        } else {
                            QMUtil.showMsg(context,"支付失败",3);
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.btn_enter, R.id.ll_alipay, R.id.rl_back, R.id.ll_wechat, R.id.ll_smpay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The three row clicks work like radio buttons: each one ticks its own box and clears
            // the other two.
            case R.id.ll_alipay: {
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            }
            case R.id.ll_wechat: {
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            }
            case R.id.ll_smpay: {
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
            }

            case R.id.btn_enter: {
                prePay();
                break;
            }
        }
    }

    //进入支付
    public void prePay() {
        //判断支付方式
        if (checkBoxAlipay.isChecked()) {
            // The boxes are tested one by one, so every ticked box starts its own request, and
            // with none ticked nothing is sent. The second argument is the tag that later returns
            // as the type in showData.
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "19");
            map.put("circleId",circleId);
            map.put("reviewContent",content);
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "19");
            map.put("circleId",circleId);
            map.put("reviewContent",content);
            getP().weixinPay(map, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "19");
            map.put("circleId",circleId);
            map.put("reviewContent",content);
            getP().smPay(map, -7);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * is handed to mHandler tagged SDK_PAY_FLAG.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends the server-prepared order to the WeChat app. The result comes back later through
     * onWeChatPay, because initData registered this activity as App's weChatPayCallback. Any
     * exception during setup is logged and shown as a toast.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(PrePayJoinCircleActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = wxpay.getPrepay_id();
            req.nonceStr = wxpay.getNonce_str();
            req.timeStamp = wxpay.getTimeStamp();
            req.packageValue = "Sign=WXPay";
            req.sign = wxpay.getSign();

            // Builds the signing string with its fields in alphabetical key order and logs its
            // uppercase MD5 next to the server's sign; the request that is sent keeps the server's
            // sign.
            String sign = "appid=" + wxpay.getAppid() + "&noncestr=" + wxpay.getNonce_str() + "&package=Sign=WXPay" +
                    "&partnerid=" + wxpay.getPartnerid() + "&prepayid=" + wxpay.getPrepay_id() + "&timestamp=" + wxpay.getTimeStamp() + "&key=YOUR_WECHAT_API_KEY";
            String s = MD5Util.MD5Encode(sign, null).toUpperCase() + ":" + wxpay.getSign();
            Log.e("dddd", s);
            api.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // When error is null, only the dialog is dismissed and the user sees no message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context,error.getMessage(),3);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Each branch casts data to the response type that matches its tag; a response of the
        // wrong type for a tag would throw ClassCastException.
        if(type == 0){
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                MyInviteActivity.launch(context);
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),3);
            }
        }

        if (type == -1) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context,weixinPay.getMsg(),3);
            }

        }

        if (type == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context,aliPay.getMsg(),3);
            }
        }

        // The balance payment is settled by the request itself, so on code 200 the screen opens
        // CenterInviteActivity and does not post a CircleEvent.
        if (type == -7) {
            SmPay smPay = (SmPay) data;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context,"支付成功",2);
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context,smPay.getMsg(),3);
            }
        }

        // The getResult check happens before the later parse. Double.parseDouble throws if
        // availableAmount is null or not a number. For example, "0.00" parses to 0.0, which makes
        // the balance row unclickable and unticks its box.
        if (type == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) data;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额" + " ¥" +financeMsg.getResult().getAvailableAmount() );
            if(0 == Double.parseDouble(finance.getAvailableAmount())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else{
                llSmpay.setClickable(true);
            }
        }

        // Tags -9 and -10 are handled the same way as a successful Alipay or WeChat payment: a
        // toast, a CircleEvent, and then finish.
        if(type == -9){
            PayVerify payVerify = (PayVerify) data;
            if(payVerify.getCode() == 200){
                ToastUtils.showShort("支付成功");

                if(TextUtils.isEmpty(content)){
                    BusProvider.getBus().post(new CircleEvent(105));
                }else{
                    BusProvider.getBus().post(new CircleEvent(108));
                }
                finish();
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(),3);
            }
        }

        if(type == -10){
            PayVerify payVerify = (PayVerify) data;
            if(payVerify.getCode() == 200){
                ToastUtils.showShort("支付成功");

                if(TextUtils.isEmpty(content)){
                    BusProvider.getBus().post(new CircleEvent(105));
                }else{
                    BusProvider.getBus().post(new CircleEvent(108));
                }
                finish();
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(),3);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove((context));
    }


    /**
     * The extras "data" and "content" are the ones initData reads; content may be null.
     */
    public static void launch(Activity activity,CircleItem circleItem,String content) {
        Router.newIntent(activity).to(PrePayJoinCircleActivity.class).putSerializable("data",circleItem).putString("content",content).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here is what routes the WeChat result to onWeChatPay. circleItem must be
        // present in the intent, or getCircleId throws.
        App.getInstance().weChatPayCallback = this;
        CircleItem circleItem = (CircleItem) getIntent().getSerializableExtra("data");
        content = getIntent().getStringExtra("content");
        circleId = circleItem.getCircleId();
        tvTitle.setText("支付");
        tvPayContent.setText(circleItem.getCircleName());
        tvMoney.setText(circleItem.getCost().toString());
    }

    /**
     * Reads weixinPay, which the -1 branch stored; errCode 0 counts as success, -2 as cancel, and
     * any other value as failure.
     */
    @Override
    public void onWeChatPay(int errCode) {
        // errCode：0 成功，-2 取消支付，其他为失败
        if (errCode == 0) {

            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "19");
            params.put("payOrderNo",weixinPay.getResult().getPayOrderNo());
            params.put("circleId",circleId);
            params.put("reviewContent",content);
            ToastUtils.showShort("支付成功");
            if(TextUtils.isEmpty(content)){
                BusProvider.getBus().post(new CircleEvent(105));
            }else{
                BusProvider.getBus().post(new CircleEvent(108));
            }

            finish();
        } else if(errCode == -2){
            QMUtil.showMsg(context,"取消支付",4);
        }else {
            QMUtil.showMsg(context,"支付失败",3);
        }
    }
}
