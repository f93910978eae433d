/*
 * Lists the current user's Zcou posts in a paged list with pull-to-refresh, and opens
 * ZcouSaleListActivity for a tapped item. initData builds a shared request map (page size 10, page
 * 1, user id) and asks the presenter for page 1. Refresh and load-more reuse that map and change
 * only pageNum, passing the page as the tag. showData replaces the adapter's data for page 1 and
 * appends it for later pages, then shows the empty view if the adapter holds nothing. A reply code
 * of 10004 opens a re-login dialog. The publish menu button first runs isVerify.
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
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.MyZcouPostAdapter;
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

public class MyZcouActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;//标题栏
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    /**
     * Created lazily by getAdapter. showData reads this field directly, which works because
     * initAdapter has already called getAdapter by then.
     */
    MyZcouPostAdapter adapter = null;//适配器

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * The error and empty views are created once in initAdapter and handed to contentLayout, which
     * switches to them when needed.
     */
    StateView errorView;
    EmptyLayout emptyView;

    /**
     * A single map is shared by initData, onRefresh and onLoadMore. Each call only rewrites
     * pageNum, so pageSize and userId keep the values set in initData. The map is null until
     * initData runs.
     */
    private Map<String, String> map;

    public static void launch(Activity activity) {

        Router.newIntent(activity)
                .to(MyZcouActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // When isVerify shows a dialog it returns true and the click stops here; if both
                // checks pass, the screen just closes.
                if (isVerify())return;
                finish();
                break;
        }
    }

    /**
     * The checks run in order. A verify status other than 2 brings up the UserVerifyActivity
     * prompt; only when the status is 2 is the work-verify flag checked, which can bring up the
     * WorkVerifyActivity prompt. Returns true whenever a dialog was shown and false when both
     * checks pass.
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
                            UserVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        } else if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen the same way rl_back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_my_ask menu visible.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商筹");
        tvMenu.setText("发布");
        initAdapter();
        // The loading view stays up until the first showData or showError calls showContent.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Page size is fixed at 10, and every value is a string because the map holds only String
        // values.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", AccountManager.getInstance().getUserInfo().getId()+"");
        // Page 1 matches the tagOrPage value of 1 that showData treats as a replacement of the
        // list rather than an append.
        getP().getZcouPostList(1, map);
    }

    private void initAdapter() {
        // The loading view has to be installed before initData calls showLoading, which is why
        // initAdapter runs first there.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                    // Refresh resets pageNum to 1 and passes 1, so the reply replaces the whole
                    // list instead of being appended to it.
                    map.put("pageNum", "1");
                    getP().getZcouPostList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                    // The page number comes from the recycler view, which knows how many pages
                    // exist from the setPage call in showData.
                    map.put("pageNum", page + "");
                    getP().getZcouPostList(page, map);
            }
        });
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
            adapter = new MyZcouPostAdapter(context);
                // A tap passes the item's id as a string, together with the whole item model, to
                // the sale list screen.
                adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouPostAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, MyZcouPostAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        //跳转
                        ZcouSaleListActivity.launch(context, model.getId() + "", model);
                    }
                });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        // Items are laid out in a single vertical list.
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout != null) {
            // Content is restored before the message is shown, so the loading view does not stay
            // up after a failed request.
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Replies of any other type are ignored, apart from the showContent call above.
        if (o instanceof ZcouList) {
            ZcouList list = (ZcouList) o;
            if (list.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(list.getResult().getList());
                } else {
                    getAdapter().addData(list.getResult().getList());
                }
                // Gives the recycler view the current page and the total page count; for example,
                // tagOrPage 2 with a total of 3 tells it that one more page remains.
                contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
                // Checked after setData or addData, so an empty first page switches to the empty
                // layout instead of showing a blank list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (list.getCode() == 10004) {
                // The outside-tap dismissal is turned off, but the dialog stays cancelable with
                // Back. Confirming opens LoginActivity and closes this screen.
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
            } else {
                // Any other code shows the server's message and leaves the list as it was.
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
