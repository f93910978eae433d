/*
 * Lets the user support a fund by buying a number of shares, paid by Alipay, WeChat or account
 * balance. The fund detail arrives in the launching intent, and the total shown is the share count
 * times the fund's repay money, rounded to two decimals. Every request goes through the PBlend
 * presenter with a negative tag, and showData branches on that tag. Alipay runs aliPay (-2), then
 * the SDK on a background thread, then aliPayVerify (-9). WeChat runs weixinPay (-1), then the
 * WeChat request, then onWeChatPay and weixinVerify (-10). Balance payment sends smPay (-7) after
 * a confirm dialog, and the balance reply (-6) decides whether the balance row can be tapped.
 */
package com.evvemex.smdroid.components.blend.activity;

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
import com.evvemex.smdroid.widget.AmountView;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ZcouBuyYouActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.ll_re)
    LinearLayout llRe;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_lift)
    TextView tvLift;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Fund detail read from the intent in initData; its id goes into every payment map and its
     * repay money drives the total.
     */
    private ZcouDetail.ResultBean data;
    private WeixinPay weixinPay;
    HashMap<String, String> map = new HashMap<>();
    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private AliPay aliPay;
    private String supportMoney;
    /**
     * Set to "2" in buy and sent again with the later verify requests.
     */
    String supportType;
    /**
     * Stays null until the balance reply (tag -6) arrives, which is why the amount listener checks
     * it before comparing.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * name, phone and fundCommentContent are captured when buy runs and reused by the asynchronous
     * verify callbacks, so they hold the form values as of the tap, not later edits.
     */
    private String name;
    private String phone;
    private String fundCommentContent;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can safely use the views and the presenter after the Alipay worker thread posts its
     * result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    Log.e("alipay", map.toString());
                    // The SDK's resultStatus is passed on as code together with the order number
                    // from the earlier tag -2 reply; the outcome shown to the user comes from the
                    // tag -9 reply to this verify request.
                    String code = map.get("resultStatus");
                    Map pay = new HashMap<>();
                    pay.put("code", code);
                    pay.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    pay.put("fundId", "" + data.getId());
                    pay.put("userName", name);
                    pay.put("userPhone", phone);
                    pay.put("supportType", supportType);
                    pay.put("SupportAmount", amountView.getAmount() + "");
                    pay.put("fundCommentContent", fundCommentContent);
                    getP().aliPayVerify(pay, -9);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The three payment rows act as a radio group: tapping one checks its own box and clears the
     * other two, while btn_enter starts buy.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.btn_enter, R.id.ll_smpay})
    public void click(View view) {
        switch (view.getId()) {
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
            // This branch runs only while llSmpay is clickable; the balance checks in showData and
            // the amount listener switch that off when the balance cannot cover the total.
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

    /**
     * The fund detail travels as the serializable extra "data", which initData reads back under
     * the same key.
     */
    public static void launch(Activity mActivity, ZcouDetail.ResultBean data) {
        Router.newIntent(mActivity).to(ZcouBuyYouActivity.class).putSerializable("data",data).launch();
    }


    /**
     * Reads the form, then checks name, phone and message in that order and stops at the first
     * empty one with a message. Each checked payment box then sends its own request, and if no box
     * is checked nothing is sent.
     */
    public void buy() {
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        fundCommentContent = etInput.getText().toString();
        // Only the text shown in tvTotal is saved here; the requests below send the share count,
        // not this total.
        supportMoney = tvTotal.getText().toString();
        supportType = "2";

        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context,"请填写名称",3);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context,"请填写手机号",3);
            return;
        }

        if (TextUtils.isEmpty(fundCommentContent)) {
            QMUtil.showMsg(context,"请填写留言",3);
            return;
        }

        // This only asks the server for an Alipay order string (tag -2); the SDK payment starts
        // when showData receives that reply.
        if (checkBoxAlipay.isChecked()) {
            Map pay = new HashMap<>();
            pay.put("amountSource", "8");
            pay.put("othId",data.getId()+"");
            pay.put("supperType",supportType);
            pay.put("num",amountView.getAmount()+"");
            Log.e("aaa",pay.toString());
            getP().aliPay(pay, -2);
        }
        // Asks the server for WeChat prepay data (tag -1); the WeChat request itself is sent from
        // showData through wexinPay.
        if (checkBoxWechat.isChecked()) {
            Map pay = new HashMap<>();
            pay.put("amountSource", "8");
            pay.put("supperType",supportType);
            pay.put("othId",data.getId()+"");
            pay.put("num",amountView.getAmount()+"");
            getP().weixinPay(pay, -1);
        }
        // Balance payment first asks for confirmation; only the confirm action sends smPay (tag
        // -7), and that request already carries the user's name, phone and message.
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
                    Map pay = new HashMap<>();
                    pay.put("amountSource", "8");
                    pay.put("supportType", supportType);
                    pay.put("othId", "" + data.getId());
                    pay.put("num", amountView.getAmount() + "");
                    pay.put("fundId", "" + data.getId());
                    pay.put("userName", name);
                    pay.put("userPhone", phone);
                    pay.put("SupportAmount", amountView.getAmount() + "");
                    pay.put("fundCommentContent", fundCommentContent);
                    getP().smPay(pay, -7);
                    Log.e("ssss", pay.toString());
                    dialog.dismiss();
                }
            });
            // A tap outside the dialog does not close it, but the back key still cancels it
            // because it stays cancelable.
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map is
     * handed to mHandler as an SDK_PAY_FLAG message, which continues on the main thread.
     */
    private void aliPay(final String orderInfo) {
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

    /**
     * Builds a WeChat pay request from the prepay id, nonce, timestamp and signature returned by
     * the server. The outcome arrives later through onWeChatPay, because initData registered this
     * activity as the App's weChatPayCallback. Any exception is logged and shown as a toast.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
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
            api.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen; every other menu item goes to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        amountView.setEditEnable(false);
        amountView.setAmountNum(1);
        amountView.getEtAmount().setTextSize(16);

        App.getInstance().weChatPayCallback = this;

        // The balance reply comes back asynchronously after initData returns, and by then init has
        // already written tvTotal, which the tag -6 branch parses.
        getP().getFinanceMsg(-6);

        data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");
        init(data);

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The total is recomputed on every count change. For example, 3 shares at 12.5
                // gives 37.5, and tvTotal shows "37.5".
                double v = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
                tvTotal.setText(v + "");
                // balance not loaded yet (or request failed)
                if (finance == null) {
                    return;
                }
                // If the available balance is below the new total, the balance row can no longer
                // be tapped and its box is unchecked; otherwise the row can be tapped again.
                if (Double.parseDouble(finance.getAvailableAmount())<v){
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                }else {
                    llSmpay.setClickable(true);
                }
            }
        });
    }

    /**
     * Fills the description, the remaining-shares label with a "份" suffix and the unit price, then
     * shows the starting total for the current count of 1.
     */
    private void init(ZcouDetail.ResultBean result) {
        tvDetail.setText(result.getRepayExplain());
        tvLift.setText(result.getSurplusRepayAmount()+"份");
        tvSingle.setText(result.getRepayMoney()+"");

        double v = getTwoDecimal(amountView.getAmount() * result.getRepayMoney());
        tvTotal.setText(v + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cou_buy_you;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * A null error is ignored; otherwise the error is logged and its message is shown to the user.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            Log.e("error",error.toString());
            QMUtil.showMsg(context,error.getMessage(),3);
        }
    }

    /**
     * Each tag matches one presenter request, and data is cast to that request's model. -8 and -7
     * are plain results, -6 is the balance, -1 and -2 carry payment setup data, and -9 and -10 are
     * verify results.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (tagOrPage == -8){
            BaseModel home = (BaseModel) data;
            if (home.getCode() == 200) {
                QMUtil.showMsg(context,"支持成功",2);
            }else {
                QMUtil.showMsg(context,home.getMsg(),3);
            }
        }
        // The balance branch runs only when the reply has a result. The zero check can uncheck the
        // balance box, and the comparison with the total that follows sets the row's final
        // clickable state.
        if (tagOrPage == -6 && ((FinanceMsg) data).getResult() != null){
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            if (0==Double.parseDouble(finance.getAvailableAmount())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else {
                llSmpay.setClickable(true);
            }
            if (Double.parseDouble(finance.getAvailableAmount())<Double.parseDouble(tvTotal.getText().toString())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else {
                llSmpay.setClickable(true);
            }
        }
        if (tagOrPage == -1) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else{
                QMUtil.showMsg(context,weixinPay.getMsg(),3);
            }
        }
        // When the order request succeeds, its data string is the order info handed to the Alipay
        // SDK; any other code only shows the server message.
        if (tagOrPage == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else{
                QMUtil.showMsg(context,aliPay.getMsg(),3);
            }
        }
        if (tagOrPage == -7){
            SmPay home = (SmPay) data;
            if (home.getCode() == 200) {
                QMUtil.showMsg(context,"支持成功",2);
            }else {
                QMUtil.showMsg(context,home.getMsg(),3);
            }
        }
        // Alipay verify: a pay code of "9000" shows the success message, "6001" shows the cancel
        // message, and any other code shows the failure message.
        if (tagOrPage == -9){
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200){
                if (TextUtils.equals(verify.getResult().getPayCode(),"9000")){
                    QMUtil.showMsg(context,"支持成功",2);
                }else if (TextUtils.equals(verify.getResult().getPayCode(),"6001")){
                    QMUtil.showMsg(context,"取消支付",4);
                }else {
                    QMUtil.showMsg(context,"支付失败",3);
                }
            }else {
                QMUtil.showMsg(context,verify.getMsg(),3);
            }
        }
        // WeChat verify: a pay code of "0" shows the success message, "-2" shows the cancel
        // message, and any other code shows the failure message.
        if (tagOrPage == -10){
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200){
                if (TextUtils.equals(verify.getResult().getPayCode(),"0")){
                    QMUtil.showMsg(context,"支持成功",2);
                }else if (TextUtils.equals(verify.getResult().getPayCode(),"-2")) {
                    QMUtil.showMsg(context, "取消支付", 4);
                }else {
                    QMUtil.showMsg(context,"支付失败",3);
                }
            }else {
                QMUtil.showMsg(context,verify.getMsg(),3);
            }
        }
    }

    /**
     * Rounds to two decimals by formatting and parsing back. For example, 37.5 becomes "37.50" and
     * then 37.5, and 0.5 becomes ".50" and then 0.5. Locale.ROOT keeps '.' as the separator so
     * Double.valueOf can parse the string under any device locale.
     */
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.valueOf(dFormat.format(num));
    }

    @Override
    public void onWeChatPay(int code) {
        Map pay = new HashMap<>();
        pay.put("code",code+"");
        pay.put("payOrderNo",weixinPay.getResult().getPayOrderNo());
        pay.put("fundId",""+data.getId());
        pay.put("userName",name);
        pay.put("userPhone",phone);
        pay.put("supportType",supportType);
        pay.put("SupportAmount",amountView.getAmount()+"");
        pay.put("fundCommentContent",fundCommentContent);
        getP().weixinVerify(pay,-10);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
