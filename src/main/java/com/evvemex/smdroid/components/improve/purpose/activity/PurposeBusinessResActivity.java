/*
 * Shows the user's business resources of one projectType in a paged, pull-to-refresh list, and
 * lets the user publish, edit or delete them. projectType is read from the launch intent in
 * initData and drives the title, every list query and the publish and edit screens. initData then
 * builds the adapter, shows the loading view, requests page 1 through the presenter and subscribes
 * to bus events. The presenter answers through showData, whose tag is either a page number or -2
 * for a delete, or through showError. The field map carries the query between the first load,
 * refresh and load-more, and onDestroy drops the bus subscriptions.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResPubActivity;
import com.evvemex.smdroid.components.improve.business.adapter.BusinessResMyAdapter;
import com.evvemex.smdroid.components.improve.business.event.BusinessResEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的商务资源列表，按 projectType 区分类别
 */
public class PurposeBusinessResActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter. showData writes into it directly, so it relies on initAdapter
     * having run first.
     */
    BusinessResMyAdapter adapter;
    EmptyLayout emptyView;
    StateView errorView;

    /**
     * Query parameters shared by initRequest, refresh and load-more. Only pageNum changes between
     * pages, so projectType and circleId persist across paging.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Set once in initData from the intent and used in the title, the query and both publish
     * paths.
     */
    private int projectType;
    /**
     * Loading dialog shown while a delete runs. Whichever of showData or showError the presenter
     * calls next closes it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds both bus subscriptions from receiveBus so that onDestroy can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The only extra is projectType, which initData reads back under the same key.
     */
    public static void launch(Activity from, int projectType) {
        Router.newIntent(from)
                .to(PurposeBusinessResActivity.class)
                .putInt("projectType", projectType)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View v) {

        // rl_back closes the screen. rl_menu opens the publish screen only when the user is logged
        // in and checkPub finds nothing missing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                if(AccountManager.getInstance().isLogin(context)){
                    // checkPub returns true after it has shown a blocking dialog, so the publish
                    // screen is not opened in that case.
                    if(checkPub()) return;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle",false);
                    // ADD mode passes this list's projectType and the circle "sm", the same
                    // circleId the list query sends. The edit path passes an empty string there
                    // instead.
                    BusinessResPubActivity.launch(context,"ADD",projectType,null,"sm");
                }
                break;
        }
    }

    /**
     * Returns true and shows a dialog when the account is empty (offering to bind one) or when the
     * verify status is anything but 2 (offering verification). It returns false only when both
     * checks pass. The account check runs first, so a user failing both sees only the binding
     * dialog.
     */
    public boolean checkPub() {
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消",
                            2, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定",
                            1, (dialog, index) -> {
                                dialog.dismiss();
                                BindSetActivity.launch(context);
                            })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }else{
            if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                        .addAction(0, "取消",
                                2, (dialog, index) ->
                                        dialog.dismiss())
                        .addAction(0, "实名认证",
                                1, (dialog, index) -> {
                                    dialog.dismiss();
                                    UserVerifyActivity.launch(context);
                                })
                        .create(R.style.QMUI_Dialog).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the intent has no extra, which selects the first title below and is
        // sent as 0 in every request.
        projectType = getIntent().getIntExtra("projectType",0);

        tvMenu.setText("发布");

        // Titles exist only for 0 to 4. Any other value keeps the title from the layout, while the
        // list still loads with that type.
        switch (projectType){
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


        // The adapter and its listeners must exist before the first request, because showData
        // writes straight into adapter.
        initAdapter();


        if (contentLayout != null) {
            // The loading view stays up until showData or showError switches to content.
            contentLayout.showLoading();
        }
        initRequest();
        receiveBus();
    }

    /**
     * Both subscriptions reload page 1 through initRequest. Events that arrive once the screen is
     * finishing, or with no context, are ignored.
     */
    private void receiveBus() {

        disposables.add(BusProvider.getBus().toFlowable(BusinessResEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) {
                return;
            }
            // Only tags 101 and 102 trigger a reload; other tags of this event type do nothing
            // here.
            if(event.getTag()==102||event.getTag()==101) {
                initRequest();
            }
        }));

        disposables.add(BusProvider.getBus().toFlowable(PurposeEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) {
                return;
            }
            // Of PurposeEvent, only tag 104 reloads this list.
            if(event.getTag()==104) {
                initRequest();
            }
        }));
    }

    /**
     * Resets the shared map to page 1 with 10 rows, circle "sm", this screen's projectType and
     * propTopFlag false. Tag 1 makes showData replace the list instead of appending to it.
     */
    public void initRequest() {

        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", "sm");
        // For example, projectType 3 is sent as "3". Refresh and load-more keep it because they
        // rewrite only pageNum.
        map.put("projectType", projectType+"");
        map.put("propTopFlag", "false");
        getP().businessResMy(1,map);
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {

        // The same page number is used both as pageNum in the query and as the result tag, which
        // is how showData decides between replacing and appending.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().businessResMy(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, load-more for page 2 sets pageNum to "2" and passes 2, so showData
                // appends the rows and calls setPage(2, totalPage).
                map.put("pageNum", "" + page);
                getP().businessResMy(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Both views are created once and reused if initAdapter runs again.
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
     * 获取Adapter
     *
     * @return Adapter
     */
    public BusinessResMyAdapter getAdapter() {
        // Built only once; later calls return the same instance with the listeners set below.
        if (adapter == null) {
            adapter = new BusinessResMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessRes, BusinessResMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessRes model, int tag, BusinessResMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BusinessResActivity.launch(context, model);
                }
            });
            adapter.setOnEdtClickListener((dynamic, position) -> {
                // EDT mode passes the tapped resource together with this screen's projectType so
                // that the publish screen edits it.
                BusinessResPubActivity.launch(context,"EDT",projectType,dynamic,"");
            });
            adapter.setOnDeleteClickListener((dynamic, position) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("删除后不可恢复，确认是否删除？")
                        .addAction(0, "取消",
                                2, (dialog, index) ->
                                        dialog.dismiss())
                        .addAction(0, "删除",
                                1, (dialog, index) -> {
                                    dialog.dismiss();
                                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                                    // This local map shadows the field, so the delete request
                                    // leaves the list's paging parameters untouched.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", "" + dynamic.getId());

                                    // Tag -2 can never be a page number, which lets showData tell
                                    // a delete result apart from a list page.
                                    getP().businessResDelete(-2,map);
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
    public int getLayoutId() {
        return R.layout.activity_stander_list_purpose;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A failed delete or a failed page load both close the loading dialog. The list leaves its
        // loading state only when an error object is present.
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops the bus subscriptions before teardown so that reload callbacks no longer reach
        // this screen.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 接口拉取数据结果返回
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        // Content is shown on every result; the empty view replaces it below if the adapter is
        // still empty after this page.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof BusinessResList) {
            BusinessResList dataBean = (BusinessResList) data;
            if (dataBean.getCode() == 200) {
                // Page 1 replaces the rows and any other page appends. A reload after a delete
                // goes through initRequest with tag 1, so it replaces everything.
                if (tagOrPage == 1) {
                    adapter.setData(dataBean.getResult().getList());
                } else {
                    adapter.addData(dataBean.getResult().getList());
                }

                // Gives the recycler the current and the total page count for its load-more
                // handling.
                contentLayout.getRecyclerView().setPage(tagOrPage, dataBean.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, dataBean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Delete result: on code 200 it reloads page 1 of the same projectType so the removed row
        // disappears; otherwise it shows the server message.
        if(tagOrPage==-2){

            BaseModel dataBean = (BaseModel) data;
            if (dataBean.getCode() == 200) {
                initRequest();
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, dataBean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
