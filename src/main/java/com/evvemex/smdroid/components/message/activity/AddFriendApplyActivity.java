/*
 * Shows a paged, pull-to-refresh list of apply messages filtered by the "type" extra, and lets the
 * user agree to or reject each entry. initData sets up the toolbar and the list, then asks the
 * PMessage presenter for page 1. Refresh and load-more reuse one shared query map and change only
 * its pageNum. Agree and reject calls are tagged -1 and -2. showData treats those tags as a signal
 * to reload page 1, and treats positive tags as page numbers whose results either replace or
 * extend the adapter data.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.adapter.AddFriendApplyAdapter;
import com.evvemex.smdroid.components.message.model.ApplyMsg;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class AddFriendApplyActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filter value taken from the launching intent. It is sent with every list request, and at tap
     * time "0" routes agree to agreeFriend while "1" routes it to agreeAsso.
     */
    private String type;

    /**
     * Loading tip shown while an agree or reject request runs. Both showData and showError dismiss
     * it, and the field keeps whichever dialog was shown last.
     */
    private QMUITipDialog tipDialog;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the screen; other items fall through
        // to the base class.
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
     * Passes type as a string extra, which initData reads back with the same "type" key.
     */
    public static void launch(Activity activity, String type) {
        Router.newIntent(activity)
                .to(AddFriendApplyActivity.class)
                .putString("type",type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // An empty title keeps the toolbar from showing the default activity label.
        getSupportActionBar().setTitle("");

        // Wiring the list before reading type is harmless, because the listeners read the type
        // field only when a row is tapped.
        initAdapter();

        type = getIntent().getStringExtra("type");

        // pageSize stays "10" and type stays fixed for the life of the screen; later requests
        // overwrite only pageNum in this same map.
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("type",type);

        // Tag 1 makes showData replace the adapter contents instead of appending to them.
        getP().getApplyMsgList(map,1);

    }

    AddFriendApplyAdapter adapter =null;
    /**
     * Query map shared by the first load, refresh, load-more and the reload after an action.
     */
    Map<String,String> map = new HashMap<>();
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getApplyMsgList(map,1);
            }
            @Override
            public void onLoadMore(int page) {
                // For example, when the list asks for page 3, pageNum becomes "3", and tag 3 makes
                // showData append the rows and call setPage(3, totalPage).
                map.put("pageNum",page+"");
                getP().getApplyMsgList(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter and its two listeners once, on first use; later calls return the same
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AddFriendApplyAdapter(context);
            adapter.setOnAgreeListener(new AddFriendApplyAdapter.OnAgreeListener() {
                @Override
                public void onAgree(ApplyMsg.ResultBean.ListBean item, int position) {
                    // The tip is shown only for types "0" and "1". For any other type an agree tap
                    // sends no request.
                    if ("0".equals(type) || "1".equals(type)) {
                        tipDialog = QMUtil.showLoading(context,"请稍后");
                    }
                    if("0".equals(type)){

                        Map<String, String> m = new HashMap<>();
                        // Concatenating with "" converts the id to the String the request map
                        // requires.
                        m.put("userId", "" + item.getFriendId());
                        getP().agreeFriend(m,-1);

                    }

                    if("1".equals(type)){

                        Map<String, String> m = new HashMap<>();
                        m.put("userId", "" + item.getFriendId());
                        m.put("tissueId", "" + item.getTissueId());
                        // getId() goes into the map unconverted, so it must already be a String.
                        m.put("id", item.getId());
                        getP().agreeAsso(m,-1);

                    }
                }
            });

            adapter.setOnRejectListener(new AddFriendApplyAdapter.OnRejectListener() {
                @Override
                public void onReject(ApplyMsg.ResultBean.ListBean item, int position) {
                    // Reject does not look at type: it always shows the tip and calls rejectFriend
                    // with userId only.
                    tipDialog = QMUtil.showLoading(context,"请稍后");
                    Map<String, String> m = new HashMap<>();
                    m.put("userId", "" + item.getFriendId());
                    getP().rejectFriend(m,-2);
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The null check covers a failure on the list load that arrives before any agree or reject
        // tap has created a tip.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (o instanceof ApplyMsg) {
            ApplyMsg applyMsg = (ApplyMsg) o;
            // Tag 1 (first load or refresh) replaces the rows; any other page number appends them.
            if (tagOrPage == 1) {
                getAdapter().setData(applyMsg.getResult().getList());
            } else {
                getAdapter().addData(applyMsg.getResult().getList());
            }
            // Tells the list which page it is on and how many pages exist, which controls whether
            // load-more keeps firing.
            contentLayout.getRecyclerView().setPage(tagOrPage, applyMsg.getResult().getPagination().getTotalPage());
        }

        // after agreeing (-1) or rejecting (-2), reload the first page
        if (-1 == tagOrPage){
            map.put("pageNum","1");
            getP().getApplyMsgList(map,1);
        }
        if (-2 == tagOrPage){
            map.put("pageNum","1");
            getP().getApplyMsgList(map,1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_apply;
    }
}
