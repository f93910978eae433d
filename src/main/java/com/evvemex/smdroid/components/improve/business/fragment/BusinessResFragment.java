/*
 * Shows a paged, pull-to-refresh list of business resources for one circle and project type, and
 * lets a logged-in user open search, a detail page or the publish screen. initData reads the
 * arguments that instantiate stored, builds the list, then asks the PImprove presenter for page 1
 * using a shared parameter map; refresh, load-more and bus events reuse that map. The presenter
 * answers through showData or showError, and the request tag is the page number: tag 1 replaces
 * the list, any other tag appends to it. Both bus subscriptions are kept in one
 * CompositeDisposable, which onDestroyView clears.
 */
package com.evvemex.smdroid.components.improve.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResPubActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResSearchActivity;
import com.evvemex.smdroid.components.improve.business.adapter.BusinessResAdapter;
import com.evvemex.smdroid.components.improve.business.event.BusinessResEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class BusinessResFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    BusinessResAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    private int po = 0;
    private Bundle bundle;
    /**
     * Query parameters shared by every list request: initRequest fills all four keys, while
     * refresh and load-more change only pageNum, so the other three keep the values from the last
     * initRequest.
     */
    private Map<String,String> map;
    private int projectType;
    private String circleId;
    private QMUITipDialog tipDialog;
    private String requestTime = "";
    /**
     * Holds both bus subscriptions so that onDestroyView can cancel them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * The argument keys written here are the ones initData reads back, so renaming a key on one
     * side alone breaks the other.
     */
    public static Fragment instantiate(String circleId, int projectType) {
        Bundle b = new Bundle();
        b.putString("circleId", circleId);
        b.putInt("projectType", projectType);
        Fragment fragment = new BusinessResFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick({R.id.float_top, R.id.float_pub})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.float_pub:
                // Publishing goes ahead only when the user is logged in and checkPub does not
                // block it; it opens the publish screen in "ADD" mode with no existing item, in
                // this fragment's circle and project type.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (checkPub()){
                        return;
                    }
                    BusinessResPubActivity.launch(context, "ADD", projectType, null, circleId);
                }
                break;
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
        }
    }
    /**
     * Returns true, after showing a dialog, when publishing must be blocked. An empty account gets
     * a bind-phone dialog; otherwise any verifyStatus other than 2 gets a real-name verification
     * dialog. Each dialog offers cancel or a jump to the matching screen. Because the account is
     * checked first, a user missing both sees only the bind-phone dialog. Returns false when
     * neither check blocks.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        } else if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        } else {
            return false;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list_pub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: the arguments must be read before initAdapter, because getAdapter
        // checks projectType when it creates the adapter, and map must exist before initRequest
        // writes into it.
        bundle = getArguments();
        projectType = bundle.getInt("projectType");
        circleId = bundle.getString("circleId");
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    /**
     * 接收事件
     */
    @SuppressLint("CheckResult")
    private void receiveBus() {
        // Only BusinessResEvent with tag 101 and PurposeEvent with tag 104 reload page 1. Events
        // are dropped when ObjectUtil reports the context empty or the host activity is finishing.
        busDisposables.add(BusProvider.getBus()
                .toFlowable(BusinessResEvent.class)
                .subscribe(businessEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if (businessEvent.getTag() == 101){
                        initRequest();
                    }
                }));

        busDisposables.add(BusProvider.getBus()
                .toFlowable(PurposeEvent.class)
                .subscribe(purposeEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if (purposeEvent.getTag() == 104){
                        initRequest();
                    }
                }));
    }

    /**
     * Resets paging to page 1 with a page size of 10 and reloads; the request tag 1 makes showData
     * replace the list instead of appending. projectType is sent as a decimal string, e.g. 4
     * becomes "4".
     */
    public void initRequest() {
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("projectType", projectType+"");
        map.put("circleId", circleId);
        getP().businessResList(1, map);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @SuppressLint("ClickableViewAccessibility")
    private void initAdapter() {
        // The header is inflated without a parent and then added to the recycler view as a list
        // header. Its search card opens the search screen for the same circle and project type.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_search_header, null);
        headerView.findViewById(R.id.card_search).setOnClickListener(v -> {
            BusinessResSearchActivity.launch(context, circleId, projectType);
        });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headerView);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Refresh and load-more pass the page number both as pageNum and as the request tag, which
        // is how showData tells a first page from a later one. Loading page 3, for example, sends
        // pageNum "3" with tag 3, so the result is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().businessResList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page+"");
                getP().businessResList(page, map);
            }
        });
        // The state views are created only once and are reused if initAdapter runs again.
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
        // Glide requests are paused whenever the list is moving and resumed once it is idle, so
        // images load only for the rows the list stops on.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context)
                            .resumeRequests();
                }else {
                    Glide.with(context)
                            .pauseRequests();
                }
            }
        });
    }

    /**
     * Creates the adapter on the first call and returns that same instance afterwards. showData
     * uses the field directly, so initAdapter must have run before any data arrives. With
     * projectType 4 the adapter is switched on with setGoods(true), and tapping a row opens the
     * detail screen for that row's model.
     */
    public BusinessResAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BusinessResAdapter(context);
            if (projectType == 4){
                adapter.setGoods(true);
            }
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessRes, BusinessResAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessRes model, int tag, BusinessResAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BusinessResActivity.launch(context, model);
                }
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
        // The tag is ignored: any failed request stops the refresh spinner, closes a tip dialog if
        // one is showing, and shows the error message when an error is passed.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only BusinessResList responses are handled, and only code 200 counts as success; any
        // other code shows the server's message and leaves the list unchanged.
        if (o instanceof BusinessResList) {
            BusinessResList businessResList = (BusinessResList) o;
            if (businessResList.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(businessResList.getResult().getList());
                    // 如果有置顶，全部加在头部
                    if (!ObjectUtil.isEmpty(businessResList.getResult().getPropTopList())
                        && businessResList.getResult().getPropTopList().size() > 0) {
                        // Each pinned item is inserted at index 0, so pinned items end up above
                        // the regular list in reverse order: a pinned list A, B, C yields C, B, A,
                        // then the rows of page 1.
                        for (BusinessRes businessRes: businessResList.getResult().getPropTopList()){
                            adapter.addElement(0, businessRes);
                        }
                    }
                } else {
                    adapter.addData(businessResList.getResult().getList());
                }
                // Passes the current page and the total page count to the recycler view for its
                // load-more state. If the adapter is still empty afterwards, the layout switches
                // to the empty view.
                contentLayout.getRecyclerView().setPage(tag, businessResList.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, businessResList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clearing the subscriptions before the view is torn down stops a late bus event from
        // calling initRequest against a destroyed view.
        busDisposables.clear();
        super.onDestroyView();
    }
}
