/*
 * Shows one store's goods as a two-column grid beneath a header with the store's name,
 * introduction and avatar, and opens the store's circle when that header is tapped. initData reads
 * the Store that launch put in the intent, builds the list in initAdapter, then asks the presenter
 * for page 1. Refresh and load-more reuse one request map and change only pageNum. Replies arrive
 * in showData and showError, which branch on the int tag each presenter call passed: page numbers
 * for goods pages and -2 for the circle lookup. The inner decoration spaces the grid cells.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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

public class StoreActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter during initAdapter; showData uses the field directly, so it
     * relies on initAdapter having run first.
     */
    GoodsPlatformAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    private Store store;
    private String storeId;

    /**
     * Back closes the screen and the floating cart button opens the shopping cart; a tap on
     * rl_menu matches no case and does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.float_btn_car})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;
        }
    }

    /**
     * Dismissed at the start of both showData and showError whenever it is non-null.
     */
    private QMUITipDialog tipDialog;

    /**
     * The Store travels as a Serializable extra under the key "store", which initData reads back,
     * so both sides must use the same key.
     */
    public static void launch(Activity activity, Store store) {
        Router.newIntent(activity)
                .to(StoreActivity.class)
                .putSerializable("store", store)
                .launch();
    }

    /**
     * Shared paging request: initData fills pageSize "10", pageNum "1" and storeId, and the
     * refresh and load-more callbacks overwrite only pageNum before each request.
     */
    private Map<String, String> map;

    /**
     * Must run after store is set, because the header reads its name, introduction, circle id and
     * avatar.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_store_head, null, false);
        TextView tv_name = headView.findViewById(R.id.tv_name);
        ImageView iv_pic = headView.findViewById(R.id.iv_pic);
        TextView tv_introduce = headView.findViewById(R.id.tv_introduce);
        tv_name.setText(store.getName());
        // TextUtils.isEmpty treats both null and "" as empty, so the introduction row is hidden
        // rather than left blank.
        if (TextUtils.isEmpty(store.getStoreIntroduction())) {
            tv_introduce.setVisibility(View.GONE);
        } else {
            tv_introduce.setVisibility(View.VISIBLE);
            tv_introduce.setText(store.getStoreIntroduction());
        }
        // Builds a fresh local map so the circle request does not add circleId to the shared
        // paging map; tag -2 sends the reply to the circle branch of showData.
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

        // Sets the loading view here, which is why initData calls showLoading only after
        // initAdapter.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // These callbacks fire only after initData has created map, so map is non-null when they
        // run. Refresh sends tag 1, which makes showData replace the list; load-more passes the
        // page as the tag, e.g. page 3 sets pageNum "3" and tag 3, so showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().shopSaleGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().shopSaleGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Gap of 10 dp, converted to pixels inside the decoration.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().addHeaderView(headView);
        // The error and empty views are built only if not yet present, and the same instances are
        // handed to the content layout.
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
     * Returns the single adapter, creating it on first call.
     */
    public GoodsPlatformAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);

        }
        return adapter;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Everything below depends on this extra; initAdapter and the request both dereference
        // store.
        store = (Store) getIntent().getSerializableExtra("store");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // storeId is what filters the goods request to this store.
        storeId = store.getId();
        titleBar.setText(store.getName());
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // First page uses tag 1 so showData replaces, not appends, the list.
        getP().shopSaleGoods(1, map);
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
        return R.layout.activity_store;
    }

    /**
     * Leaves the loading state, closes any dialog and shows the error text; the list keeps
     * whatever it already held.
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
                // Tag 1 means the first page (initial load or refresh), so the list is replaced;
                // any other page number appends.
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
        if (tag == -1) {
            GoodsDetail model = (GoodsDetail) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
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
         * Example with space at 30 px: position 0 gets left 0 and bottom 30; position 2 (even)
         * gets left 15, right 30; position 3 (odd) gets left 30, right 15.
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
