/*
 * Paged list of asks the user has answered, fetched through the PMy presenter ten at a time and
 * shown in a recycler with pull-to-refresh and load-more. initData shows the loading view, seeds
 * the shared request map with page 1 and calls the presenter. The refresh and load-more listeners
 * reuse that map, changing only pageNum. Replies arrive in showData, whose tag is treated as the
 * page number: page 1 replaces the list, later pages append, and the recycler is given the total
 * page count. Tapping a row opens its detail screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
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
import com.evvemex.smdroid.components.blend.activity.AskDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskAdapter;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyJoinAskActivity extends XActivity<PMy> implements IntfMyV{

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AskAdapter adapter = null;
    /**
     * Shared request parameters. Refresh and load-more overwrite only pageNum in place, so
     * pageSize stays "10" for every request.
     */
    private Map<String, String> map;
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyJoinAskActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我回答的商询");
        // The adapter and listeners are attached before the first request so that they are ready
        // when the reply reaches showData.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getJoinAskList(1,map);
    }

    private void initAdapter() {
        // This custom loading view replaces the layout's default one. showLoading in initData
        // displays it until showData or showError switches back to content.
        View loadingView = View.inflate(this, R.layout.view_loading,null);
        contentLayout.loadingView(loadingView);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getJoinAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, load-more for page 3 sets pageNum to "3" and passes 3 as the tag,
                // so showData appends that reply instead of replacing the list.
                map.put("pageNum",page+"");
                getP().getJoinAskList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
    }
    /**
     * Creates the adapter lazily, once, and returns the same instance afterwards. setAdapter in
     * initAdapter and both update paths in showData therefore all share it.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is turned into a string by concatenation because the detail launcher
                    // takes it as text.
                    AskDetailActivity.launch(context,model.getId()+"");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Switching to content even on failure hides the loading view so the screen does not stay
        // stuck on it. A message is shown only when an error object is present.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (data != null) {
            if (data instanceof Ask){
                Ask ask=(Ask) data;
                // Only code 200 updates the list. Code 10004 shows a dialog whose single action
                // opens the login screen and finishes this one. Any other code shows the message
                // from the response.
                if (ask.getCode() == 200){
                    // Page 1 comes from the first load or a refresh, so it replaces the rows. Any
                    // higher page, such as 2 from load-more, is appended after the rows already
                    // shown.
                    if (tagOrPage == 1){
                        getAdapter().setData(ask.getResult().getList());
                    }else{
                        getAdapter().addData(ask.getResult().getList());
                    }
                    // Passes the recycler the current page and the total page count, which it uses
                    // to decide whether more pages can be loaded.
                    contentLayout.getRecyclerView().setPage(tagOrPage,ask.getResult().getPagination().getTotalPage());
                }else if (ask.getCode() == 10004){
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");
                    builder.setMessage("请重新登录！");
                    builder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    });
                    final QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // An outside tap cannot close the dialog, but back can. In that case the user
                    // stays on this list and is not sent to login.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }else {
                    QMUtil.showMsg(context, ask.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }
}
