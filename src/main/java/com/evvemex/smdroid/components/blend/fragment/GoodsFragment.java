/*
 * Shows a vertical list of goods under a clickable banner header and opens detail or list screens
 * on taps. initData builds the list first, then asks the PBlend presenter for page 1 with 20
 * items. The presenter answers through showData, which fills the adapter. getAdapter creates that
 * adapter lazily and returns the same instance on every later call.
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
import com.evvemex.smdroid.components.blend.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.blend.activity.GoodsListActivity;
import com.evvemex.smdroid.components.blend.adapter.GoodsBlendAdapter;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class GoodsFragment extends XFragment<PBlend> implements IntfBlendV{

    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    /**
     * Stays null until getAdapter first runs; showData reaches it only through getAdapter, so it
     * is never used before it exists.
     */
    GoodsBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and header must be in place before the request below, because showData
        // writes straight into the adapter.
        initAdapter();

        Map<String,String> map = new HashMap<>();
        map.put("pageSize","20");
        map.put("pageNum","1");

        // The leading 1 is the page number that comes back as tagOrPage in showData, where 1 means
        // replace the list.
        getP().getGoodsList(1,map);
    }

    private void initAdapter() {
        // Inflated without a parent, so the list supplies its layout; it becomes the list header,
        // and a tap anywhere on it opens the full goods list.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null , false);
        ImageView ivAdv = (ImageView) view.findViewById(R.id.iv_adv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsListActivity.launch(context);
            }
        });
        //初始化适配器
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is disabled for this list, and no refresh or load-more listener is
        // registered here.
        recyclerView.setRefreshEnabled(false);
        //分割线
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);

    }
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen receives the item id as a string, built by appending it to
                    // an empty string.
                    GoodsDetailActivity.launch(context, ""+model.getId());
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
        if (o instanceof Goods){
            Goods goods = (Goods) o;
            // Page 1 replaces the adapter contents; any other page appends, e.g. page 2 would add
            // its items after the 20 from page 1.
            if (tagOrPage == 1) {
                getAdapter().setData(goods.getResult().getList());
            } else {
                getAdapter().addData(goods.getResult().getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }
}
