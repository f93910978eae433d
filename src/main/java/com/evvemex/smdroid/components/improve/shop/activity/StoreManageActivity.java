/*
 * Dashboard for one store, identified by the circleId from the launching intent. On every resume
 * it fetches the store info (tag -1) and a list of system messages (type 15, tag -18) through the
 * PImprove presenter. showData sorts replies by tag or by type: store replies fill the store field
 * and redraw the counters through initStore, and message replies feed the marquee. Most click
 * targets need the store field and do nothing until the first store reply has set it. Opening or
 * closing the store sends a storeOpen request with tag -3, and its reply replaces the store and
 * redraws the dashboard.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.circle.activity.DistributionStoreActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.components.improve.shop.model.StoreInfo;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.textview.MarqueeTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class StoreManageActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tvOpenStore)
    TextView tvOpenStore;
    @BindView(R.id.tvTodayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.tvYesterdayMoney)
    TextView tvYesterdayMoney;
    @BindView(R.id.tvTodayOrderNum)
    TextView tvTodayOrderNum;
    @BindView(R.id.tvYesterdayOrderNum)
    TextView tvYesterdayOrderNum;
    @BindView(R.id.llNumber)
    LinearLayout llNumber;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.tv_marquee)
    MarqueeTextView mTvMarquee;
    /**
     * Bottom sheet for adding goods, built on first use in showPubDialog and reused afterwards.
     */
    private BottomSheetDialog pubDialog;
    /**
     * Loading dialog shown while a storeOpen request runs. showData and showError dismiss it on
     * any reply.
     */
    private QMUITipDialog tipDialog;
    /**
     * Read once in initData, then sent to shopInfo and passed to the settings and money screens.
     */
    private String circleId;
    /**
     * Latest store from a -1 or -3 reply; it stays null until the first store reply arrives.
     */
    private Store store;
    /**
     * Badge on rlNumber, created the first time the shipped-order count is positive and updated by
     * later replies.
     */
    private Badge  badgeOrder;
    /**
     * Targets guarded by store==null are ignored until the store reply arrives. rl_back,
     * ll_shop_set and ll_money work without it because they use only finish or circleId. llNumber
     * and ll_order_manage both open order management for the store id.
     */
    @OnClick({R.id.rl_back, R.id.ll_add_goods, R.id.ll_shop_verify, R.id.ll_shop_set, R.id.ll_goods_manage,R.id.llNumber,
            R.id.ll_order_manage, R.id.ll_money, R.id.llOpenStore,R.id.ll_sale_help})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_add_goods:
                if(store==null)return;
                showPubDialog();
                break;
            case R.id.ll_shop_verify://店铺认证
                if(store==null)return;
                // Status 0 opens the first verification step in create mode (isEdt false). Any
                // other status opens the verification status screen for the store.
                if(store.getStatus()==0) {
                    Bundle b = new Bundle();
                    b.putString("storeId", store.getId());
                    b.putBoolean("isEdt", false);
                    StoreVerifyStep1Activity.launch(context, b);
                }else {
                    StoreVerifyStatusActivity.launch(context,store.getId());
                }
                break;

            case R.id.ll_shop_set://店铺设置
                StoreInfoEdtActivity.launch(context,circleId);
                break;
            case R.id.ll_goods_manage:
                if(store==null)return;
                ManageGoodsActivity.launch(context, store);
                break;
            case R.id.ll_order_manage:
                if(store==null)return;
                OrderManageActivity.launch(context,store.getId());
                break;
            case R.id.ll_money:
                StoreMoneyActivity.launch(context,circleId);
                break;
            case R.id.ll_sale_help:
                if(store==null)return;
                DistributionStoreActivity.launch(context,store.getId());
                break;

            case R.id.llOpenStore:
                if(store==null)return;
                openStore();
                break;
            case R.id.llNumber:
                if(store==null)return;
                OrderManageActivity.launch(context,store.getId());
                break;

        }
    }

    /**
     * Toggles the store through storeOpen with tag -3. A disabled store is enabled at once. An
     * enabled store first shows a confirmation dialog, and only its second action sends the
     * request. Both paths send the same map holding just the store id, and the reply arrives in
     * showData.
     */
    private void openStore() {

        if(!store.isEnabledFlag()){
            tipDialog = QMUtil.showLoading(context,"请稍后...");
            Map<String,String> map=new HashMap<>();
            map.put("id",store.getId());
            getP().storeOpen(-3,map);
        }else {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("关闭店铺后商圈中将不会出现商品，已产生的订单不会受影响")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("关闭", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            Map<String,String> map=new HashMap<>();
                            map.put("id",store.getId());
                            getP().storeOpen(-3,map);

                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
        }
    }

    /**
     * Starts this screen; initData reads circleId back from the intent.
     */
    public static void launch(Activity from, String circleId) {
        Router.newIntent(from)
                .to(StoreManageActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manage;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Only stores circleId and sets the title. Loading is left to onResume, which runs after this
     * and again each time the screen returns.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        titleBar.setText("店铺管理");
    }


    /**
     * Refetches on every resume, so the counters and toggle label reflect changes made in the
     * screens opened from here. The tags -1 and -18 are how showData tells the two replies apart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> map=new HashMap<>();
        map.put("circleId",circleId);
        getP().shopInfo(-1,map);
        Map<String,String> sysMsgMap=new HashMap<>();
        sysMsgMap.put("type","15");
        getP().getSysMsg(sysMsgMap,-18);
    }

    /**
     * Refuses with an info message while the store is disabled. The sheet and its button handlers
     * are built once. The handlers read the store field when clicked, so they use the latest store
     * and not the one present when the sheet was built.
     */
    private void showPubDialog() {
        if(!store.isEnabledFlag()){
            QMUtil.showMsg(context,"店铺未启用，请先启用店铺",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);

            View pubView = LayoutInflater.from(this).inflate(R.layout.layout_pub_goods_board, null);

            Button btnGoods = pubView.findViewById(R.id.btn_goods);//发布商品
            Button btnAngent = pubView.findViewById(R.id.btn_ange);//代理市场
            //发布商品
            btnGoods.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle=new Bundle();
                bundle.putString("storeId",store.getId());
                bundle.putBoolean("isEdt",false);
                PubGoodsActivity.launch(context,bundle);
            });
            //代理市场
            btnAngent.setOnClickListener(view -> {
                pubDialog.dismiss();
                AgentMarketActivity.launch(context,store.getId());
            });

            pubDialog.setContentView(pubView);

            // Clears the default sheet background so the inflated board's own background shows.
            pubDialog
                    .getWindow()
                    .findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);

            // The sheet's parent view exists only after setContentView. Measuring with unspecified
            // specs (0, 0) gives the board's natural height, which becomes the peek height so the
            // whole board shows when the sheet opens.
            final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) pubView.getParent());
            pubView.measure(0, 0);
            behavior.setPeekHeight(pubView.getMeasuredHeight());
        }
        pubDialog.show();

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses the loading dialog whatever the tag; a null error shows no message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        if(error!=null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Tags -1 and -3 are store replies and are treated as StoreInfo; tag -3 also confirms the
     * toggle with a success message. A SysMsg reply of any tag becomes the marquee text.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        if(tagOrPage==-1){
            StoreInfo storeInfo = (StoreInfo)data;
            if(storeInfo.getCode()==200) {
                store = storeInfo.getResult();
                initStore(store);
            }else {
                QMUtil.showMsg(context,storeInfo.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage==-3){
            StoreInfo storeInfo = (StoreInfo)data;
            if(storeInfo.getCode()==200) {
                store = storeInfo.getResult();
                initStore(store);
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context,storeInfo.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(data instanceof SysMsg){
            SysMsg sysmsg=(SysMsg) data;
            if(sysmsg.getCode()==200){
                List<SysMsg.ResultBean> list=sysmsg.getResult();
                List<String> msgs=new ArrayList<>();
                // Each message's content becomes one marquee line, in reply order.
                for(SysMsg.ResultBean m:list){
                    msgs.add(m.getContent());
                }
                mTvMarquee.startSimpleRoll(msgs);
            }else {
                QMUtil.showMsg(context,sysmsg.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * The toggle label follows the enabled flag. The shipped-order row shows only for a count
     * above zero: a count of 3 shows the row with badge 3, and a later count of 0 hides the whole
     * row.
     */
    private void initStore(Store store) {
        if(!store.isEnabledFlag()){
            tvOpenStore.setText("启用店铺");
        }else {
            tvOpenStore.setText("关闭店铺");
        }
        tvTodayMoney.setText("¥"+store.getTodayMoney());
        tvYesterdayMoney.setText("昨日 ¥"+store.getYesterdayMoney());
        tvTodayOrderNum.setText(store.getTodayOrderCount()+"");
        tvYesterdayOrderNum.setText("昨日 "+store.getYesterdayOrderCount());
        if(store.getShippedOrderCount()>0){
            llNumber.setVisibility(View.VISIBLE);
            // The badge is bound to rlNumber once, and after that only its number changes, so
            // repeated replies do not stack badges.
            if(badgeOrder==null) {
                badgeOrder = addBadge(store.getShippedOrderCount(), rlNumber);
            }else {
                badgeOrder.setBadgeNumber(store.getShippedOrderCount());
            }
        }else {
            llNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a QBadgeView showing count, centred, and attaches it to target.
     */
    private Badge addBadge(int count, View target){
        return new QBadgeView(context)
                .setBadgeNumber(count)
                .setBadgeGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL)//显示位置
                .bindTarget(target);
    }
}
