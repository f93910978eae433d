/*
 * Lists the meetings of one circle that match a search text, in a paged vertical list. initData
 * fills a parameter map with the circle id, keyword and page, then asks getMeetingCircle for page
 * 1. Refresh and load-more change only pageNum in that same map before requesting again. showData
 * replaces or appends the results and toggles the hint text. Tapping a row opens the meeting
 * detail screen for that row.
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

public class SearchMeetingCircleFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    MeetingAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    private Map<String, String> map;


    /**
     * The search text and circle id go into the arguments Bundle so they are restored if Android
     * recreates the fragment.
     */
    public static Fragment instantiate(String content, String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("circleId", circleId);
        Fragment fragment = new SearchMeetingCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener registered here reads map, which is created only below. Its callbacks come
        // from later user gestures, so the map exists by then.
        initAdapter();
        String content = getArguments().getString("content");
        String circleId = getArguments().getString("circleId");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Both the circle id and the keyword are sent, so results are limited to that circle.
        map.put("circleId", circleId);
        map.put("keyword", content);
        getP().getMeetingCircle(1, map);
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1, so the next reply replaces the list.
                map.put("pageNum", "1");
                getP().getMeetingCircle(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The requested page is stored as a string in the shared map, e.g. 4 becomes "4",
                // and passed as the tag that showData branches on.
                map.put("pageNum", page + "");
                getP().getMeetingCircle(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        // Rows are drawn without the widget's divider.
        recyclerView.noDivider();
    }

    /**
     * The adapter and its click handler are created together on first call, so the handler is
     * attached exactly once.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Meeting, MeetingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Meeting model, int tag, MeetingAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The meeting id is converted to a string for the detail screen, e.g. 57
                    // becomes "57".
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
        // A null error produces nothing. Otherwise only a failure message shows, and the list is
        // left as it was.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof MeetingList) {
            MeetingList list = (MeetingList) o;
            // Page 1 replaces the list and later pages append, so two pages of 10 show 20
            // meetings.
            if (tagOrPage == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            // Reports the loaded page and totalPage to the widget, e.g. page 1 of 1 means there is
            // nothing more to load.
            recyclerView.setPage(tagOrPage, list.getResult().getPagination().getTotalPage());

            // The decision uses every row accumulated so far, so an empty follow-up page keeps the
            // earlier results on screen.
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
