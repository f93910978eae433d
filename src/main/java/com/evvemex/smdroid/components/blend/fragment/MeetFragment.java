/*
 * Shows a vertical list with a banner header, filled in initData with 27 copies of one fixed
 * string instead of fetched data. It has no presenter, and its refresh, load-more and item-click
 * handlers do nothing beyond the library defaults.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.BlendRightUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetFragment extends XFragment {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;
    BlendRightUserAdapter blendRightUserAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter must run first: getAdapter creates blendRightUserAdapter, which setData
        // below uses; reversing the order would dereference a null field.
        initAdapter();
        List<String> data = new ArrayList<>();
        // Adds 27 identical rows.
        for (int i = 0; i < 27; i++) {
            data.add("sss");
        }
        blendRightUserAdapter.setData(data);
    }

    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Both callbacks are empty, so pulling down or scrolling to the end sends no request.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        // The banner is added as a header above the rows and has no click handler here.
        recyclerView.addHeaderView(view);
    }


    public SimpleRecAdapter getAdapter() {
        if (blendRightUserAdapter == null) {
            blendRightUserAdapter = new BlendRightUserAdapter(context);
            // The handler only calls the base method, so tapping a row opens nothing.
            blendRightUserAdapter.setRecItemClick(new RecyclerItemCallback<String, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, String model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return blendRightUserAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Returns no presenter, and nothing in this fragment calls getP.
     */
    @Override
    public Object newP() {
        return null;
    }
}
