/*
 * Shows a paged list of Dynamic items in an XRecyclerView, loaded through
 * PHome.getFcousDynamicList, and sends like, follow and unfollow requests for single items. Each
 * request carries an integer tag that showData and showError receive back. showData treats a
 * positive tag as a page number, and -1, -2 and -3 as the like, follow and unfollow replies. Item
 * callbacks first record the clicked item and its position in shared fields, which showData later
 * edits. A HomeRefreshEvent on the bus reloads page 1, and the subscriptions are cleared when the
 * view is destroyed.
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
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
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

/**
 * 动态一级页
 */
public class CenterFcousDynamicFragment extends XFragment<PHome> implements IntfHomeV{
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    DynamicAdapter adapter;

    private QMUITipDialog tipDialog;
    /**
     * Shared query parameters for list requests. Only pageNum changes between calls, while
     * pageSize stays at 10.
     */
    private Map<String,String> map;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Holds the bus subscriptions made in initData, so that onDestroyView can release them
     * together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // Requests page 1 with tag 1, which showData treats as a full replacement of the list.
        getP().getFcousDynamicList(1,map);
        busDisposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class)
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent updateInfoEvent) throws Exception {
                        // Resets to page 1 so a reload replaces the list instead of appending to
                        // it. The follow and unfollow replies below post this same event, so they
                        // also trigger a reload here.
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

    @Override
    public void onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, so a recreated view
        // can subscribe again in initData. Without it, events would keep calling into a fragment
        // whose views are gone.
        busDisposables.clear();
        super.onDestroyView();
    }

    private void initAdapter() {
        recyclerView.useDefLoadMoreView();
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background,R.dimen.dp1);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getFcousDynamicList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is also passed as the request tag, which showData reads as
                // tagOrPage. For example, page 3 sets pageNum to "3", and because the tag is above
                // 1, showData appends the results.
                map.put("pageNum",page+"");
                getP().getFcousDynamicList(page,map);
            }
        });
    }

    /**
     * Position and item of the last clicked or acted-on row. When a like, follow or unfollow reply
     * arrives, showData edits this item, so only the latest action is tracked.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;
    public SimpleRecAdapter getAdapter(){
        if (adapter==null) {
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

            //点赞监听
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position) {
                    // A separate local map leaves the list paging parameters untouched. Tag -1
                    // routes the reply to the like branch of showData.
                    Map<String,String> map = new HashMap<>();
                    map.put("momentId",item.getId()+"");
                    poTag = position;
                    itemTag = item;
                    getP().dynamicPrise(-1,map);
                }
            });

            //关注
            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",item.getUserId()+"");
                    poTag = position;
                    itemTag = item;
                    // Tag -2 routes the reply to the follow branch, as -3 does for unfollow below.
                    getP().focus(-2,map);
                }
            });

            //取消关注
            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",item.getUserId()+"");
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
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Both outcomes first dismiss any open tip dialog; a null error only closes the dialog.
        if (tipDialog!=null) tipDialog.dismiss();
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog!=null) tipDialog.dismiss();
        if(o instanceof Dynamic){
            Dynamic d = (Dynamic) o;
            // Only code 200 updates the list. Tag 1 replaces the data and any other tag appends to
            // it, and the total page count lets XRecyclerView decide whether more pages can load.
            if(d.getCode()==200){
                if(tagOrPage==1){
                    adapter.setData(d.getResult().getList());
                }else {
                    adapter.addData(d.getResult().getList());
                }
                recyclerView.setPage(tagOrPage,d.getResult().getPagination().getTotalPage());
                // Tells other listeners that a list page has finished loading.
                BusProvider.getBus().post(new DynamicLoadEndEvent());
            }else{
                QMUtil.showMsg(context,d.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Like reply: flips the stored item's liked flag and moves its count by one. For example,
        // an unliked item with 5 likes becomes liked with 6, and then the row at poTag is redrawn.
        if(tagOrPage==-1){
            if(!itemTag.isLiked()){

                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount()+1);
                QMUtil.showMsg(context,"点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount()-1);
                QMUtil.showMsg(context,"取消点赞",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }

            adapter.getDataSource();
            adapter.updateElement(itemTag,poTag);
        }

        // Follow reply: likeType 0 becomes 2, and 3 becomes 4. The checks run in order, and once 0
        // has moved to 2 the check for 3 no longer matches, so a value changes at most once.
        if(tagOrPage==-2){
            QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if(itemTag.getUser().getLikeType()==0){
                itemTag.getUser().setLikeType(2);
            }
            if(itemTag.getUser().getLikeType()==3){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(4);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }

        // Unfollow reply reverses the follow mapping: 2 becomes 0 and 4 becomes 3. Other values
        // are left as they are, and the home refresh is posted in every case.
        if(tagOrPage==-3){
            QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if(itemTag.getUser().getLikeType()==2){
                itemTag.getUser().setLikeType(0);
            }
            if(itemTag.getUser().getLikeType()==4){
                QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(3);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }
    }
}
