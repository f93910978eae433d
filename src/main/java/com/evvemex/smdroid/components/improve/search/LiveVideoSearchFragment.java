/*
 * Shows live-stream search results for a keyword within a circle as a two-column grid. Pages are
 * loaded through the PImprove presenter, which returns them in showData or showError. One HashMap
 * of query parameters is shared by the first load, pull-to-refresh, load-more and a bus event;
 * each only rewrites pageNum, then calls circleLiveList with the page number as the tag. showData
 * uses that tag to replace the list on page 1 or append to it otherwise. Setup runs once, while
 * the adapter is still null, and the bus subscription it opens is disposed in onDestroy.
 */
package com.evvemex.smdroid.components.improve.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.livevideo.adapter.LiveVideoAdapter;
import com.evvemex.smdroid.components.improve.livevideo.model.LiveList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveVideoSearchFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    /**
     * Created lazily by getAdapter; once it is non-null, initData knows setup has already run.
     */
    LiveVideoAdapter adapter = null;

    private String keyword;
    private String circleId;
    /**
     * Query parameters sent with every page request: pageSize, pageNum, circleId and title.
     */
    private Map<String,String> map;
    private Disposable circleEventDisposable;

    public LiveVideoSearchFragment() {}

    /**
     * The values also go into the arguments bundle, so that when the fragment is recreated through
     * the empty constructor, initDataFirst can read them back.
     */
    public LiveVideoSearchFragment(String keyword, String circleId) {
        this.keyword = keyword;
        this.circleId = circleId;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("circleId", circleId);
        setArguments(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Backgrounds are reset on every initData call, while loading and subscribing happen only
        // the first time.
        contentLayout.getSwipeRefreshLayout().setBackgroundResource(R.color.white);
        contentLayout.setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        if (adapter==null){
            initDataFirst();
        }
    }
    private void initDataFirst() {
        // Fields set by the two-argument constructor win; only null ones fall back to the
        // arguments, which must then be present.
        if (keyword == null) keyword = getArguments().getString("keyword");
        if (circleId == null) circleId = getArguments().getString("circleId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        // pageNum starts at 1 and the first load uses tag 1, so showData replaces the list rather
        // than appending to it.
        map.put("pageNum","1");
        map.put("circleId",circleId);
        map.put("title",keyword);
        getP().circleLiveList(1,map);
        circleEventDisposable = BusProvider.getBus()
                .toFlowable(CircleEvent.class)
                .subscribe(it -> {
                    // Events that arrive after the host is gone or finishing are ignored.
                    if (ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()){
                        return;
                    }
                    // Tag 112 reloads from page 1, the same as a pull-to-refresh.
                    if (it.getTag() == 112){
                        map.put("pageNum","1");
                        getP().circleLiveList(1,map);
                    }
                });
    }

    private void initAdapter() {

        // Each header entry opens a fixed web page in WebCommonActivity, using the fragment's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_header, null,false);
        view.findViewById(R.id.ll_douyin).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://3g.163.com/touch/liveshow/?ver=c&clickfrom=index2018_header");
        });
        view.findViewById(R.id.ll_kuaishou).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://prodev.m.jd.com/mall/active/4CSboTS8dwQ2nqH22vZXhy5LcYK5/index.html?_ts=1590481790259&utm_user=plusmember&ad_od=share&utm_source=androidapp&utm_medium=appshare&utm_campaign=t_335139774&utm_term=Wxfriends");
        });
        view.findViewById(R.id.ll_yizhibo).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://m.yizhibo.com");
        });
        view.findViewById(R.id.ll_bilibili).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://m.bilibili.com");
        });
        view.findViewById(R.id.ll_huya).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://m.huya.com/?ptag=gouzai");
        });
        view.findViewById(R.id.ll_yinke).setOnClickListener(i->{
            WebCommonActivity.launch(context,"http://h5.inke.cn/app/home/hotlive");
        });
        view.findViewById(R.id.ll_douyu).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://m.douyu.com");
        });
        view.findViewById(R.id.ll_tencent).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://wap.yy.com/");
        });
        view.findViewById(R.id.ll_taobao).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://www.huajiao.com");
        });
        view.findViewById(R.id.ll_xigua).setOnClickListener(i->{
            WebCommonActivity.launch(context,"https://live.ixigua.com");
        });
        // Two spans, matching the even/odd split in SpaceItemGridDecoration.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum must be reset because an earlier load-more left it at a higher page.
                map.put("pageNum","1");
                getP().circleLiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes into both the request and the tag; for example, page 3
                // sends pageNum "3" and its results are appended.
                map.put("pageNum",page+"");
                getP().circleLiveList(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The 2 here is a spacing in dp, not the span count.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 2));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Returns the single adapter instance, creating it on first use.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveVideoAdapter(context);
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
        // Any running refresh indicator is stopped, even when error is null.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()){
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error !=  null){
            if (contentLayout!=null){
                contentLayout.showContent();
            }
            // A failure keeps the items already shown and reports the error message as a tip
            // dialog.
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object liveEntity) {
        if (contentLayout!=null){
            contentLayout.showContent();
        }
        if (liveEntity instanceof LiveList){
            LiveList live = (LiveList) liveEntity;
            // A response with no result leaves the list unchanged, though the content view has
            // already been shown.
            if (live.getResult()==null) return;
            if (tag==1){
                getAdapter().setData(live.getResult().getList());
            }else {
                getAdapter().addData(live.getResult().getList());
            }
            // Passes the current page and the total page count to the list, which uses them for
            // load-more paging.
            contentLayout.getRecyclerView().setPage(tag,live.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Disposed before super, so no bus event reaches the fragment after it is destroyed.
        if (circleEventDisposable != null && !circleEventDisposable.isDisposed()) {
            circleEventDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            // The spacing is given in dp and converted to pixels once, here.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;
            // Even positions are in the left column. With 4px spacing, a left item gets left 4 and
            // right 2, and a right item gets left 2 and right 4, so the gap between the columns
            // (2+2) equals the outer margins.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }
}
