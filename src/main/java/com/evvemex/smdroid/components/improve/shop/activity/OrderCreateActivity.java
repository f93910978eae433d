/*
 * Checkout screen that turns the cart into an order. initData asks the presenter for the cart
 * settlement and the default address. Each reply comes back to showData with the tag it was sent
 * with: -1 for settlement, -3 for the address and -2 for order creation. consigneeId is the one
 * piece of state that creating an order needs. It is set from the default address or from an
 * address picked on the address screen, and create refuses to continue without it. A successful
 * create opens the payment screen with the new order and closes this one.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderCreateAdapter;
import com.evvemex.smdroid.components.improve.shop.model.AddressDefault;
import com.evvemex.smdroid.components.improve.shop.model.OrderInfo;
import com.evvemex.smdroid.components.improve.shop.model.SettlementInfo;
import com.evvemex.smdroid.components.my.activity.AddressActivity;
import com.evvemex.smdroid.components.my.model.Address;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

//下单
public class OrderCreateActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Filled by showData for tag -1. initAdapter must run first so this field is not null when the
     * reply arrives.
     */
    OrderCreateAdapter adapter;
    private QMUITipDialog tipDialog;
    private int po;
    private int childPo;
    /**
     * Set by either the default-address reply or the picker result; whichever arrives last wins.
     */
    private Address address;
    /**
     * Held as a string for the request map. While it is null or empty, order creation is blocked.
     */
    private String consigneeId;

    /**
     * Request code for the address picker; onActivityResult only accepts results that carry this
     * code.
     */
    public static final int SELECT_ADDRESS = 12;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;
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
     * ll_addr_click opens the address picker for a result, which comes back through
     * onActivityResult.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter,R.id.ll_addr_click})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                create();
                break;
            case R.id.rl_back:
                        finish();
                break;
            case R.id.ll_addr_click:
                AddressActivity.launch(context,SELECT_ADDRESS);
                break;
        }
    }

    /**
     * Requires an address, then shows a loading dialog. showData or showError dismisses it when
     * the -2 reply comes back.
     */
    private void create() {
        if(TextUtils.isEmpty(consigneeId)) {
            QMUtil.showMsg(context,"未选择收货地址",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("consigneeId",consigneeId);
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        // The -2 tag tells showData to read the reply as OrderInfo.
        getP().orderCreateCar(-2, map);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(OrderCreateActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("结算");
        initAdapter();
        // The two requests are independent. Their replies can arrive in either order, and each tag
        // updates only its own views.
        getP().carCheckOut(-1);
        getP().addressDefault(-3);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context,10));
    }

    public OrderCreateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderCreateAdapter(context);
        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses the loading dialog whatever the tag, since only create shows one.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        // Every reply also dismisses the dialog, including the settlement and address replies.
        if (tipDialog != null) tipDialog.dismiss();
        if (tag == -1)//结算信息
        {
            SettlementInfo res = (SettlementInfo) o;
            // A non-200 code shows the server message and leaves the list and total unchanged.
            if (res.getCode() == 200) {
                tvAllPrice.setText("¥" + res.getResult().getTotalMoney());
                adapter.setData(res.getResult().getItemList());
            }else  QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tag == -2)//创建订单
        {
            OrderInfo res = (OrderInfo) o;
            if (res.getCode() == 200)
            {
                // The resulting order goes on to the payment screen. Finishing here keeps checkout
                // out of the back stack.
                OrderCollectionPayActivity.launch(context,res.getResult());
                finish();
            }else  QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tag == -3)
        {
            AddressDefault res = (AddressDefault) o;
            if (res.getCode() == 200) {
                address = res.getResult();
                // If the default address is empty, the no-address row shows and consigneeId stays
                // unset, so confirming prompts the user to pick one. INVISIBLE keeps each row's
                // space in the layout.
                if(!ObjectUtil.isEmpty(address)) {
                    llNoAddress.setVisibility(View.INVISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvUsername.setText(address.getConsigneeName());
                    tvAddr.setText(address.getProvinceName()+address.getCityName()+address.getConsigneeDetail());
                    tvTel.setText(address.getConsigneePhone());
                    // Appending "" turns the id into its string form; for example, an id of 42
                    // becomes "42".
                    consigneeId = address.getId()+"";
                }
                else
                {
                    llNoAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with another request code, leaves the current address as it
        // is.
        if(requestCode == SELECT_ADDRESS  && resultCode == RESULT_OK)
        {
            // Makes the same view updates as the default-address path, so a picked address
            // replaces the default.
            address = (Address) data.getSerializableExtra("data");
            llNoAddress.setVisibility(View.INVISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvUsername.setText(address.getConsigneeName());
            tvAddr.setText(address.getProvinceName()+address.getCityName()+address.getConsigneeDetail());
            tvTel.setText(address.getConsigneePhone());
            consigneeId = address.getId()+"";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_create;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }




    /**
     * Same spacing rule as on the payment screen: a bottom gap for each item and a top gap for the
     * first item only, converted from dp once.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context,int space) {
            this.space = ScreenUtil.dip2px(context,space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0)
            {
                outRect.top = space;
            }
        }
    }
}
