/*
 * Shows a paged, pull-to-refresh list of associations for one creator id, fetched through the PMy
 * presenter's getAssociationList with the current user token. The creator id comes from the
 * constructor or, when the fragment is rebuilt, from its arguments bundle, and it is placed in the
 * shared query map next to pageSize and pageNum. Each refresh or load-more rewrites pageNum and
 * requests again. showData replaces the list on page 1 and appends otherwise, updates the paging
 * state, and handles a 10004 code by sending the user to log in. Tapping a row opens
 * AssociationActivity with that row's tissue id.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterAssoFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AssoListAdapter adapter = null;
    private String createId;
    private Map<String, String> map;

    /**
     * Keeps the creator id both in the field and in the arguments bundle, so a copy rebuilt
     * through the no-arg constructor can still read it in initData.
     */
    public CenterAssoFragment(String createId) {
        this.createId = createId;
        Bundle bundle = new Bundle();
        bundle.putString("createId", createId);
        setArguments(bundle);
    }

    /**
     * Leaves createId null, so this form depends on arguments that already hold "createId".
     */
    public CenterAssoFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the arguments only when the field is unset. getArguments() must not be
        // null here, or this line throws.
        if (createId == null) createId = getArguments().getString("createId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Every request, including refreshes and later pages, is filtered by this creator id
        // because the same map is reused.
        map.put("createId", createId);
        // The token is read from AccountManager at each call instead of being stored, so every
        // request carries the token current at that moment.
        getP().getAssociationList(AccountManager.getInstance().getUserToken(),1,map);
    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so showData replaces the rows rather than
                // appending them.
                map.put("pageNum", "1");
                getP().getAssociationList(AccountManager.getInstance().getUserToken(),1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, load-more page 2 sends pageNum "2", and the reply tagged 2 is
                // appended.
                map.put("pageNum", page + "");
                getP().getAssociationList(AccountManager.getInstance().getUserToken(),page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

    }

    /**
     * Builds the adapter once on first use; initAdapter and showData share the same instance
     * through this method.
     */
    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Concatenating with "" passes the tissue id to AssociationActivity.launch as
                    // a String.
                    AssociationActivity.launch(context, model.getTissueId()+"");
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
        // A null error is dropped without any message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Association) {
            final Association res = (Association) o;
            if (res.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(res.getResult().getList());
                } else {
                    getAdapter().addData(res.getResult().getList());
                }

                // Hands the recycler view the current page and the server's total page count as
                // its paging state.
                contentLayout.getRecyclerView().setPage(tagOrPage, res.getResult().getPagination().getTotalPage());
            }else if (res.getCode() == 10004){

                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                // The only action closes the dialog, opens login and finishes the host activity,
                // so this screen is not left running beneath login.
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    context.finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Touches outside are ignored, but back can still cancel the dialog without
                // redirecting to login.
                dialog.setCancelable(true);
                dialog.show();

            }else {
                // Any code other than 200 or 10004 shows the server's message with a failure icon.
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }




}
