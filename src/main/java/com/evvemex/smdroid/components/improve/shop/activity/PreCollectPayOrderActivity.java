/*
 * Lets the user pay for a set of collected shop orders by Alipay, WeChat Pay or the in-app
 * balance. initData joins the order serial numbers into elStId and shows the total. The pay button
 * sends that id to the presenter with a negative tag per channel, and showData routes each reply
 * by its tag. Alipay runs its blocking SDK call on a worker thread and returns the result to
 * mHandler on the main thread, while WeChat reports back through onWeChatPay, registered on the
 * App instance. The aliPay and weixinPay fields keep the server reply so those later callbacks can
 * read it. Alipay, WeChat and verification successes finish the page and post ArticleEvent(104),
 * while a balance success opens CenterInviteActivity instead.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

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
import com.evvemex.smdroid.components.improve.shop.model.OrderBean;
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

public class PreCollectPayOrderActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {

    /**
     * Must equal the msg.what set in aliPay's worker (1) so that mHandler recognises the Alipay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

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
     * Order bundle passed in through launch and read once in initData.
     */
    private OrderBean data;

    private QMUITipDialog tipDialog;

    private AliPay aliPay;

    private IWXAPI api;

    private WeixinPay weixinPay;

    private String money;

    /**
     * Comma-joined serial numbers of every order in data, sent as elStId with each payment
     * request.
     */
    private String elStId;

    /**
     * Balance info from the tag -6 reply; its available amount decides whether the balance row
     * stays clickable.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * The three payment rows act as a radio group: a row click checks its own box and clears the
     * other two, so after any row click exactly one channel is selected.
     */
    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.ll_wechat,R.id.ll_alipay,R.id.ll_smpay})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                prePay();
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
            case R.id.ll_smpay:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
        }
    }

    /**
     * Each checked box sends its own request with the same elStId and amountSource, tagged -2 for
     * Alipay, -1 for WeChat and -7 for balance; showData uses that tag to choose the reply type.
     * If no box is checked, nothing is sent.
     */
    public void prePay(){
        if(checkBoxAlipay.isChecked()){
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "22");
            map.put("elStId", elStId);
            getP().aliPay(map,-2);
        }
        if(checkBoxWechat.isChecked()){
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "22");
            map.put("elStId", elStId);
            getP().weixinPay(map,-1);
        }
        if(checkBoxSmpay.isChecked()){
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "22");
            map.put("elStId", elStId);
            getP().smPay(map,-7);
        }
    }

    /**
     * data is the signed order string from the server reply. PayTask.payV2 blocks until the Alipay
     * flow ends, so it runs on a new thread rather than the UI thread.
     */
    private void aliPay(final String data){
        /**
         * 这里一般向服务端请求支付宝支付所需的签名后的完整的支付信息订单字符串，
         * 该数据就是从服务端获取的
         */
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The true argument asks the SDK to show its own loading indicator while it works.
                PayTask alipay = new PayTask(context);
                //获取成功之后的map集合
                Map<String,String> result = alipay.payV2(data,true);
                Log.i("msp", result.toString());

                // The result map must not touch views from this thread, so it is posted to
                // mHandler with what = 1 (SDK_PAY_FLAG).
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage may update the UI and finish the activity.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //获取到返回的结果map
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = map.get("resultStatus");
                    // resultStatus 9000 is treated as paid and 6001 as cancelled by the user; any
                    // other status shows a failure message and leaves the page open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        ToastUtils.showShort("支付成功");
                        finish();
                        BusProvider.getBus().post(new ArticleEvent(104));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        QMUtil.showMsg(context, "取消支付", 4);
                    } else {
                        QMUtil.showMsg(context, "支付失败", 3);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Called from showData once the server has returned WeChat prepay parameters. It builds a
     * PayReq from them and hands it to the WeChat app, and the outcome arrives later through
     * onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        // The app id comes from the server reply, so the IWXAPI is created and registered on each
        // call.
        api = WXAPIFactory.createWXAPI(this, wxpay.getAppid());
        api.registerApp(wxpay.getAppid());
        try {
            PayReq req = new PayReq();                           //调起微信APP的对象
            req.appId = wxpay.getAppid();                 //微信支付分配的AppId
            req.partnerId = wxpay.getPartnerid();         //微信支付分配的商户号
            req.prepayId = wxpay.getPrepay_id();         //微信返回的支付交易会话ID
            req.nonceStr = wxpay.getNonce_str();           //随机串
            req.timeStamp = wxpay.getTimeStamp();         //时间戳
            req.packageValue = "Sign=WXPay";           //暂填写固定值Sign=WXPay
            req.sign = wxpay.getSign();                       //签名
            // Rebuilds the signing string from the same fields and MD5-hashes it in upper case
            // only to log it beside the server's sign; the request itself always carries the
            // server's sign.
            String a = "appid=" + wxpay.getAppid()+ "&noncestr=" + wxpay.getNonce_str()+ "&package=Sign=WXPay&partnerid="
                    + wxpay.getPartnerid() + "&prepayid="+wxpay.getPrepay_id()+"&timestamp="+wxpay.getTimeStamp()+""+"&key="+"YOUR_WECHAT_PAY_KEY"; //用于本地核对签名的参数串
            String b = MD5Util.MD5Encode(a, null).toUpperCase();  //MD5加密，并把小写变成大写
            Log.e("dddd",b + ":" + wxpay.getSign());
            // Any exception while building or sending is caught below and shown as a toast, and
            // the page stays open.
            api.sendReq(req);                                 //发起请求，调起微信前去支付
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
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
    public void initData(Bundle savedInstanceState) {
        // Registers this activity as the receiver of WeChat pay results, which onWeChatPay
        // handles.
        App.getInstance().weChatPayCallback = this;
        data = (OrderBean) getIntent().getSerializableExtra("data");

        StringBuffer stringBuffer = new StringBuffer();
        // Joins serial numbers with commas and no trailing separator; for example, orders with sn
        // "A1" and "B2" give "A1,B2".
        for(int i=0 ;i<data.getOrderList().size();i++){

            if(i==0){
                stringBuffer.append(data.getOrderList().get(i).getSn());
            }else{
                stringBuffer.append("," + data.getOrderList().get(i).getSn());
            }
        }
        elStId = stringBuffer.toString();
        money = data.getAllMoney();
        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("商品订单支付");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Every presenter reply lands here. tagOrPage tells which request it answers and so which
     * model class data is cast to. The tip dialog, if any, is dismissed first for all tags.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog != null)
            tipDialog.dismiss();
        BaseModel baseModel;
        // Tag 0 expects a BaseModel: code 200 opens MyInviteActivity, and anything else shows the
        // server message.
        if(tagOrPage == 0){
            baseModel = (BaseModel) data;
            if(baseModel.getCode() == 200){
                MyInviteActivity.launch(context);
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),3);
            }
        }
        if(tagOrPage == -1) {
            weixinPay = (WeixinPay) data;
            if(weixinPay.getCode() == 200){
                wexinPay(weixinPay.getResult());
            }else{
                QMUtil.showMsg(context,weixinPay.getMsg(),3);
            }
        }
        if(tagOrPage == -2) {
            aliPay = (AliPay) data;
            if(aliPay.getCode() == 200){
                aliPay(aliPay.getResult().getData());
            }else {
                QMUtil.showMsg(context,aliPay.getMsg(),3);
            }
        }
        // Balance payment completes on the server, so success only needs a message and a jump to
        // CenterInviteActivity; this path does not finish this page.
        if(tagOrPage == -7) {
            SmPay smPay = (SmPay) data;
            if(smPay.getCode() == 200){
                QMUtil.showMsg(context,"支付成功",2);
                CenterInviteActivity.launch(context);
            }else {
                QMUtil.showMsg(context,smPay.getMsg(),3);
            }
        }

        // The && short-circuits, so the FinanceMsg cast happens only for tag -6 replies, and a
        // reply without a result is ignored.
        if(tagOrPage == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) data;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
            // A zero balance makes the balance row unclickable and unchecks its box, so row clicks
            // can no longer select it. For example, "0.00" parses to 0.0 and disables the row.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else{
                llSmpay.setClickable(true);
            }
        }
        // Tags -9 and -10 both carry a PayVerify and are handled the same way, as a confirmed
        // payment.
        if(tagOrPage == -9) {
            PayVerify payVerify= (PayVerify) data;
            if(payVerify.getCode() == 200){
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(),3);
            }
        }
        if(tagOrPage == -10) {
            PayVerify payVerify= (PayVerify) data;
            if(payVerify.getCode() == 200){
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(),3);
            }
        }

    }

    @Override
    public void showError(int type, NetError error) {
        // Only dismisses the dialog and shows the error message. The selected channel and elStId
        // are left as they were, so the user can press pay again.
        if(tipDialog != null)
            tipDialog.dismiss();
        if(error != null) {
            Log.e("error",error.toString());
            QMUtil.showMsg(context,error.getMessage(),3);
        }
    }

    /**
     * Opens this screen with the order bundle stored under "data", the key that initData reads
     * back.
     */
    public static void launch(Activity v,OrderBean data) {
        Router.newIntent(v)
                .to(PreCollectPayOrderActivity.class)
                .putSerializable("data", data)
                .launch();
    }

    /**
     * errCode 0 means success and -2 a user cancel; any other code shows a failure. weixinPay
     * already holds the tag -1 reply here, because wexinPay only runs after showData has stored
     * it.
     */
    @Override
    public void onWeChatPay(int errCode) {
        if (errCode == 0) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            ToastUtils.showShort("支付成功");
            finish();
            BusProvider.getBus().post(new ArticleEvent(104));
        } else if (errCode == -2) {
            QMUtil.showMsg(context,"取消支付",4);
        } else {
            QMUtil.showMsg(context,"支付失败",3);
        }
    }
}
