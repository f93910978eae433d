/*
 * Shows one user's dynamics as a paged, pull-to-refresh list and lets the viewer like posts and
 * follow or unfollow their authors. initData reads the launch extras, builds the adapter, then
 * asks the PHome presenter for page 1. Refresh and load-more reuse the same shared request map and
 * change only its pageNum entry. The presenter answers through showData or showError with an int
 * that is either a page number or a negative action tag, and showData uses it to choose between
 * replacing and appending rows.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.adapter.DynamicAdapter;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanDynamicActivity extends XActivity<PHome> implements IntfHomeV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Created lazily by getAdapter. showData calls this field without a null check, so initAdapter
     * has to run before the first request goes out.
     */
    DynamicAdapter adapter = null;
    int po;
    /**
     * Paging query shared by the initial load, refresh and load-more. After initData fills it,
     * only the pageNum entry changes.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;

    /**
     * Toolbar back button; it closes the screen the same way as the action-bar home item below.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Only the home/up item is consumed here; every other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys "ID" and "title" must match the ones initData reads. The argument order is id
     * first, then title.
     */
    public static void launch(Activity activity, String id, String title) {
        Router.newIntent(activity)
                .to(BusinessmanDynamicActivity.class)
                .putString("ID", id)
                .putString("title", title)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("ID");
        // The title is the title extra followed by a fixed suffix. If the extra is absent, string
        // concatenation yields the text null followed by the suffix.
        titleBar.setText(getIntent().getStringExtra("title") + "的商脉");
        // Adapter setup comes before the request so that showData has an adapter to fill.
        initAdapter();
        map = new HashMap<>();
        // Pages are 1-based and sent as strings. The first request asks for page 1 with 10 items
        // for the given user id.
        map.put("pageNum","1");
        map.put("pageSize", "10");
        map.put("userId", id);
        // The first argument doubles as the reply tag, so 1 makes showData replace the list.
        getP().getSomeoneDynamicList(1, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum in the shared map so a later request does not reuse a
                // stale page. It tags the reply 1 so the data is replaced.
                map.put("pageNum","1");
                getP().getSomeoneDynamicList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view goes both into the request and into the tag. For
                // example, page 3 sets pageNum to "3", and the reply tagged 3 is appended.
                map.put("pageNum",""+page );
                getP().getSomeoneDynamicList(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            // Tapping a row passes the row model and its position to the detail screen.
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    DynamicDetailActivity2.launch(context, model , position);
                }
            });
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position) {
                    // Each action builds its own map, so the shared paging map keeps its pageNum,
                    // pageSize and userId entries untouched.
                    Map <String,String> map = new HashMap<>();
                    map.put("momentId",""+item.getId());
                    // The negative tags -1, -2 and -3 keep action replies apart from page numbers,
                    // which start at 1.
                    getP().dynamicPrise(-1,map);
                }
            });
            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", item.getUserId() + "");
                    getP().focus(-2, map);
                }
            });
            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean item, int position) {
                    Map <String,String> map = new HashMap<>();
                    map.put("userId",""+item.getUserId());
                    getP().cancelFocus(-3,map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    /**
     * Closes any tip dialog first, then shows the error text as a failure message. A null error
     * only dismisses the dialog.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPageNum, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Any payload that is not a Dynamic is ignored here, whatever its tag.
        if (data instanceof Dynamic) {
            Dynamic models = (Dynamic) data;
            // A code other than 200 leaves the list unchanged and shows the server message
            // instead.
            if (models.getCode() == 200) {
                // Tag 1 replaces the list; any other tag that reaches this point is treated as a
                // later page and appended.
                if (tagOrPageNum == 1)
                    adapter.setData(models.getResult().getList());
                else
                    adapter.addData(models.getResult().getList());
                // Reports the loaded page and the server's total page count to the recycler view,
                // e.g. setPage(2, 5) after the second of five pages.
                contentLayout.getRecyclerView().setPage(tagOrPageNum, models.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, models.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
}
