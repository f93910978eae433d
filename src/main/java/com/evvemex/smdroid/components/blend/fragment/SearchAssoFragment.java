/*
 * Searches associations by name and shows them as a paged vertical list; tapping a row opens that
 * association's screen. search stores a fresh query map and requests page 1 from the PBlend
 * presenter. The list's refresh and load-more listeners resend that map with only pageNum changed.
 * showData fills the list or extends it, and showError reports a failure. Both dismiss the loading
 * dialog that search stored in a field.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchAssoFragment extends XFragment<PBlend> implements IntfBlendV {

    AssoListAdapter adapter = null;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Holds the last search's parameters between calls. It is null before the first search, which
     * onRefresh uses to decide that there is nothing to reload.
     */
    private Map<String,String> map;
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key){
        // The loading dialog is saved so that the asynchronous presenter reply can close it.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The key is sent under tissueName, and each search resets paging to page 1 with a page
        // size of 10.
        map.put("tissueName",key);

        getP().getAssociationList(1,map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh before any search has no query, so setPage(1, 1) marks one page of one
                // and returns without a request.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                // pageNum is reset to "1" inside the existing map, so the key and page size from
                // the last search are kept.
                map.put("pageNum", "1");
                getP().getAssociationList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The requested page, for example 4, is stored as "4" and also passed to the
                // presenter, which hands it back to showData.
                map.put("pageNum", page+"");
                getP().getAssociationList(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
            // Lazy creation keeps a single adapter, so results loaded later reach the list that
            // initAdapter attached.
            if (adapter==null){
                adapter = new AssoListAdapter(context);
                adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        // The association's tissue id, not its list position, identifies the
                        // screen to open.
                        AssociationActivity.launch(context,model.getTissueId()+"");
                    }
                });
            }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
            recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The null check covers replies that arrive when search never opened a dialog.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // A null error shows no message, but the dialog is still dismissed.
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (o instanceof Association) {
            Association association = (Association) o;
            tvHint.setVisibility(View.GONE);
            // A page-1 reply replaces all rows, and later pages are added to the end. The total
            // page count from the response lets the list know how far it can keep loading.
            if (page==1){
                getAdapter().setData(association.getResult().getList());
            }else {
                getAdapter().addData(association.getResult().getList());
            }
            recyclerView.setPage(page,association.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

}
