/*
 * Shows a paged, pull-to-refresh list of questions and answers for one user, whose name and id
 * arrive as intent extras from launch(). initData sets up the adapter and asks the PBlend
 * presenter for page 1 of the ask list. Results come back through showData tagged with the page
 * number, and failures come back through showError. One shared query map holds the userId and
 * pageSize set in initData, and refresh and load-more rewrite only its pageNum. Tapping a row
 * opens that question's detail screen.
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
import com.evvemex.smdroid.components.blend.adapter.AskAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

// 问答
public class BusinessmanAskActivity extends XActivity<PBlend> implements IntfBlendV {
    //标题栏
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    AskAdapter adapter = null;

    /**
     * Query shared by every ask-list request; after initData only pageNum changes.
     */
    Map<String, String> map = new HashMap<>();

    int poTag;

    Article.ResultBean.ListBean itemTag;

    /**
     * Only rl_back is bound here, so the single case finishes the screen.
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
                .to(BusinessmanAskActivity.class)
                .putString("name", name)
                .putString("ID", ID)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String ID = getIntent().getStringExtra("ID");
        // The title is the user's name followed by a fixed suffix.
        titleBar.setText(name + "的商询");

        // initAdapter runs before the request, because showData fills the adapter and the recycler
        // view that it sets up.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", ID);
        // getAskList takes the page first and the map second. The page value 1 returns as
        // tagOrPage, so the first result replaces the list.
        getP().getAskList(1, map);
    }

    private void initAdapter() {
        // Installs the custom loading layout that showLoading in initData displays.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum in the shared map and requests page 1 again, which
                // replaces the list.
                map.put("pageNum", "1");
                getP().getAskList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler view's page number goes into both the query and the tag. For
                // example, page 2 sends pageNum=2, and showData appends those items.
                map.put("pageNum", page + "");
                getP().getAskList(page, map);
            }
        });

        // Load-more uses the library's default footer, pull-to-refresh is on, and rows are
        // separated by a 1dp line in the background color.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Follow and unfollow send a fresh map holding only the item's userId, with tag -11 so the
     * reply is not read as a list page.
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
     * Builds the adapter once, so initAdapter and showData share one instance. A row tap opens
     * AskDetailActivity with the item's id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskDetailActivity.launch(context, model.getId() + "");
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
        // Any reply first hides the loading view, whether it is a list page or a status result.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) tipDialog.dismiss();

        // For an Ask result, page 1 replaces the data and later pages append. setPage gives the
        // recycler view the current and total page counts so load-more knows whether more pages
        // remain.
        if (o instanceof Ask) {
            Ask userLsit = (Ask) o;
            if (tagOrPage == 1) {
                getAdapter().setData(userLsit.getResult().getList());
            } else {
                getAdapter().addData(userLsit.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, userLsit.getResult().getPagination().getTotalPage());
        }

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
        if (requestCode == 1004) {
            //文章详情回调
            if (resultCode == RESULT_OK) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            }
        }
    }

    /**
     * Uses the same layout resource as the article list, which supplies the toolbar title, back
     * button and content_layout this screen binds.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }
}
