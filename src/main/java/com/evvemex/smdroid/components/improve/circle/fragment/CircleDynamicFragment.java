/*
 * Shows one circle's feed of dynamic posts, with a header that holds a notice bar and a list of
 * pinned posts. initData reads circleId and isAdminFlag from the arguments, builds both adapters
 * and the header, then sends three presenter requests that all use one parameter map. Results come
 * back through showData, which routes each one by its runtime type or its tag. The paged feed
 * fills the main adapter, the notice fills the header text, and the pinned list fills the header's
 * inner list. Clicking an item in either list, or a forwarded item, opens the detail screen with
 * the same set of extras.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.DynamicCircleTopAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeDetail;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.DynamicCircleTop;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * describe：圈子主页-动态列表
 */
public class CircleDynamicFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * ButterKnife binds this from the layout given by getLayoutId. It wraps the XRecyclerView that
     * hosts the header and the feed, and the swipe-refresh layout that showError stops.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    DynamicMultTypeAdapter adapter;
    /**
     * Shared request parameters: pageSize, pageNum and circleId. Refresh and load-more overwrite
     * pageNum in place, so it holds the last page requested.
     */
    private Map<String, String> map;
    private int po;
    /**
     * Passed on unchanged to the detail screen in every click bundle.
     */
    private boolean isAdminFlag;

    private String circleId;
    /**
     * Notice bar views inside the header. They are shown and filled when the notice request
     * returns a non-empty result, and hidden when it returns an empty one.
     */
    LinearLayout llNotice;
    TextView tvNotice;
    /**
     * Wrapper around the pinned list, hidden when the pinned request returns no items.
     */
    private LinearLayout llDynamicTop;

    private RecyclerView recyclerTop;
    DynamicCircleTopAdapter topAdapter;
    private ProgressBar progressBar;
    private TextView tvMsg;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Requires a non-null arguments bundle that carries circleId; isAdminFlag falls back to
        // false when it is absent.
        Bundle bundle = this.getArguments();
        //得到传入的字符串，即圈子id
        circleId = bundle.getString("circleId");
        isAdminFlag = bundle.getBoolean("isAdminFlag");

        // The adapters must exist before the requests go out, because showData writes straight
        // into adapter and topAdapter.
        initAdapter();
        //取一次值
        map = new HashMap<>();
        // Asks for page 1 with 10 items. The notice and pinned requests below, and later paging,
        // reuse this same map.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        //圈子主页动态列表
        getP().dynamicListCircle(1,map);
        //圈子主页动态置顶列表
        getP().dynamicTopListCircle(-300,map);
        //圈子主页通知内容列表
        getP().circleNoticeHome(-2,map);
    }
    private void initAdapter() {

        // Inflated without a parent and attached further down as the feed's header view, so the
        // notice bar and pinned list scroll with the feed.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_circle_content_dynamic_head, null);
        llNotice = headerView.findViewById(R.id.ll_notice);
        tvNotice = headerView.findViewById(R.id.tv_notice);
        recyclerTop = headerView.findViewById(R.id.recycler_top);
        llDynamicTop = headerView.findViewById(R.id.ll_dynamic_top);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTop.setLayoutManager(layoutManager);//设置布局管理器
        // getTopAdapter creates the pinned adapter on its first call, so topAdapter is non-null
        // from here on.
        recyclerTop.setAdapter(getTopAdapter());

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // XRecyclerView supplies the page numbers. Refresh resets pageNum to 1, and showData then
        // replaces the list. Load-more asks for the page it is given; for example, page 3 sets
        // pageNum to "3" and the result is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum",String.valueOf(1));
                getP().dynamicListCircle(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",String.valueOf(page));
                getP().dynamicListCircle(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        //设置头布局
        contentLayout.getRecyclerView().addHeaderView(headerView);
        // Load-more footer; setPage in showData reports the current page and total page count to
        // the view.
        contentLayout.getRecyclerView().useDefLoadMoreView();

    }
    /**
     * Builds the pinned-items adapter lazily, once; later calls return the same instance.
     */
    public SimpleRecAdapter getTopAdapter() {
        if (topAdapter == null) {

            topAdapter = new DynamicCircleTopAdapter(context);
            //item点击
            topAdapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, DynamicCircleTopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, DynamicCircleTopAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // isJoin is added only when sourceFlag is 1, read from the item's business
                    // circle, so such items must carry a non-null getBusinessCircle().
                    if(model.getSourceFlag()==1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
        }
        return topAdapter;
    }

    public DynamicMultTypeAdapter getAdapter() {

        if (adapter == null) {

            adapter = new DynamicMultTypeAdapter(context);


            adapter.setCircleRequest(true);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    if(model.getSourceFlag()==1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }

            });
            //转发动态的监听
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                // A forwarded item opens the detail of the trend it forwards
                // (getTrUserForward().getComposeTrends()), not the forward itself. It uses the
                // same extras and the same sourceFlag rule as a normal click.
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putBoolean("isCircleRequest", true);
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                if(item.getTrUserForward().getComposeTrends().getSourceFlag()==1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });

        }
        return adapter;
    }

    /**
     * Switches the view to a vertical linear layout through XRecyclerView's helper.
     */
    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Stops the pull-to-refresh spinner on any failure, even when error is null.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        // Only a non-null error restores the content view and shows its message as a failure tip.
        if (error != null) {
            if (contentLayout != null) contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // Each result first restores the content view. The feed is then matched by type
        // DynamicMultipleList, the notice by tag -2, and the pinned list by type DynamicCircleTop.
        if (contentLayout != null) contentLayout.showContent();
        if(o instanceof DynamicMultipleList){
            //圈子主页动态列表,赋值显示数据
            DynamicMultipleList data = (DynamicMultipleList)o;
            // Code 200 means success. Any other code shows the server message and leaves the list
            // unchanged.
            if (data.getCode() == 200) {
                // Page 1 replaces the data and any other page appends it. setPage then records
                // this page and the response's totalPage.
                if (tagOrPage == 1)
                    adapter.setData(data.getResult().getList());
                else
                    adapter.addData(data.getResult().getList());
                contentLayout.getRecyclerView().setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Chosen by tag, not by type: a -2 response is cast to CircleNoticeDetail, so the
        // presenter must deliver that type for this tag.
        if (tagOrPage == -2) {
            //圈子通知列表
            CircleNoticeDetail detail = (CircleNoticeDetail) o;
            if (detail.getCode() == 200) {
                if(!ObjectUtil.isEmpty(detail.getResult())){
                    llNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(detail.getResult().getNotifyContent());
                    // The selected state is what a TextView needs before a long notice can scroll,
                    // when its layout uses marquee ellipsize.
                    tvNotice.setSelected(true);

                }else{
                    llNotice.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Matched by type, so the -300 tag used when requesting the pinned list plays no part
        // here.
        if (o instanceof DynamicCircleTop) {
            //动态置顶v
            DynamicCircleTop data = (DynamicCircleTop) o;
            if (data.getCode() == 200) {
                // The pinned list is replaced as a whole, and its wrapper shows only when the new
                // data has items. For example, 0 items hides the whole pinned section.
                topAdapter.setData(data.getResult());
                if(getTopAdapter().getDataSource().size()>0){
                    llDynamicTop.setVisibility(View.VISIBLE);
                }else{
                    llDynamicTop.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain content_layout for the ButterKnife binding above.
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
