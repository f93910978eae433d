/*
 * Lets the user search people by keyword, optionally within the circle whose id arrives in the
 * launch intent, and follow or unfollow people in the results. Each edit of the search box writes
 * the keyword and page 1 into the shared query map and asks the presenter for page 1.
 * Pull-to-refresh and load-more reuse that same map with other page numbers. The presenter answers
 * through showData, where the first argument is either the page number of a list reply or the tag
 * -11 for a follow or unfollow reply. The po field carries the tapped row's position from the
 * follow listeners to that reply.
 */
package com.evvemex.smdroid.components.improve.user.activity;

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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class PersonSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Created lazily by getAdapter. The count check and the -11 branch of showData read this field
     * directly, so getAdapter must have run first; initAdapter does that during initData.
     */
    PersonListAdapter adapter;
    /**
     * Query map shared by every list request: pageSize, pageNum, an optional circleId and the
     * latest keyword. It is changed in place before each request.
     */
    private Map<String, String> map;
    private String circleId;
    private QMUITipDialog tipDialog;
    /**
     * Row position set by the follow and unfollow listeners and read when the -11 reply arrives.
     * Only the most recent tap is kept.
     */
    int po;

    public PersonSearchActivity() {
    }

    /**
     * If circleId is null or empty, initData sends no circleId key, so the search is not limited
     * to a circle.
     */
    public static void launch(Activity activity,String circleId)
    {
        Router.newIntent(activity).to(PersonSearchActivity.class).putString("circleId",circleId).launch();
    }

    @OnClick({R.id.tv_cancel})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edtSearch.setHint("搜索");
        circleId = getIntent().getStringExtra("circleId");
        initAdapter();
        map = new HashMap<>();
        // Ten results per page. pageNum is rewritten before every request.
        map.put("pageSize","10");
        map.put("pageNum","1");
        if(!TextUtils.isEmpty(circleId))
            map.put("circleId",circleId);
        // Until a search returns rows, the hint replaces the list.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the box sends no request. It only clears the adapter and shows the
                // prompt again.
                if(TextUtils.isEmpty(charSequence.toString()))
                {
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                }
                else {
                    // Every non-empty change sends a request. Typing "ab" sends two page-1
                    // requests, keyword "a" and then "ab". Each reply replaces the rows through
                    // setData, so the last reply to arrive decides the list.
                    map.put("keyword",charSequence.toString());
                    map.put("pageNum","1");
                    getP().getPersonList(1,map);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Both callbacks keep the current keyword in the map, so refresh and paging stay on the
        // same search.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getPersonList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from XRecyclerView and is stored as a decimal string, so
                // page 3 becomes "3".
                map.put("pageNum",page+"");
                getP().getPersonList(page,map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
            // Both listeners send their request with tag -11 so that showData can tell the reply
            // from a list page.
            adapter.setOnFocusListener((item,position) -> {
                po = position;
                focus(item,-11);
            });
            adapter.setOnCancelFocusListener((item,position) -> {
                po =position;
                cancelFocus(item,-11);
            });

        }
        return adapter;
    }

    private void cancelFocus(User item, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        // The request goes out before the token check. The loading dialog appears only when a
        // token exists, and showData or showError dismisses it.
        getP().focusCancel(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        {
            return;
        }
        tipDialog = QMUtil.showLoading(context,"请稍后...");

    }

    private void focus(User item, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        getP().focusUser(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        {
            return;
        }
        tipDialog = QMUtil.showLoading(context,"请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Handles failures of both list and follow requests, and closes any loading dialog left open
     * by focus or cancelFocus.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A reply that comes after the box was emptied is dropped, so the prompt stays.
        if(o instanceof UserList && !TextUtils.isEmpty(edtSearch.getText()))
        {
            UserList list = (UserList) o;
            // Page 1 replaces the rows. Any later page is appended.
            if(tagOrPage == 1)
                getAdapter().setData(list.getResult().getList());
            else
                getAdapter().addData(list.getResult().getList());
            // Passing the total page count lets the recycler decide whether more pages can still
            // be loaded.
            recyclerView.setPage(tagOrPage,list.getResult().getPagination().getTotalPage());
            // Visibility depends on everything the adapter holds, not only on this page. An empty
            // page 1 shows the no-results text.
            if(adapter.getDataSource().size()>0)
            {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
        // Checked separately from the list branch. The cast relies on replies with tag -11 being
        // UserResult objects.
        if(tagOrPage == -11)
        {
            UserResult result = (UserResult) o;
            if (result.getCode() == 200) {
                // Replaces the row at po with the user returned by the server, which redraws its
                // follow state.
                adapter.updateElement(result.getResult(), po);

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
