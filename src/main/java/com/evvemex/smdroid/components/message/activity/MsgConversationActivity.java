/*
 * Lists conversations fetched through the PImprove presenter's conversationListMy call and opens
 * ChatActivity for the other party when a row is tapped. initData sets up the list through
 * initAdapter and creates the shared query map, but the request itself is made in onResume. Page 1
 * is therefore fetched again each time the screen comes back to the foreground, such as after
 * returning from a chat. Results reach showData or showError with the requested page number as the
 * tag, and refresh and load-more reuse the same map.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.chat.model.Conversation;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.adapter.MsgConversationAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MsgConversationActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    MsgConversationAdapter adapter;
    /**
     * Query parameters reused by onResume, refresh and load-more; only pageNum changes between
     * requests.
     */
    private Map<String,String> map;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgConversationActivity.class)
                .launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("留言");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // Only created here and filled by onResume, so onResume depends on initData having run
        // first.
        map = new HashMap<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageSize is set to 1000 and map is never reset, so refresh and load-more also ask for
        // 1000 rows per page.
        map.put("pageSize","1000");
        map.put("pageNum","1");
        getP().conversationListMy(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        // Pull-to-refresh repeats the page 1 request. Load-more sends the page it is given: page 2
        // sets pageNum to "2", and showData appends the result.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().conversationListMy(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().conversationListMy(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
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
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Created lazily so initAdapter and showData use the same adapter. Tapping a row opens
     * ChatActivity with the uniqueId of the conversation's toUser.
     */
    public MsgConversationAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgConversationAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Conversation, MsgConversationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Conversation model, int tag, MsgConversationAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ChatActivity.launch(context,model.getToUser().getUniqueId());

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
    public void showError(int tag, NetError error) {
        // Clears the refresh spinner whether or not an error object is supplied. Only a non-null
        // error switches to the content view and shows its message.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // Only a ConversationList is handled. Page 1 replaces the rows, later pages append them,
        // and setPage then records the page against the total from pagination.
        if (o instanceof ConversationList) {
            ConversationList conversationList = (ConversationList) o;
            if (tagOrPage == 1) {
                getAdapter().setData(conversationList.getResult().getList());
            } else {
                getAdapter().addData(conversationList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, conversationList.getResult().getPagination().getTotalPage());
            // Counted after the update, so the empty view shows only when no conversations remain.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

}
