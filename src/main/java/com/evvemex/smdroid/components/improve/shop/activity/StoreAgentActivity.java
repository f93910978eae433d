/*
 * Lists another store's goods that the user's own store can act as agent for, in a two-column grid
 * under a header with the store's name, avatar, and product and agent counts passed in by launch.
 * Tapping an item's agent control sends an agent request for the user's store and, on success,
 * marks that item as agented in place; tapping the item opens its agent detail page; tapping the
 * header opens the store's circle. initData reads the extras, builds the list, then requests page
 * 1 with both store ids, and paging reuses one request map. showData routes replies by the tag
 * each presenter call carried.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.AgentMarketAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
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

public class StoreAgentActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter, which also wires its agent and item-click callbacks; showData
     * uses the field directly.
     */
    AgentMarketAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    private Store store;
    private String storeId;
    /**
     * The user's own store, sent with the listing request, each agent request and each detail
     * launch.
     */
    private String myStoreId;
    /**
     * Both counts arrive as display-ready strings and are only shown in the header, never parsed.
     */
    private String productCount;
    private String agentProductStoreCount;

    /**
     * Only the back button has a case; a tap on rl_menu does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Shown while an agent request is in flight and dismissed by whichever of showData or
     * showError runs next.
     */
    private QMUITipDialog tipDialog;

    /**
     * Each value goes in under its own key, and initData reads them back with the same keys.
     */
    public static void launch(Activity activity, Store store, String myStoreId, String productCount, String agentProductStoreCount) {
        Router.newIntent(activity)
                .to(StoreAgentActivity.class)
                .putSerializable("store", store)
                .putString("myStoreId", myStoreId)
                .putString("productCount", productCount)
                .putString("agentProductStoreCount", agentProductStoreCount)
                .launch();
    }

    /**
     * Shared paging request: initData fills pageSize, pageNum, storeId and myStoreId, and the
     * refresh and load-more callbacks overwrite only pageNum.
     */
    private Map<String, String> map;

    /**
     * Must run after store and both count strings are set, since the header reads them all.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_store_agent_head, null, false);
        TextView tv_name = headView.findViewById(R.id.tv_name);
        ImageView iv_pic = headView.findViewById(R.id.iv_pic);
        TextView tv_goods_num = headView.findViewById(R.id.tv_goods_num);
        TextView tv_agent_num = headView.findViewById(R.id.tv_agent_num);
        // The counts are concatenated as received, so an absent extra shows as the text null.
        tv_agent_num.setText("代理商：" + agentProductStoreCount);
        tv_goods_num.setText("商品：" + productCount);
        tv_name.setText(store.getName());
        // A fresh local map keeps circleId out of the shared paging map; tag -2 routes the reply
        // to the circle branch of showData.
        headView.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("circleId", store.getCircleId());
            getP().circleDetail(-2, map);
        });
        Glide.with(context)
                .load(store.getAvatarInfo().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_pic);
        // Assigning the loading view here is why initData calls showLoading only after
        // initAdapter.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // These fire only after initData has created map. Refresh sends tag 1, which replaces the
        // list; load-more passes the page as the tag, e.g. page 4 sends pageNum "4" and tag 4,
        // which appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().storeAgentGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().storeAgentGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Gap of 10 dp, converted to pixels inside the decoration.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().addHeaderView(headView);
        // The error and empty views are built only if not yet present, then handed to the content
        // layout.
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

    /**
     * Row index of the last agent tap, kept so the tag -1 reply knows which item to mark.
     */
    private int selectedPosition;

    public AgentMarketAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AgentMarketAdapter(context);
            // Records the row, then asks to make myStoreId an agent of this item, with tag -1 so
            // showData takes the agent branch.
            adapter.setOnAgentListener((goodsItem, position) -> {
                selectedPosition = position;
                Map<String, String> map = new HashMap<>();
                map.put("storeId", myStoreId);
                map.put("agentProductId", goodsItem.getId());
                // Kept in tipDialog so the reply handlers can close it.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().agentGoods(-1, map);
            });
            // Opens the item's agent detail page for the user's store; the tag and holder are
            // passed to the base callback unchanged.
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsItem, AgentMarketAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsItem model, int tag, AgentMarketAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AgentGoodsDetailActivity.launch(context, model.getId(), myStoreId);
                }
            });
        }
        return adapter;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        store = (Store) getIntent().getSerializableExtra("store");
        // Read before initAdapter because the header and the agent callbacks use them.
        myStoreId = getIntent().getStringExtra("myStoreId");
        agentProductStoreCount = getIntent().getStringExtra("agentProductStoreCount");
        productCount = getIntent().getStringExtra("productCount");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        storeId = store.getId();
        titleBar.setText(store.getName());
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // Unlike the plain store list, this request also carries the user's own store id.
        map.put("myStoreId", myStoreId);
        // First page uses tag 1 so showData replaces rather than appends.
        getP().storeAgentGoods(1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    /**
     * Leaves the loading state, closes any loading dialog and shows the error text; the list and
     * the agent flag of every row stay as they were.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The instanceof check picks the goods-page reply regardless of its tag.
        if (o instanceof GoodsList) {
            GoodsList model = (GoodsList) o;
            if (model.getCode() == 200) {
                // Tag 1 means the first page, so the list is replaced; any other page number
                // appends.
                if (tag == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                // Hands the page just loaded and the total page count to the recycler view.
                contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
                // Counted after the merge, so an empty later page does not show the empty view
                // while earlier items remain.
                if (adapter.getItemCount() <= 0) {
                    //空
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Agent reply: on success the tapped row is updated in place rather than reloading the
        // page.
        if (tag == -1) {
            GoodsDetail model = (GoodsDetail) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // selectedPosition indexes the adapter's data source, so it picks the row the user
                // tapped; the flag is set and only that element is redrawn.
                GoodsItem goodsItem = adapter.getDataSource().get(selectedPosition);
                goodsItem.setAgentFlag(true);
                adapter.updateElement(goodsItem, selectedPosition);
                // Posts a ShopEvent with code 102 on the shared bus after the row is marked.
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A member of the circle opens the circle itself; anyone else gets the preview screen.
        if (tag == -2) {
            CircleDetail model = (CircleDetail) o;
            if (model.getCode() == 200) {
                CircleItem item = model.getResult();
                if (item.isJoinFlag()) {
                    CircleActivity.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Bottom gap on every cell, and left and right gaps that differ by layout position parity.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

        private int space;

        /**
         * Converts the dp value to pixels once, at construction.
         */
        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);

        }


        /**
         * Example with space at 30 px: position 0 gets left 0 and bottom 30; position 4 (even)
         * gets left 15, right 30; position 5 (odd) gets left 30, right 15.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //为每一个item设置Margin
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
                /*第一个Item不设置左边距*/
            } else {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = space;
                    outRect.left = (space / 2);
                } else {
                    outRect.left = space;
                    outRect.right = (space / 2);
                }

            }

        }

    }
}
