/*
 * Shows a paged, pull-to-refresh list of one user's articles, picked by the uniqueId argument, and
 * opens an article's detail screen when an item is tapped. initData builds one shared request map
 * and asks the PImprove presenter for page 1, and refresh and load-more rewrite its pageNum and
 * ask again. Each request passes its page number as the tag, and showData and showError read that
 * tag as a page. Page 1 replaces the list and later pages append to it. The recycler's page
 * counter is then set from the result, or rolled back on failure, and image loading pauses while
 * the list scrolls.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SomeoneArticleFragment extends XFragment<PImprove> implements IntfImproveV {
    private int poTag = 0;//当前刷新页
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter; showData uses this field directly, so the adapter must exist
     * before any response arrives.
     */
    ArticleAdapter adapter;

    private QMUITipDialog tipDialog;
    /**
     * One map reused for every request: pageNum is overwritten on each call, while pageSize and
     * uniqueId stay as initData set them.
     */
    private Map<String, String> map;
    /**
     * Time of the first load or of the latest refresh, formatted as year/month/day
     * hours:minutes:seconds; load-more leaves it unchanged.
     */
    private String requestTime="";//刷新时间

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String uniqueId= getArguments().getString("uniqueId");
        // The adapter and list listeners are set up before the first request, so showData finds a
        // non-null adapter.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        requestTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("uniqueId", uniqueId);
        // Tag 1 marks a first-page load, so showData replaces the list instead of appending.
        getP().articleSomeoneList(1, map);
    }

    //初始化适配器init
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新并更新请求时间-会去掉已加载的文章
                map.put("pageNum", "1");
                requestTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                getP().articleSomeoneList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                //分页-→ requestTime->仍然为当前查询时间
                map.put("pageNum", page + "");
                // The page the recycler asks for is sent both as pageNum and as the tag, so
                // showData and showError know which page answered.
                getP().articleSomeoneList(page, map);
            }
        });
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads pause while the list moves and resume once it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    Glide.with(context).resumeRequests();
                else
                    Glide.with(context).pauseRequests();
            }
        });
    }



    /**
     * Builds the adapter on the first call only and returns the same instance afterwards, so the
     * click handler is attached once.
     */
    public ArticleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle=new Bundle();
                    bundle.putString("ID",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    // Only circle articles (sourceFlag 1) pass isJoin, read from their business
                    // circle, which must then be non-null.
                    if (model.getSourceFlag()==1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }

                    ArticleDetailSqActivity.launch(context,bundle);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A failed first page just ends the refresh indicator. A failed later page moves the
        // recycler back one page with the failed page as the total: failing page 3 gives
        // setPage(2, 3), so the next load-more asks for page 3 again.
        if (tag == 1) {
            contentLayout.refreshState(false);
        } else {
            contentLayout.getRecyclerView().setPage(tag - 1, tag);
        }
        // A null error ends loading without showing a message.
        if (error!=null){
        QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses that are not an ArticleList are ignored. Only code 200 changes the list, and
        // any other code shows the response message as a failure tip.
        if (o instanceof ArticleList){
            ArticleList articleList=(ArticleList)o;
            if (articleList.getCode()==200) {
                if (tagOrPage==1){
                    //设置数据
                    adapter.setData(articleList.getResult().getList());
                }else{
                    adapter.addData(articleList.getResult().getList());
                }
                // Passing the page just loaded and the server's total page count lets the recycler
                // tell whether more pages remain: page 2 of 5 keeps load-more on, while page 5 of
                // 5 ends it.
                contentLayout.getRecyclerView().setPage(tagOrPage,articleList.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context,articleList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }



}
