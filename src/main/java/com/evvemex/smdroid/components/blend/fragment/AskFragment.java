/*
 * Shows questions in a vertical list under a banner header. initData sets up the adapter and
 * requests the first 20 questions from the PBlend presenter. Here the page comes before the map,
 * the reverse of the other list fragments. Results come back through showData, which replaces the
 * rows for tagOrPage 1 and appends them otherwise. Tapping a row opens AskDetailActivity for that
 * row. The banner's click listener does nothing.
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
import com.evvemex.smdroid.components.blend.activity.AskDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskBlendAdapter;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class AskFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    AskBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        Map<String,String> map = new HashMap<>();
        // Paging values are strings: page 1 with 20 rows per page.
        map.put("pageSize", "20" );
        map.put("pageNum", "1");
        getP().getAskList(1,map);
    }

    private void initAdapter() {
        // The banner is inflated without a parent and added as a header only after the adapter is
        // attached.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv = view.findViewById(R.id.iv_adv);
        view.setOnClickListener((View view1) -> {
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Refresh is disabled and no load-more listener exists, so only the first page appears.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is created lazily once and reused by every later call.
        if (adapter == null) {
            adapter = new AskBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The row's numeric id is passed on as a string, for example 42 becomes "42".
                    AskDetailActivity.launch(AskFragment.this.context,""+model.getId());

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
        // Results of other types are ignored. A tagOrPage of 1 replaces the rows, and other values
        // append the result list.
        if (o instanceof Ask) {
            Ask ask = (Ask) o;
            if (tagOrPage == 1) {
                getAdapter().setData(ask.getResult().getList());
            } else {
                getAdapter().addData(ask.getResult().getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

}
