/*
 * Runs the checkout screen for one goods item: it shows the item passed in through launch, lets
 * the user pick a delivery address and one of three payment methods, and places the order once
 * payment succeeds. Every server call goes through the PBlend presenter with a negative tag, and
 * every reply returns to showData, which branches on that tag to start the next step. Alipay and
 * WeChat results are checked by the server (-9, -10) before the order call (-8), while balance
 * payment (-7) goes straight to it. Fields such as item, payOrderNo, aliPay and weixinPay carry
 * state between these asynchronous steps.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.activity.AddressActivity;
import com.evvemex.smdroid.components.my.activity.CenterGoodsActivity;
import com.evvemex.smdroid.components.my.model.Address;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.MD5Util;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AmountView;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements IntfBlendV so the presenter can deliver replies and errors, and WeChatPayCallback so
 * a WeChat result can reach onWeChatPay once initData registers this instance on App.
 */
public class BuyActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    /**
     * Row for balance payment; it is made unclickable whenever the available balance is zero or
     * below the order total.
     */
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Request code for the address picker; click passes the literal 12, which must stay equal to
     * this value for onActivityResult to accept the result.
     */
    public static final int SELECT_ADDRESS = 12;
    /**
     * Goods read from the intent extra "data" in initData; supplies price, freight and the goods
     * id for every payment and order request.
     */
    private GoodsDetail.ResultBean data;
    /**
     * Chosen delivery address; stays null until onActivityResult receives one, and buy refuses to
     * start a payment while it is null.
     */
    private Address item;
    /**
     * Payment order number from the latest successful payment reply; sent with the final order
     * request.
     */
    private String payOrderNo;
    /**
     * Kept so later callbacks (onWeChatPay and the Alipay handler) can read the order number of
     * the reply that started the payment.
     */
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private IWXAPI api;
    /**
     * Balance info from the -6 reply; null until it arrives, and the quantity listener skips its
     * update until then.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Shared parameter map for the order request (-8); each successful payment overwrites its four
     * keys instead of building a new map.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * The payment rows act as a single choice: tapping one checks its box and clears the other
     * two. The confirm button runs buy with whichever box is checked.
     */
    @OnClick({R.id.ll_smpay, R.id.ll_addr_click, R.id.ll_wechat, R.id.ll_alipay, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_addr_click:
                AddressActivity.launch(context, 12);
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
            case R.id.ll_wechat:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.btn_enter:
                buy();
                break;
        }
    }

    public static void launch(Activity context, GoodsDetail.ResultBean data) {
        Router.newIntent(context).to(BuyActivity.class).putSerializable("data", data).launch();
    }

    /**
     * Starts payment for the checked method; the three requests send the same source "9", quantity
     * and goods id and differ only in presenter call and tag. If no box is checked nothing is
     * sent. Each call returns at once and the flow continues in showData.
     */
    public void buy() {
        // The order call made after payment needs item's id, so payment is blocked here until an
        // address exists.
        if (item == null) {
            QMUtil.showMsg(context, "请选择收货地址", 3);
            return;
        }
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "9");
            map.put("num", amountView.getAmount() + "");
            map.put("othId", data.getId() + "");

            Log.e("aaa", map.toString());

            // The reply arrives in showData under -2, which passes the order string to aliPay.
            getP().aliPay(map, -2);

        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "9");
            map.put("num", amountView.getAmount() + "");
            map.put("othId", data.getId() + "");
            // The reply arrives under -1 and leads to wexinPay.
            getP().weixinPay(map, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "9");
            map.put("num", amountView.getAmount() + "");
            map.put("othId", data.getId() + "");
            // Balance payment has no SDK step: its reply under -7 goes straight to the order call.
            getP().smPay(map, -7);
        }
    }


    /**
     * 支付宝支付业务
     */
    private void aliPay(final String data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and posts
        // the result map to mHandler to get back to the UI thread.
        Runnable aliPay = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(aliPay);
        payThread.start();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage runs on the UI thread, where views and presenter calls are used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;

                Log.e("alipay", result.toString());

                // The SDK's resultStatus is not taken as final; it is sent with the payment order
                // number to the server, whose reply under -9 decides whether the order is placed.
                String resultStatus = result.get("resultStatus");
                Map<String, String> map = new HashMap<>();
                map.put("code", resultStatus);
                // Reads the order number from the aliPay field set in showData(-2), which always
                // runs before the payment thread starts.
                map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                getP().aliPayVerify(map, -9);
            }
        }
    };

    /**
     * 微信支付业务
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        // Fills a PayReq from the server's prepay reply and hands it to the WeChat app; the
        // outcome comes back later through onWeChatPay.
        String APPID = "YOUR_WECHAT_APP_ID";

        api = WXAPIFactory.createWXAPI(this, APPID);

        // 将该app注册到微信
        api.registerApp(APPID);
        try {
            PayReq request = new PayReq();
            request.appId = APPID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wxpay.getPrepay_id();
            request.nonceStr = wxpay.getNonce_str();
            request.timeStamp = wxpay.getTimeStamp();
            // Fixed package value, the same one used in the sign string built below.
            request.packageValue = "Sign=WXPay";
            request.sign = wxpay.getSign();

            // Rebuilds the signed parameter string in key order (appid, noncestr, package,
            // partnerid, prepayid, timestamp, then key) from the reply's fields; its uppercase MD5
            // is only logged beside the server sign for comparison and is never sent.
            String sign = "appid=" + wxpay.getAppid() + "&noncestr=" + wxpay.getNonce_str() + "&package=Sign=WXPay&partnerid=" +
                    wxpay.getPartnerid() + "&prepayid=" + wxpay.getPrepay_id() + "&timestamp=" + wxpay.getTimeStamp() + "&key=YOUR_WECHAT_API_KEY";

            Log.e("dddd", MD5Util.MD5Encode(sign, null).toUpperCase() + ":" + wxpay.getSign());

            api.sendReq(request);
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and shown as a toast;
            // no verification call follows.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes the screen without confirmation.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the toolbar, registers this activity for WeChat results, reads the goods, turns off
     * editing with setEditEnable(false), starts the quantity at 1 and requests the balance under
     * tag -6.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // Must be set before any WeChat payment so onWeChatPay reaches this instance.
        App.getInstance().weChatPayCallback = this;
        data = (GoodsDetail.ResultBean) getIntent().getSerializableExtra("data");
        amountView.setEditEnable(false);
        amountView.setAmountNum(1);
        amountView.getEtAmount().setTextSize(16);
        getP().getFinanceMsg(-6);
        //微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // init runs after the quantity is set to 1, so the first total covers one unit.
        init(data);
        //数量改变监听
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                if (finance != null) {
                    // Total is freight plus quantity times unit price: freight 10 with 3 units at
                    // 9.9 gives 39.7, shown as "39.7" after getTwoDecimal.
                    double sum = data.getGoodsFreight() + amountView.getAmount() * data.getSellingPrice();
                    tvTotal.setText(getTwoDecimal(sum) + "");
                    // Below the new total the balance row is disabled and unchecked; once the
                    // total drops back it becomes clickable again, but the box stays unchecked.
                    if (Double.parseDouble(finance.getAvailableAmount()) < sum) {
                        llSmpay.setClickable(false);
                        checkBoxSmpay.setChecked(false);
                    } else {
                        llSmpay.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    private void init(GoodsDetail.ResultBean data) {
        // Fills the goods section and writes the starting total, which showData(-6) later parses
        // back from tvTotal.
        tvGoodsName.setText(data.getGoodsName());
        tvPrice.setText(data.getSellingPrice() + "");
        // Glide loads the cover with a colour placeholder and no fade animation, caching the
        // source image on disk.
        Glide.with(context)
                .load(data.getGoodsCover())
                .placeholder(R.color.text_disabled)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        tvTime.setText(data.getCreateTime());
        tvYun.setText(data.getGoodsFreight() + "");
        double sum = data.getGoodsFreight() + amountView.getAmount() * data.getSellingPrice();
        tvTotal.setText(getTwoDecimal(sum) + "");
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Errors for every tag are only logged and shown; no flow state is reset, so the user can
        // tap confirm again.
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    /**
     * Single entry point for every presenter reply; the tag tells which request it answers and
     * which cast of o is valid. The usual order is payment reply (-1, -2, -7), server check of the
     * SDK result (-9, -10), then order placement (-8).
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (tagOrPage == -8) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "购买成功", 2);
                // On success it opens CenterGoodsActivity; this screen is not finished.
                CenterGoodsActivity.launch(context);
            } else {
                QMUtil.showMsg(context, model.getMsg(), 3);
            }
        }
        if (tagOrPage == -1) {
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                payOrderNo = weixinPay.getResult().getPayOrderNo();
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), 3);
            }
        }
        if (tagOrPage == -2) {
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200) {
                payOrderNo = aliPay.getResult().getPayOrderNo();
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), 3);
            }
        }
        // getResult is checked before the reply is stored, so a balance reply without a result
        // changes nothing.
        if (tagOrPage == -6 && ((FinanceMsg) o).getResult() != null) {
            FinanceMsg rst = (FinanceMsg) o;
            finance = rst.getResult();
            tvSmMoeny.setText("可用余额 ¥" + rst.getResult().getAvailableAmount());
            // Two checks run in turn and the second sets the final clickable state: balance 50
            // with total 39.7 leaves the row clickable, while balance 30 disables and unchecks it.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
            // Parses tvTotal, so it relies on init having written a plain number there.
            if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(tvTotal.getText().toString())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        if (tagOrPage == -7) {
            SmPay rst = (SmPay) o;
            if (rst.getCode() == 200) {
                payOrderNo = rst.getResult().getPayOrderNo();
                // Reuses the shared map field; all four keys are overwritten, so values from an
                // earlier attempt are replaced.
                map.put("goodsId", data.getId() + "");
                map.put("consigneeId", item.getId() + "");
                map.put("purchaseNum", amountView.getAmount() + "");
                map.put("payOrderNo", payOrderNo);
                getP().buy(-8, map);
            } else {
                QMUtil.showMsg(context, rst.getMsg(), 3);
            }
        }
        if (tagOrPage == -9) {
            PayVerify rst = (PayVerify) o;
            if (rst.getCode() == 200) {
                // Branches on the server-reported payCode: "9000" places the order, "6001" shows
                // the cancel message, anything else shows a failure message.
                if (TextUtils.equals(rst.getResult().getPayCode(), "9000")) {
                    map.put("goodsId", data.getId() + "");
                    map.put("consigneeId", item.getId() + "");
                    map.put("purchaseNum", amountView.getAmount() + "");
                    map.put("payOrderNo", payOrderNo);
                    getP().buy(-8, map);
                } else if (TextUtils.equals(rst.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", 4);
                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }
            } else {
                QMUtil.showMsg(context, rst.getMsg(), 3);
            }
        }
        if (tagOrPage == -10) {
            PayVerify rst = (PayVerify) o;
            if (rst.getCode() == 200) {
                // For WeChat, "0" places the order, "-2" shows the cancel message, and any other
                // code shows a failure message.
                if (TextUtils.equals(rst.getResult().getPayCode(), "0")) {
                    map.put("goodsId", data.getId() + "");
                    map.put("consigneeId", item.getId() + "");
                    map.put("purchaseNum", amountView.getAmount() + "");
                    map.put("payOrderNo", payOrderNo);
                    getP().buy(-8, map);
                } else if (TextUtils.equals(rst.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", 4);
                } else {
                    QMUtil.showMsg(context, "支付失败", 3);
                }
            } else {
                QMUtil.showMsg(context, rst.getMsg(), 3);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the address screen is taken; a cancelled one leaves item and
        // the views unchanged.
        if (requestCode == SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The Intent parameter named data shadows the goods field here.
            item = (Address) data.getSerializableExtra("data");
            llNoAddress.setVisibility(View.INVISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvUsername.setText(item.getConsigneeName());
            // The address line joins province, city and detail with no separators.
            tvAddr.setText(item.getProvinceName() + item.getCityName() + item.getConsigneeDetail());
            tvTel.setText(item.getConsigneePhone());
        }
    }

    /**
     * Rounds to two decimals by formatting with "#.00" using US symbols, so the separator is
     * always a dot, then parsing the text back; trailing zeros are lost on the way, e.g. 39.699999
     * gives "39.70" and then 39.7.
     */
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(dFormat.format(num));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Receives the WeChat result code and sends it with the order number from weixinPay (set in
     * showData(-1)); the server's reply under -10 decides whether the order is placed.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }
}
