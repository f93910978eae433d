/*
 * Lets the user invite a service provider by paying a chosen deposit through Alipay, WeChat Pay or
 * the account balance, and then has the server verify the payment. initData reads the UserInfo
 * from the intent, draws the profile, the identity tag and four deposit chips, and requests the
 * balance. invite() collects the user's choices and sends the payment request for the checked
 * method. Each presenter call carries a tag, and showData branches on it: order data starts the
 * Alipay thread or the WeChat request, and the SDK results come back through mHandler or
 * onWeChatPay to a verify call. The fields userIdentityId, earnestMoney and demand are captured by
 * invite() and read by these later asynchronous steps.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.model.UserIdentity;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.CenterInviteActivity;
import com.evvemex.smdroid.components.my.activity.MyInviteActivity;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.MD5Util;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the IntfBlendV view for PBlend results and as the WeChatPayCallback target, so
 * the outcomes of both payment channels are handled in this class.
 */
public class InviteActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_pic)
    QMUIRadiusImageView ivPic;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.flexboxMoney)
    FlexboxLayout flexboxMoney;
    @BindView(R.id.edt_demand)
    EditText edtDemand;

    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;

    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    /**
     * Holds the four deposit options built in initData; after any chip click at most one is
     * checked, and invite() reads the checked one.
     */
    private List<Money> list;

    /**
     * Profile of the invited user, read from the "INFO" extra in initData; invite() and the
     * profile views depend on it being set.
     */
    private UserInfo info;

    private IWXAPI api;
    /**
     * Order response from the -1 request; onWeChatPay reads its payOrderNo, so it must be set
     * before the WeChat callback arrives.
     */
    private WeixinPay weixinPay;
    /**
     * Order response from the -2 request; the SDK_PAY_FLAG handler reads its payOrderNo.
     */
    private AliPay aliPay;
    private FinanceMsg.ResultBean finance;
    //微信异步回调需要的数据
    private String userIdentityId,earnestMoney,demand;
    private QMUITipDialog tipDialog;

    /**
     * The payment rows act like a radio group: each row checks its own box and clears the other
     * two, so at most one method is active when invite() runs.
     */
    @OnClick({R.id.btn_enter,R.id.ll_wechat,R.id.ll_alipay,R.id.ll_smpay})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_enter:
                invite();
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
     * Clears the three shared fields first so values from an earlier attempt do not carry over,
     * then reads the identity id, the typed demand and the checked deposit. Example: with the 200
     * chip selected and Alipay checked, earnestMoney is "200" and the map {amountSource=5,
     * userId=<info id>, amount=200} goes to aliPay with tag -2.
     */
    public void invite(){
        userIdentityId = null;
        earnestMoney = null;
        demand = null;

        userIdentityId = info.getUserIdentity().getId()+"";
        demand = edtDemand.getText().toString();
        // If no chip is checked, earnestMoney stays null and the check below stops with the
        // choose-deposit prompt.
        for(Money money :list){
            if(money.isChecked()){
                earnestMoney = money.getMoney();
            }
        }

        if(TextUtils.isEmpty(userIdentityId)){
            QMUtil.showMsg(context,"请选择服务", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if(TextUtils.isEmpty(earnestMoney)){
            QMUtil.showMsg(context,"请选择诚意金", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Only the payment order is created here; the invite fields are sent later with the verify
        // call, after the SDK returns. If no method box is checked, none of the three branches
        // runs and nothing is sent.
        if(checkBoxAlipay.isChecked()){
            Map<String,String> map = new HashMap<>();
            map.put("amountSource","5");
            map.put("userId",info.getId()+"");
            map.put("amount",earnestMoney);
            Log.e("aaa",map.toString());
            getP().aliPay(map,-2);
        }
        if(checkBoxWechat.isChecked()){
            Map<String,String> map = new HashMap<>();
            map.put("amountSource","5");
            map.put("amount",earnestMoney);
            map.put("userId",info.getId()+"");
            getP().weixinPay(map,-1);
        }
        // Balance payment needs no SDK, so after the user confirms, a single request carries both
        // the order fields and the invite fields.
        if(checkBoxSmpay.isChecked()){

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
                    // The -7 result of this request is handled in showData, which opens
                    // CenterInviteActivity on success.
                    Map<String,String> map = new HashMap<>();
                    map.put("amountSource","5");
                    map.put("amount",earnestMoney);
                    map.put("userId",info.getId()+"");
                    map.put("userIdentityId", userIdentityId);
                    map.put("earnestMoney",earnestMoney);
                    map.put("demand",demand);
                    getP().smPay(map,-7);
                    dialog.dismiss();
                }
            });
            QMUIDialog qmuiDialog=builder.create(R.style.QMUI_Dialog);
            // Tapping outside does not close the dialog, but the back key still does because it
            // stays cancelable.
            qmuiDialog.setCanceledOnTouchOutside(false);
            qmuiDialog.setCancelable(true);
            qmuiDialog.show();
        }
    }



    /**
     * Message code that the payment thread posts to mHandler; handleMessage acts only on this
     * value.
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
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultInfo = payResult.get("resultStatus");// 同步返回需要验证的信息
                    Map<String,String> map = new HashMap<>();
                    map.put("code",resultInfo);
                    map.put("payOrderNo",aliPay.getResult().getPayOrderNo());
                    map.put("userIdentityId", userIdentityId);
                    map.put("earnestMoney",earnestMoney);
                    map.put("demand",demand);
                    getP().aliPayVerify(map,-9);

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts the payment with the signed order string from the -2 response. payV2 blocks until the
     * Alipay flow ends, so it runs on a new thread and passes its result to mHandler.
     */
    private void aliPay(final String data){

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the -1 response and hands it to the WeChat app; the outcome
     * arrives later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay ){
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            PayReq req = new PayReq();

            req.appId = "YOUR_WECHAT_APP_ID";//你的微信appid
            req.partnerId = "YOUR_PARTNER_ID";//商户号
            req.prepayId = wxpay.getPrepay_id();//预支付交易会话ID
            req.nonceStr = wxpay.getNonce_str();//随机字符串
            req.timeStamp = wxpay.getTimeStamp();//时间戳
            req.packageValue = "Sign=WXPay";
            req.sign = wxpay.getSign();//签名
            // Rebuilds a signature string with the same package value, MD5-hashes and upper-cases
            // it, and logs it next to the sign from the response for comparison.
            Log.e("dddd",MD5Util.MD5Encode("appid="+wxpay.getAppid()+"&noncestr="+wxpay.getNonce_str()
                    +"&package=Sign=WXPay&partnerid="+wxpay.getPartnerid()
                    +"&prepayid="+wxpay.getPrepay_id()+"&timestamp="+wxpay.getTimeStamp()
                    +"&key=YOUR_API_KEY" ,null).toUpperCase()+":"+wxpay.getSign());
            api.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Closes the tip dialog if there is one and shows the error message; tags are not told apart,
     * so every failed request ends the same way.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (null != error) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) tipDialog.dismiss();
        if(tagOrPage==0){
            BaseModel model = (BaseModel)o;
            if(model.getCode()==200){
                MyInviteActivity.launch(context);
            }else{
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage == -1){
            weixinPay = (WeixinPay) o;
            if(weixinPay.getCode()==200){
                wexinPay(weixinPay.getResult());
            }else{
                QMUtil.showMsg(context,weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage == -2){
            aliPay = (AliPay) o;
            if(aliPay.getCode()==200){
                aliPay(aliPay.getResult().getData());
            }else{
                QMUtil.showMsg(context,aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage == -7){
            SmPay smPay = (SmPay) o;
            if(smPay.getCode()==200){
                QMUtil.showMsg(context,"支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterInviteActivity.launch(context);
            }else{
                QMUtil.showMsg(context,smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The null check on getResult runs before the casts below, and with no result the balance
        // row is left as it is. Example: an availableAmount of "0.00" parses to 0.0, so the
        // balance row stops taking taps and its box is cleared, while "35.5" keeps the row
        // clickable.
        if(tagOrPage == -6 && ((FinanceMsg) o).getResult() != null){
            FinanceMsg msg = (FinanceMsg)o;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥"+msg.getResult().getAvailableAmount());
            if(0 == Double.parseDouble(finance.getAvailableAmount())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else{
                llSmpay.setClickable(true);
            }
        }

        if(tagOrPage == -9){
            PayVerify payVerify = (PayVerify)o;
            if(payVerify.getCode() == 200){
                // For the Alipay verify, a payCode of "9000" counts as success and opens
                // MyInviteActivity, "6001" as cancelled, and any other value as failure.
                if(TextUtils.equals(payVerify.getResult().getPayCode(), "9000")){
                    QMUtil.showMsg(context,"支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    MyInviteActivity.launch(context);
                }else if(TextUtils.equals(payVerify.getResult().getPayCode(), "6001")){
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else{
                    QMUtil.showMsg(context,"支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage == -10){
            PayVerify payVerify = (PayVerify)o;
            if(payVerify.getCode() == 200){
                // For the WeChat verify, a payCode of "0" counts as success, "-2" as cancelled,
                // and any other value as failure.
                if(TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    MyInviteActivity.launch(context);
                }else if(TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else{
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    /**
     * The toolbar's up arrow closes the screen, and other items go to the superclass.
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
     * Stores the UserInfo under "INFO", the key that initData reads back; initData expects this
     * extra to be present.
     */
    public static void launch(Activity context,UserInfo info) {
        Router.newIntent(context)
                .to(InviteActivity.class)
                .putSerializable("INFO",info)
                .launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // Requests the balance with tag -6, so the balance text and the balance row's clickability
        // are set when the reply arrives.
        getP().getFinanceMsg(-6);


        tvNotice.setText("注：\n1、诚意金可用于线下交易抵扣，若未成交将退还至您的商联会账户中\n2、邀约前请先与对方取得联系，约定好服务内容后再支付诚意金。\n3、" +
                "对方接受邀约并服务完成后，请到个人中心我的邀约中结束服务并对其服务评价。（结束服务对方才能收到诚意金）\n4、双方线下产生的交易与本平台无关");
        // info must be read before the identity tag and profile below are drawn, and before
        // invite() can run.
        info = (UserInfo) getIntent().getSerializableExtra("INFO");
        addChildToFlexboxLayout(info.getUserIdentity());
        // Fixed deposit amounts of 100, 200, 500 and 1000, none checked at first, so invite()
        // shows the choose-deposit prompt until a chip is tapped.
        list = new ArrayList<>();
        Money money1 = new Money();
        money1.setMoney("100");
        Money money2 = new Money();
        money2.setMoney("200");
        Money money3 = new Money();
        money3.setMoney("500");
        Money money4 = new Money();
        money4.setMoney("1000");
        list.add(money1);
        list.add(money2);
        list.add(money3);
        list.add(money4);

        for(int i = 0;i < list.size();i++){
            addMoneyFlexBox(list.get(i));
        }
        Glide.with(context).load(info.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);
        tvCompany.setText(info.getCompany());
        tvName.setText(info.getNickname());
        tvJob.setText(info.getPosition());
        // A service price of -1 shows the "not filled" text; any other value is shown as an
        // offline price in yuan.
        if(info.getUserIdentity().getServicePrice().intValue()==-1){
            tvPrice.setText("未填写");
        }else{
            tvPrice.setText("线下服务  "+info.getUserIdentity().getServicePrice()+"元");
        }
        tvLabel.setText(info.getUserIdentity().getIdentityName());
    }
    /**
     * Inflates one chip for an amount, styles it by its checked flag and tags it with its Money. A
     * tap marks this entry checked, clears every other entry not equal to it, then rebuilds all
     * chips so the styles match the new selection.
     */
    private void addMoneyFlexBox(final Money bean) {
        final View child = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tv = (TextView) child.findViewById(R.id.tv_name);
        tv.setText(bean.getMoney()+"元");
        child.setTag(bean);
        if (bean.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(Color.parseColor("#979797"));
        }
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(true);
                for(Money money:list){
                    if(!money.equals(bean)) money.setChecked(false);
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(child);
    }

    /**
     * Removes every chip and re-adds them in list order; this is the path that refreshes the chip
     * styles after each selection.
     */
    private void checkLabeel1(){
        flexboxMoney.removeAllViews();
        for(Money money:list){
            addMoneyFlexBox(money);
        }
    }
    /**
     * Draws the invited user's single identity tag; the bean is marked checked before styling so
     * it is shown with the selected look, and the tag has no click listener.
     */
    private void addChildToFlexboxLayout(final UserIdentity bean) {
        final View child = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
        TextView tv = (TextView) child.findViewById(R.id.tv_name);
        bean.setChecked(true);
        tv.setText(bean.getIdentityName());
        child.setTag(bean);
        if (bean.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(Color.parseColor("#979797"));
        }

        flexboxLayout.addView(child);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yaoyue;
    }


    @Override
    public void onWeChatPay(int code) {
        Map<String,String> map = new HashMap<>();
        map.put("code",code+"");
        map.put("payOrderNo",weixinPay.getResult().getPayOrderNo());
        map.put("userIdentityId", userIdentityId);
        map.put("earnestMoney",earnestMoney);
        map.put("demand",demand);
        getP().weixinVerify(map,-10);

    }
}
