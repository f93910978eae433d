/*
 * Shows activity items in a vertical list with a banner header. initData sets up the adapter and
 * asks the PBlend presenter for the first 20 items. The presenter answers through showData, which
 * replaces the rows when tagOrPage is 1 and appends them otherwise. Tapping the banner opens
 * ActiveActivity, and tapping a row opens ActiveDetailActivity for that row.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveActivity;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ActiveBlendAdapter;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class ActiveFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    ActiveBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // Paging values travel as strings: page 1 with 20 rows per page.
        Map<String,String> map = new HashMap<>();
        map.put("pageSize", "20" );
        map.put("pageNum", "1");
        getP().getActiveList(map,1);
    }

    private void initAdapter() {
        // The banner is inflated without a parent so the recycler view can take it as a header
        // view once the adapter is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv = view.findViewById(R.id.iv_adv);
        view.setOnClickListener((View view1) -> {
            ActiveActivity.launch(this.context);
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off and no load-more listener is set, so only the first page
        // requested in initData is shown.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is built on the first call and reused after that, so initAdapter and
        // showData work on the same instance.
        if (adapter == null) {
            adapter = new ActiveBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into a string by concatenation; for example, id 42
                    // becomes "42".
                    ActiveDetailActivity.launch(ActiveFragment.this.context,""+model.getId());

                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Results of any other type are ignored. A tagOrPage of 1 replaces the rows, and any other
        // value appends the result list after the current rows.
        if (o instanceof Active) {
            Active active = (Active) o;
            if (tagOrPage == 1) {
                getAdapter().setData(active.getResult().getList());
            } else {
                getAdapter().addData(active.getResult().getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }
}
