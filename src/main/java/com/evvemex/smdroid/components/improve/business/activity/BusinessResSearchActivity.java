/*
 * Runs the keyword search screen for business resources inside a circle and project type. Typing
 * sends a page-1 request through the presenter, pull-to-refresh does the same, and load-more asks
 * for later pages. All three use one shared parameter map. Results come back through showData,
 * which replaces the adapter's list on page 1 and appends to it for later pages. It then switches
 * between the list and the hint text. Tapping a result opens BusinessResActivity for that item.
 */
package com.evvemex.smdroid.components.improve.business.activity;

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
import com.evvemex.smdroid.components.improve.business.adapter.BusinessResAdapter;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * The presenter reports results through showData and failures through showError, and showData
 * reads its first argument as the page number.
 */
public class BusinessResSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;

    /**
     * Every request sends this same map, so a keyword set while typing is still in it for refresh
     * and load-more; each caller overwrites pageNum before sending.
     */
    private Map<String,String> map;
    private String circleId;
    private int projectType;

    BusinessResAdapter adapter;
    int po;

    /**
     * The two extras are read back in initData; a missing projectType arrives as 0.
     */
    public static void launch(Activity activity, String circleId, int projectType) {
        Router.newIntent(activity)
                .to(BusinessResSearchActivity.class)
                .putString("circleId", circleId)
                .putInt("projectType", projectType)
                .launch();
    }

    @OnClick({R.id.tv_cancel})
    public void click(View view) {
        if (view.getId() == R.id.tv_cancel) {
            this.finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edtSearch.setHint("搜索");

        circleId = getIntent().getStringExtra("circleId");
        projectType = getIntent().getIntExtra("projectType",0);

        initAdapter();
        map = new HashMap<>();
        // Values are strings because the map is String to String, so the page size and the project
        // type are stored as text, for example "10" and "0".
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("projectType",""+projectType);
        map.put("circleId",circleId);
        // The list stays hidden until a search returns at least one item.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box sends no request; it clears the adapter and shows the prompt
                // instead.
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                } else {
                    map.put("keyword", s.toString());
                    // pageNum is reset so a new keyword starts from the first page; after loading
                    // page 3 and typing one more character, the request goes out with pageNum "1".
                    map.put("pageNum","1");
                    getP().businessResList(1,map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * The layout manager is set before the adapter; the listeners read map only when they fire,
     * which is after initData has created it.
     */
    private void initAdapter() {
        setLayoutManager(this.recyclerView);
        this.recyclerView.setAdapter(this.getAdapter());
        this.recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().businessResList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The list supplies the page to load, for example page 2 sets pageNum to "2", and
                // showData then appends that page.
                map.put("pageNum", page + "");
                getP().businessResList(page,map);
            }
        });
        this.recyclerView.loadMoreFooterView(new LoadMoreFooter1(this.context));
        this.recyclerView.setRefreshEnabled(true);
        this.recyclerView.noDivider();
    }

    /**
     * Creates the adapter once and returns the same instance afterwards, so initAdapter and
     * showData share it; other code reads the adapter field directly only after initAdapter has
     * created it.
     */
    public SimpleRecAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new BusinessResAdapter(this.context);
            this.adapter.setRecItemClick(new RecyclerItemCallback<BusinessRes, BusinessResAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessRes model, int tag, BusinessResAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BusinessResActivity.launch(context,model);
                }
            });
        }
        return this.adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }


    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            // A null error only dismisses the dialog; otherwise its message is shown as a failure
            // tip.
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null) tipDialog.dismiss();

        // A reply that comes after the box was emptied is dropped, so the prompt stays.
        if (o instanceof BusinessResList && !TextUtils.isEmpty(edtSearch.getText())) {
            BusinessResList getListBean = (BusinessResList) o;
            // Page 1 replaces the list, so results for a new keyword never mix with the old ones;
            // later pages are appended.
            if (page == 1) {
                getAdapter().setData(getListBean.getResult().getList());
            } else {
                getAdapter().addData(getListBean.getResult().getList());
            }
            // Passes the current and total page counts so the list can manage further load-more
            // requests.
            recyclerView.setPage(page, getListBean.getResult().getPagination().getTotalPage());
            // Visibility follows the adapter's whole data set, not just this reply; if page 2
            // comes back empty after page 1 returned 10 items, the list stays visible.
            if(adapter.getDataSource().size() > 0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
    }
}
