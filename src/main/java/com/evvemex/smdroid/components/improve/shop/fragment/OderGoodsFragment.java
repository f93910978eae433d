/*
 * Shows orders fetched with orderListMy for one status as a paged list with pull-to-refresh and
 * load-more, and lets the user cancel an unpaid order, open payment, or confirm receipt. Requests
 * go through the PImprove presenter with an int tag, and showData and showError tell replies apart
 * by those same tags: positive tags are page numbers, -2 is a cancel and -3 is a receipt
 * confirmation. The shared map holds the list query, and paging only rewrites its pageNum. A
 * successful cancel or receipt posts a ShopEvent, and the bus subscription made in initData
 * reloads page 1 when such an event arrives.
 */
package com.evvemex.smdroid.components.improve.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.PrePayOrderActivity;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderGoodsAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.components.improve.shop.model.OrderList;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OderGoodsFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    OrderGoodsAdapter adapter;
    private int pendingPosition;
    private Bundle bundle;
    private QMUITipDialog tipDialog;
    /**
     * Query parameters for the list request. The map is created once in initData and reused, so
     * the keys set by initRequest stay in place while refresh and load-more change only pageNum.
     */
    private Map<String, String> map;
    /**
     * Status filter read from the arguments. The value "-2" sends no orderStatus key, so the query
     * is not filtered by status.
     */
    private String orderStatus;
    /**
     * Kept so onDestroyView can end the bus subscription. Without it the lambda would keep calling
     * initRequest after the view is gone.
     */
    private Disposable shopEventDisposable;

    /**
     * The arguments must carry orderStatus, because initData reads it straight from the bundle.
     */
    public static Fragment instantiate(String orderStatus){
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus",orderStatus);
        Fragment fragment = new OderGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments returns a bundle only when arguments were set, as instantiate does. With no
        // arguments, the getString call below would throw a NullPointerException.
        bundle = getArguments();
        orderStatus = bundle.getString("orderStatus");

        // The adapter and listeners must exist before the first reply, because showData writes
        // into getAdapter and the recycler's page state.
        initAdapter();

        map = new HashMap<>();
        initRequest();

        receiveBus();
    }

    /**
     * Fetches page 1 with tag 1, so showData replaces the adapter data instead of appending. It
     * runs at start and again on each matching bus event.
     */
    private void initRequest() {
        map.put("pageSize","10");
        map.put("pageNum","1");
        if(!TextUtils.equals("-2",orderStatus)){
            map.put("orderStatus",orderStatus);
        }
        getP().orderListMy(1,map);
    }

    private void receiveBus(){
        // Reloads on tags 106, 107, 108 and 109. This fragment posts 106 after a cancel and 107
        // after a receipt, so the fragment that did the action refreshes itself too.
        shopEventDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(event -> {
            if(event.getTag() == 106 ||
                    event.getTag() == 108 ||
                    event.getTag() == 107 ||
                    event.getTag() == 109){

                // Skips the reload when the host activity is gone or closing, so the reply never
                // updates a screen that is being torn down.
                if (ObjectUtil.isEmpty(context)) return;
                if (context.isFinishing()) return;
                initRequest();
            }
        });
    }

    private void initAdapter(){
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        // Refresh and load-more share the same map. The page number i from the recycler becomes
        // both pageNum and the tag: loading page 3 sends pageNum "3" with tag 3, so showData
        // appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().orderListMy(1,map);
            }

            @Override
            public void onLoadMore(int i) {
                map.put("pageNum",""+i);
                getP().orderListMy(i,map);
            }
        });

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }


    /**
     * Built lazily, once, so the three action listeners are attached a single time even though
     * initAdapter and showData both call this.
     */
    public OrderGoodsAdapter getAdapter(){
        if(adapter == null){
            adapter = new OrderGoodsAdapter(context);
            adapter.setOnCancelListener((position,order) ->{//取消订单

               closeOrder(order.getSn());
            });
            adapter.setOnPayListener((position,order) ->{
                PrePayOrderActivity.launch(context,order);
            });//待支付点击

            adapter.setOnReciveProductListener((position,order) ->{//确认收货
                receiveOrder(order.getSn());
            });
        }
        return adapter;
    }

    /**
     * Nothing is sent unless the first action is chosen. That path shows a loading tip and sends
     * the cancel with tag -2, and showData or showError then dismisses the tip.
     */
    private void closeOrder(String sn){
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("订单还未付款，您确定取消吗？")
                .addAction("取消订单", (dialog,index) -> {
                    dialog.dismiss();
                    Map<String,String> map = new HashMap<>();
                    map.put("sn",sn);
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    getP().orderCancelUser(-2,map);
                })
                .addAction("再考虑下", (dialog,index) -> dialog.dismiss())
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Sends the receipt confirmation at once with no prompt. It uses tag -3, so showData reads the
     * reply as an OrderDetail.
     */
    private void receiveOrder(String sn){
        Map<String,String> map = new HashMap<>();
        map.put("sn",sn);
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().receiveProduct(-3,map);
    }

    public void setLayoutManager(XRecyclerView recyclerView){
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public void onDestroyView() {
        // Disposing before super means no bus event can start a request once the view is torn
        // down.
        if (shopEventDisposable != null && !shopEventDisposable.isDisposed()) {
            shopEventDisposable.dispose();
        }
        super.onDestroyView();
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null)tipDialog.dismiss();
        if(error != null){
            if(contentLayout != null)contentLayout.showContent();
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if(contentLayout != null)contentLayout.showContent();
        if(tipDialog != null)tipDialog.dismiss();
        // The tag decides the cast: -2 replies are BaseModel and -3 replies are OrderDetail. A
        // code of 200 counts as success, and success posts 106 or 107, so subscribed lists (this
        // one included) reload from page 1 instead of editing the row locally.
        if(tag == -2){
            BaseModel baseModel = (BaseModel)o;
            if(baseModel.getCode() == 200){//取消订单成功

                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(106));
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tag == -3){
            OrderDetail orderDetail = (OrderDetail)o;
            if(orderDetail.getCode() == 200){//订单签收成功
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(107));
            }else{
                QMUtil.showMsg(context,orderDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Checked by type, not by tag, so a page reply with any tag lands here. Tag 1 replaces the
        // list and any other tag appends. setPage receives the page number and the total page
        // count for the recycler's paging state.
        if(o instanceof OrderList){
            OrderList orderList = (OrderList) o;

            if(tag == 1){
                getAdapter().setData(orderList.getResult().getList());
            }else{
                getAdapter().addData(orderList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag,orderList.getResult().getPagination().getTotalPage());
        }
    }



    /**
     * Every item gets a bottom gap and the first item also gets a top gap. Neighbours are
     * therefore one gap apart, with equal margins above the first item and below the last.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context,int space) {
            // The constructor argument is in dp and is converted to pixels once here.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;//底部间隔
            if (parent.getChildLayoutPosition(view) == 0) {//顶部间隔
                outRect.top = space;
            }

        }
    }

    /**
     * Only forwards to the base class. List refreshes arrive through bus events instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
