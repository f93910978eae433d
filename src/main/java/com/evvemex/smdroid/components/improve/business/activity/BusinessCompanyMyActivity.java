/*
 * Shows the user's own companies as a paged list and lets each entry be opened, edited or deleted,
 * reloading the list when a bus event asks. initData builds the list, shows loading, requests page
 * 1 through the presenter and subscribes to BusinessCompanyEvent. The presenter answers through
 * showData or showError with the tag it was given: a page number for list requests and -2 for a
 * deletion. A single parameter map is reused by every list request, so pageNum always holds the
 * last page asked for.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.adapter.BusinessCompanyMyAdapter;
import com.evvemex.smdroid.components.improve.business.event.BusinessCompanyEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class BusinessCompanyMyActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Filled by the view binding once the layout from getLayoutId is set, so these are non-null in
     * initData.
     */
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter; showData uses this field directly, relying on initAdapter
     * having created it.
     */
    BusinessCompanyMyAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Loading tip shown while a deletion runs; it is dismissed in showData or showError but not
     * cleared, so later responses dismiss it again.
     */
    private QMUITipDialog tipDialog;
    /**
     * Held only so onDestroy can stop the bus subscription.
     */
    private Disposable busDisposable;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(BusinessCompanyMyActivity.class)
                .launch();
    }

    /**
     * Only the back view is bound here; clicking it closes the page.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的企业");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        initRequest();

        // Events that arrive after the page is gone or finishing are ignored; only tag 102
        // triggers a reload, and it starts again from page 1.
        busDisposable = BusProvider.getBus().toFlowable(BusinessCompanyEvent.class).subscribe(busEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }

            if (context.isFinishing()) {
                return;
            }

            if (busEvent.getTag() == 102) {
                initRequest();
            }
        });
    }

    /**
     * Sets 10 items per page and page 1, and passes tag 1 so showData replaces the list instead of
     * appending.
     */
    public void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().businessCompanyMy(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView()
                .setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        // The page number doubles as the request tag, so for example onLoadMore(3) sends pageNum
        // "3" with tag 3 and showData appends the results.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().businessCompanyMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().businessCompanyMy(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // The state views are built once and reused if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Shared by initRequest, refresh and load-more; pageSize is set only in initRequest, which
     * initData calls before any refresh or load-more can run.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Builds the adapter once and wires its item, edit and delete callbacks; later calls return
     * the same instance.
     */
    public BusinessCompanyMyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BusinessCompanyMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessCompany, BusinessCompanyMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessCompany model, int tag, BusinessCompanyMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BusinessCompanyActivity.launch(context, model);
                }
            });
            adapter.setOnEdtCilickListener((businessCompany, position) -> {
                // Opens the publish screen in "EDT" mode with the chosen company and an empty last
                // argument.
                BusinessCompanyPubActivity.launch(context, "EDT", businessCompany, "");
            });
            adapter.setOnDeleteClickListener((businessCompany, position) -> {
                // Nothing is sent unless the user picks the confirming action in this dialog;
                // cancelling only dismisses it.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("删除后不可恢复，确认是否删除？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            // A separate map, so the delete id never enters the paging parameters;
                            // tag -2 marks the reply as a deletion in showData.
                            Map map = new HashMap();
                            map.put("id", businessCompany.getId() + "");
                            getP().businessCompanyDelete(-2, map);
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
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
    protected void onDestroy() {
        // Stops bus events from reaching this activity after it is destroyed.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // With no error object the method returns before showContent, so the current loading or
        // list state is left as it is.
        if (error == null) {
            return;
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // A non-200 code only shows the message and leaves the list unchanged.
        if (data instanceof BusinessCompanyList) {
            BusinessCompanyList bean = (BusinessCompanyList) data;
            if (bean.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(bean.getResult().getList());
                } else {
                    adapter.addData(bean.getResult().getList());
                }
                // The total page count lets the recycler decide whether more pages can be loaded.
                contentLayout.getRecyclerView().setPage(tagOrPage, bean.getResult().getPagination().getTotalPage());
                // Checked after merging, so page 1 with an empty list switches to the empty view,
                // while an empty later page does not, because earlier items remain.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Chosen by tag rather than type; a successful delete reloads page 1 so the removed entry
        // disappears.
        if (tagOrPage == -2) {
            BaseModel bean = (BaseModel) data;
            if (bean.getCode() == 200) {
                initRequest();
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
