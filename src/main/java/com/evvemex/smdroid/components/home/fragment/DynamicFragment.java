/*
 * Shows a paged list of moments in a vertical XRecyclerView and passes the user's row actions to
 * the PHome presenter. Each request carries a status code. For list loads that code is the page
 * number: 1 for the first page, higher for load-more. The like button sends -1, follow sends -2
 * and cancel-follow sends -3. The presenter answers through showData or showError with that same
 * code. The shared map carries paging and filter parameters across the initial load, filter,
 * load-more, refresh events and the publish callback. poTag and itemTag remember the row an action
 * came from so showData can patch it.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.adapter.DynamicAdapter;
import com.evvemex.smdroid.components.home.event.DynamicLoadEndEvent;
import com.evvemex.smdroid.components.home.event.DynamicPriseEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.components.main.service.DynamicNotificationManager;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFragment extends XFragment<PHome> implements IntfHomeV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    DynamicAdapter adapter;

    private List<Dynamic.ResultBean.ListBean> list;
    private QMUITipDialog tipDialog;

    /**
     * Set by every adapter callback just before its request; showData reads it, together with
     * itemTag, when a negative-status response arrives, so it refers to the row of the latest tap.
     */
    private int poTag = 0; //点击位置
    private Dynamic.ResultBean.ListBean itemTag = null; //当前点击项
    /**
     * Reused for every list request: load-more overwrites pageNum in place and filter replaces the
     * whole object, so later pages keep the filter keys.
     */
    private Map<String,String> map; //分页参数Map
    private final CompositeDisposable busDisposables = new CompositeDisposable();
    /**
     * Registered in initData and unbound in onDestroyView; only a success with id 1 does anything,
     * reloading page 1 with the current parameters, while every other callback is empty.
     */
    DynamicNotificationManager.DynamicPubNotify pubNotify = new DynamicNotificationManager.DynamicPubNotify() {
        @Override
        public void onDynamicPubSuccess(int id) {
            if (id == 1) {
                map.put("pageNum","1");
                getP().getDynamicList(1,map);
            }
        }

        @Override
        public void onDynamicPubFailed(int id) {}

        @Override
        public void onDynamicPubProgress(String msg) {}

        @Override
        public void pnTweetReceiverSearchFailed(String[] ids) {}

        @Override
        public void onTweetPubContinue() {}

        @Override
        public void onTweetPubDelete() {}
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is wired before map exists, but load-more cannot fire before the first
        // response, and map is assigned just below.
        initAdapter();
        DynamicNotificationManager.bindNotify(context,pubNotify);
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("identityType","0");
        // Status 1 makes showData replace the adapter contents rather than append.
        getP().getDynamicList(1,map);

        // Any HomeRefreshEvent, including those this fragment posts after a follow change, resets
        // pageNum to 1 and reloads the first page.
        busDisposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class)
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent updateInfoEvent) throws Exception {
                        map.put("pageNum","1");
                        getP().getDynamicList(1,map);
                    }
                }));

        busDisposables.add(BusProvider.getBus().toFlowable(DynamicPriseEvent.class)
                .subscribe(new Consumer<DynamicPriseEvent>() {
                    @Override
                    public void accept(DynamicPriseEvent updateInfoEvent) throws Exception {

                    }
                }));
    }

    /**
     * 更新筛选
     * @param params 参数
     */
    public void filter(Map<String,String> params){
        // The caller's map becomes the shared parameter map and is modified in place; the paging
        // keys and identityType are forced so every filter starts at page 1 with 10 items.
        map = params;
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("identityType","0");
        // Only filter creates this dialog; showData or showError dismisses it when the response
        // comes back.
        tipDialog = QMUtil.showLoading(context,"请稍后");
        getP().getDynamicList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off, so onLoadMore below is what drives paging.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.useDefLoadMoreView();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The list's page number is used both as pageNum and as the status, so showData
                // appends the result; e.g. page 3 sends pageNum "3" with status 3.
                map.put("pageNum",""+page);
                getP().getDynamicList(page,map);
            }

            @Override
            public void onRefresh() {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide loads pause while the list moves and resume once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }


            }
        });

    }

    public SimpleRecAdapter getAdapter() {

        // Built once; the click and action listeners are attached only on first creation.
        if (adapter == null) {
            adapter = new DynamicAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    poTag = position;
                    itemTag = model;
                    DynamicDetailActivity2.launch(context,model,position);
                }
            });

            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item,int position) {
                    // A fresh local map, so like and follow requests never touch the shared paging
                    // map.
                    Map<String,String> map = new HashMap<>();
                    map.put("momentId",""+item.getId());
                    poTag = position;
                    itemTag = item;
                    getP().dynamicPrise(-1,map);
                }
            });

            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",""+item.getUserId());// 关注用户ID
                    poTag = position;
                    itemTag = item;
                    getP().focus(-2,map);
                }
            });


            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",""+item.getUserId());// 关注用户ID
                    poTag = position;
                    itemTag = item;
                    getP().cancelFocus(-3,map);
                }
            });
        }


        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Disposing the bus subscriptions and unbinding the publish callback stops events from
        // starting requests after the view is gone.
        busDisposables.clear();
        DynamicNotificationManager.unBoundNotify(pubNotify);
        super.onDestroyView();
    }


    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Null when no filter has run yet, since only filter assigns it.
        if (tipDialog != null)
        {tipDialog.dismiss();}
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int status, Object o) {

        if (tipDialog != null)
        {tipDialog.dismiss();}
        // List responses arrive as Dynamic; a code other than 200 shows the server message and
        // leaves the list untouched.
        if (o instanceof Dynamic)
        {
            Dynamic dy = (Dynamic) o;
            if (dy.getCode() == 200) {
                if (status == 1 ){//首页
                    // Page 1 replaces the rows; any other status appends them.
                    adapter.setData(dy.getResult().getList());
                }else {
                    adapter.addData(dy.getResult().getList());
                }

                // Hands the list the loaded page and the server's total page count for its
                // load-more state, then announces that loading has ended.
                recyclerView.setPage(status, dy.getResult().getPagination().getTotalPage());
                BusProvider.getBus().post(new DynamicLoadEndEvent());

            } else {
                QMUtil.showMsg(context,dy.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Like response: the local state flips without a reload; e.g. liked false with count 5
        // becomes liked true with count 6, and the reverse subtracts one.
        if (status == -1) {

            if (!itemTag.isLiked()) {//未点赞时
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount() + 1);
                QMUtil.showMsg(context,"点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount() - 1);
                QMUtil.showMsg(context,"取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            adapter.getDataSource();
            // Redraws only the remembered row with the modified item.
            adapter.updateElement(itemTag, poTag);

        }

        if (status == -2) {
            QMUtil.showMsg(context,"关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The two checks run in order on the updated value: 0 becomes 2 and, since 2 is not 3,
            // stops there; 3 becomes 4 with a second toast.
            if ( itemTag.getUser().getLikeType() == 0){
                itemTag.getUser().setLikeType(2);
            }
            if ( itemTag.getUser().getLikeType() == 3){
                QMUtil.showMsg(context,"关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(4);
            }
            // Instead of patching the row, this makes every HomeRefreshEvent subscriber reload
            // page 1, whose data then replaces the local likeType change.
            BusProvider.getBus().post(new HomeRefreshEvent());

        }

        if (status == -3) {
            QMUtil.showMsg(context,"取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Mirror of follow: 2 becomes 0, and since 0 is not 4 only one step applies; 4 becomes
            // 3.
            if ( itemTag.getUser().getLikeType() == 2){
                itemTag.getUser().setLikeType(0);
            }
            if ( itemTag.getUser().getLikeType() == 4){
                QMUtil.showMsg(context,"取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(3);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }

    }
}
