/*
 * Shows the associations created by one user as a paged vertical list. initData gets the creator
 * id from the constructor or from the arguments, builds a shared query map and asks the PMy
 * presenter for page 1. Each request also carries the current user token from AccountManager. The
 * load-more listener updates pageNum in that map, and showData replaces the rows on tag 1 and
 * appends them otherwise. Tapping a row opens the association screen using its tissue id.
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneAssoFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;

    EmptyLayout emptyView;

    StateView errorView;

    AssoListAdapter adapter = null;

    private String createId;

    private Map<String, String> map;

    /**
     * The id is kept in the arguments Bundle so that a fragment recreated through the empty
     * constructor can restore it in initData.
     */
    public SomeoneAssoFragment(String createId) {
        this.createId = createId;
        Bundle bundle = new Bundle();
        bundle.putString("createId", createId);
        setArguments(bundle);
    }

    public SomeoneAssoFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (createId == null) createId = getArguments().getString("createId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The id is sent under the key "createId". The other lists in this package use "userId".
        map.put("createId", createId);
        // The token is read from AccountManager at every call rather than cached. This means each
        // page request uses whatever token is current at that moment.
        getP().getAssociationList(AccountManager.getInstance().getUserToken(), 1, map);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset because load-more leaves its last page number in the shared
                // map.
                map.put("pageNum", "1");
                getP().getAssociationList(AccountManager.getInstance().getUserToken(), 1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 sets pageNum to "2" and passes 2 as the tag, so showData
                // appends the rows.
                map.put("pageNum", page + "");
                getP().getAssociationList(AccountManager.getInstance().getUserToken(), page, map);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);

        // Each of these views is created only if the field is still null, so repeated calls keep
        // the same instance.
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
    }

    /**
     * The adapter is built once, and later calls return it, so the list and showData use one
     * adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The association screen is opened with the row's tissue id, not a general id.
                    AssociationActivity.launch(context, model.getTissueId() + "");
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
     * This only shows the message and leaves the list's page state as it was.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (data instanceof Association) {
            Association association = (Association) data;
            if (tag == 1) {
                getAdapter().setData(association.getResult().getList());
            } else {
                getAdapter().addData(association.getResult().getList());
            }
            // Reports the loaded page and the server's total page count.
            xRecyclerView.setPage(tag, association.getResult().getPagination().getTotalPage());
        }
    }
}
