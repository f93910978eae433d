/*
 * Shows a searchable, paged list of Article items, where tapping a row opens
 * ArticleDetailActivity. No request is made in initData, which only sets up the list and shows the
 * hint. search opens a loading dialog and builds the shared map with newsTitle and page 1. The
 * refresh and load-more listeners then change pageNum on that same map. Responses come back to
 * showData, with the page number as tag: 1 replaces the rows, anything else appends, and the pager
 * learns the total page count. Errors close the dialog and show a failure tip.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ArticleDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯
 */
public class SearchArticleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    ArticleAdapter adapter = null;
    /**
     * The map is null before the first search. The refresh listener tests for null, and the
     * load-more listener uses the map as last set by search.
     */
    private Map<String,String> map;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * The field is set by search and dismissed by whichever of showData and showError runs first.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    /**
     * The map is rebuilt on each call, so an earlier load-more page does not carry over. The
     * dialog stays open until a callback closes it.
     */
    public void search(String query) {
        tipDialog = QMUtil.showLoading(context,"请稍后");
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("newsTitle",query);
        getP().getArticleList(map,1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Before any query, a pull-to-refresh only reports page 1 of 1 back to the view
                // and makes no request.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                // Refresh keeps the current newsTitle and asks again for the first page, which
                // showData then uses to replace the rows.
                map.put("pageNum", "1");
                getP().getArticleList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // With page 3, pageNum becomes "3" and tag 3 tells showData to append the returned
                // rows to the existing ones.
                map.put("pageNum", ""+page);
                getP().getArticleList(map,page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Lazy creation means the adapter is built once, on the first call from initAdapter, and
     * reused by showData.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The article id goes to the detail screen as a string, together with the
                    // constant 1004.
                    ArticleDetailActivity.launch(context,""+model.getId(), 1004);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only closes the dialog, and no tip is shown.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Objects that are not Articles are ignored, apart from the dialog dismissal above.
        if (object instanceof Article) {
            Article article = (Article) object;
            tvHint.setVisibility(View.GONE);
            if (tag == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }
            // The current page and totalPage together let the view decide whether load-more stays
            // available. With page 1 of totalPage 1, it does not.
            recyclerView.setPage(tag,article.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
