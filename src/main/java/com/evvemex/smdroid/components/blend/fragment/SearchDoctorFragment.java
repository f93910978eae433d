/*
 * Searches doctors by keyword and shows them as a paged vertical list built with a person-list
 * adapter. search creates the query map, opens a loading dialog and asks the PBlend presenter for
 * page 1. Load-more writes the new page into the same map and asks again. The presenter's reply
 * arrives through showData or showError, and both close the dialog. The map is shared state, set
 * by search and read by later page requests.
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

public class SearchDoctorFragment extends XFragment<PBlend> implements IntfBlendV {

    PersonListAdapter adapter = null;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Parameters of the most recent search, which load-more reuses. It is created by search.
     */
    private Map<String,String> map;
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key){
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // A new map per search discards the old pageNum, so every search starts at page 1 with 10
        // items per page.
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("keyword",key);
        // This presenter call takes the map first and the page second, the reverse of some sibling
        // searches.
        getP().getDoctorList(map,1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                // The page is stored as a string in the shared map, for example 2 becomes "2", and
                // is passed on so that showData knows whether to append.
                map.put("pageNum", page+"");
                getP().getDoctorList(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
            // Created on first use and reused, so every page lands in one adapter.
            if (adapter==null){
                adapter = new PersonListAdapter(context);
            }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
            recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // tipDialog may be null if this callback arrives before any search.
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
        if (o instanceof Person) {
            Person person = (Person) o;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the list, and later pages append. setPage receives the current page
            // and the total page count, for example 1 of 3, so that load-more can continue.
            if (page==1){
                getAdapter().setData(person.getResult().getList());
            }else {
                getAdapter().addData(person.getResult().getList());
            }
            recyclerView.setPage(page,person.getResult().getPagination().getTotalPage());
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
