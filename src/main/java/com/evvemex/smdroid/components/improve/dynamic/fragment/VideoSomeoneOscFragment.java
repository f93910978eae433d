/*
 * Shows another user's videos in a two-column grid with pull-to-refresh and page-by-page loading
 * through PImprove.someoneVideo. initData builds the shared query map and then calls onRefreshing,
 * which sets page to 1 and sends the first request. showData appends each page, moves page forward
 * until the total page count is reached, and reloads from page 1 after a successful tag -5 reply.
 * Tapping a cell plays that item's video URL in VideoPreviewActivity.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.VideoOscAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人的视频
 */
public class VideoSomeoneOscFragment extends XFragment<PImprove>implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initAdapter, so onRefreshing and onLoadMore must not run before initData.
     */
    VideoOscAdapter mAdapter;

    protected boolean isRefreshing;


    private RequestManager mImgLoader;
    /**
     * Starts at 0; initData and onRefreshing set it to 1 before the first request.
     */
    int page ;

    /**
     * Query parameters shared by every video request. Only pageNum changes between calls.
     */
    private Map<String, String> map;

    public static Fragment instantiate(String uniqueId) {
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId",uniqueId);
        Fragment fragment = new VideoSomeoneOscFragment();
        fragment.setArguments(bundle);
        return fragment;


    }


    public void initAdapter(){
        // The adapter receives this fragment, which implements the adapter's Callback interface,
        // including getImgLoader.
        mAdapter = new VideoOscAdapter(this);
        mAdapter.setState(5,false);

        // Opens the preview screen with the video URL of the tapped item.
        mAdapter.setOnItemClickListener((position, itemId) -> {
            VideoPreviewActivity.launch(context,mAdapter.getItem(position).getVideoInfo().getVideoUrl());
        });

        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(5,false);


        mRecyclerView.setLayoutManager(getLayoutManager());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState){
                    if (getActivity()!=null &&getActivity().getCurrentFocus()!=null){
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

    }

    protected RecyclerView.LayoutManager getLayoutManager() {

        // Lays the videos out in two columns.
        return new GridLayoutManager(getActivity(), 2);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String uniqueId = getArguments().getString("uniqueId");

        initAdapter();

        map = new HashMap<>();
        map.put("uniqueId",uniqueId);
        page = 1;
        map.put("pageNum",1+"");
        map.put("pageSize",10+"");
        // Unlike the posts fragment, the first load goes through onRefreshing. isRefreshing is
        // therefore true, and setListData clears the adapter and its pre-items before adding the
        // rows.
        onRefreshing();
    }



    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public RequestManager getImgLoader() {
        if (mImgLoader == null) {
            // Binding Glide to the fragment ties image loads to this fragment's lifecycle.
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }



    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler2;
    }


    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Sets state 5 at the start of a refresh, then requests page 1.
        mAdapter.setState(5,true);
        page = 1;
        map.put("pageNum",page+"");
        getP().someoneVideo(page,map);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onLoadMore() {
        // State 5 is used if a refresh is still running, otherwise 8. The page number was already
        // moved forward by showData.
        mAdapter.setState(isRefreshing ? 5 : 8, false);

        map.put("pageNum",page+"");

        getP().someoneVideo(page,map);

    }


    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * On refresh it clears both the items and the pre-items before adding; otherwise it appends.
     * Unlike the posts list, state 1 is set here only for an empty page, not for a short one.
     */
    protected void setListData(DynamicMultipleList.ResultBean list) {
        if (list!=null){
            List<DynamicMultiple> datas = list.getList();
            if (datas!=null){
                boolean empty =  datas == null || datas.size() == 0;
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.clearPreItems();
                    mAdapter.addItems(datas);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addItems(datas);
                }

                if (empty) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }

        // The empty view appears only when no rows remain at all, with a message saying there are
        // no videos yet.
        if (mAdapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无视频");

        }

    }

    @Override
    public void showError(int tag, NetError error) {

        // Stops the spinner so a failed refresh or load-more can be retried.
        onComplete();
        if (error!=null)
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


    @Override
    public void showData(int tagOrPage, Object data) {
        if (data instanceof DynamicMultipleList){
            DynamicMultipleList dynamicList = (DynamicMultipleList) data;
            if (dynamicList.getCode()==200){
                setListData(dynamicList.getResult());
                // For example, with totalPage 2, reply page 2 sets state 1 and turns off
                // load-more, while reply page 1 raises page to 2.
                if (tagOrPage>=dynamicList.getResult().getPagination().getTotalPage()){
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);

                }
                if (tagOrPage<dynamicList.getResult().getPagination().getTotalPage()){
                    page++;
                }

            }else {
                QMUtil.showMsg(context,dynamicList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        onComplete();

        // A successful tag -5 reply reloads the list from page 1 through onRefreshing. onComplete
        // has already run just above.
        if (tagOrPage == -5){
            BaseModel item = (BaseModel) data;
            if (item.getCode()==200){
                onRefreshing();
            }else {
                QMUtil.showMsg(context,item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }



    @Override
    public boolean useEventBus() {
        return true;
    }

}
