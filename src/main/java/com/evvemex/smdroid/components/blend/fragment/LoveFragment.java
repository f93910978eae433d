/*
 * Shows a list of love entries under a banner header and loads page 1 with 20 rows when the view
 * is set up. Tapping the banner opens FindLoveActivity, and tapping a row opens
 * SomeonePageActivity with that row's id and position. Pull-to-refresh is turned off and no
 * load-more listener is set here, so the only request made is for page 1.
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
import com.evvemex.smdroid.components.blend.activity.FindLoveActivity;
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.blend.adapter.LoveAdapter;
import com.evvemex.smdroid.components.blend.model.Love;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class LoveFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;
    LoveAdapter adapter = null;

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
        getP().getLoveList(map,1);
    }


    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv=view.findViewById(R.id.iv_adv);
        // The whole banner view, not just its image, is the click target.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindLoveActivity.launch(context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());

        // With refresh disabled, the list is filled only by the request in initData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        // The header is added after the adapter is set, placing the banner above the rows.
        recyclerView.addHeaderView(view);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LoveAdapter(context);
            // The row id is sent as a string by concatenation, together with the row position.
            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, LoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, LoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SomeonePageActivity.launch(context,""+model.getId(),position);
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
        // Tag 1 replaces the rows and any other tag appends them; results that are not Love are
        // ignored.
        if (o instanceof Love) {
            Love love = (Love) o;
            if (tagOrPage == 1) {
                getAdapter().setData(love.getResult().getList());
            } else {
                getAdapter().addData(love.getResult().getList());
            }
        }
    }
}
