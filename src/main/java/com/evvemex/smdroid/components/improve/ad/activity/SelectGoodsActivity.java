/*
 * Lets the user pick one goods item from a store's paged list and returns it to the calling
 * screen. launch opens the screen for a result and passes storeId, and initData puts that into a
 * shared query map and asks the PImprove presenter for page 1. Refresh and load-more reuse the
 * same map with a new pageNum. The presenter answers through showData or showError, with the page
 * number as the tag. The confirm menu scans the adapter for the checked item and returns it under
 * the extra "goods" with RESULT_OK.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.adapter.SelectGoodsAdapter;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择商品页
 */
public class SelectGoodsActivity extends XActivity<PImprove> implements IntfImproveV {


    /**
     * Created in initAdapter only if not already set; contentLayout shows it when a first-page
     * response leaves the adapter with no items.
     */
    EmptyLayout emptyView;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created once by getAdapter; click reads its checked flags and showData fills it.
     */
    SelectGoodsAdapter adapter = null;
    StateView errorView;
    /**
     * Query parameters shared by the initial load, refresh and load-more; after initData only
     * pageNum is rewritten.
     */
    private Map<String, String> map;
    int po;
    private QMUITipDialog tipDialog;

    /**
     * rl_back closes with no result set, while rl_menu returns the checked item only when the
     * adapter exists.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                if (adapter != null) {
                    GoodsItem selectGoods = null;
                    // Every item is scanned, so if several were checked the last one would win;
                    // the adapter's row click keeps at most one checked.
                    for (GoodsItem goods : adapter.getDataSource()) {
                        if (goods.isChecked()) {
                            selectGoods = goods;
                        }
                    }

                    // With nothing checked, a tip is shown and the screen stays open with no
                    // result.
                    if (selectGoods == null) {
                        QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    Intent data = new Intent();
                    // The caller reads the selected item back from the result intent under the key
                    // "goods".
                    data.putExtra("goods", selectGoods);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * The request code makes the result come back to the caller's activity-result callback;
     * storeId travels as the "storeId" extra that initData reads.
     */
    public static void launch(Activity context, int requestCode, String storeId) {
        Router.newIntent(context).to(SelectGoodsActivity.class).requestCode(requestCode)
                .putString("storeId", storeId)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("选择商品");
        tvMenu.setText("确定");
        String storeId = getIntent().getStringExtra("storeId");

        // The adapter and refresh/load-more listeners are set up before the first request, so they
        // exist when showData is called.
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The first request asks for 15 items on page 1; the first argument to shopSaleGoods
        // matches pageNum and returns as the tag in showData.
        map = new HashMap<String, String>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        getP().shopSaleGoods(1, map);
    }

    private void initAdapter() {

        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so showData replaces the list instead of appending
                // to it.
                map.put("pageNum", "1");
                getP().shopSaleGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler view and is stored as a string, because
                // the map holds only strings.
                map.put("pageNum", page + "");
                getP().shopSaleGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        // Registers the empty and error views so the content layout can switch to them later.
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    /**
     * Returns the same instance on every call, so the recycler view and this activity share one
     * adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SelectGoodsAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Leaves the loading state and shows the error message; rows already loaded stay in the list.
     */
    @Override
    public void showError(int tag, NetError error) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (contentLayout != null) {
            contentLayout.showContent();

        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // Responses that are not a GoodsList are ignored.
        if (data instanceof GoodsList) {
            GoodsList basicResult = (GoodsList) data;

            if (basicResult.getCode() == 200) {

                // tag 1 is the first page (initial load or refresh)
                if (tag == 1) {
                    adapter.setData(basicResult.getResult().getList());
                } else {
                    adapter.addData(basicResult.getResult().getList());
                }

                // Gives the recycler view the current page and the total page count from the
                // response's pagination.
                contentLayout.getRecyclerView().setPage(tag, basicResult.getResult().getPagination().getTotalPage());
                // Checked after setData or addData, so an empty first page shows the empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (basicResult.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        });

                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any other code shows the message from the response as a failure tip.
                QMUtil.showMsg(context, ((GoodsList) data).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
