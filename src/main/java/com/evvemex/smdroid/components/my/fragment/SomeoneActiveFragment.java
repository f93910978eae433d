/*
 * Loads one user's activities page by page through the PMy presenter and shows them with
 * MyActiveAdapter. initData fixes the user id, builds the request map and asks for page 1. A
 * load-more then updates the page number in that same map. The page number doubles as the request
 * tag, so showData replaces the list for tag 1, appends otherwise and passes on the total page
 * count. Tapping an activity opens its detail screen.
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
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.my.adapter.MyActiveAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists one user's activities, ten per page.
 */
public class SomeoneActiveFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;

    MyActiveAdapter adapter = null;

    private String userId;

    private Map<String,String> map;

    /**
     * The id also goes into the arguments because a recreated fragment is built through the no-arg
     * constructor, and only the arguments survive that.
     */
    public SomeoneActiveFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    public SomeoneActiveFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After recreation the field is null, and the id is restored from the arguments.
        if (userId == null) userId = getArguments().getString("userId");
        // The listener installed here only reads map when it fires, so creating map on the next
        // lines is still in time.
        initAdapter();
        map = new HashMap<>();
        map.put("userId",userId);
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Tag 1 tells showData to replace the list rather than append to it.
        getP().getSomeoneActiveList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getSomeoneActiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The same map is reused, so userId and pageSize stay and only pageNum changes.
                // For example, page 3 sends pageNum "3" with tag 3.
                map.put("pageNum",page+"");
                getP().getSomeoneActiveList(page,map);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // With refresh disabled, pull-to-refresh does not reach the onRefresh path above.
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background,R.dimen.dp1);
    }

    /**
     * Built once, so later calls return the same adapter and handler.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into text because the detail screen takes it as a
                    // String.
                    ActiveDetailActivity.launch(context,model.getId()+"");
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

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Responses of any other type are ignored.
        if (data instanceof Active) {
            Active active = (Active) data;
            // Example: a tag 1 response replaces the rows, and a tag 2 response adds its rows
            // after them.
            if (tag == 1) {
                getAdapter().setData(active.getResult().getList());
            } else {
                getAdapter().addData(active.getResult().getList());
            }
            // Passes the current page and the total page count to the list for its load-more
            // paging. For example, tag 2 with 5 total pages leaves more pages to load.
            xRecyclerView.setPage(tag, active.getResult().getPagination().getTotalPage());
        }
    }
}
