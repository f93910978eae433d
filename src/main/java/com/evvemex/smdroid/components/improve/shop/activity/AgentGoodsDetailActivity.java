/*
 * Shows one goods item that a store can take on as an agent. initData reads the goods and store
 * ids from the launching intent and asks the presenter for the detail under tag -1. showData keeps
 * the returned item in goodsItem and fills the banner, prices, texts, store header and
 * detail-image list. The enter button sends an agent request under tag -2 behind a loading dialog,
 * and a success posts ShopEvent(102) on the bus. The chat, store and agent actions all read
 * goodsItem, so they do nothing until the detail has loaded.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.BannerAdapter;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentGoodsDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_profit_price)
    TextView tvProfitPrice;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.banner)
    BannerView bannerView;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_gong_price)
    TextView tvGongPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_agent_num)
    TextView tvAgentNum;
    @BindView(R.id.tv_agent_ex)
    TextView tvAgentEx;
    @BindView(R.id.ll_agent)
    LinearLayout llAgent;

    /**
     * Created on demand by getAdapter; initInfo calls getAdapter before it touches this field, so
     * the field is set by then.
     */
    ImageAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * storeId is the acting store: it is sent as storeId in the agent request and handed on to
     * StoreAgentActivity.
     */
    private String goodsId,storeId;
    /**
     * Stays null until a detail reply with code 200 arrives; the null checks in click and agent
     * depend on this.
     */
    private GoodsItem goodsItem;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter, R.id.ll_store, R.id.ll_chat})
    public void click(final View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The menu button is bound but has no action here.
            case R.id.rl_menu:
                break;
            case R.id.ll_chat:
                if(goodsItem == null) return;
                ChatActivity.launch(context,goodsItem.getUser().getUniqueId());
                break;
            case R.id.btn_enter:
                agent();
                break;

            case R.id.ll_store:
                if(goodsItem!=null){
                    // Builds a Store from the fields the goods item already carries, so no extra
                    // request is needed before opening the store page.
                    Store store = new Store();
                    store.setId(goodsItem.getStoreId());
                    store.setName(goodsItem.getStoreName());
                    store.setCircleId(goodsItem.getCircleId());
                    store.setAvatarInfo(goodsItem.getStoreAvatarInfo());
                    store.setStoreIntroduction(goodsItem.getStoreIntroduction());
                    // Concatenating with "" turns the counts into strings, so a product count of
                    // 12 is passed as "12".
                    StoreAgentActivity.launch(context,store,storeId,goodsItem.getProductCount()+"",goodsItem.getAgentProductStoreCount()+"");
                }
                break;
        }
    }

    private void agent(){
        // goods detail not loaded yet
        if(goodsItem == null) return;
        // Request body for the agent call; storeId is the acting store and agentProductId is the
        // loaded goods id.
        Map<String,String> map = new HashMap<>();
        map.put("storeId",storeId);
        map.put("agentProductId",goodsItem.getId());
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        // Tag -2 sends the reply to the second branch of showData, which reports the outcome.
        getP().agentGoods(-2,map);
    }

    /**
     * The extras are stored under the keys "goodsId" and "storeId", which initData reads back.
     */
    public static void launch(Activity activity, String id, String storeId){
        Router.newIntent(activity).to(AgentGoodsDetailActivity.class).putString("goodsId",id).putString("storeId",storeId).launch();
    }

    /**
     * 初始化方法;
     * @param savedInstanceState  保存信息的bundle
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("goodsId");
        storeId = getIntent().getStringExtra("storeId");
        Map<String,String> map = new HashMap<>();
        map.put("id",goodsId);
        // Tag -1 marks the detail reply, so showData can tell it apart from the agent reply.
        getP().goodsDetailSq(-1,map);

    }


    /**
     * Fills the goods part through initInfo, then the store header: the name, the avatar thumbnail
     * and the product and agent counts.
     */
    public void initGoods(GoodsItem item){
        initInfo(item);
        tvShopName.setText(item.getStoreName());

        // The placeholder colour shows until the thumbnail arrives; DiskCacheStrategy.ALL caches
        // both the source and the resized image on disk.
        Glide.with(context)
                .load(item.getStoreAvatarInfo().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivShopIcon);

        tvGoodsNum.setText("商品："+item.getProductCount());
        tvAgentNum.setText("代理商："+item.getAgentProductStoreCount());

    }


    public void initInfo(GoodsItem item) {
        // Collects each cover image's source URL. The ss array holds the same URLs in the same
        // order, so a banner index also picks the right picture in the gallery.
        final List<String> images = new ArrayList<>();
        for(Image image:item.getCoverImagesInfo()){
            images.add(image.getSource());
        }
        final String[] ss = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            ss[i] = images.get(i);
        }

        // The indicator starts at "1/N" for N images, or at "0/0" when the goods item has no cover
        // images.
        if(images.size()>0){
            tvIndicator.setText("1/"+images.size());
        }else {
            tvIndicator.setText("0/0");
        }

        bannerView.setAdapter(new BannerAdapter(context, images));

        bannerView.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int index, float positionOffset) {

            }

            @Override
            public void onViewSelected(int index) {
                // The banner index is zero-based, so selecting the third of five images shows
                // "3/5".
                tvIndicator.setText((index+1)+"/"+images.size());
            }

            @Override
            public void onViewStateChanged(int state) {
            }
        });

        // Tapping a banner page opens the full-screen gallery at that page's index.
        bannerView.setBannerOnItemClickListener((index) -> {
            ImageGalleryActivity.show(context, ss, index);
        });
        tvGoodsName.setText(item.getName());

        tvProfitPrice.setText(item.getProfitMoney());
        tvGongPrice.setText(item.getCostPrice());
        tvIntroduce.setText(item.getIntroduction());

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        // Detail images fill the vertical list below the description.
        adapter.setData(item.getDetailImagesInfo());

        titleBar.setText(item.getName());

        // TextUtils.isEmpty is true for both null and "", so the tips row is hidden in either
        // case.
        if(TextUtils.isEmpty(item.getTips())){
            llTips.setVisibility(View.GONE);
        }
        else {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.getTips());
        }

        // The consignment explanation row follows the same rule: it is hidden when the text is
        // null or empty.
        if(TextUtils.isEmpty(item.getConsignmentIntroduction())){
            llAgent.setVisibility(View.GONE);
        }
        else {
            llAgent.setVisibility(View.VISIBLE);
            tvAgentEx.setText(item.getConsignmentIntroduction());
        }
    }

    /**
     * Creates the ImageAdapter once and returns the same instance on later calls.
     */
    public SimpleRecAdapter getAdapter(){

        if(adapter == null){
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any loading dialog is closed first; a null error then ends the call without showing a
        // message.
        if(tipDialog!=null)tipDialog.dismiss();
        if (error == null) return;
        QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

    }

    @Override
    public void showData(int tag, Object o) {
        // The dismissal covers both the detail load and the agent request, because only the agent
        // request opens a dialog.
        if(tipDialog!=null)tipDialog.dismiss();
        if (tag == -1){
            GoodsDetail result = (GoodsDetail)o;
            // Only code 200 counts as success; any other code shows the server's message and
            // leaves goodsItem unchanged.
            if(result.getCode()== 200){
                goodsItem = result.getResult();
                initGoods(goodsItem);
            }
            else {
               QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2){

            GoodsDetail result = (GoodsDetail)o;
            if(result.getCode()== 200){
                QMUtil.showMsg(context,"代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // After a successful agent request, ShopEvent(102) is posted on the shared bus.
                BusProvider.getBus().post(new ShopEvent(102));
            }
            else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * XActivity onCreate 传入R.layout的ID
     *
     * @return R.layout的ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_agent;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
