/*
 * Shows a paged, pull-to-refresh list of circles under a header that holds an ad banner and a
 * fixed ad image. Every list request goes through the presenter's circleList with one shared query
 * map, whose pageNum is rewritten before each call. Results come back through showData, which
 * treats tag 1 as a first page that replaces the list and any other tag as a page to append. The
 * banner is filled by a separate ads request that runs again on each refresh, and it is recycled
 * when the fragment is destroyed.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.model.SmAds;
import com.evvemex.smdroid.components.improve.ad.model.SmAdsList;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.AppItemAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.banner.widget.banner.BannerItem;
import com.evvemex.smdroid.widget.banner.widget.banner.SimpleImageBanner;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily in getAdapter, so every caller shares one instance.
     */
    AppItemAdapter adapter = null;
    private SimpleImageBanner bannerView;
    /**
     * Shared by the first load, refresh and load more; after initData only pageNum changes.
     */
    private Map<String,String> map;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_app;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so bannerView is assigned before the ads callback needs it.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleType","1");
        getP().circleList(1,map);
        adsInit();
    }

    public void adsInit(){
        Map<String,String> adsMap = new HashMap<>();
        adsMap.put("type","0");
        // Ad failures are ignored, so the banner keeps whatever it showed before.
        Api.getApiImprove().smAds(adsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<SmAdsList>() {
                    @Override
                    protected void onFail(NetError error) {

                    }
                    @Override
                    public void onNext(SmAdsList baseModel) {
                        List<BannerItem> banners=new ArrayList<BannerItem>();
                        // Only code 200 replaces the banner source; any other code leaves it
                        // unchanged.
                        if (baseModel.getCode() == 200) {
                            List<SmAds> result=baseModel.getResult();
                            for (SmAds bean:result) {
                                BannerItem banner=new BannerItem();
                                banner.setImgUrl(bean.getImage().getSource());
                                banners.add(banner);
                            }
                            // A banner index maps straight to result, because banners is built in
                            // the same order.
                            bannerView.setSource(banners).setOnItemClickL(position -> WebCommonActivity.launch(context, result.get(position).getLink()))
                                    .setIsOnePageLoop(false)
                                    .startScroll();
                        }
                    }
                });
    }


    @OnClick({R.id.float_top,R.id.float_share})
    public void click(View v){
        switch (v.getId()){
            case R.id.float_share:
                SharePosterActivity.launch(context);
                break;
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
        }
    }

    private void initAdapter(){
        // Inflated with no parent and added as a header after the adapter is set.
        View headView= LayoutInflater.from(context).inflate(R.layout.layout_app_list_head,null,false);
        bannerView = headView.findViewById(R.id.banner);
        // The fixed ad image always opens the same web page.
        headView.findViewById(R.id.iv_ad).setOnClickListener((v)->{WebCommonActivity.launch(context, "https://www.app.example/static/swiperpage/page2.html");});
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().addHeaderView(headView);
        // Refresh resets pageNum to "1" and reloads the ads. Load more writes the page it is
        // given, so page 3 sets pageNum to "3" and calls circleList(3, map).
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener(){
            public void onRefresh(){
                map.put("pageNum","1");
                getP().circleList(1,map);
                adsInit();
            }
            public void onLoadMore(int page){
                map.put("pageNum",""+page);
                getP().circleList(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);//隐藏滚动条
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));//设置加载更多样式


    }

    public SimpleRecAdapter getAdapter(){
        if(adapter==null){
            adapter=new AppItemAdapter(context);
            // A tap opens the circle's H5 URL in a web page after the base callback runs.
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, AppItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, AppItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    WebCommonActivity.launch(context,model.getAppH5Url());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Splits a gap between two columns. Position 0 gets left 0 and keeps its default right. Even
     * positions get a full right and half left, and odd positions get the reverse. If space comes
     * out as 20, position 3 gets left 20 and right 10, and every item gets bottom 20.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemGridDecoration(Context context,int space) {
            // Converted once through ScreenUtil.dip2px, so the offsets are in pixels.
            this.space = ScreenUtil.dip2px(context,space);
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            //首项不留左边距
            if(parent.getChildLayoutPosition(view) == 0){
                outRect.left = 0;
                return;
            }
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space;
                outRect.left= space/2;
            }else{//设置奇数项的边距
                outRect.left = space;
                outRect.right= space/2;
            }
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The refresh spinner stops before the null check, so it stops even for a null error.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        // With a null error, the content is not shown and no message appears.
        if(error==null) return;
        if(contentLayout!=null) contentLayout.showContent();
        QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        if(contentLayout!=null) contentLayout.showContent();
        if(data instanceof CircleList){
            CircleList list= (CircleList) data;
            if(list.getCode() == 200){
                if(tag == 1) {
                    getAdapter().setData(list.getResult().getList());
                }
                else{
                    getAdapter().addData(list.getResult().getList());
                }
                // Passes the current page and the total page count so the recycler view's load
                // more can track its position.
                contentLayout.getRecyclerView().setPage(tag, list.getResult().getPagination().getTotalPage());
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerView is null if initData never ran, so it is recycled only once assigned.
        if(bannerView==null) return;
        bannerView.recycle();
    }

}
