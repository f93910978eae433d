/*
 * Shows a store's orders, filtered by storeId and status, as a paged list with refresh and
 * load-more, and lets the user open FahuoActivity, cancel an order or close it. Requests go
 * through PImprove with an int tag, and showData and showError tell replies apart by those tags:
 * positive tags are page numbers, and -1 covers both cancel and close. A successful cancel or
 * close edits the affected row in place, using the status returned in the reply and the row saved
 * in pendingPosition. ShopEvent tags 103, 104 and 105 from the bus reload page 1.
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
import com.evvemex.smdroid.components.improve.shop.activity.FahuoActivity;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderGoodsManageAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.components.improve.shop.model.OrderList;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OderGoodsManageFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    OrderGoodsManageAdapter adapter;
    /**
     * Row index of the latest cancel or close request. showData reads it when the tag -1 reply
     * arrives, so it must still point at that row.
     */
    private int pendingPosition;
    private Bundle bundle;
    /**
     * Rebuilt by every initRequest call. After a reload it holds only pageSize, pageNum 1, storeId
     * and, when filtered, orderStatus. Refresh and load-more then change pageNum on that same map.
     */
    private Map<String, String> map;
    private String storeId;
    private String orderStatus;
    private QMUITipDialog tipDialog;
    private Disposable shopEventDisposable;

    /**
     * Both values end up in request parameters. storeId goes into the map as given, even when it
     * is null.
     */
    public static Fragment instantiate(String orderStatus,String storeId){
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus",orderStatus);
        bundle.putString("storeId",storeId);
        Fragment fragment = new OderGoodsManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is null unless arguments were set, as instantiate does. Without them the
        // getString calls would throw.
        bundle = getArguments();
        orderStatus = bundle.getString("orderStatus");
        storeId = bundle.getString("storeId");

        // The adapter must be set up first, because showData for the first page writes into it.
        initAdapter();

        initRequest();

        receiveBus();
    }

    /**
     * Resets the query to page 1 with tag 1, so showData replaces the list instead of appending.
     */
    public void initRequest() {
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("storeId",storeId);

        //-1 为全部，不按状态筛选
        if(!TextUtils.equals("-1",orderStatus)){
            map.put("orderStatus",orderStatus);
        }
        getP().orderListStore(1,map);
    }

    private void receiveBus(){
        // This fragment posts none of these tags itself. Its own cancel and close results update
        // rows locally instead.
        shopEventDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(event -> {
            if(event.getTag() == 105
            || event.getTag() == 104
            || event.getTag() == 103) {

                // Skips the reload when the host activity is gone or finishing.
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

        // Same paging scheme as the user list: the recycler's page i is sent as pageNum and used
        // as the tag. Page 1 replaces the data and higher pages append.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().orderListStore(1,map);
            }

            @Override
            public void onLoadMore(int i) {
                map.put("pageNum",""+i);
                getP().orderListStore(i,map);
            }
        });

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }


    /**
     * Created once, so each action listener is bound a single time.
     */
    public OrderGoodsManageAdapter getAdapter(){
        if(adapter == null){
            adapter = new OrderGoodsManageAdapter(context);
            adapter.setOnFahuoListener((position,order) ->{//发货
                // When sourceFlag is false only an information dialog appears. FahuoActivity opens
                // only when the flag is true.
                if (!order.isSourceFlag()) {//如果不是供货方
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("该操作只能由供货商处理！")
                            .addAction("确定", (dialog,index) -> dialog.dismiss())
                            .create(R.style.QMUI_Dialog).show();
                }else{
                    FahuoActivity.launch(context,order);
                }
            });//发货
            // Sends the cancel at once with no confirmation. The row position is saved before the
            // request so the reply can find the row.
            adapter.setOnCancelListener((position,order) ->{//取消订单
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                this.pendingPosition = position;
                //取消订单
                Map<String,String> map = new HashMap<>();
                map.put("sn",order.getSn());
                map.put("storeId",order.getStoreId());
                getP().orderCancelStore(-1, map);
            });
            // Same flow as cancel but calls orderCloseStore, also with tag -1, so showData handles
            // both replies the same way.
            adapter.setOnCloseListener((position,order) ->{//关闭订单
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                this.pendingPosition = position;
                //关闭订单
                Map<String,String> map = new HashMap<>();
                map.put("sn",order.getSn());
                map.put("storeId",order.getStoreId());
                getP().orderCloseStore(-1, map);
            });
        }
        return adapter;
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
        // Ends the bus subscription before super, so no event reloads a view that no longer
        // exists.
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
        // Dismisses the loading tip from a cancel or close whenever a request fails.
        if(tipDialog != null)tipDialog.dismiss();
        if(error != null){
            if(contentLayout != null)contentLayout.showContent();
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if(tipDialog != null)tipDialog.dismiss();
        if(contentLayout != null)contentLayout.showContent();
        // Cancel and close replies are both OrderDetail. On code 200, the row at pendingPosition
        // takes the returned status and is redrawn: closing the order in row 2 sets
        // pendingPosition to 2, and only that row changes. Any other code shows the server's
        // message and leaves the row unchanged.
        if(tag == -1){
            OrderDetail orderDetail = (OrderDetail)o;
            if(orderDetail.getCode() == 200){//取消或关闭订单成功

                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                //更新订单状态
                Order order = adapter.getDataSource().get(pendingPosition);
                order.setOrderStatus(orderDetail.getResult().getOrderStatus());
                adapter.updateElement(order, pendingPosition);
            }else{
                QMUtil.showMsg(context,orderDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Matched by type, not by tag. Tag 1 replaces the data and other tags append. setPage
        // receives the current page and the total page count for the recycler's paging state.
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
     * Gives every item a bottom gap and the first item a top gap too. Neighbours end up one gap
     * apart, with equal margins at both ends of the list.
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
     * Only forwards to the base class. Rows change through showData and bus events, not through
     * activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
