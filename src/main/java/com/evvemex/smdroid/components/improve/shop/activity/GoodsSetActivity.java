/*
 * Management screen for one goods item of a store. initData loads the item once under tag -1.
 * initGoods then shows either the layout for the store's own product or the one for an agent
 * product, with the shelf state taken from the outer item. Buttons toggle the shelf state (tag
 * -2), cancel an agency (tag -3), or open the edit, detail, agent-store and promotion screens.
 * showData handles each tag: a toggle re-renders from the returned item, and both changes post
 * ShopEvent(102) so list screens can refresh. Most actions are ignored until a detail reply has
 * set goodsInfo.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品管理
 */

public class GoodsSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_agent_num)
    TextView tvAgentNum;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.ll_gong)
    LinearLayout llGong;    //供货价
    @BindView(R.id.tv_gong_price)
    TextView tvGongPrice;

    @BindView(R.id.tv_profit_price)
    TextView tvProfitPrice;

    @BindView(R.id.ll_profit)
    LinearLayout llProfit;
    @BindView(R.id.ll_me1)
    LinearLayout llMe1;
    @BindView(R.id.ll_me2)
    LinearLayout llMe2;
    @BindView(R.id.ll_other)
    LinearLayout llOther;


    @BindView(R.id.iv_agent_up_down)
    ImageView ivAgentUpDown;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.tv_agent_up_down)
    TextView tvAgentUpDown;
    @BindView(R.id.tv_up_down)
    TextView tvUpDown;

    /**
     * Shared by the shelf toggle and agency cancel, and dismissed by whichever callback answers.
     */
    private QMUITipDialog tipDialog;
    /**
     * Null until the first detail reply with code 200. Replaced after each successful toggle.
     */
    private GoodsItem goodsInfo;
    /**
     * Taken from the intent and passed on to the edit and promotion screens.
     */
    private String storeId;

    /**
     * Apart from rl_back, every handled action returns early while goodsInfo is null, so taps
     * before the detail arrives are dropped.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.ll_goods_edt, R.id.ll_up_down, R.id.ll_see1, R.id.ll_see2,
             R.id.ll_agent_up_down, R.id.ll_agent, R.id.ll_cancel, R.id.ll_ad_set})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The own-product and agent-product layouts each have a toggle, and both run the same
            // request.
            case R.id.ll_up_down:           //上下架
            case R.id.ll_agent_up_down:
                if (goodsInfo==null){
                    return;
                }
                upAndDown();
                break;
            case R.id.ll_goods_edt:
                if (goodsInfo==null){
                    return;
                }
                //编辑商品          打开发布界面编辑
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", goodsInfo);
                PubGoodsActivity.launch(context,bundle);
                break;
            case R.id.ll_see1:              //查看
            case R.id.ll_see2:                //查看
                if (goodsInfo==null){
                    return;
                }
                GoodsDetailActivity.launch(context, goodsInfo.getId());
                break;
            case R.id.ll_agent:                 //代理门店
                if (goodsInfo==null){
                    return;
                }
                StoreListActivity.launch(context, goodsInfo.getId());
                break;
            case R.id.ll_cancel:                //取消代理关系
                if (goodsInfo==null){
                    return;
                }
                cancelAgent();
                break;
            case R.id.ll_ad_set:                //推广设置
                if (goodsInfo==null){
                    return;
                }
                // The promotion screen is given the loaded item's id rather than the id this
                // screen was launched with.
                GoodsSaleSetActivity.launch(context,goodsInfo.getId(),storeId);
                break;

        }
    }

    /**
     * Sends the opposite of the current flag as a string: a shelved item (true) sends "false", an
     * unshelved one sends "true". showData tag -2 redraws from the returned item.
     */
    private void upAndDown() {
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsInfo.getId());
        if (goodsInfo.isShelfFlag()) {
            map.put("shelfFlag", "false");
        } else {
            map.put("shelfFlag", "true");
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().updateGoods(-2, map);
    }

    /**
     * Cancelling is refused while the item is shelved. The loading dialog is created only after
     * that check, so a refusal leaves no dialog open.
     */
    private void cancelAgent() {
        if (goodsInfo.isShelfFlag()){
            QMUtil.showMsg(context, "请先下架商品", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsInfo.getId());
        getP().cancelAgent(-3, map);
    }

    /**
     * The caller's shopId is stored under "storeId", which initData reads.
     */
    public static void launch(Activity activity, String goodsId, String shopId) {
        Router.newIntent(activity)
                .to(GoodsSetActivity.class)
                .putString("goodsId", goodsId)
                .putString("storeId", shopId)
                .launch();
    }

    /**
     * The detail is requested only here, not on resume. Changes made in screens launched from here
     * show only after a toggle reply or reopening. goodsId stays local because later requests use
     * goodsInfo.getId().
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品管理");
        storeId = getIntent().getStringExtra("storeId");
        String goodsId = getIntent().getStringExtra("goodsId");

        Map<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        getP().goodsDetailSq(-1, map);
    }

    /**
     * productType 0 draws the item itself. Any other value draws info.getAgentProduct() and its
     * profit amount.
     */
    public void initGoods(GoodsItem info) {

        if (info.getProductType() == 0) {   //自己的商品
            initInfo(info);
            llOther.setVisibility(View.GONE);
            llMe1.setVisibility(View.VISIBLE);
            llMe2.setVisibility(View.VISIBLE);
            tvAgent.setVisibility(View.GONE);
            llProfit.setVisibility(View.GONE);
        } else {                          //代理的商品
            initInfo(info.getAgentProduct());
            llOther.setVisibility(View.VISIBLE);
            llMe1.setVisibility(View.GONE);
            llMe2.setVisibility(View.GONE);
            tvAgent.setVisibility(View.VISIBLE);
            llProfit.setVisibility(View.VISIBLE);
            tvProfitPrice.setText(info.getAgentProduct().getProfitMoney());
        }

        //上下架
        if (info.isShelfFlag()) {
            ivUpDown.setImageResource(R.mipmap.icon_down_store);
            tvUpDown.setText("下架");
            ivAgentUpDown.setImageResource(R.mipmap.icon_down_store);
            tvAgentUpDown.setText("下架");
        } else {
            ivUpDown.setImageResource(R.mipmap.icon_up_store);
            tvUpDown.setText("上架");
            ivAgentUpDown.setImageResource(R.mipmap.icon_up_store);
            tvAgentUpDown.setText("上架");
        }
    }


    /**
     * Uses the first entry of the cover image list, so the list must hold at least one entry.
     */
    public void initInfo(GoodsItem info) {
        Glide.with(context)
                .load(info.getCoverImagesInfo().get(0).getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);
        tvName.setText(info.getName());
        tvPrice.setText(info.getPrice() + "");
        tvSaleNum.setText("销量：" + info.getSalesVolume());

        // Items allowing consignment show the supply price and the agent store count. Otherwise
        // the supply row is hidden and tvAgentNum keeps its previous text.
        if (info.isAllowConsignmentFlag()) {
            llGong.setVisibility(View.VISIBLE);
            tvGongPrice.setText(info.getCostPrice());
            tvAgentNum.setText("代理：" + info.getAgentStoreCount());
        } else {
            llGong.setVisibility(View.GONE);
        }

    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A successful cancel posts the refresh event before finishing, so the list is told while
        // this screen still exists.
        if (tag == -3) {
            GoodsDetail info = (GoodsDetail) o;
            if (info.getCode() == 200) {
                ToastUtils.showShort("操作成功");
                BusProvider.getBus().post(new ShopEvent(102));     //发送刷新列表
                finish();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The reply carries the updated item. Replacing goodsInfo keeps the next toggle's
        // "opposite flag" correct, and initGoods flips the labels.
        if (tag == -2) {              //上下架
            GoodsDetail info = (GoodsDetail) o;
            if (info.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                goodsInfo = info.getResult();
                initGoods(goodsInfo);
                BusProvider.getBus().post(new ShopEvent(102));     //发送刷新列表
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -1) {        //商品详情
            GoodsDetail info = (GoodsDetail) o;
            if (info.getCode() == 200) {
                goodsInfo = info.getResult();
                initGoods(goodsInfo);
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }



}
