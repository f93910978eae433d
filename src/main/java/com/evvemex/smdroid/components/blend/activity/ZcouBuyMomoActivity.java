/*
 * Lets the user enter an amount and a message and pay toward the item passed in by launch, using
 * Alipay, WeChat Pay or an account balance. Tapping a row checks one of three payment boxes, and
 * the enter button runs buy, which checks the input and asks the presenter for an order under a
 * negative tag; showData then dispatches on that tag. Alipay and WeChat results come back
 * asynchronously, through mHandler from a worker thread or through onWeChatPay via the App
 * callback, and are sent to the presenter for verification, whose replies also land in showData.
 * The balance fetched at start decides whether the balance row can be tapped.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evvemex.smdroid.components.blend.model.ZcouDetail;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ZcouBuyMomoActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {

    /**
     * Message.what value the Alipay worker thread sets so mHandler can recognise the payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The item being supported, read from the launching intent in initData; its id fills othId and
     * fundId in every request.
     */
    private ZcouDetail.ResultBean data;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.et_momo_money)
    EditText etMomoMoney;
    @BindView(R.id.et_input)
    EditText etInput;
    String supportType;
    private IWXAPI api;
    /**
     * Last amount parsed from the amount field, compared against the available balance.
     */
    private double total;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    /**
     * Balance details from the tag -6 reply; null until that reply arrives, and the amount watcher
     * does nothing until then.
     */
    private FinanceMsg.ResultBean finance;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    /**
     * Captured by buy so the later verify requests send the same amount and message the user
     * submitted.
     */
    private String supportMoney;
    private String fundCommentContent;
    /**
     * Kept from the order reply so the verify step can send its payOrderNo.
     */
    private WeixinPay weixinPay;
    private AliPay aliPay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    @OnClick({R.id.ll_alipay,R.id.ll_smpay, R.id.ll_wechat, R.id.btn_enter})
    public void click(View view) {
        // Each row tap checks its own box and unchecks the other two, so buy normally sees one
        // method.
        switch (view.getId()) {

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
            case R.id.btn_enter:
                buy();
                break;
        }
    }

    public static void launch(Activity act, ZcouDetail.ResultBean info) {
        Router.newIntent(act).to(ZcouBuyMomoActivity.class).putSerializable("data", info).launch();
    }

    /**
     * Stops with a message if the amount or the comment is empty, otherwise starts the request for
     * each checked payment box; with no box checked nothing is sent.
     */
    public void buy() {
        fundCommentContent = etInput.getText().toString();
        supportMoney = etMomoMoney.getText().toString();
        supportType = "1";
        if (TextUtils.isEmpty(supportMoney)) {
            QMUtil.showMsg(context, "请填写支持金额", 3);
            return;
        }
        if (TextUtils.isEmpty(fundCommentContent)) {
            QMUtil.showMsg(context, "请填写留言", 3);
            return;
        }
        // Alipay order request; its reply arrives in showData under tag -2.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> params2 = new HashMap<>();
            params2.put("amountSource", "8");
            params2.put("othId", data.getId() + "");
            params2.put("supperType", supportType);
            params2.put("amount", supportMoney);
            Log.e("aaa", params2.toString());
            getP().aliPay(params2, -2);
            Log.e("ssss", params2.toString());

        }
        // WeChat order request; its reply arrives under tag -1.
        if (checkBoxWechat.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "8");
            params.put("supperType", supportType);
            params.put("othId", data.getId() + "");
            params.put("amount", supportMoney);
            getP().weixinPay(params, -1);
            Log.e("ssss", params.toString());
        }

        // Balance payment asks for confirmation first and sends smPay, with its reply under tag
        // -7, only when the confirm action is chosen.
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商联会余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // Unlike the other two methods, this request carries fundId, amount and
                    // comment itself, and its tag -7 reply leads to no separate verify step.
                    Map<String, String> params = new HashMap<>();
                    params.put("amountSource", "8");
                    params.put("othId", data.getId() + "");
                    params.put("amount", supportMoney);
                    params.put("fundId", data.getId() + "");
                    params.put("supportType", supportType);
                    params.put("supportMoney", supportMoney);
                    params.put("fundCommentContent", fundCommentContent);
                    getP().smPay(params, -7);
                    Log.e("ssss", params.toString());
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // Tapping outside cannot close the dialog, but the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            dialog.show();
        }

    }

    /**
     * Passes the order string from the Alipay reply to PayTask on a new thread, because payV2
     * blocks until the user finishes; the result map is posted to mHandler instead of being used
     * on that thread.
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
     * Created along with the activity on the main thread, so handleMessage runs there and can
     * reach the presenter and views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    Log.e("alipay",payResult.toString());
                    // The SDK's resultStatus is sent on as code, together with the order number
                    // from the earlier tag -2 reply, for the server to check; its answer returns
                    // as tag -9.
                    String resultStatus = payResult.get("resultStatus");
                    Map<String, String> params = new HashMap<>();
                    params.put("code", resultStatus);
                    params.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    params.put("fundId", data.getId() + "");

                    params.put("supportType", supportType);
                    params.put("supportMoney", supportMoney);
                    params.put("fundCommentContent", fundCommentContent);
                    getP().aliPayVerify(params, -9);
                    break;
                }

                default:
                    break;
            }
        }

    };

    /**
     * Builds a PayReq from the prepay fields the server returned and sends it to WeChat; the
     * outcome reaches onWeChatPay through the callback registered in initData. An exception while
     * building or sending is shown as a toast instead of being thrown on.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        api.registerApp("WX_APP_ID");
        try {
            PayReq request = new PayReq();
            request.appId = "WX_APP_ID";
            request.partnerId = "WX_PARTNER_ID";
            request.prepayId = wxpay.getPrepay_id();//预支付交易会话ID
            request.nonceStr = wxpay.getNonce_str();//随机字符串
            request.timeStamp = wxpay.getTimeStamp();//时间戳
            request.packageValue = "Sign=WXPay";//扩展字段
            request.sign = wxpay.getSign();//签名
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // Registers this screen to receive the WeChat result, which onWeChatPay depends on.
        App.getInstance().weChatPayCallback = this;
        // Asks for the balance; showData under tag -6 stores it and sets whether the balance row
        // can be tapped.
        getP().getFinanceMsg(-6);
        Intent intent = getIntent();
        data = (ZcouDetail.ResultBean) intent.getSerializableExtra("data");
        etMomoMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skipped until the balance has arrived and while the field is empty, which leaves
                // the row as it was.
                if (finance != null && !TextUtils.isEmpty(charSequence.toString())) {

                    total = Double.parseDouble(charSequence.toString());
                    // Example: balance 50.00 and amount 80 gives 50 < 80, so the row becomes
                    // untappable and its box is cleared; changing the amount to 30 makes it
                    // tappable again.
                    if (Double.parseDouble(finance.getAvailableAmount()) < total) {
                        llSmpay.setClickable(false);
                        checkBoxSmpay.setChecked(false);
                    } else {
                        llSmpay.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Shows the error's message; a null error is ignored.
        if (error != null) {
            Log.e("error", error.toString());
            String errorMsg = error.getMessage();
            QMUtil.showMsg(context, errorMsg, 3);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (tag == -8) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", 2);
            } else {
                QMUtil.showMsg(context, model.getMsg(), 3);
            }
        }
        if (tag == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            // A balance that parses to exactly 0.0, such as "0.00", disables the row and clears
            // its box.
            if (0.0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        if (tag == -1) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                // A successful WeChat order goes straight on to the payment request; the stored
                // weixinPay is needed later by onWeChatPay.
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }
        }
        if (tag == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                // A successful Alipay order starts the SDK payment; the stored aliPay supplies
                // payOrderNo when mHandler receives the result.
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }

        if (tag == -7) {
            SmPay pay = (SmPay) data;
            if (pay.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", 2);
            } else {
                QMUtil.showMsg(context, pay.getMsg(), 3);
            }
        }

        if (tag == -9) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                // The payCode returned by the Alipay verification picks one of three messages: the
                // two listed codes, then any other value.
                if (TextUtils.equals(verify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支持成功", 2);
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", 4);
                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }

            } else {
                QMUtil.showMsg(context, verify.getMsg(), 3);
            }
        }

        if (tag == -10) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                // The WeChat verification uses its own codes, compared as text, with the same
                // three-way choice of message.
                if (TextUtils.equals(verify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支持成功", 2);
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", 4);
                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }

            } else {
                QMUtil.showMsg(context, verify.getMsg(), 3);
            }
        }

    }


    /**
     * Rounds by formatting to two decimals and parsing the text back, e.g. 3.14159 becomes "3.14"
     * and then 3.14.
     */
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00");
        return Double.valueOf(dFormat.format(num));
    }

    @Override
    public void onWeChatPay(int code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", "" + code);
        params.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        params.put("fundId", data.getId() + "");
        params.put("supportType", supportType);
        params.put("supportMoney", supportMoney);
        params.put("fundCommentContent", fundCommentContent);
        getP().weixinVerify(params, -10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cou_buy_momo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
