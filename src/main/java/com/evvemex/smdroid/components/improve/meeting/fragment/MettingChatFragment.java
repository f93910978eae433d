/*
 * Shows the chat conversations of one meeting in a pull-to-refresh list, using the activityId
 * passed in through instantiate's arguments. initData builds the list and sends page one;
 * onRefreshing resets to page one with a new createTime, and onLoadMore sends the current page
 * with the stored createTime. Replies come back through showData, which hands the rows to
 * setListData, advances page only while pages remain, and ends the spinner via onComplete. The
 * isRefreshing flag, set in onRefreshing and cleared in onComplete, decides whether setListData
 * replaces or appends rows.
 */
package com.evvemex.smdroid.components.improve.meeting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.chat.model.Conversation;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.meeting.adapter.ConversationMeetingSpAdapter;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MettingChatFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    protected boolean isRefreshing;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * Next page to request: starts at 1, is reset in onRefreshing and is raised in showData only
     * while the answered page is below the total.
     */
    int page = 1; // 页码
    private RequestManager mImgLoader;
    private QMUITipDialog tipDialog;
    private Map<String, String> map;
    private int po;
    private String requestTime;
    private String activityId;

    /**
     * The id travels in the arguments bundle that initData reads, so this fragment needs to be
     * created here rather than through its bare constructor.
     */
    public static Fragment instantiate(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("activityId", flag);
        Fragment fragment = new MettingChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.activityId = this.getArguments().getString("activityId");

        this.map = new HashMap<>();
        this.initAdapter();

        this.map.put("pageNum", "1");
        this.map.put("pageSize", "10");
        // createTime is stamped fresh here and on each refresh, in the pattern yyyy/MM/dd HH:mm:ss;
        // load-more sends the same time, so the pages of one listing do not shift.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");   //格式化当前系统日期
        this.requestTime = simpleDateFormat.format(new Date());
        this.map.put("createTime", this.requestTime);
        this.map.put("activityId", activityId);
        ((PImprove) this.getP()).meetingChatList(1, this.map);
    }




    public void initAdapter() {
        // Registers this fragment as the refresh listener, so the layout calls onRefreshing and
        // onLoadMore.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(this.getLayoutManager());
        mRecyclerView.setAdapter(this.getAdapter());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list, but only
                // when the activity and a focused view both exist.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState
                        && getActivity() != null
                        && getActivity().getCurrentFocus() != null) {
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }

        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        adapter.setState(5, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    ConversationMeetingSpAdapter adapter;

    /**
     * Created lazily so setAdapter in initAdapter and later state updates in showData and
     * setListData act on the same adapter.
     */
    public ConversationMeetingSpAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConversationMeetingSpAdapter(context, 2);
            adapter.setState(5, false);
        }
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // After the message, onComplete stops the spinner and clears isRefreshing so the next
        // load-more appends rather than replaces.
        if (error != null)
            QMUtil.showMsg(this.context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        this.onComplete();
    }

    @Override
    public void showData(int tag, Object o) {
        if (this.tipDialog != null) this.tipDialog.dismiss();

        if (o instanceof ConversationList) {
            ConversationList conversationList = (ConversationList) o;
            if (conversationList.getCode() == 200) {
                this.setListData(conversationList.getResult());
                // The tag is the requested page: with tag 3 and totalPage 3 the adapter gets its
                // end state and load-more is turned off, while tag 1 of 3 raises page to 2 for the
                // next load-more.
                if (tag >= conversationList.getResult().getPagination().getTotalPage()) {
                    adapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (tag < conversationList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(this.context, conversationList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // Runs for every ConversationList reply, successful or not, so the spinner always
            // ends.
            this.onComplete();
        }
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null)
            mImgLoader = Glide.with(this);

        return mImgLoader;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }


    @Override
    public void onRefreshing() {
        // isRefreshing is set before the request so setListData clears the old rows when the reply
        // arrives; the fresh createTime starts a new listing.
        isRefreshing = true;
        page = 1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");   //格式化当前系统日期
        this.requestTime = simpleDateFormat.format(new Date());
        this.map.put("createTime", this.requestTime);
        this.map.put("pageNum", page + "");
        ((PImprove) this.getP()).meetingChatList(this.page, this.map);
    }

    @Override
    public void onLoadMore() {
        adapter.setState(isRefreshing ? 5 : 8, true);

        // Reuses the createTime of the listing's first page, so each further page is asked for
        // with the same time.
        this.map.put("createTime", this.requestTime);
        this.map.put("pageNum", page + "");
        ((PImprove) this.getP()).meetingChatList(this.page, this.map);
    }

    @Override
    public void onScrollToBottom() {

    }

    // 结束（刷新，加载更多）
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    // 设置数据
    protected void setListData(ConversationList.ResultBean resultBean) {
        if (resultBean != null) {
            List<Conversation> lists = resultBean.getList();
            if (lists != null) {
                boolean isEmpty = (lists == null || lists.size() == 0);
                // A refresh replaces all rows and re-enables load-more; any other reply is
                // appended to the rows already shown.
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(lists);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(lists);
                }
                // A page shorter than the page size of 10 sets the end state, so a reply of 7 rows
                // means no further page is expected.
                if (lists == null || lists.size() < 10) {
                    adapter.setState(1, true);
                }
                // 如果当前页无数据，不显示加载更多
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // Visibility is judged on all rows the adapter holds, so an empty later page keeps earlier
        // rows visible and the empty layout appears only when nothing is loaded.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler3;
    }
}
