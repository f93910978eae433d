/*
 * Shows a paged list of reviews for one product, named by the "productId" intent extra. initData
 * builds one shared parameter map (pageSize 10, pageNum, productId) and asks for page 1.
 * Pull-to-refresh sets pageNum back to 1, and load-more writes the requested page into the same
 * map, passing that page number as the presenter tag. showData uses the tag to choose between
 * replacing the list (page 1) and appending to it, tells the recycler the current page and the
 * total, and switches to the empty view when no rows remain. A bus subscription to CircleMsgEvent
 * is kept in busDisposable and disposed in onDestroy.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.GoodsEvaluateAdapter;
import com.evvemex.smdroid.components.improve.shop.model.GoodsEvaluateList;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：商品评价列表
 */
public class GoodsEvaluateListActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    GoodsEvaluateAdapter adapter;
    /**
     * Shared by the first load, refresh and load-more, which change only pageNum in place;
     * initData creates it after initAdapter has registered the listeners that use it.
     */
    private Map<String,String> map;
    private int po;
    /**
     * Held so onDestroy can end the bus subscription made in initData.
     */
    private Disposable busDisposable;
    StateView errorView;
    EmptyLayout emptyView;

    /**
     * 页面跳转相关
     */
    public static void launch(Activity activity, String productId) {
        Router.newIntent(activity).to(GoodsEvaluateListActivity.class).putString("productId",productId).launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String productId = getIntent().getStringExtra("productId");

        tvTitle.setText("商品评价");

        initAdapter();

        // The loading view is the view_loading layout registered in initAdapter, so that call must
        // come first.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("productId",productId);
        // Tag 1 serves both as request tag and page number, so showData replaces the list.
        getP().goodsEvaluateList(1,map);
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                        circleMsgEvent.getTag();
                    }
                });
    }


    /**
     * Registers the loading, empty and error views with the content layout and wires refresh and
     * paging to the presenter.
     */
    private void initAdapter(){

        View viewPage = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(viewPage);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().goodsEvaluateList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For page 3, pageNum becomes "3" and tag 3 makes showData append instead of
                // replace.
                map.put("pageNum",page+"");
                getP().goodsEvaluateList(page,map);
            }
        });

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp10);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // The error and empty views are created only once, even if this method runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public GoodsEvaluateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsEvaluateAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * The subscription is disposed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Leaves the loading state only when an error object is given, then shows its message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(error != null){
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // showContent runs first so the loading view goes away even for a non-200 reply.
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // Replies of any other type are ignored after the loading view has gone.
        if(o instanceof GoodsEvaluateList){
            GoodsEvaluateList model = (GoodsEvaluateList) o;
            if(model.getCode() == 200){
                if(tagOrPage == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                // Gives the recycler the current page and the server's total page count, so page 2
                // of a 2-page result is the last one.
                contentLayout.getRecyclerView().setPage(tagOrPage,model.getResult().getPagination().getTotalPage());
                // Checked after the set or the append; an empty first page shows the "no data"
                // view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
