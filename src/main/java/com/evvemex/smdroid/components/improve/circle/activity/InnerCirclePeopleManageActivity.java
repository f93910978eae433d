/*
 * Shows the members of one inner circle as a paged, pull-to-refresh list and lets the user remove
 * a member after a confirmation dialog. initData reads the circle id from the launch intent and
 * puts it, with page size and page number, into a shared request map. It then asks the presenter
 * for page 1; refresh and load-more reuse that map with a new page number. showData tells list
 * pages from removal replies by the tag given with each request: 1 or the page number for the
 * list, -2 for a removal. The row picked for removal is kept in a field until its reply arrives.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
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
import com.evvemex.smdroid.components.improve.circle.adapter.InnerPeopleManageAdapter;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeopleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class InnerCirclePeopleManageActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily in initAdapter and handed to the content layout as its error view.
     */
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Loading dialog shown while a removal request runs; showData and showError dismiss it when
     * any reply comes back.
     */
    private QMUITipDialog tipDialog;
    /**
     * Request map shared by the first load, refresh and load-more: page size "15", the circle id
     * and the current pageNum, which is the only key the listeners overwrite.
     */
    private Map<String, String> map;

    InnerPeopleManageAdapter adapter = null;

    /**
     * Adapter position chosen in the removal dialog and read when the -2 reply succeeds; only the
     * most recent pick is kept.
     */
    int removePosition;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The circle id travels as the "innerCircleId" extra, which initData reads back.
     */
    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity).to(InnerCirclePeopleManageActivity.class)
                .putString("innerCircleId", innerCircleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String innerCircleId = getIntent().getStringExtra("innerCircleId");


        titleBar.setText("成员");

        // Must run before the first request, because showData writes to the adapter field and
        // getAdapter is what creates it.
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("innerCircleId", innerCircleId);
        // Tag 1 makes showData replace the adapter contents instead of appending.
        getP().innerCirclePeople(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this,R.layout.view_loading,null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to "1" and passes tag 1. Load-more writes the page the view asks
        // for, so page 3 sends pageNum "3" with tag 3, and showData appends those rows.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().innerCirclePeople(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().innerCirclePeople(page, map);
            }
        });
        //设置样式
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // The null checks keep the existing state views if initAdapter runs again.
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
            adapter = new InnerPeopleManageAdapter(context);
            // On confirm, the position is stored, a loading dialog opens and the member id is sent
            // with tag -2. The local map shadows the field, so the list request keeps its pageNum
            // and circle id.
            adapter.setOnManageListener((item,position) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("移除成员")
                        .setMessage("确定要移除该成员吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            removePosition=position;
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            Map<String, String> map = new HashMap<>();
                            map.put("id", item.getId());
                            getP().innerCircleMemberDel(-2, map);
                            dialog.dismiss();
                        })
                        .create(R.style.QMUI_Dialog).show();
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recycler) {
        recycler.verticalLayoutManager(context);
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Clears both the loading dialog and the list's loading view, so a failed request leaves
        // the screen usable and shows the message only when an error object is given.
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
    public void showData(int pageOrTag, final Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (object instanceof InnerPeopleList) {
            InnerPeopleList obj = (InnerPeopleList) object;
            // Code 200 fills the list. setPage gives the recycler view the current and total page
            // counts so it can tell whether more pages remain, and an empty adapter switches to
            // the empty view.
            if (obj.getCode() == 200) {
                if (pageOrTag == 1) {
                    adapter.setData(obj.getResult().getList());
                } else {
                    adapter.addData(obj.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(pageOrTag, obj.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (obj.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Touching outside does not close the dialog, but the back key can; cancelling
                // that way skips the login redirect.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A removal reply is read as a BaseModel; only code 200 removes the stored row, and any
        // other code shows the server message.
        if (pageOrTag == -2) {
            BaseModel obj = (BaseModel) object;
            if (obj.getCode() == 200) {
                adapter.removeElement(removePosition);
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must supply the toolbar_title, content_layout and rl_back views bound above.
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
