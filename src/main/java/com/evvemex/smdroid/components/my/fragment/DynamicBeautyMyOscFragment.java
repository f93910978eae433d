/*
 * Shows one user's posts as a paged, pull-to-refresh list and lets the viewer pin, unpin or delete
 * each post. initData builds the shared query map from the user id in the arguments and starts the
 * first refresh. The PHome presenter answers through showData, where the page tag decides whether
 * items replace or extend the list and whether more pages may be loaded. Pin and delete results
 * come back with tags -4 and -5 and, on code 200, restart the list from page 1. A publish listener
 * is bound in initData and unbound in onDestroy so that a successful post reloads the list.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.components.main.service.DynamicNotificationManager;
import com.evvemex.smdroid.components.my.adapter.DynamicBeautyMyOscAdapter;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户个人动态详情
 */
public class DynamicBeautyMyOscFragment extends XFragment<PHome> implements
        IntfHomeV, BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {

    /**
     * Holds the list items. setListData replaces or appends to them, and its item count decides
     * whether the empty layout shows.
     */
    DynamicBeautyMyOscAdapter mAdapter;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;

    /**
     * True from onRefreshing until onComplete. setListData reads it to choose between replacing
     * and appending, so it must still be set when a page-1 response arrives.
     */
    protected boolean isRefreshing;

    private RequestManager mImgLoader;

    /**
     * Query parameters reused by every list request: userId and pageSize are fixed in initData,
     * and pageNum is rewritten before each call.
     */
    private Map<String,String> map;
    /**
     * Next page to request. It is reset to 1 by onRefreshing and advanced in showData only while
     * the returned page is below the total page count.
     */
    int page;

    /**
     * Stores the user id under key "ID", which initData reads back, so initData needs these
     * arguments to be present.
     */
    public static Fragment instantiate(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        Fragment bannerFragment = new DynamicBeautyMyOscFragment ();
        bannerFragment.setArguments(bundle);
        return bannerFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int id = getArguments().getInt("ID");
        DynamicNotificationManager.bindNotify(context, pubNotify);
        // Must run before onRefreshing, which calls mAdapter.setState.
        initAdapter();
        map = new HashMap<>();
        page = 1;
        map.put("pageNum",""+page);
        map.put("pageSize","10");
        map.put("userId",id+"");
        onRefreshing();
    }
    public void initAdapter(){

        mAdapter = new DynamicBeautyMyOscAdapter(this) ;
        mAdapter.setState(5,false);
        mAdapter.setHasStableIds(true);
        // Opens the detail screen with the tapped item and its position.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                DynamicDetailActivity2.launch(context, mAdapter.getItem(position), position);
            }
        });
        mAdapter.setOnOperationListener(new DynamicBeautyMyOscAdapter.OnOperationListener() {
            @Override
            public void onOperation(final Dynamic.ResultBean.ListBean item, int position) {
                if(item.getStick()==1){
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("取消置顶",(dialog, which) ->{
                                dialog.dismiss();
                                Map<String,String> map = new HashMap<>();
                                map.put("momentId",item.getId()+"");
                                getP().stickDynamic(-4,map);

                            } )
                            .addItem("编辑",(dialog, which) -> dialog.dismiss())
                            .addItem("删除", (dialog, which) -> {
                                dialog.dismiss();
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("删除");
                                builder.setMessage("确认删除吗！");
                                builder.addAction("取消", (dialog1, index) -> dialog1.dismiss());
                                // Delete runs only after this second confirmation. It sends
                                // momentId with tag -5, which showData handles as a delete result.
                                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog12, index) -> {
                                    dialog12.dismiss();
                                    Map<String,String> map = new HashMap<>();
                                    map.put("momentId",item.getId()+"");
                                    getP().deleteDynamic(map,-5);
                                });
                                builder.create(R.style.QMUI_Dialog).show();
                            })
                            .show();

                }else {
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("置顶",(dialog, which) ->{
                                dialog.dismiss();
                                Map<String,String> map = new HashMap<>();
                                map.put("momentId",item.getId()+"");
                                getP().stickDynamic(-4,map);
                            } )
                            .addItem("编辑",(dialog, which) -> dialog.dismiss())
                            .addItem("删除", (dialog, which) -> {
                                dialog.dismiss();
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("删除");
                                builder.setMessage("确认删除吗！");
                                builder.addAction("取消", (dialog1, index) -> dialog1.dismiss());
                                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog12, index) -> {
                                    dialog12.dismiss();
                                    Map<String,String> map = new HashMap<>();
                                    map.put("momentId",item.getId()+"");
                                    getP().deleteDynamic(map,-5);
                                });
                                builder.create(R.style.QMUI_Dialog).show();
                            })
                            .show();
                }
            }
        });

        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        // Pull-down and load-more gestures call back into onRefreshing and onLoadMore.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(5, false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 开始拖动列表时
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState
                        && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    // 隐藏软键盘
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }

    /**
     * Subclasses can override this to change the list layout; initAdapter calls it once.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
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
    public void onRefreshing() {
        // Setting isRefreshing makes the coming page-1 response replace the current items instead
        // of appending to them.
        isRefreshing = true;
        mAdapter.setState(5, true);
        page =1;
        map.put("pageNum",""+page);
        getP().getSomeoneDynamicList(page,map);
    }

    @Override
    public void onLoadMore() {
        // Requests the page counter as advanced by the last response. If a refresh is still
        // pending, the adapter keeps the refresh state.
        mAdapter.setState(isRefreshing ? 5 : 8, false);
        map.put("pageNum",""+page);
        getP().getSomeoneDynamicList(page,map);
    }

    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(Dynamic.ResultBean dynamic) {
        if(dynamic!=null){
            List<Dynamic.ResultBean.ListBean> list  = dynamic.getList();
            if (list!=null){
                boolean noData = (list==null || list.size()==0) ? true : false;
                Log.e("isRefreshing",""+isRefreshing);
                // A refresh drops the current and earlier items before inserting the new page. It
                // also re-enables load-more, which an earlier last-page response may have turned
                // off.
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.clearPreItems();
                    mAdapter.resetItem(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addItems(list);
                }

                // An empty page ends paging. For example, a refresh that returns zero items clears
                // the list, disables load-more and then shows the empty layout below.
                if (noData) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        //判断数据
        if (mAdapter.getItems().size() > 0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            // Reached even when the response or its list is null, so an empty adapter still shows
            // the empty message.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }

    }

    @Override
    public void showError(int tag, NetError error) {
        // Stops the refresh animation and clears isRefreshing for any failed request, so a later
        // response appends instead of replacing.
        onComplete();
        if(error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // For list results, tagOrPage is the page number that was requested.
        if(o instanceof Dynamic) {
            Dynamic  data = (Dynamic) o;
            if(data.getCode() == 200){
                setListData(data.getResult());
                // Example: with totalPage 3, the responses for pages 1 and 2 raise page to 2 and
                // then 3. The page-3 response meets the total, disables load-more and leaves page
                // at 3.
                if (tagOrPage >= data.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if(tagOrPage < data.getResult().getPagination().getTotalPage())
                    page++;
            }else{
                QMUtil.showMsg(context,data.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Must come after setListData, because clearing isRefreshing earlier would make a refresh
        // append to the old items.
        onComplete();

        // Pin or unpin result; on success the list reloads from page 1.
        if(tagOrPage == -4){
            BaseModel baseModel = (BaseModel) o;
            if(baseModel.getCode() == 200){
                onRefreshing();
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Delete result; on success the list reloads from page 1.
        if(tagOrPage == -5){
            BaseModel baseModel = (BaseModel) o;
            if(baseModel.getCode() == 200){
                onRefreshing();
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindNotify call in initData.
        DynamicNotificationManager.unBoundNotify(pubNotify);
    }

    DynamicNotificationManager.DynamicPubNotify pubNotify = new DynamicNotificationManager.DynamicPubNotify() {
        @Override
        public void onDynamicPubSuccess(int resultCode) {
            // Only result code 0 triggers a reload; the other callbacks do nothing.
            if(resultCode == 0){
                mRefreshLayout.onRefresh();
            }
        }

        @Override
        public void onDynamicPubFailed(int resultCode) {

        }

        @Override
        public void onDynamicPubProgress(String message) {

        }

        @Override
        public void pnTweetReceiverSearchFailed(String[] atUsers) {

        }

        @Override
        public void onTweetPubContinue() {

        }

        @Override
        public void onTweetPubDelete() {

        }
    };
}
