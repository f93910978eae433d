/*
 * Shows a paged list of moments loaded through getFcousDynamicList and sends row actions to the
 * PHome presenter. Each request's status is either the page number for list loads or -1, -2 or -3
 * for the like, focus and cancel-focus actions, and showData branches on that status. The shared
 * map holds only pageNum and pageSize. poTag and itemTag carry the tapped row from an adapter
 * callback to its response. Follow changes are patched into that row in place; this class posts no
 * refresh event of its own.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity;
import com.evvemex.smdroid.components.home.adapter.DynamicAdapter;
import com.evvemex.smdroid.components.home.event.DynamicLoadEndEvent;
import com.evvemex.smdroid.components.home.event.DynamicPriseEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FcousDynamicFragment extends XFragment<PHome> implements IntfHomeV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    DynamicAdapter adapter;

    private List<Dynamic.ResultBean.ListBean> list;
    private QMUITipDialog tipDialog;

    /**
     * Written by each adapter callback right before its request and read by showData for negative
     * statuses, so it always points at the latest tapped row.
     */
    private int poTag = 0; //点击位置
    private Dynamic.ResultBean.ListBean itemTag = null; //当前点击项
    /**
     * Shared by the initial load, load-more and HomeRefreshEvent; only pageNum changes between
     * requests.
     */
    private Map<String,String> map; //分页参数Map
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // Status 1 tells showData to replace rather than append.
        getP().getFcousDynamicList(1,map);

        // Another fragment's follow change posts this event, which resets paging here and reloads
        // the first page.
        busDisposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class)
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent updateInfoEvent) throws Exception {
                        map.put("pageNum","1");
                        getP().getFcousDynamicList(1,map);
                    }
                }));

        busDisposables.add(BusProvider.getBus().toFlowable(DynamicPriseEvent.class)
                .subscribe(new Consumer<DynamicPriseEvent>() {
                    @Override
                    public void accept(DynamicPriseEvent updateInfoEvent) throws Exception {

                    }
                }));
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is disabled, so the empty onRefresh is never the path for reloading;
        // HomeRefreshEvent is.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.useDefLoadMoreView();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The page from the list is both pageNum and status; e.g. page 2 sends pageNum "2"
                // and status 2, which showData appends.
                map.put("pageNum",""+page);
                getP().getFcousDynamicList(page,map);
            }

            @Override
            public void onRefresh() {

            }
        });

    }

    public SimpleRecAdapter getAdapter() {

        // Lazily created once, so the listeners are attached a single time.
        if (adapter == null) {
            adapter = new DynamicAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    poTag = position;
                    itemTag = model;

                    // The detail screen gets the row and its position directly; poTag and itemTag
                    // are only read later for action responses.
                    DynamicDetailActivity.launch(context,model,position);
                }
            });

            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item,int position) {
                    // A separate local map keeps action parameters out of the shared paging map.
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
        // Disposing the bus subscriptions stops refresh events from calling the presenter after
        // the view is gone.
        busDisposables.clear();
        super.onDestroyView();
    }


    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Nothing in this class assigns tipDialog, so this check is what keeps the dismiss from
        // running on null.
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
        // Only Dynamic responses touch the list; a non-200 code just shows the server message.
        if (o instanceof Dynamic)
        {
            Dynamic dy = (Dynamic) o;
            if (dy.getCode() == 200) {
                if (status == 1 ){//首页
                    // First page replaces the rows; any other status appends.
                    adapter.setData(dy.getResult().getList());
                }else {
                    adapter.addData(dy.getResult().getList());
                }

                // Passes the loaded page and the server's total page count to the list's load-more
                // state, then posts the load-end event.
                recyclerView.setPage(status, dy.getResult().getPagination().getTotalPage());
                BusProvider.getBus().post(new DynamicLoadEndEvent());

            } else {
                QMUtil.showMsg(context,dy.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Like toggles locally: e.g. liked false, count 7 becomes liked true, count 8; already
        // liked becomes false and drops by one.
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
            adapter.updateElement(itemTag, poTag);

        }

        if (status == -2) {
            QMUtil.showMsg(context,"关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Checks run on the updated value in order: 0 becomes 2 and stops there, 3 becomes 4
            // with a second toast.
            if ( itemTag.getUser().getLikeType() == 0){
                itemTag.getUser().setLikeType(2);
            }
            if ( itemTag.getUser().getLikeType() == 3){
                QMUtil.showMsg(context,"关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(4);
            }
            // Redraws only the remembered row instead of reloading the list.
            adapter.updateElement(itemTag, poTag);

        }

        if (status == -3) {
            QMUtil.showMsg(context,"取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Reverse of follow: 2 becomes 0 and 4 becomes 3, one step per response.
            if ( itemTag.getUser().getLikeType() == 2){
                itemTag.getUser().setLikeType(0);
            }
            if ( itemTag.getUser().getLikeType() == 4){
                QMUtil.showMsg(context,"取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(3);
            }
            // Same in-place row redraw as for follow.
            adapter.updateElement(itemTag, poTag);
        }

    }
}
