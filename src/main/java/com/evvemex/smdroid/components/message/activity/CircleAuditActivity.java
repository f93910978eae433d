/*
 * Lists apply messages of the type given at launch, with pull-to-refresh and paging, and lets each
 * row be agreed to or rejected. Setup wires the adapter and then loads page 1 through the PMessage
 * presenter, using a single map whose pageNum is the only part that changes. Agree requests go out
 * with tag -1 and reject requests with tag -2. When showData receives either tag it reloads from
 * page 1, so the list reflects the action. It renders with the activity_stander_list layout.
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

public class CircleAuditActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the "type" extra. It is both the list filter and the switch that picks the agree
     * endpoint: "0" calls agreeFriend, "1" calls agreeAsso.
     */
    private String type;

    /**
     * Last loading tip shown for an agree or reject tap. The response handlers dismiss it on both
     * success and error.
     */
    private QMUITipDialog tipDialog;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item finishes the activity; anything else goes to the superclass.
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
     * Stores type under the "type" key for initData to read.
     */
    public static void launch(Activity activity, String type) {
        Router.newIntent(activity)
                .to(CircleAuditActivity.class)
                .putString("type",type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // The listeners built here capture the type field rather than its current value, so
        // assigning type after this call still takes effect at tap time.
        initAdapter();

        type = getIntent().getStringExtra("type");

        // Page size is fixed at "10"; refresh, load-more and post-action reloads only rewrite
        // pageNum.
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("type",type);

        // Passing 1 as the tag tells showData to set the rows rather than add to them.
        getP().getApplyMsgList(map,1);

    }

    AddFriendApplyAdapter adapter =null;
    /**
     * Single query map reused by every list request from this screen.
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
                // For example, page 2 sets pageNum to "2" and tags the request 2, so showData
                // appends the returned rows.
                map.put("pageNum",page+"");
                getP().getApplyMsgList(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Builds the adapter lazily on first call; initAdapter and showData then share that one
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AddFriendApplyAdapter(context);
            adapter.setOnAgreeListener(new AddFriendApplyAdapter.OnAgreeListener() {
                @Override
                public void onAgree(ApplyMsg.ResultBean.ListBean item, int position) {
                    // No tip and no request result from an agree tap when type is anything but "0"
                    // or "1".
                    if ("0".equals(type) || "1".equals(type)) {
                        tipDialog = QMUtil.showLoading(context,"请稍后");
                    }
                    if("0".equals(type)){

                        Map<String, String> m = new HashMap<>();
                        m.put("userId", "" + item.getFriendId());
                        getP().agreeFriend(m,-1);

                    }

                    if("1".equals(type)){

                        Map<String, String> m = new HashMap<>();
                        // Type "1" also sends tissueId and the row id, and each value is converted
                        // to a String for the map.
                        m.put("userId", "" + item.getFriendId());
                        m.put("tissueId", "" + item.getTissueId());
                        m.put("id", item.getId());
                        getP().agreeAsso(m,-1);

                    }
                }
            });

            adapter.setOnRejectListener(new AddFriendApplyAdapter.OnRejectListener() {
                @Override
                public void onReject(ApplyMsg.ResultBean.ListBean item, int position) {
                    // Reject calls rejectFriend with the row's friend id for every type, and
                    // always shows the tip first.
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
        // The tip may not exist yet if the failing request was a list load.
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
            // Page 1 resets the adapter; later pages are appended after the existing rows.
            if (tagOrPage == 1) {
                getAdapter().setData(applyMsg.getResult().getList());
            } else {
                getAdapter().addData(applyMsg.getResult().getList());
            }
            // setPage passes the current page and the server's total page count to the list, which
            // uses them for load-more.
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
        return R.layout.activity_stander_list;
    }
}
