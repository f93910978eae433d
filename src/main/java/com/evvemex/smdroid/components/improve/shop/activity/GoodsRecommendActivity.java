/*
 * Shows recommended goods as a two-column grid with pull-to-refresh and paging. initData sets up
 * the grid, shows the loading view and asks for page 1 with a shared map of pageSize 10 and
 * pageNum. Refresh and load-more rewrite pageNum in that map and pass the page as the presenter
 * tag. showData replaces the list on page 1 and appends on later pages; it also handles a tag -1
 * GoodsDetail reply by showing a message and posting ShopEvent 102. The cart button opens
 * ShoppingCarActivity, and an inner decoration spaces the grid cells.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evvemex.smdroid.components.improve.shop.adapter.GoodsPlatformAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：热销
 */
public class GoodsRecommendActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter and filled only through showData.
     */
    GoodsPlatformAdapter adapter;
    private Store store;
    /**
     * Created in initData; refresh and load-more change pageNum in it.
     */
    private Map<String,String> map;
    private String storeId;
    StateView errorView;
    EmptyLayout emptyView;
    private QMUITipDialog tipDialog;

    /**
     * rl_back closes the screen and float_btn_car opens the shopping cart.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu,R.id.float_btn_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(GoodsRecommendActivity.class).launch();
    }

    /**
     * Sets up the grid, paging, spacing and state views; it must run before showLoading, which
     * uses the view_loading layout registered here.
     */
    private void initAdapter(){
        View viewPage = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(viewPage);
        // The span count of 2 must match SpaceItemGridDecoration, which picks the column by
        // position % 2 and treats positions 0 and 1 as the top row.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().goodsRecommend(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more for page n sets pageNum to n as a string and tags the request with n,
                // so showData appends.
                map.put("pageNum",page+"");
                getP().goodsRecommend(page,map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // 10 is given in dp; the decoration turns it into pixels once.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,10));

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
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

    public GoodsPlatformAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);
        }
        return adapter;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        titleBar.setText("热销精选");

        map = new HashMap<>();
        // Each page holds 10 items, and pages are counted from 1.
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().goodsRecommend(1,map);
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Always leaves the loading state and closes any dialog; an error message is shown only for a
     * non-null error.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(tipDialog != null){
            tipDialog.dismiss();
        }

        // The paging branch runs only for a GoodsList reply, whatever the tag.
        if(o instanceof GoodsList){
            GoodsList model = (GoodsList) o;
            if(model.getCode() == 200){
                if(tagOrPage == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                // Current page and server total; page 3 of 3 marks the end of paging.
                contentLayout.getRecyclerView().setPage(tagOrPage,model.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Tag -1 is cast to GoodsDetail with no type check, so the presenter must deliver that
        // type for this tag.
        if(tagOrPage == -1){
            GoodsDetail detail = (GoodsDetail) o;
            if(detail.getCode() == 200){
                QMUtil.showMsg(context,"代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 设置网格列表的间距---使用recycleView.addItemDecoration()方法
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap size in pixels, from ScreenUtil.dip2px.
         */
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        /**
         * With gap s: position 0 gets top s, left s, right s/2; position 1 gets top s, left s/2,
         * right s; position 3 gets no top, left s/2, right s. Two halves meet between the columns,
         * so for even s the inner gap equals the outer edges. Integer division drops a pixel for
         * odd s: s = 31 gives 15 + 15 = 30. The bottom gap s on every item keeps the rows apart.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置底部间距
            outRect.bottom = space;

            // 设置顶部间距，只有第一排有
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                // Positions 0 and 1 make up the first row only because the grid has 2 columns.
                outRect.top = space;
            }

            // Even positions are the left column, as long as each item spans a single cell.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {// 左边一列
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }
}
