/*
 * Shows a paged, pull-to-refresh list of articles for a circle or for one block inside it, loaded
 * through the PImprove presenter, with an ad banner header in circle mode. initData builds one
 * shared request map once. Refresh, load-more and a bus event tagged 101 all rewrite its "pageNum"
 * and send the same request again. showData receives every reply: ArticleList results go to
 * setListData and AdverBannerList results go to the header banner. The page field holds the next
 * page to ask for, and isRefreshing tells setListData whether to replace or append rows.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.ad.model.AdverBannerList;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleASpdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.banner.widget.banner.BannerItem;
import com.evvemex.smdroid.widget.banner.widget.banner.SimpleImageBanner;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view (showData/showError) and as the refresh layout's listener, so every
 * request and every reply passes through this one object.
 */
public class CircleArticleOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created lazily by getAdapter; once it is non-null, initData treats setup as done and does
     * not repeat the requests or the bus subscription.
     */
    ArticleASpdapter mAdapter;
    /**
     * Built on the first options click and reused afterwards; only its item-click handler is
     * replaced on each click.
     */
    private QMUIListPopup mListPopup;
    private RequestManager mImgLoader;
    /**
     * Set when a page-1 reload starts and cleared by onComplete, so setListData knows whether to
     * replace the rows or append to them.
     */
    protected boolean isRefreshing;

    private Bundle bundle;
    private String circleId, blockId;
    /**
     * Shared query parameters for list requests: pageSize stays "10", pageNum is rewritten before
     * each request, and the map holds either blockId or circleId depending on the mode.
     */
    private Map<String, String> map;
    private boolean isBlock,isAdminFlag;
    private Disposable busDisposable;

    /**
     * Next page to request. It is reset to 1 on refresh and only advanced in showData while below
     * the total, e.g. totalPage 3 and a reply for page 1 leaves it at 2.
     */
    int page = 1;

    /**
     * Packs the arguments under the keys read back in initRequest and receiveBus; blockId is read
     * only when isBlock is true, circleId only when it is false.
     */
    public static Fragment instantiate(String circleId, boolean isBlock, String blockId,boolean isAdminFlag) {
        Bundle b = new Bundle();
        b.putString("circleId", circleId);
        b.putBoolean("isBlock",isBlock);
        b.putString("blockId",blockId);
        b.putBoolean("isAdminFlag",isAdminFlag);
        Fragment f = new CircleArticleOscFragment();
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
        // mAdapter is assigned only inside getAdapter, which initRequest reaches through
        // initAdapter, so this branch runs the setup once per fragment instance.
        if(null==mAdapter){
            initRequest();
        }


    }

    private SimpleImageBanner banner;
    /**
     * initAdapter must run first so mAdapter exists before any reply reaches setListData, and the
     * map must be filled before the first request. Block mode asks for articleCircleBlock. Circle
     * mode asks for articleInList and also for the banner with request code -400, which showData
     * checks before filling the banner.
     */
    private void initRequest(){

        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");

        isBlock = bundle.getBoolean("isBlock",false);
        isAdminFlag = bundle.getBoolean("isAdminFlag");
        if(isBlock){
            blockId=bundle.getString("blockId");
            map.put("blockId",blockId);
            getP().articleCircleBlock(1,map);
        }else {
            circleId=bundle.getString("circleId");
            map.put("circleId",circleId);
            getP().articleInList(1,map);

            // A separate local map keeps locationType out of the shared paging map that later list
            // requests reuse.
            Map<String,String> map = new HashMap<>();
            map.put("circleId",circleId);
            map.put("locationType","2");
            getP().adverBanner(-400,map);
        }

        receiveBus();

    }

    private void receiveBus() {

        // Listens for ArticleEvent on the shared bus. Tag 101 repeats the page-1 reload with the
        // id re-read from the arguments, and any other tag is ignored. The Disposable is kept so
        // onDestroyView can end it.
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(event -> {

                    if (event.getTag() == 101) {
                        page = 1;
                        isRefreshing = true;
                        map.put("pageNum","1");
                        if(isBlock){
                            blockId=bundle.getString("blockId");
                            map.put("blockId",blockId);
                            getP().articleCircleBlock(1,map);
                        }else {
                            circleId=bundle.getString("circleId");
                            map.put("circleId",circleId);
                            getP().articleInList(1,map);
                        }
                    }
                });

    }

    public void initAdapter() {

        // The header view holds the banner that showData fills or hides later; it is attached to
        // the adapter, so it scrolls with the list.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_circle_article_head,null);
        banner = headView.findViewById(R.id.banner);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter() creates mAdapter here on first use, which is why the setState call at the
        // end can use the field directly.
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(headView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging, but only while an
                // activity and a focused view exist.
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
     * Item clicks open the detail screen with the article id, sourceFlag, the circle and admin
     * flags and the item itself. For sourceFlag 1 they also pass the join state of the article's
     * business circle. Option clicks show the shared popup anchored to the tapped view.
     */
    public ArticleASpdapter getAdapter() {

        if (mAdapter == null) {
            mAdapter = new ArticleASpdapter(context, 2);
            mAdapter.setState(5, false);
            mAdapter.setCircleRequest(true);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                ArticleItem articleItem = mAdapter.getItem(position);
                // A position with no article behind it ends the click without opening anything.
                if (articleItem == null)
                    return;
                Bundle detailBundle = new Bundle();
                detailBundle.putString("ID",articleItem.getId());
                detailBundle.putInt("sourceFlag",articleItem.getSourceFlag());
                detailBundle.putBoolean("isCircleRequest",true);//判断是否为圈子帖子请求
                detailBundle.putBoolean("isAdminFlag",isAdminFlag);
                detailBundle.putSerializable("articleItem",articleItem);
                if(articleItem.getSourceFlag()==1){
                    detailBundle.putBoolean("isJoin",articleItem.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context,detailBundle);
            });

            mAdapter.setOnOptionsClickListener((position,item,view)->{
                initListPopupIfNeed(position,item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });


        }

        return mAdapter;

    }

    /**
     * The popup and its two-entry adapter are built once, but create is called on every click so
     * the handler captures the current position and item. Entry 0 acts only for a logged-in user:
     * it removes the row locally first, then reports the article id with composeType "2" under
     * request code -1000. Entry 1 opens SubmitActivity. Either way the popup is dismissed.
     */
    private void initListPopupIfNeed(int position, ArticleItem item) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容",
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item, data);

            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }

        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view1, i, l) -> {

            if(i==0){
                if(AccountManager.getInstance().isLogin(context)){
                    getAdapter().removeItem(position);
                    Map<String,String> map = new HashMap<>();
                    map.put("composeType","2");
                    map.put("composeId",item.getId());
                    getP().notIntrested(-1000,map);
                }

            }
            if(i==1){
                SubmitActivity.launch(context);
            }

            mListPopup.dismiss();
        });
    }


    /**
     * Works on an XRecyclerView passed in; it does not touch the RecyclerView set up in
     * initAdapter.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void onDestroyView() {
        // Ending the subscription stops bus events from sending requests or touching views after
        // the view is gone.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroyView();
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

    /**
     * Page 1 with isRefreshing set makes setListData clear the current rows instead of appending
     * the reply.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum",""+page);

        if(isBlock){
            getP().articleCircleBlock(1,map);
        }else {
            getP().articleInList(1,map);
        }

    }

    /**
     * Requests whatever page showData last stored and passes that number as the request code,
     * which showData later compares with the total page count.
     */
    @Override
    public void onLoadMore() {
        mAdapter.setState(isRefreshing ? 5 : 8, true);
        map.put("pageNum",""+page);
        if(isBlock){
            getP().articleCircleBlock(page,map);
        }else {
            getP().articleInList(page,map);
        }

    }

    /**
     * Stops the refresh indicator and clears isRefreshing so later replies are appended.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * A null result or list leaves the rows unchanged but still updates the empty view. On refresh
     * the rows are replaced and load-more is re-enabled. A reply shorter than the page size of 10
     * sets adapter state 1, e.g. a refresh returning 4 items leaves 4 rows and state 1, while an
     * empty page also turns load-more off.
     */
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

        // The empty layout with "暂无内容" shows whenever the adapter holds no rows after this reply;
        // otherwise the list views are made visible.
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
                // Code 200 means success. For example, with totalPage 3, a reply for page 3 turns
                // off load-more and leaves the field unchanged, while a reply for page 1 moves it
                // to 2.
                if (page>=articleItemList.getResult().getPagination().getTotalPage()){
                    mRefreshLayout.setCanLoadMore(false);
                }

                if (page<articleItemList.getResult().getPagination().getTotalPage())this.page++;
            }else {
                QMUtil.showMsg(context,articleItemList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Any article-list reply ends the refresh, including one that failed with a non-200 code.
        if(data instanceof ArticleList){
            onComplete();
        }

        // The banner shows only for the -400 reply with at least one ad, each contributing its
        // avatar image URL. A tap opens the goods detail for adType 1, otherwise the ad's share
        // URL in a web page. Single-page looping is off.
        if(data instanceof AdverBannerList){
            AdverBannerList bannerList = ((AdverBannerList) data);
            if(page==-400){
                if(bannerList.getResult().size()>0){
                    banner.setVisibility(View.VISIBLE);
                    final List<Adver> adList = bannerList.getResult();
                    List<BannerItem> items=new ArrayList<>();
                    for (Adver item : adList) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setImgUrl(item.getAvatarInfo().getSource());
                        items.add(bannerItem);
                    }
                    banner.setSource(items).setOnItemClickL(position -> {
                        if(adList.get(position).getAdType()==1){
                            GoodsDetailActivity.launch(context,adList.get(position).getProductId());
                        }else {
                            WebCommonActivity.launch(context,adList.get(position).getShareUrl());
                        }
                    }).setIsOnePageLoop(false).startScroll();
                }else {
                    banner.setVisibility(View.GONE);
                }
            }else {
                banner.setVisibility(View.GONE);
            }
        }

    }

}
