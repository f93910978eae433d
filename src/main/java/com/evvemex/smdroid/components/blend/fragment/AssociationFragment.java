/*
 * Shows a vertical list of associations under a clickable banner header and loads its first page
 * through the PBlend presenter. initData builds the list, then requests page 1 with 20 entries per
 * page. Results come back through showData, which replaces the list when the tag is 1 and appends
 * otherwise. Tapping the banner opens AssoListActivity, and tapping an entry opens
 * AssociationActivity for that entry's tissue id.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AssoListActivity;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class AssociationFragment extends XFragment<PBlend> implements IntfBlendV{
    AssoListAdapter adapter = null;
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is set up first. Parameters go out as strings, page size "20" and page number
        // "1", and the leading 1 is the value that showData treats as a fresh load.
        initAdapter();
        Map<String,String> map = new HashMap<>();
        map.put("pageSize","20");
        map.put("pageNum","1");
        getP().getAssociationList(1,map);
    }

    private void initAdapter() {
        // The banner is inflated with no parent and added as a list header, so it scrolls together
        // with the entries.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssoListActivity.launch(context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is switched off, so the only load here is the one started in initData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background,R.dimen.dp3);
        recyclerView.addHeaderView(view);
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is created once and reused, so setData and addData in showData act on the
        // same adapter the RecyclerView holds.
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int i, Association.ResultBean.ListBean mearticleModel, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(i, mearticleModel, tag, holder);
                    // Appending "" turns the tissue id into its string form before it is passed
                    // on.
                    AssociationActivity.launch(context,mearticleModel.getTissueId()+"");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(final XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Data of any other type is ignored. Tag 1 replaces the shown entries with the result's
        // list, and any other value appends the list below what is already shown.
        if (data instanceof Association) {
            Association bean = (Association) data;
            if (tagOrPage == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
        }
    }

    @Override
    public void showError(int tagOrPage, NetError error) {

    }
}
