/*
 * Shows a paged, pull-to-refresh list of articles for one user, whose display name and id arrive
 * as intent extras set by launch(). initData builds the adapter and requests page 1 through the
 * PBlend presenter. The presenter answers through showData or showError with the same tag: a page
 * number for list loads, or -11 for follow and unfollow calls. One shared map carries the query,
 * and each reload rewrites only pageNum, so the userId and pageSize set in initData persist across
 * refresh, load-more and the reload after a detail screen returns.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

// 文章
public class BusinessmanArticleActivity extends XActivity<PBlend> implements IntfBlendV {
    //标题栏
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    ArticleAdapter adapter = null;

    /**
     * Query parameters reused by every list request; after initData only pageNum changes.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Only rl_back is bound to this handler, so the switch needs a single case.
     */
    @OnClick(R.id.rl_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes name and ID as string extras, which initData reads back under the same keys.
     */
    public static void launch(Activity from, String name, String ID) {
        Router.newIntent(from)
                .to(BusinessmanArticleActivity.class)
                .putString("name", name)
                .putString("ID", ID)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String ID = getIntent().getStringExtra("ID");
        // The title is the user's name followed by a fixed suffix.
        titleBar.setText(name + "的商道");

        // initAdapter must run before the first request, because showData writes to the adapter
        // and the recycler view that it sets up.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // Requests the first page of ten items. The second argument 1 comes back as tagOrPage in
        // showData, which then replaces the list instead of appending to it.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", ID);
        getP().getArticleList(map, 1);
    }

    private void initAdapter() {
        // Installs the custom loading layout that showLoading in initData displays.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum in the shared map, so later load-more calls continue from
                // page 1.
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number from the recycler view goes into the query and is also used as
                // the tag, so showData appends that page. For example, page 3 requests pageNum=3
                // and adds its items after the first two pages.
                map.put("pageNum", page + "");
                getP().getArticleList(map, page);
            }
        });

        // Load-more uses the library's default footer, pull-to-refresh is on, and rows are
        // separated by a 1dp line in the background color.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Follow and unfollow build a fresh map holding only userId and use tag -11, so showData
     * treats the reply as a status result instead of a list page.
     */
    private void focus(Article.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(Article.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Creates the adapter once and wires its callbacks. initAdapter and showData both go through
     * this method, so they share the one instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the article detail with request code 1004, which onActivityResult
                    // checks before reloading the list.
                    ArticleDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });
            adapter.setOnFocusListener(new ArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(Article.ResultBean.ListBean item, int position) {
                    focus(item);
                }
            });
            adapter.setOnCancelFocusListener(new ArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Article.ResultBean.ListBean item, int position) {
                    cancelFocus(item);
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


    /**
     * Handles only a non-null error: it swaps the loading view for content and shows the message
     * as a failure tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            if (tipDialog != null) tipDialog.dismiss();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) tipDialog.dismiss();

        // For a list result, page 1 replaces the data and any other page appends. setPage then
        // gives the recycler view the current and total page counts so it can judge whether more
        // pages remain.
        if (o instanceof Article) {
            Article userLsit = (Article) o;
            if (tagOrPage == 1) {
                getAdapter().setData(userLsit.getResult().getList());
            } else {
                getAdapter().addData(userLsit.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, userLsit.getResult().getPagination().getTotalPage());
        }

        // A -11 reply is cast to BaseModel. Code 200 reloads page 1 from the shared map; any other
        // code shows the server's message.
        if (tagOrPage == -11) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when the detail screen for request 1004 returns
        // RESULT_OK.
        if (requestCode == 1004) {
            //文章详情回调
            if (resultCode == RESULT_OK) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }
}
