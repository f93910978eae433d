/*
 * Shows a user's videos in a two-column grid and loads further pages when the list is scrolled to
 * its end. initData builds the shared request map for the user and asks the presenter for the
 * first page. The load-more listener sends that same map again with the current page. The
 * presenter answers through showData or showError, where the list is replaced or extended, the
 * page counter is advanced and load-more is closed once the last page has been passed.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.VideoAdapter;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.model.Video;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.onzhou.transition.TransitionParam;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class VideoFragment extends XFragment<PMy> implements IntfMyV {
    VideoAdapter adapter;
    /**
     * Next page to request; it starts at 1 and is advanced by showData after each successful
     * reply.
     */
    private int page = 1;
    private UserInfo userInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Shared request parameters: pageNum is overwritten before every load-more request, while
     * userId and pageSize stay fixed.
     */
    private Map<String, String> map;


    private Video video;
    private QMUITipDialog tipDialog;

    /**
     * The user is also put in the arguments bundle, because a fragment recreated by the system is
     * built through the no-argument constructor and keeps only its arguments.
     */
    public VideoFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        setArguments(bundle);
    }

    public VideoFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the arguments when the field was not set, as after recreation; a user is
        // required, since its id goes into the request map below.
        if (userInfo == null) userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        initAdapter();
        map = new HashMap<>();
        map.put("userId", "" + userInfo.getId());
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        getP().getVideoList(page, map);
    }

    public void initAdapter() {
        refreshLayout.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is turned off, so new pages arrive only through load-more.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                map.put("pageNum", "" + page);
                getP().getVideoList(page, map);
            }
        });

    }

    /**
     * Creates the adapter once and reuses it; the item click handler is empty, so tapping a video
     * does nothing here.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VideoAdapter(context);
            adapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Video.ResultBean.ListBean model, TransitionParam anim) {
                }
            });
        }
        return adapter;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Ends a pending load-more spinner, so the user can trigger loading again after a failure.
        if (refreshLayout.isLoading())
            refreshLayout.finishLoadmore();

    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (refreshLayout.isLoading())
            refreshLayout.finishLoadmore();

        if (o instanceof Video) {

            video = (Video) o;
            if (video.getCode() == 200) {
                // A tagOrPage of 1 replaces the list; any other value appends to it.
                if (tagOrPage == 1) {
                    adapter.setData(video.getResult().getList());
                } else {
                    adapter.addData(video.getResult().getList());
                }
                // Advances page while it does not exceed totalPage, then closes load-more once
                // page has passed it. With totalPage 3, the first reply moves page to 2 and the
                // third moves it to 4, at which point load-more reports no more data. With
                // totalPage 0, page stays 1 and load-more closes at once.
                if (page <= video.getResult().getPagination().getTotalPage()) {
                    page++;
                }

                if (page > video.getResult().getPagination().getTotalPage())
                    refreshLayout.finishLoadmoreWithNoMoreData();
                // The empty notice follows the server's totalCount, not the number of items the
                // adapter holds.
                if (video.getResult().getPagination().getTotalCount() == 0) {
                    tvEmpty.setText("暂无视频");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else
                    tvEmpty.setVisibility(View.GONE);
            } else
                QMUtil.showMsg(context, video.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


        }
    }
}
