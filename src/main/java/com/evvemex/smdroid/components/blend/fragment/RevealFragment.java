/*
 * Shows one page of Article items through RevealBlendAdapter, with a banner header view that opens
 * RevealListActivity when tapped. initData sets up the list, then asks PBlend for page 1 with a
 * page size of 20. The result arrives in showData, where tag 1 replaces the adapter contents and
 * any other tag appends them. Pull-to-refresh is turned off and no load-more listener is
 * registered, so the list is loaded only by the request in initData.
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
import com.evvemex.smdroid.components.blend.activity.RevealDetailActivity;
import com.evvemex.smdroid.components.blend.activity.RevealListActivity;
import com.evvemex.smdroid.components.blend.adapter.RevealBlendAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class RevealFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    RevealBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The map is local because no later request in this class reuses it.
        Map<String,String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        // Tag 1 is the value that showData treats as the first page, which replaces any existing
        // rows.
        getP().getRevealList(map,1);
    }

    private void initAdapter() {
        // The header is inflated without a parent. The click listener is set on its whole root
        // view, so a tap anywhere on the banner opens the list screen.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv = view.findViewById(R.id.iv_adv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RevealListActivity.launch(context);
            }
        });

        // The layout manager and adapter are set before addHeaderView, in the same order the other
        // list fragments use.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RevealBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The article id goes to the detail screen as a string, together with the
                    // constant 1004.
                    RevealDetailActivity.launch(context,""+model.getId(), 1004);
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
    public void showData(int tag, Object object) {
        // Responses that are not an Article are ignored. Tag 1 replaces the rows and any other tag
        // appends them.
        if (object instanceof Article) {
            Article article = (Article) object;
            if (tag == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }
}
