/*
 * Shows a paged list of the users who liked one item, whose id arrives in the "id" intent extra,
 * and lets the viewer follow or unfollow those users from the list. initData builds a shared
 * request map and asks the presenter for page 1; refresh and load-more change only the map's page
 * number and request again. Presenter answers come back through showData or showError with an int
 * tag: positive values are page numbers for the like list, and -11 marks a follow or unfollow
 * reply. The tapped row is remembered in po so that its reply updates only that row.
 */
package com.evvemex.smdroid.components.improve.explosives.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.dynamic.adapter.PriseAdapter;
import com.evvemex.smdroid.components.improve.model.Prise;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ExplosivesPriseListActivity extends XActivity<PImprove> implements IntfImproveV {



    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    PriseAdapter adapter = null;

    StateView errorView;

    com.evvemex.smdroid.widget.EmptyLayout emptyView;

    private QMUITipDialog tipDialog;


    /**
     * Request parameters reused for every page request; only pageNum changes after initData, so
     * the page size and item id stay fixed.
     */
    private Map<String,String> map;


    /**
     * Adapter position of the last follow or unfollow tap; showData reads it when the -11 reply
     * arrives, so a second tap before the first reply overwrites it.
     */
    int po;

    /**
     * Passes the item id as the "id" extra that initData reads.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(ExplosivesPriseListActivity.class)
                .putString("id",id)
                .launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        String id = getIntent().getStringExtra("id");
        titleBar.setText("点赞");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("composeId", id);
        // Tag 1 makes showData replace the adapter data instead of appending to it.
        getP().explosivesPriseList(1, map);
    }

    private void initAdapter() {
        // Loading, empty and error views are attached before any request is made, so contentLayout
        // can switch between them as replies arrive.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().explosivesPriseList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler supplies the next page number; it is written into the shared map
                // and also passed as the tag, so showData can tell page 1 (replace) from later
                // pages (append).
                map.put("pageNum", "" + page);
                getP().explosivesPriseList(page,map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // Existing state views are reused, so calling initAdapter again does not create new ones.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if(emptyView == null) {
            emptyView = new com.evvemex.smdroid.widget.EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    public SimpleRecAdapter getAdapter() {
        if(adapter == null) {
            adapter = new PriseAdapter(context);
            // Both listeners use the same -11 tag, so showData handles follow and unfollow replies
            // the same way, replacing the row's user with the returned one.
            adapter.setOnFocusListener((model, position) -> {
                po = position;
                focus(model, -11);
            });
            adapter.setOnCancelFocusListener((model, position) -> {
                po = position;
                cancelFocus(model, -11);
            });
        }
        return adapter;
    }

    /**
     * The request is sent first; with no saved user token the method returns without a loading
     * dialog, so only a logged-in user sees one.
     */
    private void cancelFocus(User model,int flag) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", model.getUniqueId());
        getP().focusCancel(flag, map);
        // 游客模式
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    private void focus(User model,int flag) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", model.getUniqueId());
        getP().focusUser(flag, map);
        // 游客模式
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public void showError(int errorTag, NetError error) {
        // Dismisses any follow or unfollow loading dialog and leaves the loading state before the
        // error message is shown.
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
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(data instanceof PriseList) {
            PriseList list = (PriseList) data;
            if(list.getCode() == 200) {
                // Page 1 replaces the list and any later page appends to it; for example, tag 3
                // adds page three's users after the ones already shown.
                if (tagOrPage == 1) {
                    adapter.setData(list.getResult().getList());
                } else {
                    adapter.addData(list.getResult().getList());
                }
                // setPage receives the current and total page counts, so the recycler can stop
                // offering load-more after the last page.
                contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
                // The empty view is shown only when a successful reply leaves the adapter with no
                // rows.
                if(adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if(list.getCode() == 10004) {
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
            }  else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A -11 reply replaces the user on the row at po with the returned user and redraws only
        // that row.
        if(tagOrPage == -11) {
            UserResult result = (UserResult) data;
            if(result.getCode() == 200) {
                Prise prise = adapter.getDataSource().get(po);
                prise.setUser(result.getResult());
                adapter.updateElement(prise, po);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


}
