/*
 * Screen for buying a VIP membership with Alipay, WeChat Pay or the account balance. initData
 * requests the balance (tag -6) and the VIP price through the PMy presenter, and every answer
 * arrives in showData, which branches on the tag or the data type. Alipay gets an order (-2), pays
 * it with the Alipay SDK on a worker thread, hands the result to mHandler and verifies it with the
 * server (-9). WeChat gets an order (-1), sends it to the WeChat app, receives the result in
 * onWeChatPay and verifies it (-10). A balance payment (-7) is confirmed in a dialog first, and
 * each successful path marks the saved user as VIP, posts UpdateInfoEvent and finishes.
 */
package com.evvemex.smdroid.components.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.model.Vip;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class VipBuyActivity extends XActivity<PMy> implements IntfMyV, WeChatPayCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Order number of the latest Alipay or WeChat order, set in showData when the order request
     * succeeds.
     */
    private String payOrderNo;

    @OnClick({
            R.id.ll_alipay,
            R.id.ll_wechat,
            R.id.ll_smpay,
            R.id.btn_enter,
    })
    public void click(View view) {
        // The three payment rows act as one single-choice group: tapping a row checks its box and
        // clears the other two.
        switch (view.getId()) {
            case R.id.btn_enter:
                // 点确定
                buy();
                break;
            case R.id.ll_alipay:
                // 点支付宝
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_wechat:
                // 点微信
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_smpay:
                // 点余额支付
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
        }
    }

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    // 购买
    private void buy() {
        // The three checks are independent, and click() keeps at most one box checked. With no box
        // checked, pressing confirm sends nothing.
        if ( checkBoxAlipay.isChecked() ) { // 支付宝
            Map<String, String> map = new HashMap<>();
            // The same amountSource and num values are sent for every payment method. Tag -2
            // routes the order answer to the Alipay branch of showData.
            map.put("amountSource", "13");
            map.put("num", "1");
            getP().aliPay(map,-2);
        }
        if ( checkBoxWechat.isChecked() ) { // 微信
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "13");
            map.put("num", "1");
            getP().weixinPay(map,-1);
        }
        if ( checkBoxSmpay.isChecked() ) { // 余额支付

            // Balance payment asks for confirmation first. Only the confirm action calls smPay
            // with tag -7, sending totalYear 1 for a one-year purchase.
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商联会余额支付？");
            builder.addAction("取消",( clickedDialog, index) -> {
                clickedDialog.dismiss();
            });
            builder.addAction("确定",( clickedDialog, index1 ) -> {
                Map<String, String> map1 = new HashMap<>();
                map1.put("amountSource", "13");
                map1.put("num", "1");
                map1.put("totalYear", "1"); // 订购年数
                getP().smPay(map1, -7);
                clickedDialog.dismiss();
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // Touching outside the dialog does not close it, but the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Latest Alipay order response. mHandler reads its order number when verifying, so it must be
     * set before the payment thread reports back, and it is set before aliPay() starts that
     * thread.
     */
    private AliPay aliPay;

    /**
     * WeChat API handle created in wexinPay, each time a WeChat payment is sent.
     */
    private IWXAPI api;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(VipBuyActivity.class)
                .launch();
    }

    /**
     * Message code marking an Alipay payment result sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String,String> payResult = (Map<String,String>) msg.obj;
                    Log.e("alipay",payResult.toString());
                    // The SDK's resultStatus is sent to the server as code, together with the
                    // order number. The server's verdict comes back in showData as tag -9.
                    String resultStatus = payResult.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("totalYear", "1");
                    getP().aliPayVerify(map,-9);
                }
                break;
                default:
                    break;
            }
        };
    };

    /**
     * 支付宝支付业务
     */
    private void aliPay(final String data) {
        // payV2 blocks until the user finishes the Alipay flow, so it runs on a new thread. Its
        // result map is passed back as the obj of an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String,String> result = alipay.payV2(data,true);
                Log.i("msp",result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 调用微信
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        // 创建微信API
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Fills a PayReq from the server's prepay data and hands it to the WeChat app. The outcome
        // does not return here but through onWeChatPay, and an exception while building or sending
        // is logged and shown as a toast.
        try {
            PayReq request = new PayReq();

            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wxpay.getPrepay_id();
            request.nonceStr = wxpay.getNonce_str();
            request.timeStamp = wxpay.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = wxpay.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常："+e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The toolbar becomes the action bar with an up arrow and an empty title, and
        // onOptionsItemSelected treats that arrow as back.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");


        // Registers this activity on the App singleton as the receiver of WeChat Pay results,
        // which reach onWeChatPay.
        App.getInstance().weChatPayCallback = this;

        // The balance answer arrives as tag -6 and fills the balance label. The VIP price answer
        // is recognised in showData by its Vip type.
        getP().getFinanceMsg(-6);

        getP().getVip(-12);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_buy;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // An error for any tag only shows a toast; no payment state or checkbox is reset.
        if (error != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Latest WeChat order response, kept because onWeChatPay reads the order number from it.
     */
    private WeixinPay weixinPay;

    @Override
    public void showData(int tagOrPage, Object data) {
        // Single entry point for every presenter answer. Each block checks the tag and casts data
        // to that request's type, so data of another type under one of these tags would fail the
        // cast.
        if(tagOrPage == -1) {
            weixinPay = (WeixinPay) data;
            if (200 == weixinPay.getCode() ) {
                payOrderNo = weixinPay.getResult().getPayOrderNo();
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }
        }

        if ( tagOrPage == -2) { // 支付宝支付
            aliPay = (AliPay) data;
            if ( 200 == aliPay.getCode() ) {
                payOrderNo = aliPay.getResult().getPayOrderNo();
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }

        // The cast sits in the condition after the tag test, and because && short-circuits it runs
        // only for tag -6. A null result skips the whole block.
        if ( tagOrPage == -6 && ((FinanceMsg) data).getResult() != null) { // 余额
            FinanceMsg financeMsg = (FinanceMsg) data;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
            // The second check overrides the first: any balance below 0.04, zero included, makes
            // the row unclickable and unchecks it. For example, 0.03 turns the row off and 5.00
            // turns it on. parseDouble throws if the amount is not numeric.
            if ( 0 == Double.parseDouble(finance.getAvailableAmount()) ) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
            if ( 0.04 > Double.parseDouble(finance.getAvailableAmount())  ) {

                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }

        }

        // The price is recognised by type rather than by tag, so any Vip answer updates the price
        // label.
        if ( data instanceof  Vip) {
            Vip vip = (Vip) data;
            tvMoney.setText("¥ " + vip.getResult().getMoney());
        }

        if ( tagOrPage == -7 ) { // 余额支付
            BaseModel model = (BaseModel) data;
            // On success the cached user is marked VIP and saved, and UpdateInfoEvent is posted
            // before the screen closes. The Alipay and WeChat branches below repeat the same
            // steps.
            if ( 200 == model.getCode() ) {
                ToastUtils.showShort("购买成功");
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                userInfo.setVip(true);
                AccountManager.getInstance().saveUser(userInfo);
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), 3);
            }
        }

        if ( tagOrPage == -9)  { // 支付宝
            PayVerify payVerify = (PayVerify) data;
            if ( 200 == payVerify.getCode() ) {
                // Server code 200 only means the check ran; the payCode decides the outcome. 9000
                // is treated as success, 6001 as a cancel, and any other value as a failure.
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    ToastUtils.showShort("购买成功");
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    userInfo.setVip(true);
                    AccountManager.getInstance().saveUser(userInfo);
                    BusProvider.getBus().post(new UpdateInfoEvent());
                    finish();
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")){
                    QMUtil.showMsg(context, "取消支付", 4);
                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }
        }

        if ( tagOrPage == -10 )  { // 微信
            PayVerify payVerify = (PayVerify) data;
            if ( 200 == payVerify.getCode() ) {
                // For WeChat, payCode 0 is treated as success and -2 as a cancel; any other value
                // is shown as a failure.
                if ( TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    ToastUtils.showShort("购买成功");
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    userInfo.setVip(true);
                    AccountManager.getInstance().saveUser(userInfo);
                    BusProvider.getBus().post(new UpdateInfoEvent());
                    finish();
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")){
                    QMUtil.showMsg(context, "取消支付", 4);
                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }
        }

    }

    /**
     * Latest balance result from tag -6, used for the threshold checks in showData.
     */
    private FinanceMsg.ResultBean finance;

    // 微信支付带回来的errCode
    @Override
    public void onWeChatPay(int code) {
        // code 0-成功 -1-错误 -2-用户取消
        Map<String, String> map = new HashMap<>();
        // The int code is sent as text, so -2 becomes "-2". The order number comes from the stored
        // weixinPay, and the server's verdict returns as tag -10.
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("totalYear", "1");
        getP().weixinVerify(map, -10);
    }

    @Override
    public boolean useEventBus() {
        // Returning true makes the XActivity base treat this screen as an event-bus user.
        return true;
    }

}
