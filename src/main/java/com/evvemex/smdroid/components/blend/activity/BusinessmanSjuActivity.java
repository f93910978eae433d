/*
 * Shows a paged, pull-to-refresh list of Active entries for the user passed in at launch, and
 * opens ActiveDetailActivity when a row is tapped. initData sets the title, prepares the recycler
 * view with a loading view, shows that view and asks the PBlend presenter for page 1. Refresh and
 * load-more reuse the shared map and change only pageNum. Replies arrive in showData, where the
 * int is either a page number or the tag -11; errors arrive in showError. Both move the layout
 * from loading to content first.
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
import com.evvemex.smdroid.components.blend.adapter.ActiveAdapter;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/*
 * Business  Activities
 */
public class BusinessmanSjuActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built lazily by getAdapter. showData always calls getAdapter rather than this field, so it
     * never sees a null adapter.
     */
    ActiveAdapter adapter = null;
    /**
     * Created in the constructor so it exists before initData fills it. It holds the pageNum,
     * pageSize and userId query for every list request.
     */
    Map<String, String> map;

    private QMUITipDialog tipDialog;
    int poTag;
    Article.ResultBean.ListBean itemTag;

    public BusinessmanSjuActivity() {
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
                .to(BusinessmanSjuActivity.class)
                .putString("name", name)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // The title is the name extra followed by a fixed suffix.
        titleBar.setText(name + "的商聚");

        // initAdapter installs the loading view, so it has to run before showLoading is called.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // This list is filtered by the userId key, while BusinessmanScouActivity sends toUserId.
        map.put("userId", id);
        // Here the map comes first and the tag second; tag 1 makes showData replace the rows.
        getP().getActiveList(map, 1);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to "1" keeps a following request from reusing an old page
                // number.
                map.put("pageNum", "1");
                getP().getActiveList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The same page number goes into pageNum and into the tag. For example, page 4 is
                // written as "4", and the reply tagged 4 is appended.
                map.put("pageNum", page + "");
                getP().getActiveList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Uses a separate map keyed by userId so the paging map keeps its entries. Follow and unfollow
     * both answer with tag -11.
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
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen gets only the row id, turned into a string.
                    ActiveDetailActivity.launch(context, model.getId() + "");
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
        // For a null error nothing changes: the loading view and any dialog stay as they are.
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
        // Every reply clears the loading view, whether or not it carries list data.
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (tipDialog != null)
            tipDialog.dismiss();
        if (data instanceof Active) {
            Active models = (Active) data;
            // Tag 1 replaces the rows; an Active payload with any other tag is appended as a later
            // page.
            if (tagOrPageNum == 1)
                getAdapter().setData(models.getResult().getList());
            else
                getAdapter().addData(models.getResult().getList());
            // Hands the loaded page and the server's total page count to the recycler view, e.g.
            // setPage(1, 4) after the first of four pages.
            contentLayout.getRecyclerView().setPage(tagOrPageNum, models.getResult().getPagination().getTotalPage());
        }
        // Tag -11 marks a follow or unfollow reply, read as a BaseModel. On code 200, pageNum goes
        // back to "1" and a request goes out through getArticleList; otherwise the server message
        // is shown.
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
        // Only request code 1004 with RESULT_OK starts this reload. It resets pageNum and requests
        // page 1 through getArticleList.
        if (requestCode == 1004 && RESULT_OK == resultCode) {
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);
        }
    }
}
