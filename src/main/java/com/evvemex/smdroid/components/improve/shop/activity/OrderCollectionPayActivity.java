/*
 * Shows a newly created order that is waiting for payment: its items, total, delivery address and
 * the time left before it closes. The order arrives as a serializable "order" extra. initData
 * reads it and sets up the list and its spacing decoration before initInfo fills every view from
 * the order, because initInfo writes into the adapter directly. The confirm button passes the same
 * order to the pre-payment screen and finishes this one, so back navigation skips this page. The
 * result callbacks only dismiss a stored tip dialog and report errors.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.evvemex.smdroid.components.improve.shop.adapter.OrderDetailAdapter;
import com.evvemex.smdroid.components.improve.shop.model.OrderBean;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;

//付款
public class OrderCollectionPayActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Created lazily by getAdapter. initAdapter must run before initInfo, which calls setData on
     * this field directly.
     */
    OrderDetailAdapter adapter;
    private QMUITipDialog tipDialog;
    private OrderBean order;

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
    @BindView(R.id.tvStatusContent)
    TextView tvStatusContent;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;

    /**
     * Confirm hands the order on and finishes, so this screen is removed from the back stack. Back
     * just closes it.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                PreCollectPayOrderActivity.launch(context,order);
                finish();
                break;
            case R.id.rl_back:
                        finish();
                break;
        }
    }

    /**
     * The extra key "order" must match the key that initData reads.
     */
    public static void launch(Activity activity, OrderBean order) {
        Router.newIntent(activity)
                .to(OrderCollectionPayActivity.class)
                .putSerializable("order",order)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        order = (OrderBean) getIntent().getSerializableExtra("order");
        titleBar.setText("订单详情");
        initAdapter();
        initInfo();
    }



    public void initInfo() {
        // The total is shown as received, with the yuan sign in front and no reformatting.
        tvAllPrice.setText("¥"+order.getAllMoney());
        adapter.setData(order.getOrderList());
        tvUsername.setText(order.getAddressInfo().getConsigneeName());
        tvTel.setText(order.getAddressInfo().getConsigneePhone());
        // Province, city and detail are joined with no separator between them.
        tvAddr.setText(order.getAddressInfo().getProvinceName()+order.getAddressInfo().getCityName()+order.getAddressInfo().getConsigneeDetail());
        Date endDate = new Date(order.getExpiredTime());
        Date nowDate = new Date(System.currentTimeMillis());
        // Milliseconds until the order's expiry time. The lines below split it into days, hours,
        // minutes and seconds by subtracting the larger units already counted. Example: a diff of
        // 90061000 gives day 1, hour 25−24=1, minute 1501−1440−60=1 and second
        // 90061−86400−3600−60=1, shown as 1天1小时1分1秒.
        Long diff = endDate.getTime() - nowDate.getTime();
        Long day =  diff / (1000 * 60 * 60 * 24);
        Long hour = (diff / (1000 * 60 * 60)) - (day * 24);
        Long minute = (diff / (1000 * 60)) - (day*24*60) - (hour * 60);
        Long second = (diff / 1000) - (day*24*60*60) - (hour*60*60) - (minute*60);
        // Computed once when initInfo runs; nothing here refreshes the text as time passes.
        String dateStr = day + "天" + hour + "小时" + minute + "分" + second + "秒";
        String str = "超过 " + dateStr + " 订单将自动关闭";

        SpannableStringBuilder spanString = new SpannableStringBuilder(str);
        // Colours the countdown text orange in both the normal and pressed states. The click
        // handler is empty, so the span only styles the text.
        QMUITouchableSpan span1 = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_orange), ContextCompat.getColor(context, R.color.color_orange), -1, -1) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // The span starts at the first occurrence of dateStr, which comes after the fixed prefix.
        // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not over text
        // inserted at its end.
        spanString.setSpan(span1, str.indexOf(dateStr), str.indexOf(dateStr) + dateStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStatusContent.setText(spanString);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Sets up a vertical list, with a 10 dp gap applied through the inner decoration.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context,10));
    }

    /**
     * Reused once built, so every call returns the instance that initInfo filled.
     */
    public OrderDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderDetailAdapter(context);
        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses only when a dialog has been stored, then shows the error message if one was
        // passed.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), 3);
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) tipDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_collection_pay;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }



    /**
     * Adds a gap below every item and above the first item only, so gaps between items are not
     * doubled. The dp value is converted to pixels once, in the constructor.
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
