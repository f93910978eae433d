/*
 * Shows a paged list of users who liked the item whose id arrives in the "id" extra, and lets the
 * viewer follow or unfollow each listed user. initData builds a shared query map and asks the
 * presenter for page 1, and refresh and load-more reuse that map with a new pageNum. Every
 * response comes back through showData with its request tag: positive tags are page numbers for
 * like lists, while -11 marks a follow change whose returned user replaces the row at pos. Both
 * showData and showError first dismiss any progress dialog and switch the layout from loading to
 * content.
 */
package com.evvemex.smdroid.components.improve.article.activity;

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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ArticlePriseListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PriseAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Shared query parameters, created in initData; the refresh and load-more listeners only
     * overwrite pageNum, so composeId and pageSize carry over to every later page request.
     */
    private Map<String, String> map;

    // position of the item whose follow state is being changed
    int pos;

    /**
     * Holds the latest "please wait" dialog; it is opened only for follow changes when a user
     * token exists, and any response dismisses it.
     */
    private QMUITipDialog tipDialog;
    StateView errorView;
    EmptyLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The id passed here is read back in initData and sent as composeId.
     */
    public static void launch(Activity act,String id){
        Router.newIntent(act)
                .to(ArticlePriseListActivity.class)
                .putString("id",id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String id = getIntent().getStringExtra("id");

        titleBar.setText("点赞");

        initAdapter();


        if(contentLayout!=null){
            contentLayout.showLoading();
        }


        // Values are strings because the presenter takes a String map; 15 rows are requested per
        // page.
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("composeId", id);
        // Tag 1 makes showData replace the adapter's data instead of appending to it.
        getP().articlePriseList(1,map);
    }

    private void initAdapter() {
        // The layout manager must be set before the adapter is attached, and the empty and error
        // views are registered last so later state changes can switch to them.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh resets the shared map to the first page and reuses tag 1, so the list
                // is rebuilt from scratch.
                map.put("pageNum", "1");
                getP().articlePriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number also serves as the tag; for example, page 3 sends pageNum "3"
                // with tag 3, and showData appends those rows.
                map.put("pageNum", "" + page);
                getP().articlePriseList(page, map);
            }
        });

        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));

        // Created only once, so a later call to this method reuses the same state views.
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

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PriseAdapter(context);
            // Tag -11 routes the follow response to the row-update branch of showData; pos
            // remembers which row to refresh.
            adapter.setOnFocusListener((user, position) -> {
                pos = position;
                focus(user, -11);
            });

            adapter.setOnCancelFocusListener((user, position) -> {
                pos = position;
                cancelFocus(user, -11);
            });
        }
        return adapter;
    }

    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // The request is sent either way; the token check below only decides whether a progress
        // dialog is opened.
        getP().focusCancel(tag, map);


        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);


        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView listView) {
        listView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError e) {
        // A follow request made without a token leaves tipDialog unset, so the null check matters
        // here.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // A null error still clears the loading state but shows no message.
        if (e != null) QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (o instanceof PriseList) {
            PriseList priseList = (PriseList) o;
            // Code 200 carries data; 10004 means the login has expired; any other code shows the
            // server's message.
            if (priseList.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(priseList.getResult().getList());
                } else {
                    adapter.addData(priseList.getResult().getList());
                }
                // Gives the recycler view the page just loaded and the total page count, so it can
                // tell whether further load-more calls remain.
                contentLayout.getRecyclerView().setPage(tag, priseList.getResult().getPagination().getTotalPage());
                // Checked after set or add, so an empty first page shows the empty view instead of
                // a blank list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else if(priseList.getCode()==10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder
                        .setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                                finish();
                            }
                        });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, priseList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A -11 response is cast to UserResult; on success only the row at pos gets the returned
        // user and is redrawn.
        if(tag==-11){
            UserResult result = (UserResult) o;
            if (result.getCode() == 200) {

                Prise prise = adapter.getDataSource().get(pos);
                prise.setUser(result.getResult());
                adapter.updateElement(prise,pos);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }



}
