/*
 * Shows a paged, pull-to-refresh list of one user's dynamic posts, chosen by the "uniqueId"
 * argument, and opens detail, circle or article screens when parts of an item are tapped. initData
 * builds one shared request-parameter map and asks the presenter for page 1. Refresh and load-more
 * reuse that map, change only its pageNum, and call the presenter again. Results come back through
 * showData or showError with the page number as the tag, so page 1 replaces the adapter's data and
 * later pages are appended.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.event.DynamicPriseEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某人动态
 */
public class DynamicSomeoneFragment extends XFragment<PImprove> implements IntfImproveV {
    /**
     * Holds the recycler view and its swipe refresh layout; showError reads the refresh state
     * through it.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter; showData uses this field directly, so getAdapter must have run
     * before any result arrives.
     */
    DynamicMultTypeAdapter adapter;
    /**
     * Dismissed in showData and showError only when it is not null.
     */
    private QMUITipDialog tipDialog;

    private int poTag = 0;
    private String requestTime = "";

    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Shared by the first request, refresh and load-more; each changes only pageNum, so uniqueId
     * and pageSize 10 carry over to every request.
     */
    private Map<String, String> map;//存放请求参数

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is null when the fragment was created without arguments, so the fragment
        // must be given a Bundle that holds "uniqueId".
        String uniqueId = getArguments().getString("uniqueId");
        // Must run before the first request so that the adapter field is set by the time showData
        // uses it.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        String time = format.format(new Date());
        requestTime = time;
        map.put("uniqueId", uniqueId);
        // The 1 is passed as the page, and showData treats a tag of 1 as a fresh list.
        getP().dynamicSomeoneList(1,map);

        //接收首页刷新事件
        BusProvider.getBus()
                .toFlowable(HomeRefreshEvent.class)
                .subscribe(updateInfoEvent -> {

                });

        //接收动态点赞事件
        BusProvider.getBus().toFlowable(DynamicPriseEvent.class)
                .subscribe(updateInfoEvent -> {

                });

    }

    private void initAdapter() {
        // Gives the list a vertical layout manager before the adapter is attached.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Both callbacks reuse the shared map, so whatever pageNum one writes stays there until
        // the next call overwrites it.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets pageNum because load-more may have left it at a higher page; without this
                // a refresh would fetch a later page.
                map.put("pageNum", "1");
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                String time = format.format(new Date());
                requestTime = time;
                getP().dynamicSomeoneList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 writes pageNum "2", and showData then appends the results
                // because the tag is not 1.
                map.put("pageNum", page + "");
                getP().dynamicSomeoneList(page, map);
            }
        });
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list scrolls and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //let your picture load here
                    Glide.with(context).resumeRequests();
                } else {
                    //cancel loading of your picture here
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Copies the body of a forwarded post into a fresh DynamicMultiple so the detail screen can
     * receive it like an ordinary item; a null getComposeTrends() would throw here.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForwardInfo) {
        DynamicForwardBody composeTrends = dynamicForwardInfo.getComposeTrends();
        DynamicMultiple dynamicMultiple = new DynamicMultiple();

        dynamicMultiple.setId(composeTrends.getId());
        dynamicMultiple.setBusinessCircle(composeTrends.getBusinessCircle());      //动态属于哪个圈子
        dynamicMultiple.setContent(composeTrends.getContent());              //文本内容
        dynamicMultiple.setCommentCount(composeTrends.getCommentCount());      //评论数

        dynamicMultiple.setDemandInfo(composeTrends.getDemandInfo());       //缺值信息
        dynamicMultiple.setSupplyInfo(composeTrends.getSupplyInfo());        //供值信息
        dynamicMultiple.setImagesInfo(composeTrends.getImagesInfo());        //动态图片

        dynamicMultiple.setType(composeTrends.getType());               //动态所属模块
        dynamicMultiple.setLinkInfo(composeTrends.getLinkInfo());           //链接信息
        dynamicMultiple.setCreateTime(composeTrends.getCreateTime());          //动态创建时间
        dynamicMultiple.setSourceFlag(composeTrends.getSourceFlag());         //0 微动态 1 圈子动态

        dynamicMultiple.setVideoInfo(composeTrends.getVideoInfo());          //视频信息
        // The user comes from the forward's getToUser, not from the forwarded body.
        dynamicMultiple.setUser(dynamicForwardInfo.getToUser());
        return dynamicMultiple;
    }

    /**
     * The adapter is created on the first call, and the click listeners are attached only at that
     * point.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    // isJoin is added only for circle posts (sourceFlag 1), read from the post's
                    // circle; for other posts the key is absent from the bundle.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            //转发动态点击
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                // Opens the detail screen for the forwarded original, so the id, flag and item all
                // come from getTrUserForward rather than from the outer item.
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });

            //动态内的圈子
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // Members go to the full circle screen, and everyone else goes to the preview.
                if (model.isJoinFlag()) {
                    CircleActivity.launch(context, model.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, model.getCircleId());
                }
            });

            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // Articles are identified under the key "ID", not "trendsId" as in the detail
                // launches above.
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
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

    @Override
    public void showError(int tag, NetError error) {
        // Stops the pull-to-refresh spinner, which would otherwise keep turning after a failed
        // refresh.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);

        // A null error still clears the spinner and the dialog, but no message is shown.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Results of any other type are ignored here.
        if (o instanceof DynamicMultipleList) {
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) o;
            // Only code 200 changes the list; any other code shows the server message and leaves
            // the current items as they are.
            if (dynamicMultipleList.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(dynamicMultipleList.getResult().getList());
                } else {
                    adapter.addData(dynamicMultipleList.getResult().getList());
                }
                // Passes the current page and the total page count to the recycler view for its
                // load-more handling.
                contentLayout.getRecyclerView().setPage(tagOrPage, dynamicMultipleList.getResult().getPagination().getTotalPage());

            } else {
                QMUtil.showMsg(context, dynamicMultipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the view with id content_layout that is bound above.
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
