/*
 * Shows the wallet's total amount and Mibi count and links to the related screens. The balance is
 * requested from PMy in onResume with tag -1, so it reloads every time the screen comes to the
 * front, including on return from withdrawal or login. showData handles only tag -1. Code 200
 * fills both text views and keeps the response for the withdraw button. Code 10004 opens a
 * re-login dialog, and any other code shows the server's message.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 钱包
 */
public class MyWalletActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMibi)
    TextView tvMibi;
    /**
     * The last balance response. It stays null until the first showData call, which is why the
     * withdraw click checks it.
     */
    private FinanceMsg financeMsg;
    private BottomSheetDialog pubDialog;

    /**
     * Both ll_account and ll_get open MyWaterActivity, with type 0 for the getWaterList list and
     * type 1 for the getWaterRecord list.
     */
    @OnClick({R.id.rl_back, R.id.ll_mibi, R.id.ll_account, R.id.ll_get, R.id.tvGoGet})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_account:
                MyWaterActivity.launch(context, 0);
                break;
            case R.id.ll_get:
                MyWaterActivity.launch(context, 1);
                break;
            case R.id.tvGoGet:
                // Taps before the first balance response are ignored, because there is no result
                // to pass to TakeMoneyActivity yet.
                if (financeMsg != null)
                TakeMoneyActivity.launch(context, financeMsg.getResult());
                break;
            case R.id.ll_mibi:
                MibiListActivity.launch(context);
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyWalletActivity.class).launch();
    }

    /**
     * Only sets the title here; the data is loaded in onResume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tag -1 marks the balance request, and showData matches on it.
        getP().getFinanceMsg(-1);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only shows the error message; the text views keep their previous values.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // The cast relies on the presenter delivering a FinanceMsg for tag -1.
        if (-1 == tagOrPage) {
            financeMsg = ((FinanceMsg) o);
            if (financeMsg.getCode() == 200) {
                // The amount is shown with a ¥ prefix.
                tvMoney.setText("¥" + financeMsg.getResult().getTotalAmount());
                tvMibi.setText(financeMsg.getResult().getCoinNum() + "");
            } else if (financeMsg.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.show();
            } else {
                QMUtil.showMsg(context, financeMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
