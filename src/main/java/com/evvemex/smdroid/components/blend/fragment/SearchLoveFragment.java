/*
 * Searches a matchmaking list by keyword and shows the people found in a two-column grid; tapping
 * a card opens that person's page. search builds the query map and requests page 1 from the PBlend
 * presenter. Pull-to-refresh and load-more resend the same map with only pageNum changed. showData
 * and showError receive the replies and close the loading dialog that search stored. Both the map
 * and the dialog live in fields, so state carries from search to the paging callbacks.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.blend.adapter.FindLoveAdapter;
import com.evvemex.smdroid.components.blend.model.Love;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchLoveFragment extends XFragment<PBlend> implements IntfBlendV {

    FindLoveAdapter adapter = null;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * The last search's parameters. It is null before the first search, and onRefresh checks this
     * to avoid a request with no query.
     */
    private Map<String,String> map;
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key){
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // Replacing the map resets paging, so each new keyword starts at page 1 with 10 items per
        // page.
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("keyword",key);
        getP().getLoveList(map,1);
    }


    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // Two columns per row give the grid layout used by this fragment's own layout file.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With no query yet, setPage(1, 1) reports a single page and the refresh ends with
                // no network call.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                // Refresh keeps the current keyword and only rewinds the page to 1.
                map.put("pageNum", "1");
                getP().getLoveList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // The load-more page, for example 2, is stored as "2" and also passed to the
                // presenter so that showData can append.
                map.put("pageNum", page+"");
                getP().getLoveList(map,page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        // Dividers in both directions separate the grid cells by the same spacing.
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_10);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_10);
    }

    public SimpleRecAdapter getAdapter() {
            if (adapter==null){
                // The adapter is built once and reused, so the click handler is attached only
                // once.
                adapter = new FindLoveAdapter(context);
                adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, FindLoveAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, FindLoveAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        // The item id is converted with +"" and passed with the fixed extra
                        // argument 0.
                        SomeonePageActivity.launch(context,model.getId()+"",0);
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
        // The dialog may be null if no search opened one, hence the check.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (o instanceof Love) {
            Love love = (Love) o;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the grid and later pages append. setPage takes the current page and
            // the response's total page count, for example 1 of 4.
            if (page==1){
                getAdapter().setData(love.getResult().getList());
            }else {
                getAdapter().addData(love.getResult().getList());
            }
            recyclerView.setPage(page,love.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        // This fragment uses its own layout, while the other searches share fragment_search_asso.
        return R.layout.fragment_search_love;
    }

}
