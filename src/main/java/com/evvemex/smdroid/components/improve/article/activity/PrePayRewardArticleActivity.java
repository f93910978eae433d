/*
 * Lets the user pay a reward for an article through one of three channels: Alipay, WeChat Pay or
 * the in-app balance payment (smPay). launch passes the article and the amount string; initData
 * reads them, keeps the article id as othBiId and registers this activity as the app-wide WeChat
 * result callback. Tapping a row leaves one checkbox checked, and the enter button sends the
 * matching presenter request tagged -2, -1 or -7. showData dispatches replies by tag: Alipay runs
 * its SDK on a worker thread and reports back through mHandler, and WeChat hands a PayReq to the
 * WeChat app and reports back through onWeChatPay. On success, Alipay, WeChat and the -9/-10
 * verify replies finish the screen and post ArticleEvent(104).
 */
package com.evvemex.smdroid.components.improve.article.activity;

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
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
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

/***
 * 打赏文章
 *
 */

public class PrePayRewardArticleActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_smpay,})
    public void click(View view) {
        // Each payment row checks its own box and clears the other two, so exactly one box is
        // checked after any row tap.
        switch (view.getId()) {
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
            default:
                break;
        }
    }

    /**
     * The three checks are independent ifs. With one box checked, one request goes out; with none
     * checked, nothing is sent. Each request carries the same amountSource, the article id and the
     * unparsed amount string, and only the tag differs; the tag picks the showData branch.
     */
    public void prePay() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "21");
            map.put("othBiId", othBiId);
            map.put("amount", money);
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "21");
            map.put("othBiId", othBiId);
            map.put("amount", money);
            getP().weixinPay(map, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "21");
            map.put("othBiId", othBiId);
            map.put("amount", money);
            getP().smPay(map, -7);
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs on
     * that thread's looper. This lets the Alipay worker thread hand its result back to UI code.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("amountSource", "20");
                        map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        map.put("othBiId", othBiId);
                        ToastUtils.showShort("支付成功");
                        // finish() only schedules the close, so the event posted after it is still
                        // delivered.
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
        }
    };

    private WeixinPay weixinPay;

    private AliPay aliPay;

    private IWXAPI api;

    /**
     * payV2 blocks until the payment UI returns, so it runs on a new thread. The raw result map is
     * posted to mHandler with SDK_PAY_FLAG.
     */
    private void aliPay(final String data) {
        final Runnable payRunnable = new Runnable() {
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
     * Registers the app id from the server reply with the WeChat API before sending. The PayReq is
     * then filled entirely from the reply, except packageValue, which is the fixed "Sign=WXPay".
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(PrePayRewardArticleActivity.this, wxpay.getAppid());
        api.registerApp(wxpay.getAppid());
        PayReq request = new PayReq();
        try {
            request.appId = wxpay.getAppid();

            request.partnerId = wxpay.getPartnerid();

            request.prepayId = wxpay.getPrepay_id();

            request.nonceStr = wxpay.getNonce_str();

            request.timeStamp = wxpay.getTimeStamp();

            request.packageValue = "Sign=WXPay";

            request.sign = wxpay.getSign();

            // A local MD5 signature over the same fields is computed and only logged beside the
            // server sign for comparison; the request itself carries the server's sign.
            String checkSign = "appid=" + wxpay.getAppid() + "&noncestr=" + wxpay.getNonce_str() + "&package=Sign=WXPay&partnerid=" + wxpay.getPartnerid() + "&prepayid=" + wxpay.getPrepay_id() + "&timestamp=" + wxpay.getTimeStamp() + "&key=YOUR_WX_PAY_KEY";
            String sign = MD5Util.MD5Encode(checkSign, null).toUpperCase();

            Log.e("dddd", sign + ":" + wxpay.getSign());
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;

    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;

    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;

    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;

    /**
     * Amount string from the launch intent, shown as-is and sent unparsed.
     */
    private String money;

    private QMUITipDialog tipDialog;

    private ArticleItem data;

    private FinanceMsg.ResultBean finance;

    /**
     * Article id, used as the business id in every payment request.
     */
    private String othBiId;

    @Override
    public void showError(int tag, NetError error) {
        // Any error first closes the tip dialog if one is showing.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (null != error) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Any reply, whatever its tag, first closes the tip dialog if one is showing.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        // The tags are tested in independent ifs, so only the branch for the reply's tag runs, and
        // each branch casts o to the type that tag's request returns.
        if (tagOrPage == 0) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), 3);
            }
        }

        if (tagOrPage == -1) {
            // Kept in a field because onWeChatPay later reads its payOrderNo.
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }
        }
        if (tagOrPage == -2) {
            // Kept in a field because the success branch of mHandler reads its payOrderNo.
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }

        // Balance payment has no SDK step: a 200 reply counts as paid and opens
        // CenterInviteActivity, without finishing this screen or posting an event.
        if (tagOrPage == -7) {
            SmPay smPay = (SmPay) o;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", 2);
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), 3);
            }
        }
        // The tag is tested first, so the cast happens only for -6 replies, and a null result is
        // skipped.
        if (tagOrPage == -6 && ((FinanceMsg) o).getResult() != null) {
            FinanceMsg msg = (FinanceMsg) o;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            // Disables the balance row and unchecks its box when the available amount parses to
            // zero. For example, "0.00" gives 0.0 and disables the row, while "12.5" leaves it
            // clickable; a non-numeric string throws NumberFormatException.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }

        // Verify replies tagged -9 and -10 are handled exactly like a confirmed SDK payment.
        if (tagOrPage == -9) {
            PayVerify verifyPay = (PayVerify) o;
            if (verifyPay.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            } else {
                QMUtil.showMsg(context, verifyPay.getMsg(), 3);
            }
        }
        if (tagOrPage == -10) {
            PayVerify verifyPay = (PayVerify) o;
            if (verifyPay.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            } else {
                QMUtil.showMsg(context, verifyPay.getMsg(), 3);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The extra keys "data" and "money" must match the ones read in initData.
     */
    public static void launch(final Activity context, ArticleItem data, String money) {
        Router.newIntent(context)
                .to(PrePayRewardArticleActivity.class)
                .putSerializable("data", data)
                .putString("money", money)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here routes the WeChat payment result to onWeChatPay.
        App.getInstance().weChatPayCallback = this;
        // The article extra is required: without it, data.getId() fails, and the pay label also
        // needs the article's user.
        data = (ArticleItem) getIntent().getSerializableExtra("data");
        othBiId = data.getId();
        money = getIntent().getStringExtra("money");
        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("打赏 " + data.getUser().getNickname());
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onWeChatPay(int isSuccessful) {
        // 0 means success and -2 shows a cancel tip; any other value is treated as a failure. The
        // success branch reads weixinPay, which the -1 reply set before the WeChat request was
        // sent.
        if (isSuccessful == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "20");
            map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            map.put("othBiId", othBiId);
            ToastUtils.showShort("支付成功");
            finish();
            BusProvider.getBus().post(new ArticleEvent(104));
        } else if (isSuccessful == (-2)) {
            QMUtil.showMsg(context, "取消支付", 4);
        } else {
            QMUtil.showMsg(context, "支付失败", 3);
        }
    }
}
