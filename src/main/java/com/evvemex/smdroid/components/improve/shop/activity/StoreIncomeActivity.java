/*
 * Shows a store's balance and unsettled balance and lets the user transfer the balance in one
 * request. Every onResume requests store info for the circleId from the intent under tag -1, and
 * showData caches the returned Store and fills both labels. The confirm button does nothing until
 * that Store is cached. After a confirmation dialog it sends the store id and full balance under
 * tag -2, and a success there triggers another info request so the labels refresh. A shared
 * loading dialog is dismissed by whichever of showData or showError runs.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.components.improve.shop.model.StoreInfo;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class StoreIncomeActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)TextView titleBar;
    @BindView(R.id.tvBalance)TextView tvBalance;
    @BindView(R.id.tvUnBalance)TextView tvUnBalance;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()){

            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_enter:
                // shopInfoResult stays null until the first tag -1 response with code 200, so taps
                // before that are ignored.
                if(shopInfoResult == null) return;
                go();
                break;

        }
    }

    /**
     * Latest Store from a successful info response, replaced on each refresh; go reads its id and
     * balance from here.
     */
    private Store shopInfoResult;
    private String circleId;
    private QMUITipDialog tipDialog;
    private BottomSheetDialog pubDialog;

    private void go(){

        // The check goes through intValue, so if the balance carries decimals, a value whose
        // integer part is 0 (for example 0.5) is also treated as empty and stops here.
        if(shopInfoResult.getBalance().intValue() == 0) {
            QMUtil.showMsg(context, "店铺余额不足", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return ;
        }

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("提示")
                .setMessage("店铺余额转入商联会余额，转入成功后请到我的钱包商联会账户中操作提现。是否继续转入？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("转入", (dialog, index) -> {
                    dialog.dismiss();

                    Map<String, String> map = new HashMap<>();
                    map.put("storeId",shopInfoResult.getId());
                    // The amount is the whole cached balance as text, so a transfer always moves
                    // the entire balance, never part of it.
                    map.put("money",shopInfoResult.getBalance().toString());
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    // Tag -2 is what lets showData tell this response apart from the store-info
                    // one.
                    getP().money2Sm(-2, map);

                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    /**
     * The circleId extra put here is read back in initData and used by every info request.
     */
    public static void launch(Activity activity, String circleId){
        Router.newIntent(activity)
                .to(StoreIncomeActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");

        titleBar.setText("店铺营收");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on each resume, not only in initData, keeps the balances current after
        // returning from another screen.
        initRequest();
    }

    private void initRequest(){
        Map<String, String> map = new HashMap<>();
        map.put("circleId",circleId);
        getP().shopInfo( -1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any failure closes the loading dialog; a message is shown only when an error object is
        // passed.
        if (tipDialog != null) tipDialog.dismiss();

        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) tipDialog.dismiss();

        if(tagOrPage == -1){
            StoreInfo res = (StoreInfo) o;
            // Only code 200 replaces shopInfoResult; on other codes the previous value and labels
            // stay as they were.
            if(res.getCode() == 200){
                shopInfoResult = res.getResult();

                tvBalance.setText("¥"+ shopInfoResult.getBalance().toString());
                tvUnBalance.setText("¥"+ shopInfoResult.getUnsettledBalance().toString());

            } else QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        if (tagOrPage== -2){
            BaseModel res = (BaseModel) o;
            if(res.getCode() == 200){
                // Re-requesting info after a successful transfer replaces shopInfoResult, so the
                // next tap sees the new balance and not the one already moved.
                initRequest();
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_income;
    }

    @Override
    public boolean useEventBus() {
        // Returns true, so the base class is told this screen uses the event bus, though no
        // handler is shown here.
        return true;
    }
}
