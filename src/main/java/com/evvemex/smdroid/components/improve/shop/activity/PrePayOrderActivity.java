/*
 * Drives the payment screen for a shop order. initData reads the Order passed by launch and shows
 * its price, row taps keep one payment method checked, and the confirm button sends a presenter
 * request for that method. Replies come back through showData, keyed by the same negative tag, and
 * for Alipay or WeChat the reply's order data is handed to that SDK. Alipay results return from a
 * worker thread through mHandler, and WeChat results arrive in onWeChatPay after initData
 * registers this activity on App. On success both paths toast, post ShopEvent(109) and close the
 * screen.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.annotation.SuppressLint;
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
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.Order;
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

/**
 * @描述 支付页面
 */
public class PrePayOrderActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {

    /**
     * Each row tap checks its own box and clears the other two, so after any row tap exactly one
     * method is checked; rl_back only closes the screen and btn_enter starts payment.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_smpay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                prePay();
                break;
            case R.id.ll_smpay:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
            case R.id.ll_wechat:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_alipay:
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
        }
    }

    /**
     * Message.what value that mHandler matches to treat msg.obj as an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private IWXAPI api;//微信接口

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
    CheckBox checkBoxSmpay;//余额支付
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;

    private String money;
    /**
     * Order sn sent as elStId in every payment request; set once in initData.
     */
    private String elStId;

    private Order data;

    /**
     * Latest balance details from a tag -6 reply, used to decide whether balance payment may be
     * chosen.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * Kept from the tag -1 reply so onWeChatPay can read its payOrderNo once WeChat reports back.
     */
    private WeixinPay weixinPay;

    /**
     * Kept from the tag -2 reply so the handler can read its payOrderNo after the Alipay result
     * arrives.
     */
    private AliPay aliPay;

    private QMUITipDialog tipDialog;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultObj = (Map<String, String>) msg.obj;
                    String resultStatus = resultObj.get("resultStatus");
                    // 9000 is success and 6001 is shown as a cancel; every other code, including
                    // the pending 8000, shows the failure message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("payOrderNo", aliPay.getResult().getPayOrderNo());

                        ToastUtils.showShort("支付成功");
                        BusProvider.getBus().post(new ShopEvent(109));
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "6001")) {
                            QMUtil.showMsg(context, "取消支付", 4);
                        } else {
                            QMUtil.showMsg(context, "支付失败", 3);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle bundle) {
        // Makes this screen the receiver of WeChat payment results, which are delivered to
        // onWeChatPay.
        App.getInstance().weChatPayCallback = this;
        // Needs the Order that launch put under the key "data"; if the extra is missing, getSn
        // throws.
        data = (Order) getIntent().getSerializableExtra("data");
        elStId = data.getSn();
        money = data.getPrice();

        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("商品订单支付");

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onWeChatPay(int error_code) {
        // 0 is success, -2 a user cancel, and any other code a failure; the success branch reads
        // weixinPay, so it depends on the tag -1 reply having arrived first.
        switch (error_code) {
            case 0:
                Map<String, Object> map = new HashMap<>();
                map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());

                ToastUtils.showShort("支付成功");
                BusProvider.getBus().post(new ShopEvent(109));
                finish();
                break;
            case -2:
                QMUtil.showMsg(context, "取消支付", 4);
                break;
            default:
                QMUtil.showMsg(context, "支付失败", 3);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static void launch(Activity activity, Order data) {
        Router.newIntent(activity)
                .to(PrePayOrderActivity.class)
                .putSerializable("data", data)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    /**
     * Each checked box sends its own request with amountSource 22 and the order sn. The tag passed
     * (-2 Alipay, -1 WeChat, -7 balance) is what showData switches on when the reply arrives. If
     * no box is checked, nothing is sent.
     */
    public void prePay() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> usermap = new HashMap<>();
            usermap.put("amountSource", "22");
            usermap.put("elStId", elStId);
            getP().aliPay(usermap, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> usermap = new HashMap<>();
            usermap.put("amountSource", "22");
            usermap.put("elStId", elStId);
            getP().weixinPay(usermap, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> usermap = new HashMap<>();
            usermap.put("amountSource", "22");
            usermap.put("elStId", elStId);
            getP().smPay(usermap, -7);
        }
    }

    /**
     * payV2 waits while the Alipay payment is shown, so it runs on a new thread; its result map is
     * posted to mHandler as SDK_PAY_FLAG.
     */
    private void aliPay(String data) {
        final String orderInfo = data;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wexinPay(WeixinPay.ResultBean wxpay) {
        // Registers the app id from the server reply with WeChat, then sends a PayReq filled
        // entirely from that reply; the sign sent is the server's own.
        api = WXAPIFactory.createWXAPI(this, wxpay.getAppid());
        // 微信支付
        api.registerApp(wxpay.getAppid());
        try {
            PayReq req = new PayReq();

            req.appId = wxpay.getAppid();
            req.partnerId = wxpay.getPartnerid();
            req.prepayId = wxpay.getPrepay_id();
            req.nonceStr = wxpay.getNonce_str();
            req.timeStamp = wxpay.getTimeStamp();
            req.packageValue = "Sign=WXPay";
            req.sign = wxpay.getSign();
            // Rebuilds the signing string with keys in ascending order (appid, noncestr, package,
            // partnerid, prepayid, timestamp) plus the key. Its uppercase MD5 is logged beside the
            // server sign for comparison and is not used in the request.
            String new_sign = "appid=" + wxpay.getAppid() + "&noncestr=" + wxpay.getNonce_str() + "&package=Sign=WXPay" + "&partnerid="
                    + wxpay.getPartnerid() + "&prepayid=" + wxpay.getPrepay_id() + "&timestamp="
                    + wxpay.getTimeStamp() + "&key=" + "YOUR_WECHAT_API_KEY";
            Log.e("dddd", MD5Util.MD5Encode(new_sign, null).toUpperCase() + ":" + wxpay.getSign());
            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            api.sendReq(req);
        } catch (Exception e) {
            // Any failure while building or sending the request is logged and shown as a toast;
            // nothing is retried.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses the progress dialog if one exists; a null error shows nothing further.
        if (this.tipDialog != null) {
            this.tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Dispatches on the tag given to the presenter call. Each branch casts data to that
        // request's reply type, and a non-200 code shows the server message.
        if (this.tipDialog != null) {
            this.tipDialog.dismiss();
        }
        if (tag == 0) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), 3);
            }
        }
        if (tag == -1) {
            weixinPay = (WeixinPay) data;
            // A 200 reply passes its result to wexinPay; the payment outcome later arrives in
            // onWeChatPay.
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }
        }
        if (tag == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                // The reply's data string is the signed order info that PayTask.payV2 takes.
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }
        if (tag == -7) {
            SmPay smPay = (SmPay) data;
            // Balance payment completes on the server reply alone, with no SDK step, and opens
            // CenterInviteActivity without closing this screen.
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", 2);
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), 3);
            }
        }
        // The && keeps the cast to FinanceMsg from running for other tags; a null result is
        // ignored.
        if (tag == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg smPay = (FinanceMsg) data;
            finance = smPay.getResult();
            tvSmMoeny.setText("可用余额 ¥" + smPay.getResult().getAvailableAmount());
            // A balance that parses to 0, such as "0.00", makes the row unclickable and unchecks
            // it, while "12.5" keeps it enabled; a non-numeric string makes parseDouble throw
            // NumberFormatException.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        if (tag == -9) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }
        }
        if (tag == -10) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                // finish() only schedules the close, so the event below is still posted.
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }
        }
    }
}
