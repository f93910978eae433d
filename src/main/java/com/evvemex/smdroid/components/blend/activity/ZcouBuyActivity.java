/*
 * Collects a support for the item passed in through launch: either a typed amount (type 1) or a
 * number of shares priced at the item's repay money (type 2), plus a message, and for shares a
 * name and phone. It then pays through Alipay, WeChat or the account balance. buy validates the
 * form and asks the PBlend presenter for an order, and showData receives each response by numeric
 * tag and starts the matching payment SDK. Alipay results return through mHandler and WeChat
 * results through onWeChatPay, and both are sent back to the presenter for verification. Fields
 * such as name, phone, supportType, aliPay and weixinPay are filled by earlier steps and read by
 * later ones, so buy must run before any payment callback.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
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
import com.evvemex.smdroid.widget.AmountView;
import com.evvemex.smdroid.widget.EditInputFilter;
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

public class ZcouBuyActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {
    /**
     * what value that mHandler matches when the Alipay thread posts its result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Item passed in by launch under the key "data" and read in initData; its id and repay money
     * feed every request and total.
     */
    private ZcouDetail.ResultBean data;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.check_box_momo)
    CheckBox checkBoxMomo;
    @BindView(R.id.check_box_re)
    CheckBox checkBoxRe;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.et_momo_money)
    EditText etMomoMoney;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private String fundCommentContent;
    private String supportMoney;
    private String name;
    private String phone;
    /**
     * Amount being paid, shared by buy, the share-count listener and the amount watcher; whichever
     * ran last wins.
     */
    private double total;
    /**
     * Kept from the tag -1 response so onWeChatPay can read the pay order number later.
     */
    private WeixinPay weixinPay;
    /**
     * Stays null until the tag -6 response arrives; the listeners skip the balance check while it
     * is null.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Kept from the tag -2 response so mHandler can send its pay order number for verification.
     */
    private AliPay aliPay;
    private IWXAPI api;
    /**
     * 支持类型：1--鸣谢金额，2--还物
     */
    String supportType;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.tv_lift)
    TextView tvLift;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.ll_re)
    LinearLayout llRe;

    @OnClick({R.id.btn_enter, R.id.ll_wechat, R.id.ll_smpay, R.id.ll_alipay, R.id.ll_check_re, R.id.ll_check_momo})
    public void click(View view) {
        // The three payment rows act as one radio group, and the two support-type rows do the same
        // while also showing llRe only for the share option.
        switch (view.getId()) {
            case R.id.btn_enter:
                buy();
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
            case R.id.ll_alipay:
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_check_re:
                checkBoxMomo.setChecked(false);
                checkBoxRe.setChecked(true);
                llRe.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_check_momo:
                checkBoxMomo.setChecked(true);
                checkBoxRe.setChecked(false);
                llRe.setVisibility(View.GONE);
                break;
        }
    }

    public static void launch(Activity activity, ZcouDetail.ResultBean data) {
        // The item travels as a Serializable extra and initData reads it back with the same "data"
        // key.
        Router.newIntent(activity).to(ZcouBuyActivity.class)
                .putSerializable("data", data)
                .launch();

    }

    public void buy() {
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        fundCommentContent = etInput.getText().toString();
        supportMoney = etMomoMoney.getText().toString();
        // Only the checked support type sets supportType and total; if neither box is checked,
        // supportType keeps its last value.
        if (checkBoxMomo.isChecked()) {
            supportType = "1";
            if (TextUtils.isEmpty(supportMoney)) {
                QMUtil.showMsg(context, "请填写支持金额", 3);
                return;
            }
            // Amount path: the typed text becomes total, for example "12.5" gives 12.5.
            total = Double.parseDouble(supportMoney);
        }
        if (checkBoxRe.isChecked()) {
            supportType = "2";
            // Share path: total is shares times unit price rounded by getTwoDecimal, so 3 shares
            // at 19.9 give 59.7, which is also shown in tvTotal.
            total = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
            tvTotal.setText("" + total);
            if (TextUtils.isEmpty(name)) {
                QMUtil.showMsg(context, "请填写名称", 3);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                QMUtil.showMsg(context, "请填写手机号", 3);
                return;
            }
        }
        // The message is required for both support types and is checked after the type-specific
        // fields, so a missing name or phone is reported first.
        if (TextUtils.isEmpty(fundCommentContent)) {
            QMUtil.showMsg(context, "请填写留言", 3);
            return;
        }
        // Order requests send the support type under the key supperType. They carry amount for the
        // typed option and num for shares. If no payment box is checked, buy validates and then
        // sends nothing.
        if (checkBoxAlipay.isChecked()) {
            Map map = new HashMap();
            map.put("amountSource", "8");
            map.put("othId", "" + data.getId());
            map.put("supperType", supportType);
            if (checkBoxMomo.isChecked()) {
                map.put("amount", supportMoney);
            }
            if (checkBoxRe.isChecked()) {
                map.put("num", "" + amountView.getAmount());
            }
            Log.e("aaa", map.toString());
            // showData treats tag -2 as an AliPay order response, so this tag and that branch must
            // match.
            getP().aliPay(map, -2);
            Log.e("ssss", map.toString());
        }

        if (checkBoxWechat.isChecked()) {
            Map map = new HashMap();
            map.put("amountSource", "8");
            map.put("supperType", supportType);
            map.put("othId", "" + data.getId());
            if (checkBoxMomo.isChecked()) {
                map.put("amount", supportMoney);
            }
            if (checkBoxRe.isChecked()) {
                map.put("num", "" + amountView.getAmount());
            }
            Log.e("ssss", map.toString());
            // Tag -1 routes the response to the WeChat branch of showData, which starts the WeChat
            // client.
            getP().weixinPay(map, -1);

        }
        // Balance payment skips the order step. After confirmation it posts directly with both
        // othId and fundId set to the item id, and showData reports the outcome under tag -7.
        if (checkBoxSmpay.isChecked()) {
            //弹出对话框询问是否使用余额支付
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
                    // The map is built when the user confirms, so it reads the checkbox and share
                    // states at that moment rather than when the dialog opened.
                    Map map = new HashMap();
                    map.put("amountSource", "8");
                    map.put("othId", "" + data.getId());
                    map.put("fundId", "" + data.getId());
                    map.put("userName", name);
                    map.put("userPhone", phone);
                    map.put("supportType", supportType);
                    if (checkBoxMomo.isChecked()) {
                        map.put("amount", supportMoney);
                    }
                    if (checkBoxRe.isChecked()) {
                        map.put("num", "" + amountView.getAmount());
                    }
                    getP().smPay(map, -7);
                    Log.e("ssss", map.toString());
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Created on the main thread, so results posted from the Alipay worker thread are handled
     * here, where the views and presenter can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The Alipay result map's resultStatus becomes code, and the order number comes
                // from the earlier tag -2 response. The verify response returns under tag -9.
                Map  map = (Map<String, String>) msg.obj;
                String resultStatus = (String) map.get("resultStatus");
                Map  params = new HashMap();
                params.put("code", resultStatus);
                params.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                params.put("fundId", "" + data.getId());
                params.put("userName", name);
                params.put("userPhone", phone);
                params.put("supportType", supportType);
                if (checkBoxMomo.isChecked()) {
                    params.put("amount", supportMoney);
                }
                if (checkBoxRe.isChecked()) {
                    params.put("num", "" + amountView.getAmount());
                }
                getP().aliPayVerify(params, -9);
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void aliPay(final String data) {
        // payV2 blocks until the user leaves the Alipay screen, so it runs on its own thread and
        // hands the result map to mHandler.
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
     * Builds the WeChat app-pay request from the prepay id, nonce, timestamp and sign returned by
     * the server. The result arrives later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wxpay.getPrepay_id();
            request.nonceStr = wxpay.getNonce_str();
            request.timeStamp = wxpay.getTimeStamp();
            // WeChat app payment expects this fixed package value.
            request.packageValue = "Sign=WXPay";
            request.sign = wxpay.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cou_buy;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //返回键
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
        // The share count starts at 1 and is not typed directly, so it only changes through the
        // AmountView's own controls.
        amountView.setEditEnable(false);
        amountView.setAmountNum(1);
        amountView.getEtAmount().setTextSize(16);
        // Registers this activity on the App instance so the WeChat result can reach onWeChatPay.
        App.getInstance().weChatPayCallback = this;
        // 设置decimal过滤器
        InputFilter[] filters = {new EditInputFilter()};
        etMomoMoney.setFilters(filters);
        // The balance is requested before data is read, and its response is handled later in
        // showData under tag -6.
        getP().getFinanceMsg(-6);
        data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");
        init(data);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Recomputes the share total on each count change and disables the balance row
                // when the balance is below it. For example, a balance of 50 against 59.7 unchecks
                // and disables the row.
                total = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
                tvTotal.setText("" + total);

                if (finance == null) {
                    return;
                }
                if (Double.parseDouble(finance.getAvailableAmount()) < (total)) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);

                } else {
                    llSmpay.setClickable(true);
                }
            }

        });

        etMomoMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing an amount updates total and applies the same balance rule as the share
                // counter, but only once the balance is known and the text is non-empty.
                if (finance != null){
                    if (!TextUtils.isEmpty(s.toString())) {
                        total = Double.parseDouble(s.toString());
                        if (Double.parseDouble(finance.getAvailableAmount()) < (total)) {
                            llSmpay.setClickable(false);
                            checkBoxSmpay.setChecked(false);

                        } else {
                            llSmpay.setClickable(true);
                        }
                    }
                }



            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    private void init(ZcouDetail.ResultBean data) {
        // Fills the item's explanation, remaining shares, unit price and the starting total for
        // the current count, which is 1 after initData.
        tvDetail.setText(data.getRepayExplain());
        tvLift.setText(data.getSurplusRepayAmount() + "份");
        tvSingle.setText(data.getRepayMoney() + "");
        // Local total only feeds tvTotal here; the field total is first set by a listener or buy.
        double total = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
        tvTotal.setText("" + total);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Each tag identifies which request produced the response, and data is cast to the model
        // that request returns.
        if (tagOrPage == -8) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", 2);
            } else
                QMUtil.showMsg(context, model.getMsg(), 3);

        }
        if (tagOrPage == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());

            // A zero balance unchecks the balance box. The comparison with the shown total below
            // runs next and sets the final clickable state.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {

                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);

            }
            // Parses the text of tvTotal, so this depends on init having written a number there.
            if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(tvTotal.getText().toString())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);

            } else {
                llSmpay.setClickable(true);


            }
        }
        if (tagOrPage == -1) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200)
                wexinPay(weixinPay.getResult());
            else
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);

        }
        if (tagOrPage == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200)
                aliPay(aliPay.getResult().getData());
            else
                QMUtil.showMsg(context, aliPay.getMsg(), 3);

        }
        if (tagOrPage == -7) {
            SmPay smPay = (SmPay) data;
            if (smPay.getCode() == 200)
                QMUtil.showMsg(context, "支持成功", 2);
            else
                QMUtil.showMsg(context, smPay.getMsg(), 3);
        }
        if (tagOrPage == -9) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                // The verify result's pay code "9000" is shown as success and "6001" as a cancel;
                // any other code is a failure.
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支持成功", 2);

                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", 4);

                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), 3);

            }
        }
        if (tagOrPage == -10) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                // For WeChat verification, "0" is shown as success and "-2" as a cancel; any other
                // code is a failure.
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支持成功", 2);

                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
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
     * Rounds to two decimals by formatting with "#.00" under Locale.US, so the decimal point is
     * always a dot and parsing back works. For example, 59.699999999999996 becomes "59.70" and
     * then 59.7.
     */
    private double getTwoDecimal(double orig) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(df.format(orig));
    }

    @Override
    public void onWeChatPay(int code) {
        Map map = new HashMap();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("fundId", "" + data.getId());
        map.put("userName", name);
        map.put("userPhone", phone);
        map.put("supportType", supportType);
        if (checkBoxMomo.isChecked()) {
            map.put("amount", supportMoney);
        }
        if (checkBoxRe.isChecked()) {
            map.put("num", "" + amountView.getAmount());
        }
        getP().weixinVerify(map, -10);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
