/*
 * Runs a keyword search for business companies within one circle and lists the matches. Each edit
 * of the search box asks the presenter for page 1, while pull-to-refresh and load-more ask for
 * their own page. All three paths share one query map holding pageSize 10, pageNum, circleId and
 * the latest keyword. Replies come back through showData or showError with the page as the tag.
 * Page 1 replaces the list and later pages append to it, and a hint text takes the list's place
 * when the box is empty or nothing matched.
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
import com.evvemex.smdroid.components.improve.business.adapter.BusinessCompanyAdapter;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class BusinessCompanySearchActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    BusinessCompanyAdapter adapter;
    int po;

    private QMUITipDialog tipDialog;
    private String circleId;
    /**
     * Starts this screen with the circle id under the "circleId" extra, which initData reads back
     * into the query map.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(BusinessCompanySearchActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edtSearch.setHint("搜索");
        circleId = getIntent().getStringExtra("circleId");
        initAdapter();
        // Created after initAdapter but before the text watcher is attached, so it exists before
        // any listener can read or write it.
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleId",circleId);
        // The screen opens showing only the hint, until a search returns rows.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box sends no request: it hides the list, shows the prompt and drops the
                // old rows.
                if(TextUtils.isEmpty(s.toString())){
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                } else {
                    // No debounce: each change sends its own page-1 request with the full current
                    // text, so typing "ab" sends "a" and then "ab".
                    map.put("keyword",s.toString());
                    // The page is reset because an earlier load-more may have left a higher
                    // pageNum in the shared map.
                    map.put("pageNum","1");
                    getP().businessCompany(1,map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_cancel})
    public void click(View v) {
        if(v.getId()==R.id.tv_cancel){
            finish();
        }
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Both callbacks write pageNum into the shared map before calling, and pass the same page
        // as the tag so showData can tell replace from append.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().businessCompany(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page is stored as a string, so page 3 becomes "3".
                map.put("pageNum",""+page);
                getP().businessCompany(page,map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is built only once; tapping a row opens the company detail screen with that
        // row's model.
        if (adapter == null) {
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
        if(tipDialog!=null)
            tipDialog.dismiss();
        // A null error only closes the dialog; otherwise its message is shown as a failure tip.
        if (error == null)
            return;
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null)
            tipDialog.dismiss();
        // A reply that comes after the box was emptied is dropped, so the prompt stays.
        if (o instanceof BusinessCompanyList && !TextUtils.isEmpty(edtSearch.getText())) {
            BusinessCompanyList t = (BusinessCompanyList) o;

            // Tag 1 comes from a new keyword or a refresh and replaces the rows; any other page
            // appends, so page 2 adds to the 10 rows from page 1.
            if(tagOrPage==1){
                getAdapter().setData(t.getResult().getList());
            } else {
                getAdapter().addData(t.getResult().getList());
            }

            // The recycler view gets the current page and the server's total page count.
            recyclerView.setPage(tagOrPage,t.getResult().getPagination().getTotalPage());
            // The check uses the adapter's whole list, not just this reply, so an empty later page
            // keeps the earlier rows visible.
            if(adapter.getDataSource().size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);

            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
    }

    /**
     * Shared request parameters; every request changes only pageNum and keyword, and leaves
     * pageSize and circleId as set in initData.
     */
    private Map<String,String> map;
}
