/*
 * Shows one association group's members as a paged list and lets the user remove a member after
 * confirming in a dialog. initData reads the two ids from the launch intent, sets up the list, and
 * asks the PBlend presenter for page 1. Results come back through showData, where the tag is
 * either the page number of a list request or -1 for a removal. The shared map holds the ids, page
 * size and current page number, and every list request reuses it. The po field carries the
 * confirmed row's position from the dialog to the -1 result, which then removes that row locally.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.PrivateMemberAdapter;
import com.evvemex.smdroid.components.blend.model.AssoPerson;
import com.evvemex.smdroid.components.blend.model.GroupPeople;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 协会私域小组成员列表
 */

public class PrivateMemberActivity extends XActivity<PBlend> implements IntfBlendV {

    //toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //布局
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Not bound from the layout; initAdapter creates both views the first time it runs.
     */
    EmptyLayout emptyView;
    StateView errorView;

    //request数据
    private String tissueId;
    private String groupId;
    /**
     * Request parameters shared by every list request; each refresh, load-more or empty-view tap
     * overwrites only pageNum before calling the presenter.
     */
    private Map<String, String> map;
    /**
     * Holds the position of the most recently confirmed deletion, so showData can remove that row
     * when the -1 result arrives.
     */
    private int po;//删除位置

    //recycleview适配器
    PrivateMemberAdapter adapter = null;

    //dialog 样式
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * The enter button opens the invite screen for the same association and group ids this screen
     * was launched with.
     */
    @OnClick({R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.btn_enter) {
            InviteMemberActivity.launch(context, tissueId, groupId);
        }
    }

    // interface IntfBlendV
    @Override
    public void showError(int tag, NetError error) {
        // Leaves any loading state before showing the failure, so the list is not stuck on a
        // spinner.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    //显示数据
    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof AssoPerson) {
            AssoPerson model = (AssoPerson) o;

            // Page 1 replaces the adapter's data and later pages append. For example, load-more
            // for page 3 sets pageNum to "3", the tag comes back as 3, and those rows are added
            // after the first two pages.
            if (tagOrPage == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Gives the recycler view the current page and the total page count from the
            // response's pagination, for its paging state.
            contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
            // Checked after replacing or appending, so a page 1 with an empty list shows the empty
            // layout with its message.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            } else {
                contentLayout.showContent();
            }
        }
        // -1 is the tag that the confirm action passes to removePrivatePerson, so this branch
        // handles only a removal result.
        if (-1 == tagOrPage) {
            adapter.removeElement(po);
        }

        // Set again on every result; tapping the empty view shows loading and requests page 1
        // again through the shared map.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentLayout != null)
                    contentLayout.showLoading();
                map.put("pageNum", "1");
                getP().getPrivateMemberList(1, map);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The two extras written here are the ones initData reads back under the same keys.
     */
    public static void launch(Activity activity, String tissueId, String groupId) {
        Router.newIntent(activity).to(PrivateMemberActivity.class).putString("tissueId", tissueId).putString("groupId", groupId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        tissueId = getIntent().getStringExtra("tissueId");
        groupId = getIntent().getStringExtra("groupId");
        // Runs before the map exists; the refresh and load-more listeners only read the map when
        // they fire, by which time initData has created it.
        initAdapter();

        map = new HashMap<String, String>();
        map.put("tissueId", tissueId);
        map.put("groupId", groupId);

        // Ten members per page; pageNum starts at "1" to match the page tag passed alongside it.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getPrivateMemberList(1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_member;
    }

    /**
     * Needs the bound contentLayout, so it runs from initData after view binding.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getPrivateMemberList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The library supplies the next page number; it goes into the map as text and is
                // also used as the tag that comes back in showData.
                map.put("pageNum", "" + page);
                getP().getPrivateMemberList(page, map);
            }
        });

        //错误页面
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    //成员列表适配器，删除前弹窗确认
    public SimpleRecAdapter getAdapter() {
        // Created once and reused, so the delete listener is attached to a single adapter
        // instance.
        if (adapter == null) {
            adapter = new PrivateMemberAdapter(this.context);
            adapter.setOnDeleteListener(new PrivateMemberAdapter.OnDeleteListener() {
                @Override
                public void onDelete(final GroupPeople groupPeople, final int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除该成员吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Saved only on confirm, so cancelling leaves any earlier value
                            // untouched.
                            po = position;
                            // A separate map keeps the userId out of the shared list-request map.
                            Map<String, String> delMap = new HashMap<String, String>();
                            delMap.put("tissueId", tissueId);
                            delMap.put("groupId", groupId);
                            // Appending "" turns the user id into the text value the request map
                            // expects.
                            delMap.put("userId", groupPeople.getUserId() + "");
                            getP().removePrivatePerson(-1, delMap);
                        }
                    });
                    builder.create(mCurrentDialogStyle).show();
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }
}
