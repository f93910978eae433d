/*
 * Lists the user's distribution income in pages of ten, with pull to refresh and load more. The
 * first load and both gestures go through load(page), which writes pageNum into the shared map and
 * asks the presenter; the reply reaches showData with the page number as its tag. Page 1 replaces
 * the adapter's rows, later pages are appended, and setPage gives the recycler view the server's
 * page count. DistributionGoodsActivity reuses all of this and swaps only title() and load().
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.adapter.WaterAdapter;
import com.evvemex.smdroid.components.improve.my.model.DistributionList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商圈分销收益: the user's income from circles joined through their shares, ten a page.
 */
public class DistributionCircleActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Request parameters kept between calls: pageSize is put once, and each load overwrites
     * pageNum; protected so the subclass's load writes into the same map.
     */
    protected final Map<String, String> map = new HashMap<>();
    private WaterAdapter adapter;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(DistributionCircleActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        finish();
    }

    /**
     * Toolbar text, read once in initData; DistributionGoodsActivity overrides it.
     */
    protected String title() {
        return "商圈分销收益";
    }

    /** Asks for a page; the page number comes back as the tag. */
    protected void load(int page) {
        map.put("pageNum", page + "");
        getP().distributionCircleList(page, map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(title());
        adapter = new WaterAdapter(context);
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which showData treats as a full
                // replacement of the list.
                load(1);
            }

            @Override
            public void onLoadMore(int page) {
                load(page);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        // Must be in the map before load(1) below, or the first request would go out without a
        // page size.
        map.put("pageSize", "10");
        load(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        DistributionList model = (DistributionList) data;
        if (model.getCode() == 200) {
            // Example: a reply for page 1 with 10 rows replaces whatever was shown, while a reply
            // for page 3 adds its rows after those of pages 1 and 2.
            if (tagOrPage == 1) {
                adapter.setData(model.getResult().getList());
            } else {
                adapter.addData(model.getResult().getList());
            }
            // Hands the recycler view the current page and the total page count, so its load-more
            // state follows the server's pagination.
            contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
