/*
 * Checkout screen for a purpose item. initData reads the item, amount and quantity from the
 * intent, the user picks Alipay, WeChat Pay or balance, and prePay asks PImprove for an order.
 * Replies come back through showData, where the integer code sent with each request selects the
 * cast and the handling. Alipay orders run the Alipay SDK on a worker thread and return through
 * mHandler. WeChat orders return through onWeChatPay, which is reached via the callback stored on
 * App. Successful payments finish the screen and then open a follow-up screen or post a bus event.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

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
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItem;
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

public class PrePayPurposeActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {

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
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;


    /**
     * othBiId is the item id sent with every payment request; money is only displayed.
     */
    private String othBiId,money;
    private QMUITipDialog tipDialog;
    /**
     * Quantity read from the intent (default 1) and sent as the num parameter.
     */
    private int num;
    private PurposeItem data;
    /**
     * Kept as a field because onWeChatPay reads its order number after the WeChat flow returns.
     */
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private FinanceMsg.ResultBean finance;
    private IWXAPI api;

    /**
     * What-value marking an Alipay result that aliPay posts from its worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with the no-argument constructor while the activity is being created, so it runs on
     * the main thread's looper and may touch views. It turns the Alipay result map into a toast or
     * a message.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        Map<String, String> params = new HashMap<>();
                        params.put("amountSource", "20");
                        // aliPay is non-null here, because mHandler only receives SDK_PAY_FLAG
                        // from aliPay(String), and showData calls that only after storing the code
                        // -2 reply.
                        params.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        params.put("othBiId", othBiId);
                        ToastUtils.showShort("支付成功");
                        // finish() only schedules the end of this activity, so the launch on the
                        // next line still runs.
                        finish();
                        PurposePayOkActivity.launch(context);

                    } else if (TextUtils.equals(resultStatus, "6001"))  {
                        // 6001 is shown as a cancellation; every other status falls through to the
                        // failure message.
                        QMUtil.showMsg(context,"取消支付",4);
                    }else{
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        QMUtil.showMsg(context,"支付失败",3);
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };

    /**
     * Dismisses any open tip dialog and, when an error object is present, logs it and shows its
     * message. A null error only closes the dialog.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    /**
     * Each block tests one code on its own and casts object to the type that request returns, so a
     * code paired with the wrong type throws ClassCastException. Every branch except -6 acts only
     * when the reply's own code is 200, and otherwise shows the server message.
     */
    @Override
    public void showData(int code, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (code == 0) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), 3);
            }
        }


        if (code == -1) {
            // Stored in the field, not in a local, because onWeChatPay later reads
            // getResult().getPayOrderNo() from it.
            weixinPay = (WeixinPay) object;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }

        }

        if (code == -2) {
            aliPay = (AliPay) object;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }

        // 余额支付
        if (code == -7) {
            SmPay smPay = (SmPay) object;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", 2);
                CenterInviteActivity.launch(context);

            } else {
                QMUtil.showMsg(context, smPay.getMsg(), 3);
            }
        }

        // 获取可用余额
        if (code == -6 && ((FinanceMsg) object).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) object;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
            // Example: an available amount of "0.00" parses to 0.0, so the balance row stops
            // taking taps and its box is cleared. A non-numeric amount throws
            // NumberFormatException.
            if (0.0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                // Any non-zero balance makes the row tappable again, since an earlier zero reply
                // may have disabled it.
                llSmpay.setClickable(true);
            }


        }

        // Codes -9 and -10 are handled the same way: a verified payment closes the screen and
        // posts DynamicEvent(104) on the bus.
        if (code == -9) {
            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new DynamicEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }
        }

        if (code == -10) {
            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new DynamicEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }
        }
    }

    /**
     * Each payment row checks its own box and clears the other two. prePay reads the boxes
     * independently and sends one request for each checked box, so this exclusivity decides what
     * gets sent. The back row only finishes the activity.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter,
            R.id.ll_wechat,
            R.id.ll_alipay, R.id.ll_smpay
    })
    public void click(View view) {
        switch (view.getId()) {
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
            case R.id.rl_back:
                finish();
                break;
        }

    }

    /**
     * Puts the item under "data", the display amount under "money" and the quantity under "num".
     * The item must not be null, because initData calls getId on it.
     */
    public static void launch(Activity activity, PurposeItem data, String money, int num) {
        Router.newIntent(activity)
                .to(PrePayPurposeActivity.class)
                .putSerializable("data", data)
                .putString("money",money)
                .putInt("num", num)
                .launch();
    }

    /**
     * Sends the same three parameters for whichever box is checked, each with its own code: -2 for
     * Alipay, -1 for WeChat, -7 for balance. Each code matches the showData branch that casts that
     * reply. With no box checked, nothing is sent. Example: num 3 goes out as "3".
     */
    public void prePay() {

        if (checkBoxAlipay.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "25");
            params.put("othBiId", othBiId);
            params.put("num", num + "");
            ((PImprove) getP()).aliPay(params, -2);
        }

        if (checkBoxWechat.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "25");
            params.put("othBiId", othBiId);
            params.put("num", num + "");
            ((PImprove) getP()).weixinPay(params, -1);

        }

        if (checkBoxSmpay.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "25");
            params.put("othBiId", othBiId);
            params.put("num", num + "");
            ((PImprove) getP()).smPay(params, -7);
        }


    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
     * wrapped in an SDK_PAY_FLAG message and handed to mHandler to get back to the main thread.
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

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers the app id from the order reply and sends a PayReq built from the reply's fields
     * plus the fixed package value. The outcome arrives later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean result) {

        api = WXAPIFactory.createWXAPI(this, result.getAppid());
        api.registerApp(result.getAppid());
        try {
            PayReq req = new PayReq();
            req.appId = result.getAppid();//你的微信appid
            req.partnerId = result.getPartnerid(); //商户号
            req.prepayId = result.getPrepay_id();//预支付交易会话ID
            req.nonceStr = result.getNonce_str();//随机字符串
            req.timeStamp = result.getTimeStamp();//时间戳
            req.packageValue = "Sign=WXPay";
            req.sign = result.getSign();//签名

            // Rebuilds the signing string as key=value pairs in ascending key order, joined by &,
            // and ends with the key pair. Its uppercase MD5 is only logged next to the server's
            // signature; req.sign keeps the server value.
            StringBuffer appSign = new StringBuffer();

            appSign.append("appid=");
            appSign.append(result.getAppid());
            appSign.append("&");
            appSign.append("noncestr=");
            appSign.append(result.getNonce_str());
            appSign.append("&");
            appSign.append("package=");
            appSign.append("Sign=WXPay");
            appSign.append("&");
            appSign.append("partnerid=");
            appSign.append(result.getPartnerid());
            appSign.append("&");
            appSign.append("prepayid=");
            appSign.append(result.getPrepay_id());
            appSign.append("&");
            appSign.append("timestamp=");
            appSign.append(result.getTimeStamp());
            appSign.append("&");
            appSign.append("key=");
            appSign.append("YOUR_WECHAT_PAY_KEY");

            String string1 = appSign.toString();
            String appSign1 = MD5Util.MD5Encode(string1, null).toUpperCase();
            Log.e("dddd", appSign1 + ":" + result.getSign());

            api.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Registers this activity as App's WeChat pay callback so that onWeChatPay can be reached,
     * then reads the extras written by launch. A missing "data" extra throws at getId.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        App.getInstance().weChatPayCallback = this;
        data = (PurposeItem) getIntent().getSerializableExtra("data");
        othBiId = data.getId();
        money = getIntent().getStringExtra("money");
        num = getIntent().getIntExtra("num", 1);

        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("购买 " + data.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Status 0 is handled as success, -2 as cancellation and anything else as failure. The success
     * path reads weixinPay, which the code -1 branch of showData stored, then opens
     * PurposePayOkActivity and posts PurposeEvent(101).
     */
    @Override
    public void onWeChatPay(int status) {
        if (status == 0) {
            ToastUtils.showShort("支付成功");
            finish();

            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "25");
            params.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            params.put("othBiId", othBiId);
            PurposePayOkActivity.launch(context);
            BusProvider.getBus().post(new PurposeEvent(101));
            finish();
        } else if (status == -2) {
            QMUtil.showMsg(context, "取消支付", 4);
        } else {
            QMUtil.showMsg(context, "支付失败", 3);
        }


    }

}
