/*
 * Shows a paged, pull-to-refresh list of MyVote items and reloads it whenever a VoteEvent with the
 * UPDATE_OK tag arrives on the bus. initData builds the list, shows the loading view, asks the
 * PImprove presenter for page 1 and then subscribes to the bus; results come back through showData
 * or showError. The first load, refresh, load more and bus reloads all share one request map, and
 * each of them rewrites only pageNum (plus pageSize) before calling getMyVoteList. Tapping a row
 * opens that item's share URL with the user's token appended, but only when the user is logged in.
 */
package com.evvemex.smdroid.components.improve.vote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.adapter.VoteMyAdapter;
import com.evvemex.smdroid.components.improve.vote.event.VoteEvent;
import com.evvemex.smdroid.components.improve.vote.model.MyVote;
import com.evvemex.smdroid.components.improve.vote.model.MyVoteList;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyVoteActivity extends XActivity<PImprove> implements
        IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    VoteMyAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    private QMUITipDialog tipDialog;

    private int po;
    /**
     * Bus subscription made in receiveBus, kept so onDestroy can dispose it and stop reloads once
     * the screen is gone.
     */
    private Disposable voteEventDisposable;
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyVoteActivity.class).launch();
    }
    /**
     * Request parameters shared by every list request. The map is created in initData, so the
     * refresh and load-more callbacks depend on initData having run before the user triggers them.
     */
    private Map<String, String> map;
    @OnClick({R.id.rl_back})
    public void click(View v){
        if(v.getId()==R.id.rl_back){
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的投票报名");
        initAdapter();
        // Shows the loading view installed by initAdapter until showData, or showError with a
        // non-null error, switches back to content.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // pageSize stays 10 for the life of the screen; later requests change only pageNum.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");

        // showData treats type 1 as a replacement of the list, so first-page loads pass 1 here as
        // well as in pageNum.
        getP().getMyVoteList(1, map);

        // Subscribed after the first request, so an event arriving now simply issues another
        // page-1 load.
        receiveBus();
    }


    private void receiveBus() {
        voteEventDisposable = BusProvider.getBus().toFlowable(VoteEvent.class).subscribe(new Consumer<VoteEvent>() {
            @Override
            public void accept(VoteEvent res) throws Exception {
                // Events can arrive after the activity is gone; both checks drop them instead of
                // calling the presenter for a screen that is closing.
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                // Only UPDATE_OK triggers a reload, and any other tag is ignored. The reload goes
                // back to page 1 so the list is replaced rather than appended.
                if (res.getTag() == VoteEvent.UPDATE_OK) {
                    map.put("pageSize", "10");
                    map.put("pageNum", "1");
                    getP().getMyVoteList(1, map);
                }
            }
        });

    }
    private void initAdapter() {
        // The loading view must be registered here before initData calls showLoading.
        View loadView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadView);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Refresh rewrites only pageNum; pageSize keeps the value put in initData.
                map.put("pageNum", "1");
                getP().getMyVoteList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: when the view asks for page 3, pageNum becomes "3" and 3 is also passed
                // on, so showData appends instead of replacing.
                map.put("pageNum", page + "");
                getP().getMyVoteList(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Error and empty views are created only if absent, so a second call reuses the same
        // instances.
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
     * Creates the adapter lazily on the first call and reuses it afterwards, so the click callback
     * is attached only once.
     */
    public VoteMyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VoteMyAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<MyVote, VoteMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyVote model, int tag, VoteMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Taps from a logged-out user do nothing. For a logged-in user the token is
                    // joined with "&token=", which expects the share URL to already carry a query
                    // string.
                    if (AccountManager.getInstance().isLogin(context)) {

                        WebCommonActivity.launch(context,
                                model.getShareUrl() + "&token=" + AccountManager.getInstance().getUserToken());

                    }
                }
            });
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void showError(int type, NetError err) {
        // Dismisses any tip dialog first. The content view and message appear only when err is not
        // null, so a null error leaves the current view as it was.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (err != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses of other types fall through to the -100 check below.
        if (data instanceof MyVoteList) {
            MyVoteList res = (MyVoteList) data;
            // Code 200 counts as success; any other code shows the server message and leaves the
            // list unchanged.
            if (res.getCode() == 200) {
                if (type == 1) {
                    adapter.setData(res.getResult().getList());
                } else {
                    adapter.addData(res.getResult().getList());
                }

                // Passes the current page (type) and the total page count to the recycler view,
                // which drives its load-more paging.
                contentLayout.getRecyclerView().setPage(type, res.getResult().getPagination().getTotalPage());

                // Checked after set or add, so an empty first page switches to the empty view
                // while an empty appended page keeps the earlier rows.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // circle join check result
        if (type == -100) {
            // The -100 response is cast without an instanceof check, so that type must carry a
            // CircleDetail.
            CircleDetail res = (CircleDetail) data;
            if (res.getCode() == 200) {
                CircleItem item = res.getResult();
                // Members go straight to the circle; non-members get the preview screen for the
                // same circle id.
                if (item.isJoinFlag()) {

                    CircleActivity.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no bus event can reach the presenter after
        // teardown.
        if (voteEventDisposable != null && !voteEventDisposable.isDisposed()) {
            voteEventDisposable.dispose();
        }
        super.onDestroy();
    }


}
