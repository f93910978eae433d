/*
 * Withdrawal screen: it shows the user's total and available balance, lets them pick a fixed
 * amount chip or type their own amount, choose Alipay or WeChat as the payout channel, bind that
 * channel through the platform's authorization flow, and submit the withdrawal. Server calls go
 * through the PImprove presenter with a negative tag, and results come back to showData or
 * showError, which branch on that tag: -1 withdrawal, -2 balance refresh, -3 binding info, -4
 * Alipay binding, -5 WeChat binding. The paths share the channel flags, the binding info held in
 * moneyBind, and one loading dialog reference that each request replaces and each response
 * dismisses.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.AuthTask;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.improve.model.MoneyBindInfoResult;
import com.evvemex.smdroid.components.improve.model.MoneyBindResult;
import com.evvemex.smdroid.components.improve.my.model.AuthResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.StringModel;
import com.evvemex.smdroid.utils.AES;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.commondialog.BaseDialog;
import com.evvemex.smdroid.widget.commondialog.CommonDialog;
import com.evvemex.smdroid.widget.commondialog.ViewConvertListener;
import com.evvemex.smdroid.widget.commondialog.ViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
- @Description: 提现
- @PackageName: com.evvemex.smdroid.components.improve.my.activity
 */
public class TakeMoneyActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_av)
    TextView tvMoenyAv;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.flexboxMoney)
    FlexboxLayout flexboxMoney;
    @BindView(R.id.edt_money)
    EditText etMMM;
    @BindView(R.id.ll_edt)
    LinearLayout lledt;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.ll_alipay_content)
    LinearLayout llAlipayContent;
    @BindView(R.id.ll_wechat_content)
    LinearLayout llWechatContent;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.et_name_alipay)
    EditText etNameAlipay;
    @BindView(R.id.et_phone_alipay)
    EditText etPhoneAlipay;
    /**
     * Amount chips shown in flexboxMoney, built in initData; the click handler keeps at most one
     * of them checked, and getMoney reads the checked one.
     */
    private List<Money> list;
    /**
     * Balance snapshot passed in by launch under "INFO"; initData uses it to fill the two amount
     * labels until a refresh replaces them.
     */
    private FinanceMsg.ResultBean info;
    /**
     * The payout channel flags; alipayDo and wechatDo set them as an exclusive pair, and Alipay is
     * selected by default.
     */
    private boolean alipayCheck = true;
    private boolean wechatCheck = false;
    /**
     * The one loading dialog in use; each new request overwrites it, so only the latest one can be
     * dismissed.
     */
    private QMUITipDialog tipDialog;
    /**
     * Binding state for both channels; it stays null until the tag -3 response arrives, and the
     * bind responses update one channel in it.
     */
    private MoneyBindInfoResult.ResultBean moneyBind;


    /**
     * Single click dispatcher for the screen's bound views, chosen by view id.
     */
    @OnClick({R.id.ll_alipay, R.id.btn_enter, R.id.ll_auth,R.id.ll_wechat,
            R.id.rl_back, R.id.ll_alipay_new, R.id.ll_wechat_new})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_auth:
                // Starts authorization only for the channel the flags currently select, the same
                // choice the no-auth dialog makes.
                if (alipayCheck) {
                    alipayAuth();
                }
                if (wechatCheck) {
                    weixinAuth();
                }
                break;
            case R.id.ll_wechat:
                // These two rows only switch the checkboxes and content panels; they do not change
                // alipayCheck or wechatCheck.
                checkBoxWechat.setChecked(true);
                checkBoxAlipay.setChecked(false);
                llAlipayContent.setVisibility(View.GONE);
                llWechatContent.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_alipay:
                checkBoxWechat.setChecked(false);
                checkBoxAlipay.setChecked(true);
                llAlipayContent.setVisibility(View.VISIBLE);
                llWechatContent.setVisibility(View.GONE);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // getMoney declares Exception because the amount is encrypted before it is sent,
                // so a failure there is caught and logged here.
                try {
                    getMoney();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_alipay_new:
                alipayDo();
                break;
            case R.id.ll_wechat_new:
                wechatDo();
                break;
        }
    }

    /**
     * Marks WeChat as the payout channel, both in the icons and in the flags, then refreshes the
     * binding label if binding info has loaded.
     */
    private void wechatDo() {
        ivAlipay.setBackgroundResource(R.drawable.shape_bj_money_get);
        ivWechat.setBackgroundResource(R.drawable.mine_cashapply_icon_selected);
        wechatCheck = true;
        alipayCheck = false;
        if(moneyBind != null)
            checkText(moneyBind);
    }


    /**
     * Mirror of wechatDo for Alipay; the null check skips the label refresh when the tag -3
     * response has not arrived yet.
     */
    private void alipayDo() {
        ivAlipay.setBackgroundResource(R.drawable.mine_cashapply_icon_selected);
        ivWechat.setBackgroundResource(R.drawable.shape_bj_money_get);
        wechatCheck = false;
        alipayCheck = true;
        if(moneyBind != null)
            checkText(moneyBind);
    }

    /**
     * what value for the Alipay result message; handleMessage matches it through case 1, the value
     * it starts with.
     */
    public static int SDK_AUTH_FLAG = 1;

    /**
     * Shows a bottom sheet dialog with the given text when the chosen channel is not bound;
     * confirming closes it and starts authorization for that channel.
     */
    private void showNoAuth(String title) {
        CommonDialog.newInstance().setLayoutId(R.layout.popup_money_no_auth).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        TextView tv = (TextView) holder.getView(R.id.tv_content);
                        tv.setText(title);
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_enter, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (alipayCheck) {
                                    alipayAuth();
                                }
                                if (wechatCheck) {
                                    weixinAuth();
                                }
                            }
                        });
                    }
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Binds a WeChat account by getting the user's platform info through the share SDK, then
     * sending openid and nickname to the server with tag -5.
     */
    private void weixinAuth() {
        tipDialog = QMUtil.showLoading(context, "请稍后");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The first loading dialog only covers the time until the SDK starts its
                // authorization screen.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs every field the SDK returned, one "key : value" line per field.
                StringBuilder sb = new StringBuilder();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    sb.append(key).append(" : ").append(map.get(key)).append("\n");
                }
                Log.e("s", sb.toString());
                Map<String, String> params = new HashMap<>();
                params.put("openid", map.get("openid"));
                // The server's nickname field is filled from the SDK's screen_name value.
                params.put("nickname", map.get("screen_name"));
                Log.e("s1", map.toString());

                // A second loading dialog covers the bind request; showData or showError dismisses
                // it.
                tipDialog = QMUtil.showLoading(context, "绑定中...");
                getP().moneyBindWeicaht(-5, params);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                QMUtil.showMsg(context, "错误" + throwable.getMessage(), 3);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context, "用户已取消", 4);
            }
        });

    }


    /**
     * Passes the result of the screen the share SDK opened back to it; the SDK needs this to call
     * the UMAuthListener in weixinAuth.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds an Alipay account in two steps: it first fetches the signed auth info string from the
     * server, then runs the Alipay SDK authorization with it, and the result comes back through
     * mHandler.
     */
    public void alipayAuth() {
        Api.getApiImprove().alipayAuth()
                .compose(XApi.<StringModel>getApiTransformer())
                .compose(XApi.<StringModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<StringModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Dismisses whatever loading dialog is still open, because this request
                        // shows none of its own.
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (error != null) {
                            Log.e("error", error.toString());
                            QMUtil.showMsg(TakeMoneyActivity.this.context, error.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onNext(StringModel baseModel) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (baseModel.getCode() == 200) {
                            // The server's result string is passed unchanged to the SDK as its
                            // auth info.
                            final String authInfo = baseModel.getResult();
                            Runnable authRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造AuthTask 对象
                                    AuthTask authTask = new AuthTask(context);
                                    // 调用授权接口，获取授权结果
                                    Map<String, String> result = authTask.authV2(authInfo, true);
                                    // authV2 blocks until the user finishes in Alipay, so it runs
                                    // on this worker thread, and the result is sent as a message
                                    // to return to the handler.
                                    Message msg = new Message();
                                    msg.what = SDK_AUTH_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 在子线程中调用
                            Thread authThread = new Thread(authRunnable);
                            authThread.start();
                        } else {
                            QMUtil.showMsg(context, baseModel.getMsg(), 3);
                        }
                    }
                });
    }

    /**
     * Created with no Looper argument while the activity is built, so handleMessage runs on the
     * main thread, where dialogs and the presenter call are allowed.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”时视为授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("alio", authResult + "");
                        // The result is a query-style string; for example "a=1&user_id=u" becomes
                        // the map {a: 1, user_id: u}, and user_id is read from it.
                        String[] s = authResult.getResult().split("&");
                        Map<String, String> map = new HashMap<>();
                        for (String ss : s) {
                            String[] s1 = ss.split("=");
                            map.put(s1[0], s1[1]);
                        }
                        String aliYunUserId = map.get("user_id");

                        Map<String, String> params = new HashMap<>();
                        params.put("aliYunUserId", aliYunUserId);
                        params.put("authCode", authResult.getAuthCode());
                        // Shows a loading dialog and sends the bind request with tag -4; showData
                        // finishes the flow.
                        tipDialog = QMUtil.showLoading(context, "绑定中...");

                        getP().moneyBindAlipay(-4, params);


                    } else {
                        // 其他状态值则为授权失败
                        Log.e("alie", authResult + "");
                        // Status "6001" gets its own cancel message, and any other failed status
                        // gets the general binding failure text.
                        if (TextUtils.equals(resultStatus, "6001")) {

                            QMUtil.showMsg(context, "用户取消授权", 4);
                        } else {
                            QMUtil.showMsg(context, "支付宝绑定失败", 4);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Works out the amount from the checked chip, or from the edit box when the "其他" chip is
     * checked, then requests a withdrawal to the selected channel if that channel is bound.
     * Because the chip click keeps only one chip checked, the loop finds at most one amount.
     */
    public void getMoney() throws Exception {
        String money = null;
        for (Money money1 : list) {
            if (money1.isChecked()) {
                if ("其他".equals(money1.getMoney())) {
                    money = etMMM.getText().toString();
                } else {
                    money = money1.getMoney();
                }
            }
        }

        // This covers both no chip being checked and "其他" being checked with an empty box.
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择提现金额", 4);
        } else {


            if (alipayCheck) {
                // The binding flag comes from the tag -3 response, so this check reads moneyBind.
                if (moneyBind.getAliyun().getEnableFlag()) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    Map<String, String> map = new HashMap<>();

                    // The amount goes out AES-encrypted, and both channels use tag -1, so showData
                    // handles them the same way.
                    map.put("amount", AES.Encrypt(money));
                    getP().moneyToAlipay(-1, map);
                } else {
                    // When the channel is unbound, nothing is sent; the dialog offers to start
                    // authorization.
                    showNoAuth("未绑定支付宝");
                }
            }

            if (wechatCheck) {
                if (moneyBind.getWeixin().getEnableFlag()) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    Map<String, String> map = new HashMap<>();

                    map.put("amount", AES.Encrypt(money));

                    getP().moneyToWechat(-1, map);
                } else {
                    showNoAuth("未绑定微信钱包");
                }
            }
        }
    }

    /**
     * Used for every tag: it closes the loading dialog and shows the network error message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    /**
     * Each response first closes the loading dialog, then one branch handles it, chosen by its
     * tag.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (-1 == tagOrPage) {
            // After a successful withdrawal the balance is fetched again with tag -2, so the
            // labels show the new amounts.
            if (((BaseModel) data).getCode() == 200) {
                QMUtil.showMsg(context, "提现成功", 2);
                getP().getFinanceMsg(-2);
            }
        }
        // The labels only change when the refresh has a result body.
        if (-2 == tagOrPage && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) data;
            tvMoney.setText(financeMsg.getResult().getTotalAmount());
            tvMoenyAv.setText(financeMsg.getResult().getAvailableAmount());
        }
        if (-3 == tagOrPage) {
            MoneyBindInfoResult moneyBindInfo = (MoneyBindInfoResult) data;

            if (moneyBindInfo.getCode() == 200) {
                // The binding info is stored first, then the label is filled for the selected
                // channel.
                moneyBind = moneyBindInfo.getResult();

                checkText(moneyBind);
            } else {
                QMUtil.showMsg(context, moneyBindInfo.getMsg(), 3);
            }
        }

        if (-4 == tagOrPage) {
            MoneyBindResult moneyBindResult = (MoneyBindResult) data;

            if (moneyBindResult.getCode() == 200) {
                // If the binding info never loaded, the whole record is fetched again with tag -3;
                // otherwise only the Alipay part is replaced, and the label is refreshed.
                if (moneyBind == null) {
                    getP().moneyBindInfo(-3);
                } else {
                    moneyBind.setAliyun(moneyBindResult.getResult());

                    checkText(moneyBind);
                }
                QMUtil.showMsg(context, "绑定成功", 2);
            } else {
                QMUtil.showMsg(context, moneyBindResult.getMsg(), 3);
            }
        }
        if (-5 == tagOrPage) {
            MoneyBindResult moneyBindResult = (MoneyBindResult) data;

            if (moneyBindResult.getCode() == 200) {
                // Same as the Alipay branch, but it replaces the WeChat part of moneyBind.
                if (moneyBind == null) {
                    getP().moneyBindInfo(-3);
                } else {
                    moneyBind.setWeixin(moneyBindResult.getResult());

                    checkText(moneyBind);
                }
                QMUtil.showMsg(context, "绑定成功", 2);
            } else {
                QMUtil.showMsg(context, moneyBindResult.getMsg(), 3);
            }
        }
    }

    /**
     * Sets the binding label and arrow icon for the selected channel: a bound channel shows its
     * nickname, and an unbound one shows a prompt to bind.
     */
    private void checkText(MoneyBindInfoResult.ResultBean moneyBind) {
        if (alipayCheck) {
            if (moneyBind.getAliyun().getEnableFlag()) {
                tvBind.setText("提现支付宝账号：" + moneyBind.getAliyun().getNickname());
                ivBind.setImageResource(R.mipmap.mine_cashapply_icon_shift);
            } else {
                tvBind.setText("绑定后可直接提现");
                ivBind.setImageResource(R.drawable.more_1x);
            }
        }

        if (wechatCheck) {
            if (moneyBind.getWeixin().getEnableFlag()) {
                tvBind.setText("提现微信账号：" + moneyBind.getWeixin().getNickname());
                ivBind.setImageResource(R.mipmap.mine_cashapply_icon_shift);
            } else {
                tvBind.setText("绑定后可直接提现");
                ivBind.setImageResource(R.drawable.more_1x);
            }
        }
    }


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
     * Starts the screen with the balance snapshot as a Serializable extra; initData reads it back
     * under the same "INFO" key.
     */
    public static void launch(final Activity from, FinanceMsg.ResultBean pinfo) {
        Router.newIntent(from).to(TakeMoneyActivity.class).putSerializable("INFO", pinfo).launch();
    }

    /**
     * The binding info request goes out first and returns later, while the labels are filled at
     * once from the snapshot; this code needs the "INFO" extra to be present.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("提现");
        info = (FinanceMsg.ResultBean) getIntent().getSerializableExtra("INFO");

        getP().moneyBindInfo(-3);

        tvMoney.setText(info.getTotalAmount());
        tvMoenyAv.setText(info.getAvailableAmount());

        // Six fixed amounts plus "其他", which shows the free-entry box; the chip order here is the
        // display order.
        list = new ArrayList<>();
        Money m10 = new Money();
        m10.setMoney("10");
        Money m50 = new Money();
        m50.setMoney("50");
        Money m100 = new Money();
        m100.setMoney("100");
        Money m200 = new Money();
        m200.setMoney("200");
        Money m300 = new Money();
        m300.setMoney("300");
        Money m500 = new Money();
        m500.setMoney("500");
        Money m6 = new Money();
        m6.setMoney("其他");

        list.add(m10);
        list.add(m50);
        list.add(m100);
        list.add(m200);
        list.add(m300);
        list.add(m500);
        list.add(m6);

        for (int i = 0; i < list.size(); i++) {
            addMoneyFlexBox(list.get(i));
        }

    }

    /**
     * Inflates one chip for an amount, styles it by its checked state, and adds it to the flexbox.
     * The chip's click handler checks its own Money, unchecks every other one (compared with
     * equals), shows or hides the amount box, then rebuilds all chips so their styles match.
     */
    private void addMoneyFlexBox(final Money money) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setMinEms(4);
        tvName.setGravity(Gravity.CENTER);
        // Only the numeric amounts get the "元" suffix, so "10" displays as "10元".
        if ("其他".equals(money.getMoney())) {
            tvName.setText(money.getMoney());
        } else {
            tvName.setText(money.getMoney() + "元");
        }

        view.setTag(money);

        if (money.isChecked()) {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvName.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvName.setTextColor(Color.parseColor("#979797"));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                money.setChecked(true);

                if ("其他".equals(money.getMoney())) {
                    lledt.setVisibility(View.VISIBLE);
                } else {
                    lledt.setVisibility(View.GONE);
                }

                // 单选：取消其他金额的选中
                for (Money money1 : list) {
                    if (!money1.equals(money)) {
                        money1.setChecked(false);
                    }
                }

                checkLabeel1();
            }
        });

        flexboxMoney.addView(view);

    }

    /**
     * Clears the flexbox and adds a chip for each entry in list, so every chip's style matches its
     * current checked state.
     */
    private void checkLabeel1() {//刷新标签
        flexboxMoney.removeAllViews();
        for (Money money : list) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Presenter for this view; getP() returns it for all the tagged requests above.
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_money;
    }
}
