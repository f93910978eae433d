/*
 * Shows one product's details, lets the user add it to the cart, buy it, open its store, reviews
 * or poster page, and contact the seller through a bottom-sheet dialog. initData reads the product
 * id from the launching intent and asks the presenter for the details under tag -1. The presenter
 * answers through showData or showError, and a successful detail response fills goodsItem and the
 * screen through initGoods and initInfo. Most click actions read goodsItem and do nothing until it
 * is loaded. Adding to the cart is a second request under tag -2, answered through the same
 * callbacks.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.BannerAdapter;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter-backed screen: requests go out through getP() and results come back through the
 * IntfImproveV callbacks, with the integer tag telling which request answered.
 */
public class GoodsDetailActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
    @BindView(R.id.iv_store_verify)
    ImageView ivStoreVerify;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Created lazily by getAdapter; initInfo calls getAdapter before adapter.setData, so the field
     * is set by the time data is applied.
     */
    ImageAdapter adapter;
    private String goodsId;

    /**
     * Stays null until a detail response with code 200 arrives, which is why the chat, review,
     * store and buy actions check it first.
     */
    private GoodsItem goodsItem;
    /**
     * Built on first use and then reused for later taps.
     */
    private BottomSheetDialog serviceDialog;

    /**
     * Only addCar assigns this, so the dismiss calls in showError and showData close a dialog only
     * after an add-to-cart request.
     */
    private QMUITipDialog tipDialog;

    /**
     * Kept as fields so a reused dialog can attach fresh listeners to the same buttons.
     */
    private LinearLayout btnCall;
    private LinearLayout btnOnline;

    /**
     * Shared by both share methods; each share event shows a short status message with a success
     * or failure icon.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context,  "启动分享...", 2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };

    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.tv_add_car,R.id.ll_chat,
            R.id.ll_car,R.id.tv_buy ,R.id.ll_store, R.id.tv_share,R.id.ll_evaluate})
   public void click(View v){
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
            // The menu icon and the share text both open the poster page for the product id taken
            // from the intent.
            case R.id.tv_share:
                GoodsCreatePhotoActivity.launch(context, goodsId);
                break;
            case R.id.tv_add_car:
               addCar();
                break;
            case R.id.ll_car:
                // The cart screen opens only when isLogin returns true; otherwise this branch does
                // nothing further here.
                if (AccountManager.getInstance().isLogin(context)){
                    ShoppingCarActivity.launch(context);
                }

                break;
            case R.id.ll_chat:
                if (AccountManager.getInstance().isLogin(context)) {
                    // A tap before the details load ends the handler, with the same effect as the
                    // break below.
                    if (goodsItem == null){
                        return;
                    }
                    // Product type 0 is contacted as itself; any other type uses its agent
                    // product, so the phone number dialed comes from that product.
                    if (goodsItem.getProductType() == 0){
                        showServiceDialog(goodsItem);
                    }else {
                        showServiceDialog(goodsItem.getAgentProduct());
                    }

                }
                break;
            case R.id.ll_evaluate:
                if (goodsItem != null){
                    // Reviews are listed under the item id for type 0 and under the agent product
                    // id for any other type.
                    GoodsEvaluateListActivity.launch(context, goodsItem.getProductType() == 0 ? goodsItem.getId() :goodsItem.getAgentProductId());
                }
                break;
            case R.id.ll_store:
                if (goodsItem != null){
                    // Builds a Store from fields carried on the goods item, so the store screen
                    // opens without a separate store request.
                    Store store = new Store();
                    store.setId(goodsItem.getStoreId());
                    store.setName(goodsItem.getStoreName());
                    store.setAvatarInfo(goodsItem.getStoreAvatarInfo());
                    store.setCircleId(goodsItem.getCircleId());
                    store.setStoreIntroduction(goodsItem.getStoreIntroduction());
                    StoreActivity.launch(context, store);
                }
                break;
            case R.id.tv_buy:
                if (goodsItem != null){
                    // Buying always passes the item's own id, whatever its product type.
                    OrderCreateSingleActivity.launch(context, goodsItem.getId());
                }
                break;

        }
    }

    /**
     * Shows the contact choices: dial the store, open a chat with the seller, or cancel. The
     * dialog and its layout are built on the first call only.
     */
    private void showServiceDialog(GoodsItem goods) {
        if (serviceDialog == null) {
            serviceDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(context).inflate(R.layout.layout_goods_service_board, null);
            // 获取按钮
             btnCall = commentView.findViewById(R.id.btn_call);
            btnOnline = commentView.findViewById(R.id.btn_online);
            // Captures the goods argument, so the number dialed belongs to the product passed on
            // this call.
            btnCall.setOnClickListener(view -> {
                serviceDialog.dismiss();
                callPhone(goods.getStoreMobile());
            });
            btnOnline.setOnClickListener(view -> {
                serviceDialog.dismiss();
                // Chatting compares the logged-in user's unique id with the seller's and shows a
                // message instead of opening a chat with oneself.
                if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), goodsItem.getUser().getUniqueId())){
                    QMUtil.showMsg(context, "无法联系自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch(context, goodsItem.getUser().getUniqueId());
            });
            commentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> serviceDialog.dismiss());
            serviceDialog.setContentView(commentView);
            // 底部弹窗背景透明
            ((View) serviceDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
            // Passing 0 for both specs measures unconstrained, which gives the content's natural
            // height; using it as peek height opens the sheet showing the whole layout.
            commentView.measure(0, 0);
            behavior.setPeekHeight(commentView.getMeasuredHeight());
        }else {
            // On reuse the listeners are attached again because the earlier lambdas captured the
            // goods from the first call.
            btnCall.setOnClickListener(view -> {
                serviceDialog.dismiss();
                callPhone(goods.getStoreMobile());
            });
            btnOnline.setOnClickListener(view -> {
                serviceDialog.dismiss();
                if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), goodsItem.getUser().getUniqueId())){
                    QMUtil.showMsg(context, "无法联系自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch(context, goodsItem.getUser().getUniqueId());
            });
        }
        serviceDialog.show();
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    /**
     * Adds one unit of the product from the intent id to the cart and shows a wait dialog until
     * the tag -2 response arrives.
     */
    private void addCar(){
        Map<String, String> map = new HashMap<>();
        map.put("productId", goodsId);
        map.put("quantity", "1");
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().addCar(-2, map);
    }

    /**
     * Puts the product id under the "goodsId" key that initData reads back.
     */
    public static void launch(Activity activity, String goodsId) {
        Router.newIntent(activity).to(GoodsDetailActivity.class).putString("goodsId", goodsId).launch();
    }


    /**
     * 分享商品
     */
    private void shareGoods(GoodsItem goodsItem, String taskUrl) {
        // Shares a web link for the product through the share panel, limited to the five listed
        // platforms.
        UMWeb web = new UMWeb(taskUrl);
        web.setTitle(goodsItem.getName());
        // An empty introduction is replaced with placeholder text so the shared card always has a
        // description.
        if (TextUtils.isEmpty(goodsItem.getIntroduction())) {
            web.setDescription("未填写");
        } else {
            web.setDescription(goodsItem.getIntroduction());
        }
        web.setThumb(new UMImage(context, goodsItem.getCoverImageInfo().getThumb()));
        new ShareAction(context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    public void share(){
        // Shares the product as a mini-program card to WeChat directly, without a platform
        // chooser. The same page path goes to the constructor and to setPath and carries the goods
        // id, the current user's unique id as shareId, pageType=2 and isShare=true.
        UMMin web = new UMMin("pages/index/index?goodsId="+goodsItem.getId()+"&shareId="+AccountManager.getInstance().getUserInfo().getUniqueId()+"&pageType=2&isShare=true");

        // 缩略图
        web.setThumb( new UMImage( context, goodsItem.getCoverImageInfo().getThumb()) );
        // 小程序消息title
        web.setTitle(goodsItem.getName());
        // 小程序消息描述
        web.setDescription("中国商人社群分享平台");
        // 小程序页面路径
        web.setPath("pages/index/index?goodsId="+goodsItem.getId()+"&shareId="+AccountManager.getInstance().getUserInfo().getUniqueId()+"&pageType=2&isShare=true");
        // 小程序原始id
        web.setUserName("gh_xxxxxxxxxxxx");
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }


    /**
     * The title set here is temporary; initInfo replaces it with the product name once details
     * load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品管理");
        ivIcon.setImageResource(R.mipmap.icon_stander_share);
        ivIcon.setVisibility(View.VISIBLE);
        goodsId = getIntent().getStringExtra("goodsId");
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        // Tag -1 routes the detail response to the first branch of showData.
        getP().goodsDetailSq(-1, map);
    }
    /**
     * Display content comes from the item itself for type 0 and from its agent product otherwise.
     * Store name, avatar, verify badge and share button always come from the outer item.
     */
    public void initGoods(GoodsItem goods){
        if (goods.getProductType() == 0){
            initInfo(goods);
        }else {
            initInfo(goods.getAgentProduct());

        }
        tvShopName.setText(goods.getStoreName());
        // The verify icon shows only for store status 2.
        if (goods.getStoreStatus() == 2){
            ivStoreVerify.setVisibility(View.VISIBLE);
        }else {
            ivStoreVerify.setVisibility(View.GONE);
        }
        Glide.with(context).load(goods.getStoreAvatarInfo().getThumb()).placeholder(R.color.background)
                .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShopIcon);
        if (goods.isDistributionFlag()){
            tvShare.setVisibility(View.VISIBLE);
        }else {
            tvShare.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the banner, name, price, introduction, tips and detail image list from one product.
     */
    public void initInfo(GoodsItem goods){
        List<String> images = new ArrayList<>();
        for (Image image : goods.getCoverImagesInfo()) {
            images.add(image.getSource());
        }

        // The gallery takes an array, so the same image URLs are copied in order and a banner tap
        // opens at the tapped index.
        String[] imageArr = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageArr[i] = images.get(i);
        }
        // The indicator reads current/total; with three images it starts at "1/3" and selecting
        // position 2 shows "3/3". With no images it reads "0/0".
        if (images.size() > 0){
            tvIndicator.setText("1/" + images.size());
        }else {
            tvIndicator.setText("0/0");
        }

        bannerView.setAdapter(new BannerAdapter(context, images));
        bannerView.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int i, float v) {

            }

            @Override
            public void onViewSelected(int position) {
                tvIndicator.setText((position+1)+"/" + images.size());
            }

            @Override
            public void onViewStateChanged(int i) {

            }
        });
        bannerView.setBannerOnItemClickListener((position) -> ImageGalleryActivity.show(context, imageArr, position));
        tvGoodsName.setText(goods.getName());
        // Appending an empty string turns the price into text for setText.
        tvPrice.setText(goods.getPrice() + "");
        tvIntroduce.setText(goods.getIntroduction());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Must run before adapter.setData below, because getAdapter is what creates the adapter.
        recyclerView.setAdapter(getAdapter());

        // 详情图片，附加店铺资质证书
        List<Image> imageList = goods.getDetailImagesInfo();
        // When certificate data is present, its uniform code certificate image is appended to the
        // detail images, followed by the food and wine licences when those fields are non-empty.
        // The images are added to the list returned by getDetailImagesInfo.
        if (!ObjectUtil.isEmpty(goods.getShangmiStoreCert())){
            Image image = new Image();
            image.setSource(goods.getShangmiStoreCert().getUniformCodeCertificateImg());
            imageList.add(image);
            if (!TextUtils.isEmpty(goods.getShangmiStoreCert().getFoodBusinessLicense())){
                Image foodLicenseImage = new Image();
                foodLicenseImage.setSource(goods.getShangmiStoreCert().getFoodBusinessLicense());
                imageList.add(foodLicenseImage);
            }
            if (!TextUtils.isEmpty(goods.getShangmiStoreCert().getWineBusinessLicense())){
                Image wineLicenseImage = new Image();
                wineLicenseImage.setSource(goods.getShangmiStoreCert().getWineBusinessLicense());
                imageList.add(wineLicenseImage);
            }
        }
        adapter.setData(imageList);

        titleBar.setText(goods.getName());

        // The tips row is hidden when the tips text is null or empty.
        if (TextUtils.isEmpty(goods.getTips())){
            llTips.setVisibility(View.GONE);
        }else {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(goods.getTips());
        }



    }

    /**
     * Creates the image adapter on first call and returns the same instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }

        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes the add-to-cart wait dialog if one was created, then shows the error message when an
     * error is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Tag -1 is the detail response and tag -2 the add-to-cart response. A code other than 200
     * shows the server message instead of updating state.
     */
    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (tag == -1){
            GoodsDetail goodsDetail = (GoodsDetail)data;
            if (goodsDetail.getCode() == 200) {
                goodsItem = goodsDetail.getResult();
                // goodsItem is set before the views are filled, so click actions work from this
                // point on.
                initGoods(goodsItem);
            }else {
                QMUtil.showMsg(context, goodsDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2){
            BaseModel baseModel= (BaseModel)data;
            if (baseModel.getCode() == 200){
                QMUtil.showMsg(context, "添加成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
