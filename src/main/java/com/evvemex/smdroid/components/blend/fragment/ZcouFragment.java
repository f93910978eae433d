/*
 * Lists items in a vertical list under a clickable banner header, loaded from the presenter in a
 * page of twenty. initData sets up the list and requests page 1 with tag 1. The presenter replies
 * to showData, which replaces the adapter's data for tag 1 and appends for any other tag. Tapping
 * the banner opens ZcouActivity, and tapping an item opens ZcouDetailActivity with that item's id.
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
import com.evvemex.smdroid.components.blend.activity.ZcouActivity;
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ZcouBlendAdapter;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class ZcouFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter and then reused, so initAdapter and showData work on one
     * instance.
     */
    ZcouBlendAdapter adapter = null;

    public ZcouFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initAdapter();

        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().getZcouList(1, map);
    }

    private void initAdapter() {
        // The banner is inflated without a parent and then added as the list's header.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView imageView = view.findViewById(R.id.iv_adv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZcouActivity.launch(ZcouFragment.this.context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());


        // Pull-to-refresh is turned off, and the only list request is the one made in initData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouBlendAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is passed as a string, built by joining it to an empty string.
                    ZcouDetailActivity.launch(context, "" + model.getId());
                }
            });

        }
        return adapter;
    }


    /**
     * Gives the list a vertical layout manager and is called before the adapter is attached.
     */
    public void setLayoutManager(XRecyclerView xRecycler) {
        xRecycler.verticalLayoutManager(context);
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

        if (o instanceof ZcouList) {

            ZcouList vo = (ZcouList) o;
            // Tag 1 replaces the list and other tags append to it. Both paths go through
            // getAdapter, so an adapter exists even if initAdapter has not run.
            if (tagOrPage == 1)
                getAdapter().setData(vo.getResult().getList());
            else
                getAdapter().addData(vo.getResult().getList());
        }
    }

}
