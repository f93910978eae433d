/*
 * Searches all meetings by keyword and shows them in a paged vertical list. initData builds a
 * parameter map and asks getMeetingAll for the first page of 10. The refresh and load-more
 * callbacks rewrite pageNum in that map and fetch again. showData merges each reply into the
 * adapter and switches between the list and a hint when nothing matches. A tap on a row opens that
 * meeting's detail screen.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingAdapter;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchMeetingFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    MeetingAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    private Map<String, String> map;


    /**
     * The search text is kept in the arguments Bundle, which the framework restores on recreation,
     * and initData reads it back by the same key.
     */
    public static Fragment instantiate(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Fragment fragment = new SearchMeetingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The callbacks attached here read map, which is only assigned below. They fire on later
        // user actions, after it exists.
        initAdapter();
        String content = getArguments().getString("content");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Only the keyword is sent, with no circle id, so the search is not limited to one circle.
        map.put("keyword", content);
        getP().getMeetingAll(1, map);
        // The list is hidden behind the layout's hint until a reply arrives.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1 again, and showData then overwrites the list.
                map.put("pageNum", "1");
                getP().getMeetingAll(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The widget's page is written as text into the shared map, e.g. 3 becomes "3",
                // and is also the tag that showData checks.
                map.put("pageNum", page + "");
                getP().getMeetingAll(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * Creating the adapter and its click handler together on first call attaches the handler once.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Meeting, MeetingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Meeting model, int tag, MeetingAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric meeting id is turned into a string for the detail screen.
                    MeetingDetailActivity.launch(context, model.getId() + "");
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
        // On failure only a message shows, and a null error shows nothing. The current rows
        // remain.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof MeetingList) {
            MeetingList list = (MeetingList) o;
            // Tag 1 replaces the rows; any later page is appended to what is already shown.
            if (tagOrPage == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            // Passes the loaded page and totalPage so the widget knows when paging is done, e.g.
            // page 5 of 5.
            recyclerView.setPage(tagOrPage, list.getResult().getPagination().getTotalPage());

            // The check counts all accumulated rows, so earlier results stay visible when a later
            // page is empty.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

}
