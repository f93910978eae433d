/*
 * Shows a user's videos in a two-column grid with pull-to-refresh, load-more and deletion of
 * single items. initData reads the user and a type from the arguments, sets up the adapter and
 * refresh layout, builds the shared request map and starts a refresh. It also subscribes to
 * UpVideoEvent on the bus, so each such event reloads from page 1. Requests go through the
 * presenter, whose replies come back to showData or showError; isRefreshing, set in onRefreshing
 * and cleared in onComplete, decides whether a reply replaces or extends the list. A delete asks
 * for confirmation and sends a request tagged -5, and a successful reply starts a new refresh.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.blend.adapter.VideoOscAdapter;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.event.UpVideoEvent;
import com.evvemex.smdroid.components.my.model.Video;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOscFragment extends XFragment<PMy> implements IntfMyV, BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {
    VideoOscAdapter mAdapter;
    /**
     * True from onRefreshing until onComplete; while it is set, incoming items replace the list
     * instead of being appended.
     */
    protected boolean isRefreshing;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    private RequestManager mImgLoader;
    /**
     * Next page to request; it is reset to 1 on every refresh and advanced in showData.
     */
    int page;

    private Map<String, String> map;
    private UserInfo userInfo;
    private Video video;
    /**
     * Subscription to video-change events, kept so it can be disposed before subscribing again and
     * when the view is destroyed.
     */
    private Disposable upVideoDisposable;

    /**
     * Puts the user and type into the arguments so initData can read them, including after the
     * system recreates the fragment. The key here is "UserInfo", and initData must read the same
     * key.
     */
    public static Fragment instantiate(UserInfo userInfo, int type) {
        Bundle args = new Bundle();
        args.putSerializable("UserInfo", userInfo);
        args.putInt("type", type);
        Fragment fragment = new VideoOscFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler2;
    }


    public void initAdapter() {
        mAdapter = new VideoOscAdapter(this);
        mAdapter.setState(5, false);
        // Each delete opens a confirmation dialog, and only the confirm action sends the request,
        // carrying the video id and tag -5 so showData can tell this reply apart from list pages.
        // The inner map is separate from the shared request map, which leaves its paging values
        // untouched.
        mAdapter.setOnDeleteListener((item, position) -> {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("删除");
            builder.setMessage("确认删除吗！");
            builder.addAction("取消", (dialog, index) -> {
                dialog.dismiss();
            });
            builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("videoId", "" + item.getId());
                getP().deleteVideo(map, -5);
            });
            builder.create(R.style.QMUI_Dialog).show();
        });
        mRecyclerView.setAdapter(mAdapter);
        // Routes pull-to-refresh and scroll-to-end to onRefreshing and onLoadMore below.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(5, false);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only when the user drags the list, not during fling or
                // settling.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    //只要列表在滑动就隐藏软键盘
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }

    /**
     * Protected so a subclass can choose another layout; here it is a two-column grid.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the key written by instantiate; the user must be present, because its id goes into
        // the request map.
        userInfo = (UserInfo) getArguments().getSerializable("UserInfo");
        int type = getArguments().getInt("type");
        initAdapter();
        mAdapter.setType(type);
        map = new HashMap<>();
        map.put("userId", "" + userInfo.getId());
        page = 1;
        map.put("pageNum", "" + 1);
        map.put("pageSize", "10");
        // Runs only after the adapter and map exist, since onRefreshing uses both.
        onRefreshing();

        Flowable<UpVideoEvent> observable = BusProvider.getBus().toFlowable(UpVideoEvent.class);
        // Disposing any earlier subscription keeps repeated initData calls from stacking handlers,
        // each of which would start its own refresh.
        if (upVideoDisposable != null) {
            upVideoDisposable.dispose();
        }
        upVideoDisposable = observable.subscribe(new Consumer<UpVideoEvent>() {
            @Override
            public void accept(UpVideoEvent updateInfoEvent) throws Exception {
                onRefreshing();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Stops bus events from starting refreshes once the view and its bound widgets are gone.
        if (upVideoDisposable != null) {
            upVideoDisposable.dispose();
            upVideoDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    @Override
    public void onScrollToBottom() {
    }

    /**
     * Gives the adapter callback the context field held by the base fragment.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        mAdapter.setState(5, true);
        page = 1;
        map.put("pageNum", "" + page);
        getP().getVideoList(page, map);
    }

    @Override
    public void onLoadMore() {
        // State 5 is used while isRefreshing is still set and 8 otherwise. page is not changed
        // here, because showData advances it only after a successful reply.
        mAdapter.setState(isRefreshing ? 5 : 8, false);
        map.put("pageNum", "" + page);
        getP().getVideoList(page, map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Called after every reply, whether it succeeded or failed, so the refresh indicator stops and
     * the next reply is treated as a load-more.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * During a refresh the adapter is cleared and refilled and load-more is turned back on;
     * otherwise items are appended. An empty page sets state 1 and disables load-more. A null
     * result or null list changes nothing, but the empty view is still updated from the adapter's
     * item count.
     */
    protected void setListData(Video.ResultBean data) {
        if (data != null) {
            List<Video.ResultBean.ListBean> lists = data.getList();
            if (lists != null) {
                boolean isEmpty = (lists == null || lists.size() == 0);
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.clearPreItems();
                    mAdapter.addItems(lists);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addItems(lists);
                }
                if (isEmpty) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // The else branch does not hide the list views, so they keep whatever visibility they
        // already had.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无视频");
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // Clears isRefreshing and stops the spinner even on failure, so the next pull or scroll
        // can retry.
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Video) {
            video = (Video) o;
            if (video.getCode() == 200) {
                setListData(video.getResult());
                // With totalPage 3 and tagOrPage values 1, 2 and 3, the first two replies move
                // page to 2 and then 3. The third sets state 1 and turns load-more off. A
                // tagOrPage equal to or above totalPage, including any value when totalPage is 0,
                // ends paging without advancing page.
                if (video.getResult() != null && tagOrPage >= video.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (video.getResult() != null && tagOrPage < video.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else
                QMUtil.showMsg(context, video.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Runs after setListData, so isRefreshing was still set when the list was replaced.
        onComplete();
        // Delete replies carry tag -5; on success the list reloads from page 1 so the removed
        // video disappears.
        if (tagOrPage == -5) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                onRefreshing();
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }
}
