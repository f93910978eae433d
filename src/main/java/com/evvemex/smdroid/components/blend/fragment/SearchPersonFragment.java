/*
 * Searches for people by keyword through the PBlend presenter and shows the paged results in an
 * XRecyclerView. search builds a query map that the refresh and load-more listeners keep reusing,
 * changing only its pageNum, so every later page belongs to the latest keyword. Each response
 * comes back through showData, which replaces the rows for page 1, appends them for any other page
 * and tells the list the current and total page counts; showError and showData both close the
 * loading tip that search opens.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchPersonFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    private QMUITipDialog tipDialog;
    /**
     * Query of the latest search; it stays null until search runs, which onRefresh checks before
     * sending anything.
     */
    private Map<String, String> map;
    PersonListAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key) {
        // The tip is kept in a field so that whichever callback answers, showData or showError,
        // can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍后");

        // A fresh map per search drops any pageNum left by earlier load-more calls.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", key);
        // identityId goes out as the fixed value 4 alongside the keyword, with a page size of 10.
        map.put("identityId", "4");
        getP().getpersonList(map, 1);
    }


    private void initAdapter() {
        // The hint stays visible until showData receives the first Person result.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh before any search has no query to send, so the list is marked as page
                // 1 of 1 instead.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // Writes the requested page into the shared map, which is why onRefresh must put
                // pageNum back to 1.
                map.put("pageNum", page + "");
                getP().getpersonList(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (o instanceof Person) {
            Person data = (Person) o;
            tvHint.setVisibility(View.GONE);
            // Page 1 comes from search or refresh and replaces the rows; any other page comes from
            // onLoadMore and appends, e.g. page 2 adds the next 10 rows.
            if (tagOrPage == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // The current page and the server's total go to the list for its load-more state; page
            // 3 with a total of 3 means the last page has arrived.
            recyclerView.setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
        }
    }
}
