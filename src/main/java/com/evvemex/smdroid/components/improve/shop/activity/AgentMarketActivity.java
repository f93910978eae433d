/*
 * Lists agent-market goods in a paged two-column grid for the store named in the launch intent,
 * and lets that store become an agent for an item. initData builds a shared query map with page
 * size 10, page 1 and myStoreId, then loads page 1. Refresh and load-more rewrite pageNum in that
 * map and pass the page number as the tag, so showData replaces the list for tag 1 and appends for
 * any other page. An agent tap remembers the row in po and sends a request under tag -1; on
 * success that row is flagged, redrawn, and ShopEvent(102) is posted. Tapping an item opens
 * AgentGoodsDetailActivity with the same store id.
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.AgentMarketAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class AgentMarketActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    AgentMarketAdapter adapter;
    EmptyLayout emptyView;
    StateView errorView;
    private QMUITipDialog tipDialog;
    /**
     * Paging query shared by initData and the refresh and load-more callbacks; each callback
     * overwrites only pageNum.
     */
    private Map<String,String> map;
    /**
     * Row of the latest agent request; showData reads it on the tag -1 reply to find the item to
     * update.
     */
    private int po;
    private String storeId;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(final View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                break;
        }
    }

    public static void launch(Activity activity, String id){
        Router.newIntent(activity).to(AgentMarketActivity.class).putString("storeId",id).launch();
    }

    private void initAdapter() {

        contentLayout.loadingView(View.inflate(this,R.layout.view_loading,null));
        // Two columns; SpaceItemGridDecoration's even/odd split depends on this count.
        GridLayoutManager manager = new GridLayoutManager(context,2);

        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh resets pageNum to "1" and uses tag 1, which makes showData replace the
                // data instead of appending it.
                map.put("pageNum","1");
                getP().agentMarket(1,map);

            }

            @Override
            public void onLoadMore(int page) {
                // For page 3 this sends pageNum "3" under tag 3, and showData then appends the
                // results.
                map.put("pageNum",page+"");
                getP().agentMarket(page,map);

            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Adds 10 dp of spacing, converted to pixels inside the decoration.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));


        // The error and empty views are created once and reused if initAdapter runs again.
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


    public AgentMarketAdapter getAdapter(){

        if(adapter == null){
            adapter = new AgentMarketAdapter(context);

            // Uses a local map, so the agent request never alters the shared paging query.
            adapter.setOnAgentListener((data, position) -> {
                po = position;
                Map<String,String> map = new HashMap<>();
                map.put("storeId",storeId);
                map.put("agentProductId",data.getId());
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                // Tag -1 cannot clash with the list tags, because those are page numbers starting
                // at 1.
                getP().agentGoods(-1,map);
            });

            adapter.setRecItemClick(new RecyclerItemCallback<GoodsItem, AgentMarketAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsItem model, int tag, AgentMarketAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AgentGoodsDetailActivity.launch(context,model.getId(),storeId);
                }
            });
        }


        return adapter;
    }

    /**
     * 初始化方法;
     * @param savedInstanceState  保存信息的bundle
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("代理市场");
        initAdapter();
        // The loading view stays until showData or showError switches back to the content view.
        if(contentLayout!=null)contentLayout.showLoading();

        // storeId is read after initAdapter; the adapter callbacks read it only when tapped, by
        // which point it is set.
        storeId = getIntent().getStringExtra("storeId");

        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("myStoreId",storeId);

        getP().agentMarket(1,map);

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A failed request still leaves the loading state and closes any dialog, so the screen is
        // not stuck on the spinner.
        if (contentLayout != null) contentLayout.showContent();
        if(tipDialog!=null)tipDialog.dismiss();
        if (error == null) return;
        QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

    }

    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) contentLayout.showContent();
        if(tipDialog!=null)tipDialog.dismiss();

        // List replies are recognised by their type; the tag only decides whether to replace or
        // append the data.
        if (o instanceof GoodsList){
            GoodsList result = (GoodsList)o;
            if(result.getCode()== 200){
                if (tag == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                // Passing the current page and the total page count lets the recycler decide
                // whether more pages can load.
                contentLayout.getRecyclerView().setPage(tag,result.getResult().getPagination().getTotalPage());

                // Shows the empty layout when the adapter holds no items after the update, for
                // example when page 1 comes back empty.
                if(adapter.getItemCount()<=0)contentLayout.showEmpty();
            }
            else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


        if (tag == -1){
            GoodsDetail result = (GoodsDetail)o;
            if(result.getCode()== 200){
                QMUtil.showMsg(context,"代理成功,请返回商品管理查看", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Marks the cached item at po as agented and redraws only that row, without
                // reloading the list.
                GoodsItem item = adapter.getDataSource().get(po);
                item.setAgentFlag(true);
                adapter.updateElement(item,po);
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
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Spaces the cells of the two-column grid evenly.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemGridDecoration(Context context,int space) {
            // Converts the dp value to pixels once, at construction.
            this.space = ScreenUtil.dip2px(context,space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every cell gets bottom space; positions 0 and 1 form the first row and also get top
            // space, so rows are separated by one gap.
            outRect.bottom = space;
            if(parent.getChildLayoutPosition(view)==0 || parent.getChildLayoutPosition(view)==1){
                outRect.top = space;
            }

            // Even positions form the left column and odd ones the right. With 30 px, a left cell
            // gets 30 on the left and 15 on the right, and a right cell the reverse. The two 15 px
            // halves meet to make a 30 px gap between columns, the same width as the outer edges.
            if(parent.getChildLayoutPosition(view)%2==0){

                outRect.left = space;
                outRect.right = space/2;

            }
            else {

                outRect.right = space;
                outRect.left = space/2;

            }
        }
    }

}
