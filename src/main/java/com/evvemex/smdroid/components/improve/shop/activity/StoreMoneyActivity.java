/*
 * Shows a store's total balance and links to its income, accounted and unaccounted lists and water
 * list screens. launch puts a circle id in the intent, initData reads it back, and each onResume
 * asks the presenter for store info with tag -1. showData handles that tag: it caches the returned
 * Store in shopInfoResult and prints the balance. Click handlers that need the store id do nothing
 * until that cache is filled. A bottom-sheet publish dialog is built on first use and then reused,
 * and it leads to goods publishing or to verification depending on the store's status.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.HashMap;
import java.util.Map;

public class StoreMoneyActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tvTotalBalance)
    TextView tvTotalBalance;

    private String circleId;
    private BottomSheetDialog pubDialog;
    private Store shopInfoResult;

    /**
     * One handler serves all five bound views. The income entry needs only circleId from the
     * intent, so it works before store info arrives. The account, unaccount and water entries need
     * the store id and return without action while shopInfoResult is still null.
     */
    @OnClick({R.id.ll_account, R.id.ll_income, R.id.ll_un_account, R.id.rl_back,R.id.ll_water})
    public void click(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_income:
                StoreIncomeActivity.launch(context,circleId);
                break;
            case R.id.ll_account:
                if (shopInfoResult == null) return;
                bundle = new Bundle();
                bundle.putString("storeId", shopInfoResult.getId());
                // The same list screen serves both entries: isAccount true here selects the
                // accounted variant, and false in the next branch selects the unaccounted one.
                bundle.putBoolean("isAccount", true);
                StoreAccountingListActivity.launch(context, bundle);
                break;
            case R.id.ll_un_account:
                if (shopInfoResult == null) return;
                bundle = new Bundle();
                bundle.putString("storeId", shopInfoResult.getId());
                bundle.putBoolean("isAccount", false);
                StoreAccountingListActivity.launch(context, bundle);
                break;
            case R.id.ll_water:
                if (shopInfoResult == null) return;
                StoreWaterListActivity.launch(context, shopInfoResult.getId());
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * circleId is the only extra, and initData reads it back under the same key.
     */
    public static void launch(Activity context,String circleId) {
        Router.newIntent(context).to(StoreMoneyActivity.class).putString("circleId",circleId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        circleId = getIntent().getStringExtra("circleId");

        titleBar.setText("店铺资金");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent from onResume rather than initData, so store info and balance are
        // fetched again each time the activity returns to the foreground, for example after a
        // child screen closes. Tag -1 is the value showData matches on.
        Map<String,String> params = new HashMap<>();
        params.put("circleId",circleId);
        getP().shopInfo(-1,params);

    }

    private void showPubDialog() {

        // The dialog and its listeners are created once and kept in pubDialog, and later calls
        // only show it again. The listeners read shopInfoResult when clicked, so they use the most
        // recently loaded store.
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_pub_goods_board, null);
            dialogView.findViewById(R.id.btn_goods).setOnClickListener(v -> {
                pubDialog.dismiss();
                // Only status 2 goes straight to goods publishing. Any other status shows a prompt
                // that verification is needed first.
                if (shopInfoResult.getStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", shopInfoResult.getId());
                    bundle.putBoolean("isEdt", false);
                    PubGoodsActivity.launch(context, bundle);
                } else {
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("经过店铺认证方可发布自营商品")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("去认证", (dialog, index) -> {
                                dialog.dismiss();

                                // Status 0 opens the first verification step as a new entry (isEdt
                                // false). Any other status that reaches this point opens the
                                // status screen for the existing submission.
                                if (shopInfoResult.getStatus() == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("storeId", shopInfoResult.getId());
                                    bundle.putBoolean("isEdt", false);
                                    StoreVerifyStep1Activity.launch(context, bundle);
                                } else {
                                    StoreVerifyStatusActivity.launch(context, shopInfoResult.getId());
                                }

                            })
                            .create(R.style.QMUI_Dialog).show();

                }
            });
            dialogView.findViewById(R.id.btn_ange).setOnClickListener(v -> {
                pubDialog.dismiss();
                AgentMarketActivity.launch(context, shopInfoResult.getId());
            });
            pubDialog.setContentView(dialogView);
            // Clearing the sheet container's background lets the inflated layout's own background
            // show through.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height.
            // Using that height as the peek height shows the whole content when the sheet opens.
            dialogView.measure(0, 0);
            behavior.setPeekHeight(dialogView.getMeasuredHeight());
        }
        pubDialog.show();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @Override
    public void showData(int i, Object t) {
        // Only tag -1, the store info request from onResume, is handled. Code 200 counts as
        // success, and any other code shows the server's message.
        if (i==-1){
            StoreInfo info = (StoreInfo) t;
            if (info.getCode()==200){
                shopInfoResult = info.getResult();
                // The text is ¥ followed by the balance object's own toString output.
                tvTotalBalance.setText("¥"+shopInfoResult.getTotalBalance().toString());
            }else {
                QMUtil.showMsg(context, info.getMsg(), 3);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_money;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
