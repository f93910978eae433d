/*
 * Shows one user's Zcou posts as a paged vertical list and opens a post's detail screen when a row
 * is tapped. The user id comes from the constructor, or from the arguments bundle when the
 * fragment is rebuilt through the no-arg constructor. initData builds one request map that the
 * load-more listener later updates with the page number before asking the PMy presenter for that
 * page. showData treats its tag as the page number: page 1 replaces the rows and any other page
 * appends them. showError shows a failure tip with the error message.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ZcouAdapter;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneZcouPostFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;
    private Map<String, String> map;
    private String userId;

    /**
     * Puts the id in both the field and the arguments, so a copy rebuilt through the no-arg
     * constructor can still read it in initData.
     */
    public SomeoneZcouPostFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    /**
     * The no-arg form leaves userId null, so initData must find it under "userId" in the
     * arguments.
     */
    public SomeoneZcouPostFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs arguments containing "userId" whenever the field is null, as with the no-arg
        // constructor.
        if (userId == null) userId = getArguments().getString("userId");
        // The listeners set up here read map only when they fire, so creating map afterwards still
        // works for the first request.
        initAdapter();
        // This single map is reused for every request; only pageNum changes between pages, while
        // pageSize and userId stay fixed.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);
        // Page 1 as the tag makes showData replace any rows the adapter already holds.
        getP().getZcouPostList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets pageNum so the request matches the tag 1, which makes showData replace
                // the rows.
                map.put("pageNum", "1");
                getP().getZcouPostList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page is sent as text, so page 3 becomes "3", and the same number is passed
                // as the tag.
                map.put("pageNum", page + "");
                getP().getZcouPostList(page, map);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Created lazily by getAdapter, so showData and the recycler view always share the same
     * instance.
     */
    ZcouAdapter adapter = null;

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into a string, so id 42 is passed as "42".
                    ZcouDetailActivity.launch(context, model.getId() + "");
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
        return R.layout.fragment_dynamic;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Any other data type is ignored.
        if (data instanceof ZcouList) {
            ZcouList list = (ZcouList) data;
            if (tagOrPage == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            // Passes the current page and the total page count to the list's paging state.
            xRecyclerView.setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
        }

    }
}
