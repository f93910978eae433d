/*
 * Lists the user's reward records through PImprove.myRewardList, using pages of up to 1000 items.
 * As in the other list screens, initData requests page 1, and the refresh and load-more listeners
 * rewrite pageNum in the shared map. showData replaces the items on page 1 and appends them on
 * later pages. This screen sets no loading, empty or error view, and it applies each RewardList
 * without checking a response code. Tapping a row opens RewardPayDetailActivity for that Reward.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.MyRewardAdapter;
import com.evvemex.smdroid.components.improve.model.RewardList;
import com.evvemex.smdroid.components.improve.my.model.Reward;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的打赏记录
 */
public class MyRewardActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created once by getAdapter, which also attaches the row click handler.
     */
    MyRewardAdapter adapter;
    /**
     * Shared request parameters. pageSize is fixed and pageNum is rewritten before every request.
     */
    private Map<String, String> map;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyRewardActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的打赏");

        initAdapter();

        map = new HashMap<>();
        // Requests 1000 items per page, against 20 in the Mibi list and 15 in the water list.
        map.put("pageSize", "1000");
        map.put("pageNum", "1");
        // Tag 1 tells showData to replace the adapter's data.
        getP().myRewardList(1, map);

    }

    /**
     * Unlike the Mibi list, this sets no loading view, empty or error view, or load-more footer.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The refresh resets to page 1, so its response replaces the list.
                map.put("pageNum", "1");
                getP().myRewardList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 sends pageNum "3" with tag 3, so showData appends the
                // results.
                map.put("pageNum", page + "");
                getP().myRewardList(page, map);
            }

        });

    }

    /**
     * Returns the base SimpleRecAdapter type, so showData goes through getAdapter and the adapter
     * is created lazily on first use.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyRewardAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Reward, MyRewardAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Reward model, int tag, MyRewardAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped Reward after the base callback has
                    // run.
                    RewardPayDetailActivity.launch(context, model);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * A null error is ignored. Otherwise the content view is shown and the error message appears
     * in a QMUI failure tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Applies only a RewardList and reads its result without checking the code, so any RewardList
     * is treated as a success.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof RewardList) {
            RewardList result = (RewardList) o;
            if (tagOrPage == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            // Gives the list the current page and the server's total page count for paging.
            contentLayout.getRecyclerView().setPage(tagOrPage, result.getResult().getPagination().getTotalPage());
        }
    }
}
