/*
 * Searches business companies by keyword within one circle and lists them page by page, with a
 * hint shown when nothing matches. The keyword and circle id arrive as arguments and go into one
 * shared query map. The refresh and load-more listeners update only its page number. Page numbers
 * double as request tags, so showData replaces the rows on page 1 and appends on later pages.
 * Tapping a row opens the company screen with the tapped item.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyActivity;
import com.evvemex.smdroid.components.improve.business.adapter.BusinessCompanyAdapter;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchCompanyFragment
        extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    BusinessCompanyAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Holds keyword, circle id and paging; only "pageNum" is rewritten after initData.
     */
    private Map<String,String> map;

    /**
     * Both values are stored in the arguments bundle and read back by initData under the same
     * keys.
     */
    public static Fragment instantiate(String content,String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("circleId",circleId);
        Fragment fragment = new SearchCompanyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        String content = getArguments().getString("content");
        String circleId = getArguments().getString("circleId");

        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The circle id narrows every page request made through this map, including refresh and
        // load-more.
        map.put("circleId",circleId);
        map.put("keyword",content);
        getP().businessCompany(1,map);
        // The list stays hidden behind the hint until showData decides from the results.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1, and that tag makes showData replace the list.
                map.put("pageNum", "1");
                getP().businessCompany(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 becomes "2" in the map and is passed as the tag, so its rows
                // are appended.
                map.put("pageNum", page + "");
                getP().businessCompany(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    /**
     * Created once; the row click hands the whole tapped company to the next screen rather than
     * only an id.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null){
            adapter = new BusinessCompanyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessCompany, BusinessCompanyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessCompany model, int tag, BusinessCompanyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BusinessCompanyActivity.launch(context,model);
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
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(data instanceof BusinessCompanyList){
            BusinessCompanyList model = (BusinessCompanyList) data;
            // Tag 1 marks the first page, so old rows are dropped; later pages are appended.
            if(tagOrPage ==1) {
                getAdapter().setData(model.getResult().getList());
            }
            else{
                getAdapter().addData(model.getResult().getList());
            }
            // Passing the current and total page count lets the list compare them to decide on
            // further load-more calls.
            recyclerView.setPage(tagOrPage,model.getResult().getPagination().getTotalPage());

            // Emptiness is checked across every row loaded so far, so one empty later page does
            // not bring the hint back.
            if(adapter.getDataSource().size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }

        }


    }

}
