/*
 * Shows the same paged, pull-to-refresh article list as the circle variant, without the banner
 * header or the options popup; circle mode loads articleTempList instead of articleInList.
 * initData builds the shared request map. Refresh, load-more and a bus event tagged 101 rewrite
 * its "pageNum" and send the request again. showData moves the page counter and ends the refresh
 * after every reply. The bus handler skips events once the host activity is finishing.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleASpdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleArticleOscTempFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by getAdapter, which initAdapter reaches first, so it exists before any reply
     * arrives.
     */
    ArticleASpdapter mAdapter;
    private RequestManager mImgLoader;
    /**
     * Set by page-1 reloads and cleared by onComplete; setListData replaces rows while it is true
     * and appends otherwise.
     */
    protected boolean isRefreshing;

    private Bundle bundle;
    private String circleId, blockId;
    /**
     * Shared query parameters: pageSize "10", a pageNum rewritten before each request, and either
     * blockId or circleId.
     */
    private Map<String, String> map;
    private boolean isBlock;
    private Disposable busDisposable;

    /**
     * Next page to request. It starts at 1, returns to 1 on refresh and advances in showData only
     * while below the total page count.
     */
    int page = 1;

    /**
     * Stores the three values under the keys that initData and receiveBus read back; only the id
     * that matches isBlock is ever used.
     */
    public static Fragment instantiate(String circleId, boolean isBlock, String blockId) {
        Bundle b = new Bundle();
        b.putString("circleId", circleId);
        b.putBoolean("isBlock",isBlock);
        b.putString("blockId",blockId);
        Fragment f = new CircleArticleOscTempFragment();
        f.setArguments(b);

        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        bundle = getArguments();

        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");

        isBlock = bundle.getBoolean("isBlock",false);
        if(isBlock){
            blockId=bundle.getString("blockId");
            map.put("blockId",blockId);
            getP().articleCircleBlock(1,map);
        }else {
            circleId=bundle.getString("circleId");
            map.put("circleId",circleId);
            getP().articleTempList(1,map);
        }
        receiveBus();

    }

    private void receiveBus() {

        // Tag 101 reloads page 1 in the current mode, re-reading the id from the arguments; other
        // tags are ignored.
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(event -> {
                    // context.isFinishing() needs context to be the host activity; both checks
                    // drop the event instead of sending a request for a closing screen.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;

                    if (event.getTag() == 101) {
                        page = 1;
                        isRefreshing = true;
                        map.put("pageNum",""+page);
                        if(isBlock){
                            blockId=bundle.getString("blockId");
                            map.put("blockId",blockId);
                            getP().articleCircleBlock(1,map);
                        }else {
                            circleId=bundle.getString("circleId");
                            map.put("circleId",circleId);
                            getP().articleTempList(1,map);
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Disposing a subscription that is already disposed has no effect, so a plain null check
        // is enough here.
        if (busDisposable != null) busDisposable.dispose();
        super.onDestroyView();
    }

    public void initAdapter() {

        // getAdapter() creates mAdapter on this path, which is why the later setState call can use
        // the field directly.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard when the user starts dragging, only while an activity
                // and a focused view exist.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mAdapter.setState(5, false);

    }
    
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Item clicks open the detail screen with the article id and sourceFlag, plus the business
     * circle's join state when sourceFlag is 1. Unlike the circle variant, no circle or admin
     * flags are passed.
     */
    public ArticleASpdapter getAdapter() {

        if (mAdapter == null) {
            mAdapter = new ArticleASpdapter(context, 2);
            mAdapter.setState(5, false);
            mAdapter.setCircleRequest(true);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                ArticleItem articleItem = mAdapter.getItem(position);
                // A position with no article behind it does nothing.
                if (articleItem == null)
                    return;
                Bundle detailBundle = new Bundle();
                detailBundle.putString("ID",articleItem.getId());
                detailBundle.putInt("sourceFlag",articleItem.getSourceFlag());
                if(articleItem.getSourceFlag()==1){
                    detailBundle.putBoolean("isJoin",articleItem.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context,detailBundle);
            });

        }

        return mAdapter;

    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context.getApplicationContext());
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
    public void onScrollToBottom() {


    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum",""+page);

        if(isBlock){
            getP().articleCircleBlock(1,map);
        }else {
            getP().articleTempList(1,map);
        }

    }

    @Override
    public void onLoadMore() {
        mAdapter.setState(isRefreshing ? 5 : 8, true);
        map.put("pageNum",""+page);
        if(isBlock){
            getP().articleCircleBlock(page,map);
        }else {
            getP().articleTempList(page,map);
        }

    }

    protected void onComplete() {
        // Stops the refresh indicator and clears isRefreshing, so the next reply appends.
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(ArticleList.ResultBean resultBean) {

        if (resultBean != null) {
            List<ArticleItem> itemList = resultBean.getList();
            if(itemList!=null){
                //没有下一页了
                boolean isEmptyNoMoreData = itemList == null || itemList.size() == 0;

                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(itemList);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(itemList);
                }

                if (itemList == null || itemList.size() < 10) {
                    mAdapter.setState(1, true);
                }
                if (isEmptyNoMoreData) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // With no rows left, the empty layout shows "暂无内容"; otherwise the list views are made
        // visible.
        if(mAdapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }


    }

    @Override
    public void showError(int errorCode, NetError error) {
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object data) {

        if(data instanceof ArticleList){
            ArticleList articleItemList = ((ArticleList) data);
            if(articleItemList.getCode()==200){
                setListData(articleItemList.getResult());
                if (page>=articleItemList.getResult().getPagination().getTotalPage()){
                    mRefreshLayout.setCanLoadMore(false);
                }

                if (page<articleItemList.getResult().getPagination().getTotalPage())this.page++;
            }else {
                QMUtil.showMsg(context,articleItemList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs after every reply of any type, so the refresh indicator always stops.
        onComplete();

    }

}
