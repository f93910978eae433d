/*
 * Searches consultation questions by title and shows the matches as a paged vertical list; tapping
 * a row opens that question's detail screen. search builds the query map and asks the PBlend
 * presenter for page 1. The list's refresh and load-more callbacks reuse that same map and change
 * only pageNum. The presenter answers through showData or showError, and both dismiss the loading
 * dialog that search opened. The map and tipDialog fields carry state from search to these later
 * callbacks, so paging has no query to repeat until search has run once.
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
import com.evvemex.smdroid.components.blend.activity.AskDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskAdapter;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchAskFragment extends XFragment<PBlend> implements IntfBlendV {

    AskAdapter adapter = null;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Query parameters of the latest search. It stays null until search is first called, and
     * onRefresh checks for that null to skip the request.
     */
    private Map<String,String> map;
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key){
        // The dialog is kept in a field so that the presenter callback can dismiss it later. Each
        // call replaces the whole map, so a new key always starts again at page 1 with 10 items
        // per page.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("consultationTitle",key);
        getP().getAskList(1,map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With no search yet there is no query to repeat, so setPage(1, 1) reports page 1
                // of 1 and no request is sent.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                map.put("pageNum", "1");
                getP().getAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The list's page number is written into the shared map as a string (page 3
                // becomes "3") and is also passed as the page value that showData receives back.
                map.put("pageNum", page+"");
                getP().getAskList(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
            // The adapter is created once and cached, so initAdapter and showData both work on the
            // same instance.
            if (adapter==null){
                adapter = new AskAdapter(context);
                adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                        super.onItemClick(position, model, tag, holder);
                        // The numeric item id becomes a string through +"" before it is handed to
                        // the detail screen.
                        AskDetailActivity.launch(context,model.getId()+"");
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
        // tipDialog is null when no search has run yet, so the check avoids dismissing a dialog
        // that was never shown.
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
        if (o instanceof Ask) {
            Ask ask = (Ask) o;
            // The hint is hidden as soon as any well-typed result arrives, even an empty one.
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces all rows and any later page appends to them. setPage then gets the
            // current page and the response's total page count, for example 2 of 5, to drive
            // load-more.
            if (page==1){
                getAdapter().setData(ask.getResult().getList());
            }else {
                getAdapter().addData(ask.getResult().getList());
            }
            recyclerView.setPage(page,ask.getResult().getPagination().getTotalPage());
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
