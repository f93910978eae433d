/*
 * Shows a paged list of registrations for one activity, whose id comes from the "activityId"
 * extra. initData builds the recycler, shows the loading view and asks the presenter for page 1.
 * The refresh and load-more listeners reuse one shared query map and rewrite its pageNum before
 * each request. Results come back in showData with the page number as tag: page 1 replaces the
 * list, and later pages are appended. Network errors come back in showError.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingJoinListAdapter;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MeetingJoinListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    //列表容器布局
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    //recycleView的适配器
    MeetingJoinListAdapter adapter;
    //空数据的时候加载的布局
    EmptyLayout emptyView;
    //错误界面
    StateView errorView;

    /**
     * Shared query parameters. pageSize stays "10" and activityId stays fixed, while pageNum is
     * rewritten before each request.
     */
    private Map<String, String> map;
    private int po;

    private QMUITipDialog tipDialog;

    public static final String TAG_SOURCE = "MyExplosiveActivity";

    private String activityId;

    @OnClick({R.id.rl_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public static void launch(Activity activity, String activityId) {
        Router.newIntent(activity)
                .to(MeetingJoinListActivity.class)
                .putString("activityId", activityId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("报名信息");
        activityId = this.getIntent().getStringExtra("activityId");
        initAdapter();
        // Switches the container to its loading view until showData or showError calls
        // showContent.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The listeners set in initAdapter read this field only when they fire, so it is built
        // here before the first request.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("activityId", activityId);
        // Tag 1 tells showData to replace the adapter's data instead of appending to it.
        getP().meetingMembers(1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initAdapter() {
        // The loading view comes from its own layout and is shown by showLoading in initData.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            //刷新
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which makes showData replace the list.
                map.put("pageNum", "1");
                getP().meetingMembers(1, map);
            }

            //加载更多
            @Override
            public void onLoadMore(int page) {
                // The recycler supplies the page number. For example, page 2 sets pageNum to "2"
                // and passes tag 2, so showData appends the rows.
                map.put("pageNum", "" + (page));
                getP().meetingMembers(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Each placeholder view is created only once, and the null checks keep a second
        // initAdapter call from replacing it.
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


    /**
     * The adapter is created lazily. initAdapter calls this before any request is made, so the
     * adapter field that showData uses directly is non-null by then.
     */
    public MeetingJoinListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingJoinListAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * The container is switched back to content so the loading view does not stay up. With a null
     * error, only the tip dialog is dismissed.
     */
    @Override
    public void showError(final int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses of other types are ignored, apart from hiding the loading state above.
        if (data instanceof MeetingRecordsList) {
            MeetingRecordsList model = (MeetingRecordsList) data;
            if (model.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                // Passes the current page and the server's total page count to the recycler view.
                contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());

                // Checked after merging, so an empty first page shows the empty layout. A non-200
                // code shows the server message and leaves the current rows unchanged.
                if (adapter.getItemCount() <= 0) {
                    //没有数据，显示空布局
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
