/*
 * Searches votes by keyword alone and lists them with paging and a gap between rows. initData
 * fills a shared request map with page size 10, page 1 and the keyword, then asks the PImprove
 * presenter for page 1. Refresh and load-more rewrite only pageNum in that map. showData sets the
 * list on tag 1 and appends on other page tags, and shows a hint instead of the list while nothing
 * has loaded. A tap on a vote opens its share page with the user token, but only for a logged-in
 * user.
 */
package com.evvemex.smdroid.components.improve.search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.adapter.VoteAdapter;
import com.evvemex.smdroid.components.improve.vote.model.Vote;
import com.evvemex.smdroid.components.improve.vote.model.VoteList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchVoteFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    VoteAdapter adapter;
    private Map<String, String> map;

    /**
     * The keyword is read back from the "content" argument in initData, so the fragment should be
     * built here.
     */
    public static Fragment instantiate(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("content", text);
        Fragment fragment = new SearchVoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Wiring comes first so the reply to the first request finds an adapter.
        initAdapter();


        String content = getArguments().getString("content");
        map = new HashMap<>();
        map.put("pageSize", "10");//默认分页条数
        map.put("pageNum", "1");//默认值
        map.put("keyword", content);//搜索关键字
        // The first argument is both the page number and the tag returned to showData; 1 triggers
        // a replace.
        getP().getVoteList(1, map);

        // Starts with the hint shown; showData swaps it for the list once any vote arrives.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
    }


    private void initAdapter() {

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the shared map to page 1, so the reply clears the old rows.
                map.put("pageNum", "1");
                getP().getVoteList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 is sent as "2" and returns with tag 2, so its votes are
                // added below the existing ones.
                map.put("pageNum", page + "");
                getP().getVoteList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        // Adds a 10 dp gap under rows through the inner SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }


    /**
     * Creates the adapter on first call and keeps it; later calls return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VoteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Vote, VoteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Vote model, int tag, VoteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Users who are not logged in get no page here. Logged-in users open the share
                    // URL with "&token=" and the current token appended.
                    if (AccountManager.getInstance().isLogin(context)) {
                        WebCommonActivity.launch(context, model.getShareUrl() + "&token=" + AccountManager.getInstance().getUserToken());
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
    public void showError(int tag, NetError err) {
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (object instanceof VoteList) {
            VoteList userResult = (VoteList) object;
            if (tag == 1) {
                getAdapter().setData(userResult.getResult().getList());
            } else {
                getAdapter().addData(userResult.getResult().getList());
            }
            recyclerView.setPage(tag, userResult.getResult().getPagination().getTotalPage());
            // The adapter's total size decides visibility, so the no-results hint shows only when
            // no vote has loaded at all.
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

    /**
     * Gives list rows a bottom gap, converted once from dp to pixels in the constructor.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The gap goes under every row except the one at layout position 0, which is set back
            // to zero.
            outRect.bottom = space;
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            if (childLayoutPosition == 0) {
                outRect.bottom = 0;
            }
        }
    }
}
