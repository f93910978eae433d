/*
 * Shows the signed-in user's own associations in a paged list with pull-to-refresh and load-more,
 * and opens AssociationActivity for a tapped row. initData builds the list views, then asks PMy
 * for page 1 with a query map filtered by the user's id; refresh and load-more rewrite that same
 * map's pageNum before asking again. showData treats tag 1 as a first page that replaces the rows
 * and any other tag as a later page that is appended. The publish button first runs isVerify,
 * which may show a real-name or work verification dialog instead of continuing.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyAssoActivity extends XActivity<PMy> implements IntfMyV {
    /**
     * Both state views are built lazily in initAdapter and handed to contentLayout as its empty
     * and error screens.
     */
    EmptyLayout emptyView;
    StateView errorView;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Stays null until getAdapter first runs; initAdapter makes that call, so showData can read
     * this field afterwards.
     */
    AssoListAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // isVerify returns true when it has shown a dialog, so this activity is finished
                // only when both checks pass.
                if (isVerify()) {
                    return;
                }
                finish();
                break;
        }
    }
    /**
     * Checks in order and shows at most one dialog: a verify status other than 2 gets the
     * real-name dialog, otherwise a false work-verify flag gets the work dialog. Returns false
     * only when neither applies.
     */
    public boolean isVerify() {
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The dialog is dismissed before UserVerifyActivity starts, so it is
                            // not left on this screen when the user returns.
                            UserVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        // Reached only when the verify status equals 2.
        if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！\n职务认证只需一步，一张图片就可以")
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            WorkVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }
    /**
     * Query parameters shared by the first load, refresh and load-more. initAdapter registers the
     * listeners before initData assigns this map, which works because the listeners read it only
     * when a gesture fires later.
     */
    private Map<String, String> map;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_asso, menu);
        return true;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyAssoActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商会");
        tvMenu.setText("发布");
        // Must run before showLoading, because it installs the loading view that showLoading
        // displays.
        initAdapter();

        if (contentLayout != null)
        contentLayout.showLoading();
        map = new HashMap<>();
        // Example first request: pageSize "10", pageNum "1", and createId set to the user's
        // numeric id turned into a string.
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("createId",AccountManager.getInstance().getUserInfo().getId()+"");
        // The page number goes both as the tag argument and inside the map, and showData reads
        // that tag to choose between replacing and appending.
        getP().getAssociationList(AccountManager.getInstance().getUserToken(),1,map);
    }
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to "1" so the reply replaces the list instead of adding
                // to it.
                map.put("pageNum","1");
                //down refresh
                getP().getAssociationList(AccountManager.getInstance().getUserToken(),1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: load-more for page 3 stores "3" and passes 3 as the tag, so showData
                // appends the rows.
                map.put("pageNum",page+"");
                getP().getAssociationList(AccountManager.getInstance().getUserToken(),page,map);
            }
        });
        // The null checks let a second call reuse the existing views instead of building new ones.
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(0);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }


    /**
     * Builds the adapter once. Its item click opens the association by tissue id, passed as a
     * string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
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
        // Ends the loading state so a failed request does not leave the spinner up. A message is
        // shown only when an error object is present.
        if (contentLayout != null)
            contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        // Replies that are not Association are ignored here.
        if (data instanceof Association) {
            Association model = (Association) data;
            // Code 200 is handled as success. Page 1 replaces the rows and later pages append, so
            // a refresh drops stale rows.
            if (model.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(model.getResult().getList());
                } else {
                    getAdapter().addData(model.getResult().getList());
                }
                // Passes the current page and the server's total page count to the recycler view
                // for its load-more paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
                // After a successful reply with no rows in total, the empty view replaces the
                // list.
                if (adapter.getItemCount() <= 0)
                    this.contentLayout.showEmpty();
            } else if (model.getCode() == 10004) {
                // Code 10004 opens a re-login dialog. Confirming it opens LoginActivity and
                // finishes this screen. The back key can still cancel the dialog, but a touch
                // outside cannot.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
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
            }
            else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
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





}
