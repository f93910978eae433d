/*
 * Shows the current user's business resources for one projectType, fetched page by page through
 * PImprove.businessResMy and shown in an XRecyclerContentLayout. initData sets the title, builds
 * the adapter and state views, shows loading and asks for page 1. Pull-to-refresh, load-more, a
 * BusinessResEvent with tag 102 and a successful delete all request again through the shared map
 * field. Replies arrive in showData: a positive tag is a page number, where 1 replaces the list
 * and higher pages append. Tag -2 is the delete reply. Row taps open the detail screen, edit opens
 * the publish screen, and delete asks for confirmation first.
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
import com.evvemex.smdroid.components.improve.business.adapter.BusinessResMyAdapter;
import com.evvemex.smdroid.components.improve.business.event.BusinessResEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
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

/**
 * 描述:商务资源列表页
 */
public class BusinessResMyActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Created lazily by getAdapter; showData writes into it without a null check, so initAdapter
     * must run before any reply arrives.
     */
    BusinessResMyAdapter adapter;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Request parameters shared by initRequest and the refresh/load-more listener; each call
     * overwrites pageNum before passing the same map, so the presenter sees the last page set.
     * Delete uses its own map.
     */
    private Map<String, String> map = new HashMap<>();
    StateView errorView;
    EmptyLayout emptyView;
    private QMUITipDialog tipDialog;
    private int projectType;
    /**
     * Holds the BusinessResEvent subscription made in initData so onDestroy can release it.
     */
    private Disposable busDisposable;

    /**
     * projectType 0 to 4 picks the title in initData; any other value leaves the layout's title
     * but is still sent as the list filter.
     */
    public static void launch(Activity activity, int projectType) {
        Router.newIntent(activity).to(BusinessResMyActivity.class).putInt("projectType", projectType).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            //返回箭头
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to 0, the "my cooperation" list.
        projectType = getIntent().getIntExtra("projectType", 0);
        switch (projectType) {
            case 0:
                tvTitle.setText("我的合作");
                break;
            case 1:
                tvTitle.setText("我的项目");
                break;
            case 2:
                tvTitle.setText("我的伙伴");
                break;
            case 3:
                tvTitle.setText("我的资金");
                break;
            case 4:
                tvTitle.setText("我的产品供需");
                break;
        }
        // Adapter, loading, empty and error views must exist before showLoading and the first
        // request, since showData writes straight into the adapter.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        initRequest();
        // Events can still arrive while the screen is closing; those checks drop them. Only tag
        // 102 reloads page 1; other tags are ignored.
        busDisposable = BusProvider.getBus().toFlowable(BusinessResEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context))
                return;
            if (context.isFinishing())
                return;
            switch (event.getTag()) {
                case 102:
                    initRequest();
                    break;
            }
        });
    }

    /**
     * Always restarts at page 1, 10 items per page, circleId "sm". The tag 1 given to the
     * presenter comes back as tagOrPage in showData, which makes it replace the adapter contents
     * rather than append.
     */
    public void initRequest() {
        /**
         * pageSize	是	number	数量
         * pageNum	是	number	页码
         * projectType	是	number	项目分类id
         */
        map.put("pageSize", "" + 10);
        map.put("pageNum", "" + 1);
        map.put("circleId", "sm");
        map.put("projectType", projectType + "");
        getP().businessResMy(1, map);
    }

    private void initAdapter() {

        // Installed here because initData calls showLoading right after this method returns.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "" + 1);
                getP().businessResMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // XRecyclerView supplies the next page number; it is used both as pageNum and as
                // the tag, so showData appends the result and updates paging with it.
                map.put("pageNum", "" + page);
                getP().businessResMy(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();

        // The null checks keep existing state views if this runs again, so the layout is not given
        // duplicates.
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


    public BusinessResMyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BusinessResMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessRes, BusinessResMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessRes model, int tag, BusinessResMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    BusinessResActivity.launch(context, model);
                }
            });
            adapter.setOnEdtClickListener((model, pos) -> {
                //编辑
                BusinessResPubActivity.launch(context, "EDT", projectType, model, "");
            });
            // Only the neutral "delete" action calls the API; cancel just closes the dialog.
            adapter.setOnDeleteClickListener((model, pos) -> {
                //删除
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("删除后不可恢复，确认是否删除？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            //调用删除接口
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            Map<String, String> map = new HashMap<>();
                            map.put("id", model.getId() + "");
                            // Tag -2 marks the reply as a delete result, so showData reads it as a
                            // BaseModel instead of a list page.
                            getP().businessResDelete(-2, map);
                        })
                        .create(R.style.QMUI_Dialog).show();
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
    public void showError(int tag, NetError error) {
        // Dismisses a pending delete dialog and leaves the loading state, so a failed request
        // never leaves a spinner showing.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (o instanceof BusinessResList) {
            BusinessResList businessResList = (BusinessResList) o;
            // On code 200, page 1 replaces the data and later pages append; any other code shows
            // the server message and leaves the list as it was.
            if (businessResList.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(businessResList.getResult().getList());
                } else {
                    adapter.addData(businessResList.getResult().getList());
                }
                // Gives XRecyclerView the current and total page counts; for example, page 3 with
                // totalPage 3 means no further load-more is offered.
                contentLayout.getRecyclerView().setPage(tagOrPage, businessResList.getResult().getPagination().getTotalPage());
                // Checked after merging, so the empty view appears only when no items remain
                // across all loaded pages.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, businessResList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // On success the list reloads from page 1, which replaces the adapter data and drops the
        // deleted row.
        if (tagOrPage == -2) {
            BaseModel delete = (BaseModel) o;
            if (delete.getCode() == 200) {
                initRequest();//删除之后刷新列表
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, delete.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    protected void onDestroy() {
        // Stops bus events from calling initRequest on a destroyed activity.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
