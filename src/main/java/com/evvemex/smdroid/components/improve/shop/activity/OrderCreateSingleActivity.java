/*
 * Lets the user buy one unit of a single product. launch passes a product id, and initData asks
 * the PImprove presenter for settlement details and the default shipping address. showData then
 * fills the price, goods and address views from the replies. The user may swap the address by
 * picking one in AddressActivity, whose result arrives in onActivityResult; either path sets
 * consigneeId. Pressing enter calls create, which needs that consigneeId, shows a loading dialog
 * and submits the order; on success the pay screen opens and this activity finishes.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderCreateAdapter;
import com.evvemex.smdroid.components.improve.shop.model.AddressDefault;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.OrderInfo;
import com.evvemex.smdroid.components.improve.shop.model.SettlementSingleInfo;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.components.my.activity.AddressActivity;
import com.evvemex.smdroid.components.my.model.Address;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class OrderCreateSingleActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Request code passed to AddressActivity; onActivityResult checks for the same value written
     * as the literal 12.
     */
    public static final int SELECT_ADDRESS = 12;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    OrderCreateAdapter adapter;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_all_price)
    LinearLayout llAllPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    /**
     * Chosen shipping address, from either the default-address reply or AddressActivity; whichever
     * arrives later wins.
     */
    private Address address;
    private int po;
    private int childPo;

    /**
     * Read from the launch intent and sent with both the settlement request and the order-create
     * request.
     */
    private String productId;
    @BindView(R.id.tv_shop_name_group)
    TextView tvShopName;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_xj)
    TextView tvXj;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Dispatches on the clicked view's id: back closes the screen, the address row opens the
     * address picker, and enter submits the order.
     */
    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.ll_addr_click, R.id.rl_menu})
    public void click(View view){
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_addr_click:
                AddressActivity.launch(context, SELECT_ADDRESS);
                break;
            case R.id.btn_enter:
                create();
                break;
        }
    }

    /**
     * Id string of the selected address; it stays null until an address arrives, and create
     * refuses to run while it is empty.
     */
    private String consigneeId;
    private void create(){
        // Without an address, shows an info tip ("no shipping address selected") and sends
        // nothing.
        if(TextUtils.isEmpty(consigneeId)){
            QMUtil.showMsg(context,"未选择收货地址",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // Quantity is always one unit, matching the settlement request made in initData.
        map.put("quantity", "1");
        map.put("consigneeId",consigneeId);
        // The dialog is dismissed by showData or showError when the reply comes back.
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        // The tag is echoed back to showData or showError, so the reply reaches the branch that
        // opens the pay screen.
        getP().orderCreateSingle(-2,map);
    }

    /**
     * Starts this screen with the productId extra that initData reads back.
     */
    public static void launch(Activity activity,String productId) {
        Router.newIntent(activity)
                .to(OrderCreateSingleActivity.class)
                .putString("productId", productId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_create_single;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title text means "checkout".
        productId = getIntent().getStringExtra("productId");
        titleBar.setText("结算");

        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("quantity", "1");
        // The two requests are independent; each reply updates only its own views, in whichever
        // order they arrive.
        getP().settlementInfo(-1,map);
        getP().addressDefault(-3);


    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private QMUITipDialog tipDialog;


    /**
     * Dismisses any loading dialog, then shows the error's message; a null error only dismisses.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if(error != null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }



    // tags: -1 settlement info, -2 order created, -3 default address
    @Override
    public void showData(int tagOrPage, Object data) {
        // Every reply dismisses the loading dialog if one exists, although only create shows one.
        if (tipDialog != null) tipDialog.dismiss();
        if(tagOrPage == -1){
            SettlementSingleInfo info = (SettlementSingleInfo) data;
            // A code other than 200 shows the server's message instead of filling the views.
            if(info.getCode() == 200){
                tvAllPrice.setText("¥"+info.getResult().getTotalMoney().toString());
                // For example, quantity 1 and total 12.5 give "共1件，小计：¥12.5", read as "1 item in
                // total, subtotal ¥12.5".
                tvXj.setText("共"+info.getResult().getQuantity()+"件，小计：¥"+info.getResult().getTotalMoney().toString());
                tvNum.setText("X "+info.getResult().getQuantity());
                initInfo(info.getResult().getProduct());
            }else{
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage == -2){
            OrderInfo info = (OrderInfo) data;
            if(info.getCode() == 200){
                // On success the order result goes to the pay screen and this screen closes, so
                // pressing back does not return to checkout.
                OrderCollectionPayActivity.launch(context,info.getResult());
                finish();
            }else{
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage == -3){
            AddressDefault ad = (AddressDefault) data;
            // A non-200 reply leaves the address views and consigneeId unchanged.
            if(ad.getCode() == 200){
                address = ad.getResult();
                if(!ObjectUtil.isEmpty(address)){
                    llNoAddress.setVisibility(View.INVISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvUsername.setText(address.getConsigneeName());
                    tvAddr.setText(address.getProvinceName()+address.getCityName()+address.getConsigneeDetail());
                    tvTel.setText(address.getConsigneePhone());
                    // The id is turned into a string for the request map; for example, id 57
                    // becomes "57".
                    consigneeId = address.getId()+"";
                }else{
                    // With no default address the empty-state row is shown, and create keeps
                    // refusing until the user picks an address.
                    llNoAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    /**
     * Product type 0 shows the product's own name, price and cover; any other type shows its agent
     * product's instead. The store name and store link always come from the outer product.
     */
    private void initInfo(GoodsItem product) {
        if(product.getProductType() == 0){
            fillGoods(product);
        }else{
            fillGoods(product.getAgentProduct());
        }
        tvShopName.setText(product.getStoreName());
        Store store = new Store();
        store.setId(product.getStoreId());
        store.setName(product.getStoreName());
        store.setAvatarInfo(product.getStoreAvatarInfo());
        store.setStoreIntroduction(product.getStoreIntroduction());
        // Tapping the store row opens StoreActivity with a Store built from the product's store
        // fields.
        llStore.setOnClickListener(view->StoreActivity.launch(context,store));
    }

    public void fillGoods(GoodsItem item) {
        tvGoodsName.setText(item.getName());
        // Prefixes the currency sign; for example, price 9.9 shows as "¥9.9".
        tvPrice.setText("¥"+item.getPrice());
        // Loads the cover thumbnail into ivPic, showing the c10 colour until it arrives, without a
        // fade animation, and caches the source image on disk.
        Glide.with(context).load(item.getCoverImageInfo().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is SELECT_ADDRESS; a cancelled pick arrives with another resultCode and keeps the
        // current address.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // The picked Address comes back serialized under the "data" extra and replaces the
            // default address in both the views and consigneeId.
            address = (Address)data.getSerializableExtra("data");
            llNoAddress.setVisibility(View.INVISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvUsername.setText(address.getConsigneeName());
            tvAddr.setText(address.getProvinceName()+address.getCityName()+address.getConsigneeDetail());
            tvTel.setText(address.getConsigneePhone());
            consigneeId = address.getId()+"";
        }
    }


}
