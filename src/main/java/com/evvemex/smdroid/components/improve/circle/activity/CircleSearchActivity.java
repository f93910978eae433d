/*
 * Searches circles by keyword as the user types, and opens the right circle screen when a result
 * is tapped. Each text change either resets the screen to its prompt or sends a page-1 list
 * request through the presenter, using the shared query map. Pull-to-refresh and load-more reuse
 * that same map and change only the page. Replies arrive in showData, where the tag is the page
 * number for list results. Tag -2 marks the detail fetched after an item tap, and that detail
 * decides between the joined-circle screen and the preview screen.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class CircleSearchActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    CircleItemAdapter adapter;
    /**
     * Shared query for every list request. pageSize stays 10, pageNum is overwritten for each
     * request, and keyword keeps the last non-empty text, so refresh and load-more search the
     * current term.
     */
    private Map<String, String> map;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CircleSearchActivity.class)
                .launch();
    }

    @OnClick({R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
                default :break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Starts with the prompt shown and the list hidden until a search returns rows.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires on every edit, so each typed character sends a new page-1
                // request. Emptying the box sends nothing and clears the adapter instead.
                if(TextUtils.isEmpty(s.toString())){
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                }else{
                    map.put("keyword",s.toString());
                    // Resetting pageNum makes a new keyword start from the first page, even after
                    // load-more has raised it.
                    map.put("pageNum","1");
                    getP().circleList(1,map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the list view. For example, page 3 puts "3" into the
                // map, and the reply returns with tag 3, so showData appends rather than replaces.
                map.put("pageNum", page + "");
                getP().circleList(page,map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * Creates the adapter once and returns the same instance afterwards. initAdapter calls this
     * before initData builds the field map, which is fine because the item callback builds its own
     * map.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A local map kept separate from the search query, so fetching a circle's
                    // detail leaves the paging state untouched.
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    // Tag -2 cannot clash with page numbers, which start at 1, so showData can
                    // tell detail replies apart from list replies.
                    getP().circleDetail(-2, map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // A reply that comes after the box was emptied is dropped, so the prompt stays.
        if (o instanceof CircleList && !TextUtils.isEmpty(edtSearch.getText())) {
            CircleList data = (CircleList) o;
            // Page 1 replaces the rows, and any other page appends to them.
            if (tagOrPage == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // Passing the total page count lets the list view decide whether load-more still has
            // pages to fetch.
            recyclerView.setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
            if(adapter.getDataSource().size() > 0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
        if (tagOrPage == -2) {
            // The -2 reply is cast to CircleDetail. Any code other than 200 shows the server's
            // message and opens nothing.
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem item = circleDetail.getResult();
                // Members go straight to the circle; everyone else goes to its preview.
                if(item.isJoinFlag()){
                    CircleActivity.launch(context,item.getCircleId());
                }else{
                    CirclePreviewActivity.launch(context,item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
