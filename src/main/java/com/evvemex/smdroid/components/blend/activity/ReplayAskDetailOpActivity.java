/*
 * Shows one answer to a consultation (author avatar, name, time, adoption status and the answer's
 * HTML in a WebView) and lets the user adopt it, paying the reward when it is not zero. The enter
 * button either sends the adoption straight away (tag -7) or loads the user's balance (tag -6) and
 * then opens a payment popup whose views are wired in getChildView. Each presenter request carries
 * a negative tag, and showData branches on it: -4 and -5 start WeChat Pay or Alipay, -7 is the
 * balance or direct adoption result, and -9 and -10 are the server's verification of the Alipay
 * and WeChat outcomes. Fields such as data, finance, aliPay, weixinPay and popupWindow are shared
 * between these callbacks, so each later step relies on an earlier one having set them.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.evvemex.smdroid.components.blend.event.AdupAskEvent;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Answer;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MJavascriptInterface;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Serves as the presenter's view (IntfBlendV), as the builder of the popup's content
 * (getChildView) and as the receiver of onWeChatPay.
 */
public class ReplayAskDetailOpActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    private String title;
    private QMUITipDialog tipDialog;
    private String consultationId;

    /**
     * The answer read from the "data" extra in initData; every request map built here takes its
     * consultation id from it.
     */
    private Answer.ResultBean.ListBean data;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pub_date)
    TextView tvPubTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    OSCWebView webView;
    @BindView(R.id.ll_op)
    LinearLayout llOp;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Set from the "RE" extra and parsed in click, so it must be a numeric string: null throws a
     * NullPointerException and text such as "abc" throws a NumberFormatException.
     */
    private String re; //支付金额
    private LinearLayout llAlipay;

    @OnClick({R.id.btn_enter,})
    public void click(View v) {
        if (v.getId() == R.id.btn_enter) {
            // An amount that parses to exactly zero, such as "0" or "0.00", skips payment and
            // adopts the answer with tag -7, whose reply showData handles in the same branch as a
            // balance payment; any other value, such as "5", starts the payment flow.
            if (0.000000 == Double.parseDouble(re)) {
                Map<String, String> map = new HashMap<>();
                map.put("answerId", "" + data.getId());
                map.put("consultationId", "" + data.getConsultationId());
                getP().agreeAsk(-7, map);
            } else {
                showPay(v);
            }
        }
    }


    /**
     * The up arrow closes the screen without setting a result, so the caller gets RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Starts this screen for a result under the given request code; the answer travels as a
     * Serializable and the amount under the key "RE", and initData reads both back.
     */
    public static void launch(Activity activiyt, String title, Answer.ResultBean.ListBean data, String re, int code) {
        Router.newIntent(activiyt)
                .to(ReplayAskDetailOpActivity.class)
                .putString("title", title)
                .putSerializable("data", data)
                .putString("RE", re)
                .requestCode(code)
                .launch();
    }

    /**
     * The clicked button, kept so that showData can anchor the popup to it when the balance reply
     * (tag -6) arrives.
     */
    private View tagView;

    /**
     * The popup shows the available balance, so it is built only in showData once tag -6 returns,
     * not here.
     */
    private void showPay(View v) {
        tagView = v;
        getP().getFinanceMsg(-6);
    }

    /**
     * Sets up the toolbar with an up arrow and an empty title, then fills the header and the
     * WebView from the intent extras; data must not be null, because its fields are read right
     * away.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        title = getIntent().getStringExtra("title");
        data = (Answer.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        re = getIntent().getStringExtra("RE");
        tvTitle.setText(title);
        tvPubTime.setText(TimeUtil.getTimeFormatText(data.getAnswerTime()));
        tvName.setText(data.getTrUser().getNickname());
        // 已采纳
        if (data.getAdoptStatu() == 1) {
            tvStatus.setText("已采纳");
            llOp.setVisibility(View.GONE);
        } else {
            // 未采纳
            llOp.setVisibility(View.VISIBLE);
            tvStatus.setText("待采纳");
        }
        // 待采纳
        if (-1 == data.getAdoptStatu()) {
            llOp.setVisibility(View.VISIBLE);
            tvStatus.setText("待采纳");
        } else if (1 == data.getAdoptStatu()) {
            tvStatus.setText("已采纳");
            llOp.setVisibility(View.GONE);
        } else {
            llOp.setVisibility(View.GONE);
            tvStatus.setText("未采纳");
        }
        // Loads the author's avatar with a grey placeholder and no fade, and caches the source
        // image on disk.
        Glide.with(context)
                .load(data.getTrUser().getAvatar())
                .placeholder(R.color.text_disabled)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        // The image URLs found in the answer HTML are handed to MJavascriptInterface, which page
        // script reaches under the name "imagelistener"; the interface is usable only because
        // JavaScript is enabled on the next line.
        imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(data.getAnswerContent());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());
        /*设置为utf-8*/
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so the call is guarded; ALWAYS_ALLOW lets
        // http resources load inside the page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The answer HTML is sanitised and reshaped by getNewContent before loading, with no base
        // URL.
        webView.loadDataWithBaseURL(null,
                getNewContent(data.getAnswerContent())
                , "text/html", "UTF-8", null);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_replay_detail_op;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Closes any progress dialog and shows the error text; a null error only closes the dialog.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    private Map<String, String> map;
    /**
     * The balance returned with tag -6; showData reads its available amount.
     */
    private FinanceMsg.ResultBean finance;
    private CommonPopupWindow popupWindow;
    private TextView tvSmMoeny;

    /**
     * Each branch below casts rs to the model that its tag's request returns, so a tag must never
     * be reused for a different request.
     */
    @Override
    public void showData(int tag, Object rs) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // The cast to FinanceMsg runs only for tag -6, because && stops at the first false test.
        // setData(data) passes the answer that getChildView later receives as obj.
        if (tag == -6 && ((FinanceMsg) rs).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) rs;
            finance = financeMsg.getResult();
            popupWindow = new CommonPopupWindow.Builder(ReplayAskDetailOpActivity.this)
                    .setView(R.layout.popup_pay2)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置view监听器
                    .setViewOnclickListener(this)
                    //设置是否外部点击可取消
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .setData(data)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            // tvSmMoeny, llSmpay and checkBoxSmpay are assigned only in getChildView, so these
            // lines rely on it having run for the popup_pay2 layout.
            if (popupWindow != null) {
                tvSmMoeny.setText("可用余额 ¥" + ((FinanceMsg) rs).getResult().getAvailableAmount());
                // A balance that parses to exactly zero, such as "0.00", makes the balance row
                // unclickable and clears its box, so that option cannot be picked from the row.
                if (0.000000 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // The WeChat order is kept in weixinPay because onWeChatPay later reads its payOrderNo; a
        // code other than 200 only shows the server's message.
        if (tag == -4) {
            weixinPay = (WeixinPay) rs;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // aliPay is kept because mHandler reads its payOrderNo after the Alipay SDK returns.
        if (tag == -5) {
            aliPay = (AliPay) rs;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // 商联宝支付
        if (tag == -7) {
            SmPay pay = (SmPay) rs;
            if (pay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                setResult(RESULT_OK);
                finish();
            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // 支付宝回调验证
        if (tag == -9) {
            PayVerify pay = (PayVerify) rs;
            if (pay.getCode() == 200) {
                if (TextUtils.equals(pay.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    BusProvider.getBus().post(new AdupAskEvent());
                    finish();
                } else if (TextUtils.equals(pay.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // 微信回调验证
        if (tag == -10) {
            PayVerify pay = (PayVerify) rs;
            if (pay.getCode() == 200) {
                if (TextUtils.equals(pay.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    BusProvider.getBus().post(new AdupAskEvent());
                    finish();
                } else if (TextUtils.equals(pay.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Cleans the HTML with Jsoup's relaxed whitelist plus a style attribute on every element, then
     * gives every img width 100% and height auto so that images fit the view's width. Jsoup.parse
     * wraps the cleaned fragment in html, head and body, and the whole document is returned.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private String[] imageUrls;

    /**
     * The what value that marks a message as an Alipay result from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Created as a field while the activity is being built on the main thread, so handleMessage
     * runs there and can call the presenter. It sends the SDK's resultStatus with the payOrderNo
     * from tag -5 and the answer's ids for verification under tag -9.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("id", data.getId() + "");
                    map.put("consultationId", data.getConsultationId() + "");
                    getP().aliPayVerify(map, -9);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Assigned in getChildView and read by buy; each row's click listener checks its own box and
     * clears the other two.
     */
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private LinearLayout llWechat, llSmpay;
    private TextView etMoney;


    /**
     * Fills the popup_pay2 layout: shows the reward money, turns the three rows into a single
     * choice and makes the enter button call buy. Other layout ids are ignored.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object obj) {
        if (R.layout.popup_pay2 == layoutResId) {
            Answer.ResultBean.ListBean detail = (Answer.ResultBean.ListBean) obj;
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            etMoney = (TextView) view.findViewById(R.id.tv_money);
            TextView tvPopupName = (TextView) view.findViewById(R.id.tv_name);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            tvPopupName.setText("采纳回答");
            etMoney.setText("支付金额 " + detail.getRewardMoney());
            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buy();
                }
            });
        }
    }


    /**
     * Tests each box on its own and sends one request for each box that is checked; if none is
     * checked, nothing happens. othId is the consultation id in all three requests.
     */
    public void buy() {
        if (checkBoxAlipay.isChecked()) {
            //支付宝支付
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "6");
            map.put("othId", data.getConsultationId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {
            //微信支付
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "6");
            map.put("othId", data.getConsultationId() + "");
            getP().weixinPay(map, -4);
        }
        // Balance payment asks for confirmation first, and only "确定" sends smPay with tag -7; the
        // dialog closes with the back key but not with a touch outside it.
        if (checkBoxSmpay.isChecked()) {
            //余额支付
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder
                    .setTitle("余额支付")
                    .setMessage("是否使用商联会余额支付？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            Map<String, String> map = new HashMap<>();
                            map.put("amountSource", "6");
                            map.put("othId", data.getConsultationId() + "");
                            map.put("id", data.getId() + "");
                            map.put("consultationId", data.getConsultationId() + "");
                            getP().smPay(map, -7);
                            dialog.dismiss();
                        }
                    });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    private AliPay aliPay;

    /**
     * PayTask.payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread,
     * and the result map is posted to mHandler under SDK_PAY_FLAG to get back to the main thread.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI api;
    private WeixinPay weixinPay;

    /**
     * Builds a PayReq from the prepay fields returned with tag -4 (packageValue "Sign=WXPay" is
     * the fixed value that WeChat app payment expects), hands it to the WeChat app and closes the
     * popup. The outcome arrives later in onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean pay) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = pay.getPrepay_id();
        req.nonceStr = pay.getNonce_str();
        req.timeStamp = pay.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = pay.getSign();
        api.sendReq(req);
        popupWindow.dismiss();
    }

    /**
     * Sends the SDK's result code with the payOrderNo of the order from tag -4 and the answer's
     * ids for server verification under tag -10; weixinPay must already be set.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("id", data.getId() + "");
        map.put("consultationId", data.getConsultationId() + "");
        getP().weixinVerify(map, -10);
    }
}
