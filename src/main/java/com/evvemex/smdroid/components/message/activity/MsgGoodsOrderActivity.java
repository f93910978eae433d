/*
 * Shows a paged, pull-to-refresh list of order messages: goods orders when the "type" extra is
 * "0", store orders for any other value. initData reads the type, configures the recycler view
 * with loading, empty and error views, then requests page 1 using a parameter map with pageSize
 * 10. Refresh resets pageNum to 1, and load-more writes the requested page into the same map
 * before calling the same presenter method. Results reach showData with the page number as tag:
 * page 1 replaces the list, later pages append, and the recycler view is given the total page
 * count. A CircleMsgEvent bus subscription lives until onDestroy clears it.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.adapter.MsgGoodsAdapter;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.message.model.MsgOrderList;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品订单
 */
public class MsgGoodsOrderActivity extends XActivity<PMessage> implements IntfMsgV {
    /**
     * Created lazily by getAdapter; showData uses this field directly, so initAdapter must have
     * run first.
     */
    MsgGoodsAdapter adapter;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created in initAdapter only when still null.
     */
    EmptyLayout emptyView;
    StateView errorView;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * One map shared by every request and changed in place, so pageNum holds the page of the most
     * recent request.
     */
    private Map<String,String> map;

    private int po;
    /**
     * "0" selects the goods list; any other value, including null when the extra is absent,
     * selects the store list, because TextUtils.equals returns false for null.
     */
    private String type;
    /**
     * Holds the bus subscription so onDestroy can end it and the consumer stops receiving events
     * once the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public static void launch(Activity activity, String type) {
        Router.newIntent(activity).to(MsgGoodsOrderActivity.class)
                .putString("type", type).launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before any request, because the title and every request path branch on this value.
        type = getIntent().getStringExtra("type");
        initAdapter();
        // showLoading comes after initAdapter because the loading view is registered there.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        // Values are strings because the map is typed Map<String,String>; each page holds 10
        // items.
        map.put("pageSize","10");
        map.put("pageNum","1");

        // For example, launch(activity, "1") gives the title 店铺订单 and loads page 1 through
        // msgGoodsStore.
        if (TextUtils.equals("0",type)){
            tvTitle.setText("商品订单");
            getP().msgGoodsMy(1,map);
        }else{
            tvTitle.setText("店铺订单");
            getP().msgGoodsStore(1,map);
        }


        // The consumer only reads the event's tag and discards it, so incoming events change
        // nothing on screen.
        disposables.add(BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {

            @Override
            public void accept(CircleMsgEvent circlePostEvent) throws Exception {
                circlePostEvent.getTag();
            }
        }));


    }

    private void initAdapter() {
        // The loading view must be registered before initData calls showLoading.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the shared map to page 1 and uses tag 1, so showData
                // replaces the list.
                map.put("pageNum","1");
                if (TextUtils.equals("0",type)){
                    getP().msgGoodsMy(1,map);
                }else{
                    getP().msgGoodsStore(1,map);
                }
            }

            @Override
            public void onLoadMore(int p) {
                // For example, reaching the end after page 1 gives p = 2, pageNum "2" and tag 2,
                // so showData appends the second page.
                map.put("pageNum",""+p);
                if (TextUtils.equals("0",type)){
                    getP().msgGoodsMy(p,map);
                }else{
                    getP().msgGoodsStore(p,map);
                }
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // The null checks keep existing state views if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView==null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(0);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Lazy creation means every caller gets the same adapter instance.
     */
    public MsgGoodsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgGoodsAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        // Only a non-null error moves off the loading view and shows its message.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Content is shown before the result is checked, so the loading view goes away even when
        // the server returns an error code.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Objects of any other type are ignored after switching to content.
        if (o instanceof MsgOrderList) {
            MsgOrderList msgOrderListResult = (MsgOrderList) o;
            if (msgOrderListResult.getCode()==200){
                // The tag equals the page number, so page 1 replaces the data and larger pages
                // append.
                if (tagOrPage == 1) {
                    adapter.setData(msgOrderListResult.getResult().getList());
                } else {
                    adapter.addData(msgOrderListResult.getResult().getList());
                }
                // Passing the current and total pages, for example page 2 of 2, lets the recycler
                // view know no further page exists.
                contentLayout.getRecyclerView().setPage(tagOrPage, msgOrderListResult.getResult().getPagination().getTotalPage());
                // Checked after merging, so only an empty adapter, such as an empty first page,
                // shows the empty view.
                if (adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            }else{
                QMUtil.showMsg(context, msgOrderListResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

}
