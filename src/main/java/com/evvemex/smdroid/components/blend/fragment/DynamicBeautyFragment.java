/*
 * Shows one user's posts as a paged list, and lets the viewer like posts and follow or unfollow
 * their authors. initData sends the first list request through the PHome presenter, and load-more
 * sends later pages. Every reply comes back through showData, where a positive tag is a page
 * number and the tags -1, -2 and -3 mark like, follow and unfollow replies. The adapter listeners
 * record the tapped row in poTag and itemTag before each action request, and showData updates that
 * row when the reply arrives. Follow and unfollow replies also post a HomeRefreshEvent on the
 * event bus.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.DynamicBeautyAdapter;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicBeautyFragment extends XFragment<PHome> implements IntfHomeV {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    DynamicBeautyAdapter adapter;
    private QMUITipDialog tipDialog;
    private Map<String, String> map;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Position of the row whose like or follow request is pending. It is set by the adapter
     * listeners and read in showData when the reply arrives, so only the most recently tapped row
     * gets updated.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;
    /**
     * Next page to request on load-more. It starts at 1 because the first request in initData is
     * also page 1, and showData increments it after each successful list reply, so after the first
     * page arrives it is 2.
     */
    int page = 1;
    String id;

    /**
     * Stores the user id both in the field and in the arguments bundle, so an instance recreated
     * through the no-argument constructor can read it back in initData.
     */
    public DynamicBeautyFragment(String id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    public DynamicBeautyFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_beauty;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The field is null after the system recreates the fragment, so the id comes from the
        // arguments set by the other constructor.
        if (id == null) id = getArguments().getString("id");
        // The adapter must exist before the request goes out, because showData writes into the
        // adapter field.
        initAdapter();
        map = new HashMap<>();
        // Shared request parameters reused for every later page; only pageNum changes afterwards.
        map.put("pageNum", 1 + "");
        map.put("pageSize", 10 + "");
        map.put("userId", id);
        getP().getSomeoneDynamicList(1, map);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        // Only paging from the bottom is enabled; the list cannot be pulled to refresh from the
        // top.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Overwrites pageNum in the shared map with the page counter, which showData
                // advanced after the previous success. A failed page leaves the counter unchanged,
                // so the next load-more asks for the same page again.
                map.put("pageNum", "" + page);
                getP().getSomeoneDynamicList(page, map);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //停止滑动时恢复加载图片
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Pausing Glide while scrolling keeps image loads from competing with the
                    // scroll.
                    Glide.with(context).resumeRequests();
                } else {
                    //滑动时暂停加载图片
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicBeautyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicBeautyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicBeautyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Remembers the tapped row before opening the detail screen, which also
                    // receives the position.
                    poTag = position;
                    itemTag = model;
                    DynamicDetailActivity2.launch(context,model,position);
                }
            });
            adapter.setOnDynamicPriseListener(new DynamicBeautyAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position) {
                    // A fresh local map, so the like request does not overwrite the paging
                    // parameters held in the field of the same name.
                    Map map = new HashMap();
                    map.put("momentId", "" + item.getId());
                    poTag = position;
                    itemTag = item;
                    // Tag -1 routes the reply to the like branch of showData.
                    getP().dynamicPrise(-1, map);
                }
            });

            adapter.setOnFocusListener(new DynamicBeautyAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean item, int position) {
                    Map map = new HashMap();
                    map.put("userId", "" + item.getUserId());
                    poTag = position;
                    itemTag = item;
                    // Tag -2 routes the reply to the follow branch of showData.
                    getP().focus(-2, map);
                }
            });


            adapter.setOnCancelFocusListener(new DynamicBeautyAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean item, int position) {
                    Map map = new HashMap();
                    map.put("userId", "" + item.getUserId());
                    poTag = position;
                    itemTag = item;
                    // Tag -3 routes the reply to the unfollow branch of showData.
                    getP().cancelFocus(-3, map);
                }
            });
        }
        return adapter;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses any tip dialog and finishes a pending load-more, so the footer spinner does
        // not stay active after a failure.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Handles every presenter reply: a positive value is the page number of a list reply, and -1,
     * -2 and -3 are the tags set by the like, follow and unfollow listeners.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (o instanceof Dynamic) {
            Dynamic result = (Dynamic) o;
            if (result.getCode() == 200) {
                // Page 1 replaces the list; any later page is appended.
                if (tagOrPage == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                // Emptiness is judged from the server's total count, not from the size of this
                // page's list.
                if (result.getResult().getPagination().getTotalCount() == 0) {
                    tvEmpty.setText("暂无动态");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                // Advances only on a successful list reply.
                page++;
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -1) {
            // Toggles from the row's current local state. For example, an unliked item with 5
            // likes becomes liked with 6, and a liked item with 6 drops back to 5.
            if (itemTag.isLiked() == false) {
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount()+1);
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount()-1);
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            adapter.getDataSource();
            // Rebinds the changed item at the stored position so the row shows its new like state.
            adapter.updateElement(itemTag, poTag);
        }

        if (tagOrPage == -2) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            // Follow moves likeType 0 to 2 and 3 to 4; the second check cannot fire after the
            // first, because 2 is not 3.
            if (itemTag.getUser().getLikeType() == 0) {
                itemTag.getUser().setLikeType(2);
            }
            if (itemTag.getUser().getLikeType() == 3) {
                QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(4);
            }
            // Lets bus subscribers elsewhere react to the follow change.
            BusProvider.getBus().post(new HomeRefreshEvent());
        }
        if (tagOrPage == -3) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            // Unfollow reverses the follow mapping: 2 goes back to 0 and 4 goes back to 3.
            if (itemTag.getUser().getLikeType() == 2) {
                itemTag.getUser().setLikeType(0);
            }
            if (itemTag.getUser().getLikeType() == 4) {
                QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(3);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }
    }
}
