/*
 * Paged list of associations the user has joined, fetched through the PMy presenter ten at a time
 * into a recycler that supports pull-to-refresh and load-more. initData shows the loading view,
 * creates the shared request map with pageSize and pageNum, and asks the presenter for page 1.
 * Refresh resets pageNum to 1; load-more sets it to the requested page. showData receives the
 * reply with the page number as its tag, replaces or appends rows accordingly, and updates paging.
 * Tapping a row opens that association's screen.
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
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyJoinAssoActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created in initData and then reused by every request. Only pageNum changes after creation,
     * so every page is requested with pageSize "10".
     */
    private Map<String, String> map;
    AssoListAdapter adapter = null;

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
                .to(MyJoinAssoActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我加入的商会");
        // The adapter and listeners are set up before the first request goes out, so a reply
        // always finds them in place.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getMyAddAssoList(1,map);
    }

    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading,null);
        // Gives the content layout this inflated loading view. The showLoading call just below
        // displays it until a reply arrives.
        contentLayout.loadingView(loadingView);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getMyAddAssoList(1,map);
            }
            @Override
            public void onLoadMore(int page) {
                // For example, load-more for page 2 sends pageNum "2" and tag 2, so showData
                // appends those rows below page 1.
                map.put("pageNum",""+page);
                getP().getMyAddAssoList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
    }
    /**
     * Builds the adapter only on first use and returns the same instance after that. The recycler
     * and showData therefore always work on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The association screen is opened with the row's tissueId, converted to a
                    // string, rather than with a row id.
                    AssociationActivity.launch(context,model.getTissueId()+"");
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
        // Content is shown again on failure so the loading view is dismissed whatever the outcome.
        // A tip is displayed only if an error object was passed.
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
        // Replies that are null or not an Association are ignored, apart from leaving the loading
        // view.
        if (data != null) {
            if (data instanceof Association){
                Association association=(Association) data;
                // Code 200 fills the list. Code 10004 leads to a dialog that sends the user to
                // login. Any other code shows the response's own message.
                if (association.getCode() == 200){
                    // A tag of 1 comes from the first load or a refresh and replaces the rows.
                    // Higher tags from load-more add rows after the existing ones.
                    if (tagOrPage == 1){
                        getAdapter().setData(association.getResult().getList());
                    }else{
                        getAdapter().addData(association.getResult().getList());
                    }
                    // Hands the recycler the current page and the total page count, which it uses
                    // to decide whether another page can be requested.
                    contentLayout.getRecyclerView().setPage(tagOrPage,association.getResult().getPagination().getTotalPage());
                }else if (association.getCode() == 10004){
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");
                    builder.setMessage("请重新登录！");
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Dismisses the dialog, opens the login screen, then finishes this
                            // list so that back from login does not return to it.
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        }
                    });
                    final QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // The dialog cannot be closed by an outside tap but can be cancelled with
                    // back, which leaves the user on this list without going to login.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }else {
                    QMUtil.showMsg(context, association.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }
        }
    }
    @Override
    public int getLayoutId() {
        // Shares its list layout with the ask screen. That layout must contain toolbar_title,
        // rl_back and content_layout for binding to succeed.
        return R.layout.activity_stander_list;
    }
}
