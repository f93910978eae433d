/*
 * Shows one user's reveal posts as a paged vertical list. The query map sent to the PMy presenter
 * adds an isAnonymous filter of "0". initData gets the user id from the constructor or from the
 * arguments and requests page 1. The load-more listener updates pageNum in the shared map for
 * later pages. showData replaces the rows for tag 1 and appends them otherwise, and a tap opens
 * the reveal detail screen.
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
import com.evvemex.smdroid.components.blend.activity.RevealDetailActivity;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.my.adapter.SomeoneRevealAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneRevealFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;

    EmptyLayout emptyView;

    StateView errorView;

    SomeoneRevealAdapter adapter = null;

    private String userId;

    private Map<String,String> map;

    /**
     * The id is also placed in the arguments Bundle so that a fragment rebuilt through the
     * no-argument constructor can restore it in initData.
     */
    public SomeoneRevealFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    public SomeoneRevealFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (userId == null) userId = getArguments().getString("userId");
        initAdapter();
        map = new HashMap<>();
        map.put("userId",userId);
        //列表过滤显示主页的，只显示非匿名的
        map.put("pageSize","10");
        // The filter stays in the shared map, so every later page request keeps it.
        map.put("isAnonymous","0");
        map.put("pageNum","1");
        // The second argument is the page, which showData reads back as tag. A value of 1 replaces
        // the list.
        getP().getRevealList(map,1);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset because load-more leaves its last value in the map.
                map.put("pageNum","1");
                getP().getRevealList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 sets pageNum to "3" and passes 3 as the tag, so showData
                // appends the rows.
                map.put("pageNum",page+"");
                getP().getRevealList(map,page);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Because refresh is off, only initData requests the first page.
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background,R.dimen.dp1);
    }

    /**
     * The adapter is built once and reused, so the list and showData work on the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SomeoneRevealAdapter(context);
            // Reveal rows use the Article model, which is why showData also checks for Article.
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, SomeoneRevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, SomeoneRevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the row id as a string plus the fixed value 1004, the same value the
                    // article list passes.
                    RevealDetailActivity.launch(context,model.getId()+"",1004);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * This only shows the message and does not touch the list's page state.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (data instanceof Article) {
            Article article = (Article) data;
            if (tag == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }
            // Reports the loaded page and the total page count.
            xRecyclerView.setPage(tag, article.getResult().getPagination().getTotalPage());
        }
    }
}
