/*
 * Shows one user's posts in a list with pull-to-refresh and load-more, driven by the
 * RecyclerRefreshLayout listener callbacks. initData, onRefreshing and onLoadMore all send the
 * same parameter map to the PHome presenter, changing only pageNum, and replies return through
 * showData or showError. showData passes the page to setListData, which replaces or appends rows
 * depending on isRefreshing. It then compares the reply's page with the total page count to stop
 * or advance paging, and finally calls onComplete to end the indicator. The fragment also serves
 * as the adapter Callback, supplying a Glide request manager, the context and the current time.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.adapter.DynamicAdapter;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicBeautyOscFragment extends XFragment<PHome> implements IntfHomeV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    DynamicAdapter mAdapter;
    private RequestManager mImgLoader;
    private Map<String, String> map;
    int page;

    /**
     * Factory that stores the user id as an int under "ID". initData reads it back, and the same
     * bundle survives recreation through the no-argument constructor.
     */
    public static Fragment instantiate(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        Fragment fragment = new DynamicBeautyOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True while a pull-to-refresh request is in flight. setListData uses it to choose replace
     * over append, and onComplete clears it.
     */
    protected boolean isRefreshing;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        int id = getArguments().getInt("ID");
        initAdapter();
        map = new HashMap<>();
        // The first load uses page 1 and builds the shared map that refresh and load-more reuse,
        // with only pageNum changed.
        page = 1;
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + 10);
        map.put("userId", "" + id);
        getP().getSomeoneDynamicList(page, map);
    }

    public void initAdapter() {

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        //RecyclerView 被拖动时隐藏软键盘
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // Both checks are needed because the fragment may be detached, or no view may
                    // hold focus.
                    if (getActivity() != null && getActivity().getCurrentFocus() != null)
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new DynamicAdapter(context);
            // Stable ids require the adapter's item ids to be unique and unchanging per item;
            // RecyclerView then keeps views matched to items across data changes.
            mAdapter.setHasStableIds(true);

            mAdapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    DynamicDetailActivity2.launch(context,model,position);
                }
            });
        }
        return mAdapter;
    }
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    @Override
    public PHome newP() {
        return new PHome(context);
    }
    /**
     * Lazily creates one Glide request manager bound to this fragment's lifecycle. It is
     * synchronized so concurrent callers share a single instance.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null)
            mImgLoader = Glide.with(this);
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Supplies the device's current time through the Callback contract.
     */
    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Pull-to-refresh restarts at page 1 and marks the request as a refresh, so its result
     * replaces the list.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        getP().getSomeoneDynamicList(page, map);
    }

    /**
     * Requests the page counter as it stands; showData advanced it after the last reply that had
     * more pages to follow.
     */
    @Override
    public void onLoadMore() {
        map.put("pageNum", "" + page);
        getP().getSomeoneDynamicList(page, map);

    }
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }
    /**
     * Merges one page into the adapter. A refresh clears and replaces the rows and re-enables
     * load-more; otherwise rows are appended, and an empty page turns load-more off. A null result
     * or list leaves the adapter unchanged, but the empty-state check below still runs.
     */
    protected void setListData(Dynamic.ResultBean result) {
        if (result != null) {
            List<Dynamic.ResultBean.ListBean> list = result.getList();
            if (list != null) {
                boolean isEmpty = list == null || list.size() == 0;
                if (isRefreshing) {
                    mAdapter.clearData();
                    mAdapter.setData(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addData(list);
                }
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // Visibility follows the adapter's total count, so an empty later page keeps the earlier
        // rows on screen.
        if (mAdapter.getItemCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }
    }
    @Override
    public void showError(int tag, NetError error) {
        // Stops the refresh indicator and clears the refresh flag. The page counter is untouched,
        // so the next load-more retries the same page.
        onComplete();
        if(error!=null)
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Dynamic) {
            Dynamic result = (Dynamic) o;
            if(result.getCode()==200){
                setListData(result.getResult());
                // Runs after setListData, so it overrides the load-more flag that a refresh has
                // just re-enabled. With totalPage 3, a reply for page 1 raises page to 2, while
                // the reply for page 3 turns load-more off and leaves page at 3.
                if(tagOrPage>= result.getResult().getPagination().getTotalPage()){
                    mRefreshLayout.setCanLoadMore(false);
                }
                if(tagOrPage< result.getResult().getPagination().getTotalPage()){
                    page++;
                }
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs last on every path, so isRefreshing is still set while setListData decides between
        // replace and append.
        onComplete();
    }
}
