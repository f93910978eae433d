/*
 * Shows a paged, pull-to-refresh list of ZcouList entries for the user passed in at launch, and
 * opens ZcouDetailActivity when a row is tapped. initData sets the title, prepares the recycler
 * view with a loading view, shows that view and asks the PBlend presenter for page 1. Refresh and
 * load-more reuse the shared map and change only pageNum. Replies come back through showData,
 * whose int is either a page number or the tag -11; errors come back through showError. Both
 * switch the layout from loading to content.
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
import com.evvemex.smdroid.components.blend.adapter.ZcouAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanScouActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built lazily by getAdapter. showData always goes through getAdapter, so a reply can't reach
     * a null adapter.
     */
    ZcouAdapter adapter = null;
    /**
     * Created in the constructor so it exists before initData fills it. It is shared by the
     * initial load, refresh, load-more and the reload paths.
     */
    Map<String, String> map;

  private QMUITipDialog tipDialog;
    int poTag;
    Article.ResultBean.ListBean itemTag;

    public BusinessmanScouActivity() {
        map = new HashMap<>();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The argument order is name, then id. The keys "name" and "ID" must match those read in
     * initData.
     */
    public static void launch(Activity activity, String name, String id) {
        Router.newIntent(activity)
                .to(BusinessmanScouActivity.class)
                .putString("name", name)
                .putString("ID",id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // The title is the name extra followed by a fixed suffix.
        titleBar.setText(name + "的商筹");

        // initAdapter registers the loading view, so it must run before showLoading.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // This screen sends the user id under toUserId, while BusinessmanSjuActivity sends it as
        // userId.
        map.put("toUserId", id);
        // Tag 1 makes showData replace the list with the first page.
        getP().getZcouList(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum keeps a later request from reusing a stale page number.
                map.put("pageNum", "1");
                getP().getZcouList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page goes into both pageNum and the tag. For example, page 2 is written as
                // "2", and the reply tagged 2 is appended.
                map.put("pageNum", page + "");
                getP().getZcouList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Uses its own map keyed by userId so the paging map stays unchanged. Follow and unfollow both
     * reply with tag -11.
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

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen receives only the row id, converted to a string.
                    ZcouDetailActivity.launch(context, model.getId()+"");
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error does nothing, which leaves the loading view and any dialog as they are.
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            if (tipDialog != null)
                tipDialog.dismiss();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tagOrPageNum, Object data) {
        // Every reply ends the loading state, including replies that are not list data.
        if (contentLayout != null){
            contentLayout.showContent();
        }

        if (tipDialog != null)
            tipDialog.dismiss();
        if (data instanceof ZcouList) {
            ZcouList models = (ZcouList) data;
            // Tag 1 replaces the rows; a ZcouList with any other tag is appended as a later page.
            if (tagOrPageNum == 1)
                getAdapter().setData(models.getResult().getList());
            else
                getAdapter().addData(models.getResult().getList());
            // Passes the current page and the server's total page count, e.g. setPage(3, 3) after
            // the last of three pages.
            contentLayout.getRecyclerView().setPage(tagOrPageNum,  models.getResult().getPagination().getTotalPage());
        }
        // Tag -11 marks a follow or unfollow reply, read as a BaseModel. On code 200, pageNum is
        // set back to 1 and a request goes out through getArticleList with tag 1; otherwise the
        // server message is shown.
        if (tagOrPageNum == -11) {
            BaseModel models = (BaseModel) data;
            if (models.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, models.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1004 with RESULT_OK triggers this path: pageNum is reset to 1 and page
        // 1 is requested through getArticleList.
        if (requestCode == 1004 && RESULT_OK == resultCode) {
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);
        }
    }
}
