/*
 * Shows the questions posted by one user as a paged vertical list. initData gets the user id from
 * the constructor or from the fragment arguments, fills a shared query map and requests page 1
 * from the PMy presenter. The load-more listener updates pageNum in the same map for later pages.
 * showData replaces the rows for tag 1 and appends them otherwise. Tapping a row opens the
 * question's detail screen.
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
import com.evvemex.smdroid.components.blend.activity.AskDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskAdapter;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneAskFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;

    EmptyLayout emptyView;

    StateView errorView;

    AskAdapter adapter = null;

    private String userId;

    private Map<String,String> map;

    /**
     * The id also goes into the arguments Bundle so that a copy recreated through the no-argument
     * constructor can read it back in initData.
     */
    public SomeoneAskFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    public SomeoneAskFragment() {}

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
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Unlike the other list requests, getAskList takes the page number first and the map
        // second. The page returns as tag in showData.
        getP().getAskList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset to "1" because load-more leaves its last page in the shared
                // map.
                map.put("pageNum","1");
                getP().getAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                // For example, page 4 sets pageNum to "4" and passes 4 as the tag, so showData
                // appends the rows.
                getP().getAskList(page,map);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Because refresh is switched off, page 1 is requested by initData.
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background,R.dimen.dp1);
    }

    /**
     * The adapter is created once and reused, so the list and showData share one instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskDetailActivity.launch(context,model.getId()+"");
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
     * This only shows the error message. Unlike the article list, it does not change the list's
     * page state.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (data instanceof Ask) {
            Ask ask = (Ask) data;
            if (tag == 1) {
                getAdapter().setData(ask.getResult().getList());
            } else {
                getAdapter().addData(ask.getResult().getList());
            }
            // Reports the loaded page and the total page count from the response.
            xRecyclerView.setPage(tag, ask.getResult().getPagination().getTotalPage());
        }
    }
}
