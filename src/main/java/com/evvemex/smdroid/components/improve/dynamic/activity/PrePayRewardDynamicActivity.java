/*
 * Collects payment for a reward on one dynamic. launch passes the dynamic and amount as extras;
 * initData reads them and registers this activity as the app-wide WeChat pay callback. The confirm
 * button calls prePay, which sends one order request, and showData dispatches the reply by tag.
 * Tag -2 runs the Alipay SDK on a worker thread and returns its result through mHandler; tag -1
 * hands a request to WeChat, whose outcome arrives later in onWeChatPay; tag -7 is a finished
 * balance payment. showData also handles tags 0, -6, -9 and -10.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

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
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.CenterInviteActivity;
import com.evvemex.smdroid.components.my.activity.MyInviteActivity;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;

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
 * Payment screen for rewarding the author of a dynamic. The server creates the order, then the
 * Alipay or WeChat SDK collects payment, or the balance pays it.
 */
public class PrePayRewardDynamicActivity extends XActivity<PImprove>
        implements IntfImproveV,WeChatPayCallback {

    /**
     * Amount text taken unchanged from the launch extra; it is shown on screen and sent as
     * "amount" in each order request.
     */
    private String money;
    /**
     * Id of the dynamic being rewarded, sent as othBiId with every order.
     */
    private String othBiId;
    private DynamicMultiple data;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;

    /**
     * Balance details, filled when a -6 reply arrives.
     */
    private FinanceMsg.ResultBean finance;


    private QMUITipDialog tipDialog;

    /**
     * WeChat API instance, created afresh for each WeChat payment with the app id from the
     * server's reply.
     */
    private IWXAPI api;

    @OnClick({
            R.id.rl_back,
            R.id.btn_enter,
            R.id.ll_wechat,
            R.id.ll_alipay,
            R.id.ll_smpay,
    })
    public void click(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_enter:
                prePay();
                break;
            // Each row checks its own box and clears the other two, so that prePay sees at most
            // one chosen method.
            case R.id.ll_alipay:
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_wechat:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_smpay:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
        }
    }

        /**
         * The click handlers keep the checkboxes mutually exclusive, so at most one request fires.
         * With none checked, nothing is sent. Tags -2, -1 and -7 route the replies in showData.
         */
        public void prePay(){


            if(checkBoxAlipay.isChecked()){
                //支付宝
                Map<String,String> map1 = new HashMap<>();
                map1.put("amountSource","20");
                map1.put("othBiId",othBiId);
                map1.put("amount",money);
                getP().aliPay(map1,-2);
            }

            if(checkBoxWechat.isChecked()){
                //微信
                Map<String,String> map1 = new HashMap<>();
                map1.put("amountSource","20");
                map1.put("othBiId",othBiId);
                map1.put("amount",money);
                getP().weixinPay(map1,-1);
            }

            if(checkBoxSmpay.isChecked()){
                //余额
                Map<String,String> map1 = new HashMap<>();
                map1.put("amountSource","20");
                map1.put("othBiId",othBiId);
                map1.put("amount",money);
                getP().smPay(map1,-7);
            }




        }

    /**
     * Message what-code that marks an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Kept from the -2 reply so the Alipay result handler can read the order number.
     */
    private AliPay aliPay;

    private WeixinPay weixinPay;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show dialogs and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        Map<String, String> map1 = new HashMap<>();
                        map1.put("amountSource", "20");
                        map1.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        map1.put("othBiId", othBiId);

                        ToastUtils.showShort("支付成功");
                        finish();
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        QMUtil.showMsg(context,"取消支付",4);
                    }else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        QMUtil.showMsg(context,"支付失败",3);
                    }

                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
     * posted to mHandler with SDK_PAY_FLAG instead of touching views from that thread.
     */
    private void aliPay(final String data){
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
     * Fills a PayReq from the server's prepay fields. packageValue is the fixed "Sign=WXPay" that
     * the WeChat SDK expects for app payments. sendReq only hands the request to WeChat; the
     * result comes back later through onWeChatPay, and exceptions here are logged and shown as a
     * toast.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay){
        api = WXAPIFactory.createWXAPI(this, wxpay.getAppid());
        api.registerApp(wxpay.getAppid());
        try {
            //解析数据，构造支付请求对象
            PayReq request = new PayReq();

            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepay_id();
            request.nonceStr = wxpay.getNonce_str();
            request.timeStamp = wxpay.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = wxpay.getSign();

            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常："+e.getMessage());
            Toast.makeText(context, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();;
        }
    }






    /**
     * Dismisses any loading dialog and shows the error message; a null error only dismisses.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {

            Log.e("error",error.toString());

            QMUtil.showMsg(context, error.getMessage(), 3);
        }

    }

    /**
     * Each branch casts o to the model type returned by the request behind that tag, so a tag must
     * always arrive with its matching reply type.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) tipDialog.dismiss();

        if (tagOrPage == 0) {
            BaseModel model = (BaseModel) o;

            if (model.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, model.getMsg(), 3);
            }
        }

        if(tagOrPage == -1){
            // Stored in a field because onWeChatPay, called after WeChat returns, reads the order
            // number from it.
            weixinPay = (WeixinPay) o;

            if (weixinPay.getCode() == 200) {

                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }
        }

        if(tagOrPage == -2){
            aliPay = (AliPay) o;

            if (aliPay.getCode() == 200) {

                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }

        if(tagOrPage == -7){
            SmPay smPay = (SmPay) o;

            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context,"支付成功",2);
                // A balance payment needs no SDK step, so success is final here and opens the
                // invite center screen.
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), 3);
            }
        }


        if(tagOrPage == -6 && ((FinanceMsg) o).getResult() != null){
            FinanceMsg financeMsg = (FinanceMsg) o;
            finance = financeMsg.getResult();
            // The balance text is shown before parsing; a balance of "0.00" parses to 0.0, which
            // makes the balance row unclickable and clears its checkbox so prePay cannot choose
            // it.
            tvSmMoeny.setText("可用余额 ¥"+financeMsg.getResult().getAvailableAmount());

            double a = Double.parseDouble(finance.getAvailableAmount());

            if(0==a){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else{
                llSmpay.setClickable(true);
            }
        }

        // Tags -9 and -10 behave the same: on success the screen closes and a DynamicEvent(104) is
        // posted on the bus so other screens can react.
        if(tagOrPage == -9){
            PayVerify payVerify = (PayVerify) o;

            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new DynamicEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);
            }

        }


        if(tagOrPage == -10){
            PayVerify payVerify = (PayVerify) o;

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
     * The dynamic must be Serializable-compatible and non-null, since initData reads its id and
     * user straight away.
     */
    public static void launch(Activity activity, DynamicMultiple data,String money) {

        Router.newIntent(activity)
                .to(PrePayRewardDynamicActivity.class)
                .putSerializable("data",data)
                .putString("money",money)
                .launch();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The app-wide field is how the WeChat result reaches onWeChatPay, so it must be set
        // before any WeChat payment starts.
        App.getInstance().weChatPayCallback = this;

        // The rewarded dynamic must be present, because its id becomes othBiId and its user's
        // nickname fills the payment description.
        data = (DynamicMultiple) getIntent().getSerializableExtra("data");
        othBiId = data.getId();
        money = getIntent().getStringExtra("money");
        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("打赏 "+data.getUser().getNickname());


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
        return new PImprove(context);
    }


    /**
     * Follows the WeChat SDK codes: 0 means success and closes the screen, -2 means the user
     * cancelled, and any other code shows the failure message.
     */
    @Override
    public void onWeChatPay(int errCode) {
        if(errCode == 0){
            ToastUtils.showShort("支付成功");
            finish();
            Map<String, String> map1 = new HashMap<>();
            map1.put("amountSource", "20");
            map1.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            map1.put("othBiId", othBiId);

        }else if(errCode == -2){
            QMUtil.showMsg(context,"取消支付",4);
        }else{
            QMUtil.showMsg(context,"支付失败",3);
        }
    }
}
