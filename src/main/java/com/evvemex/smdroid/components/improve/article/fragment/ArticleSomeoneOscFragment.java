/*
 * Shows one user's articles as a pull-to-refresh, load-more list, 10 per page. Refresh and
 * load-more both call the presenter's articleSomeoneList and pass the page number as the request
 * tag, which comes back to showData or showError. The shared map holds the user id, page size and
 * current pageNum. page holds the next page to fetch and advances only on a successful response.
 * Tapping a row opens the article detail.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleASpdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 他人的文章（个人主页的“文章”页），每页 10 条，页码即请求 tag
 */
public class ArticleSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArticleASpdapter mAdapter;
    /**
     * Next page to request: set to 1 on refresh, and to the answered page plus one in showData.
     */
    private int page;
    private Map<String, String> map;

    /**
     * Creates the fragment with the user id that initData copies into the request map.
     */
    public static Fragment instantiate(String uniqueId) {
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId", uniqueId);
        Fragment fragment = new ArticleSomeoneOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new ArticleASpdapter(context, 2);
        mAdapter.setOnItemClickListener((position, itemId) -> {
            ArticleItem item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("ID", item.getId());
            bundle.putInt("sourceFlag", item.getSourceFlag());
            bundle.putSerializable("articleItem", item);
            // For source flag 1 the item must carry a business circle, whose join state is passed
            // along.
            if (item.getSourceFlag() == 1) {
                bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
            }
            ArticleDetailSqActivity.launch(context, bundle);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        map = new HashMap<>();
        map.put("uniqueId", getArguments().getString("uniqueId"));
        map.put("pageSize", "10");
        // The first page loads as soon as the list is set up.
        onRefreshing();
    }

    @Override
    public void onRefreshing() {
        // Page 1 doubles as the tag, so showData knows to replace the list.
        page = 1;
        map.put("pageNum", "1");
        getP().articleSomeoneList(1, map);
    }

    @Override
    public void onLoadMore() {
        // Sets state code 8 before the request; page already points past the last loaded page.
        mAdapter.setState(8, true);
        map.put("pageNum", page + "");
        getP().articleSomeoneList(page, map);
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public void showError(int tag, NetError error) {
        // The spinner stops and page is left unchanged, so the next load-more asks for the same
        // page again.
        mRefreshLayout.onComplete();
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * 第 1 页替换列表，之后追加；到最后一页后不再加载更多
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        mRefreshLayout.onComplete();
        ArticleList articleList = (ArticleList) data;
        // A non-200 code shows the server message and leaves the list and page untouched.
        if (articleList.getCode() != 200) {
            QMUtil.showMsg(context, articleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (tagOrPage == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(articleList.getResult().getList());
        // Worked case with totalPage 3: a reply for page 2 keeps load-more on and sets page to 3,
        // while a reply for page 3 turns it off and sets state 1.
        boolean last = tagOrPage >= articleList.getResult().getPagination().getTotalPage();
        mRefreshLayout.setCanLoadMore(!last);
        mAdapter.setState(last ? 1 : 5, true);
        page = tagOrPage + 1;
        // The empty view follows the whole adapter contents, not just this page.
        emptyLayout.setVisibility(mAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        emptyLayout.setMsg("暂无文章");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler2;
    }
}
