/*
 * Shows the live entries of one circle in a two-column grid with pull-to-refresh and load-more,
 * plus floating buttons that scroll to the top or open the publish screen. instantiate puts the
 * circle id in the argument bundle, and initData reads it back. The first time initData runs, it
 * builds the list and asks PImprove for page 1 using a map of page size, page number and circle
 * id. Refresh, load-more and bus events tagged 112 reuse that same map and change only pageNum.
 * showData fills the adapter from the results, and onDestroy disposes the bus subscription.
 */
package com.evvemex.smdroid.components.improve.livevideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLivePubActivity;
import com.evvemex.smdroid.components.improve.livevideo.adapter.LiveVideoAdapter;
import com.evvemex.smdroid.components.improve.livevideo.model.LiveList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class LiveVideoFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Read from the arguments in initData and passed to both the list request and the publish
     * screen.
     */
    private String circleId;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    LiveVideoAdapter adapter = null;
    /**
     * Created once in initData. Refresh, load-more and bus reloads overwrite only its pageNum, so
     * pageSize and circleId always carry over.
     */
    private Map<String,String> map;
    private Disposable busDisposable;

    /**
     * Putting the id in the arguments means it is restored when the framework re-creates the
     * fragment, which a constructor parameter would not survive.
     */
    public static Fragment instantiate(String circleId){
        Bundle bundle = new Bundle();
        bundle.putString("circleId",circleId);
        Fragment fragment = new LiveVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.float_top,R.id.float_pub})
    public void click(View view){
        switch (view.getId()){
            case R.id.float_top:
                // Jumps straight to the first row without animation.
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.float_pub:
                CircleLivePubActivity.launch(context,circleId);
                break;
                default:
                    break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        contentLayout.getSwipeRefreshLayout().setBackgroundResource(R.color.white);
        contentLayout.setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);

        // This assumes the fragment was made by instantiate; without arguments, getArguments would
        // be null here.
        circleId = getArguments().getString("circleId");

        // The null check on the adapter makes the setup, first request and bus subscription happen
        // once per fragment instance, so a repeated initData call does not subscribe a second
        // time.
        if(adapter==null) {
            initAdapter();
            map = new HashMap<>();
            map.put("pageSize","10");
            map.put("pageNum", "1");
            map.put("circleId",circleId);
            getP().circleLiveList(1,map);

            busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
                if(ObjectUtil.isEmpty(context)) return;
                if(context.isFinishing())return;
                // Tag 112 resets the shared map to page 1, so showData replaces the grid.
                if(event.getTag()==112){
                    map.put("pageNum", "1");
                    getP().circleLiveList(1,map);
                }
            });

        }
    }

    private void initAdapter() {

        // The header is inflated with no parent. Each shortcut in it opens a fixed web page
        // through WebCommonActivity.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_live_header, null,false);

        headerView.findViewById(R.id.ll_douyin).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://3g.163.com/touch/liveshow/?ver=c&clickfrom=index2018_header");
        });
        headerView.findViewById(R.id.ll_kuaishou).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://prodev.m.jd.com/mall/active/4CSboTS8dwQ2nqH22vZXhy5LcYK5/index.html?_ts=1590481790259&utm_user=plusmember&ad_od=share&utm_source=androidapp&utm_medium=appshare&utm_campaign=t_335139774&utm_term=Wxfriends");
        });
        headerView.findViewById(R.id.ll_yizhibo).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://m.yizhibo.com");
        });
        headerView.findViewById(R.id.ll_bilibili).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://m.bilibili.com");
        });
        headerView.findViewById(R.id.ll_huya).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://m.huya.com/?ptag=gouzai");
        });
        headerView.findViewById(R.id.ll_yinke).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"http://h5.inke.cn/app/home/hotlive");
        });
        headerView.findViewById(R.id.ll_douyu).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://m.douyu.com");
        });
        headerView.findViewById(R.id.ll_tencent).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://wap.yy.com/");
        });
        headerView.findViewById(R.id.ll_taobao).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://www.huajiao.com");
        });
        headerView.findViewById(R.id.ll_xigua).setOnClickListener(view -> {
            WebCommonActivity.launch(context,"https://live.ixigua.com");
        });


        // Two columns, matching the parity check in SpaceItemGridDecoration.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                // A refresh sends tag 1, so showData replaces the list instead of appending.
                map.put("pageNum", "1");
                getP().circleLiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                // The page number is sent both as the request parameter and as the tag that
                // showData uses to decide between setting and appending rows.
                map.put("pageNum",""+page);
                getP().circleLiveList(page,map);
            }
        });

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The 2 here is in dp and is converted to pixels inside the decoration.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 2));


        // A custom footer is shown while the next page loads.
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * RecyclerView 使用GridLayoutManager 处理列表间距
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap size in pixels, converted once from dp in the constructor.
         */
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }

    /**
     * Creates the adapter on first use, so initAdapter and showData share the same instance.
     */
    public SimpleRecAdapter getAdapter(){
        if(adapter==null) {
            adapter = new LiveVideoAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_pub;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        // Stops the pull-to-refresh spinner, which would otherwise keep turning after a failed
        // request.
        if(contentLayout.getSwipeRefreshLayout().isRefreshing()){
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

        if(error!=null){
            if(contentLayout!=null)contentLayout.showContent();
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // Leaves the loading state before checking the result, so even an ignored result does not
        // keep the spinner showing.
        if(contentLayout!=null)contentLayout.showContent();

        if(o instanceof LiveList){
            LiveList list = (LiveList)o;
            // If the result is empty, the method returns and the list and paging stay unchanged.
            if(list.getResult()==null) return;
            if(tagOrPage == 1){
                getAdapter().setData(list.getResult().getList());
            }else{
                getAdapter().addData(list.getResult().getList());
            }
            // Gives the recycler view the current page and total page count, which it uses for
            // further load-more calls.
            contentLayout.getRecyclerView().setPage(tagOrPage,list.getResult().getPagination().getTotalPage());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The bus subscription is disposed before the base teardown, so events stop before the
        // presenter and views go away.
        if(busDisposable!=null) busDisposable.dispose();
        super.onDestroy();
    }

}
