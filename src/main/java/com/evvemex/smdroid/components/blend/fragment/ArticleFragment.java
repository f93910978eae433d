/*
 * Shows articles in a vertical list with a banner header. initData sets up the adapter and asks
 * the PBlend presenter for the first 20 articles. The presenter answers through showData, which
 * replaces the rows when tagOrPage is 1 and appends them otherwise. Tapping the banner opens
 * ArticleListActivity. Tapping a row opens ArticleDetailActivity with the row id and the constant
 * 1004.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ArticleDetailActivity;
import com.evvemex.smdroid.components.blend.activity.ArticleListActivity;
import com.evvemex.smdroid.components.blend.adapter.ArticleBlendAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class ArticleFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    ArticleBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        Map<String,String> map = new HashMap<>();
        // Paging values travel as strings: page 1 with 20 rows per page.
        map.put("pageSize", "20" );
        map.put("pageNum", "1");
        getP().getArticleList(map,1);
    }

    private void initAdapter() {
        // The banner is inflated without a parent so the recycler view can take it as a header
        // view after the adapter is set.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv = view.findViewById(R.id.iv_adv);
        view.setOnClickListener((View view1) -> {
            ArticleListActivity.launch(this.context);
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off and no load-more listener is set, so the list holds only the
        // first page.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is created lazily once and then shared by initAdapter and showData.
        if (adapter == null) {
            adapter = new ArticleBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id reaches the detail screen as a string, for example "42" for id 42,
                    // together with the fixed value 1004.
                    ArticleDetailActivity.launch(ArticleFragment.this.context,""+model.getId(),1004);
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

    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Results that are not Article are ignored. A tagOrPage of 1 replaces the rows with the
        // result list, and any other value appends it.
        if (o instanceof Article) {
            Article article = (Article) o;
            if (tagOrPage == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }
}
