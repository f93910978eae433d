/*
 * Lists one organisation's posts in a pull-to-refresh, paged list, or only one group's posts when
 * a groupId is given. initData reads the ids, wires the adapter, then loads page 1 through the
 * PBlend presenter. It also subscribes to bus events that reload page 1. Refresh, load-more and
 * bus reloads all write the same map before calling the presenter. The presenter answers through
 * showData, where a page number fills the list and -1 confirms a like toggle on the row remembered
 * in poTag and itemTag. Subscriptions live in busDisposables and are cleared with the view.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.event.AssoDynamicRefreshEvent;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.adapter.DynamicAdapter;
import com.evvemex.smdroid.components.home.event.DynamicLoadEndEvent;
import com.evvemex.smdroid.components.home.event.DynamicPriseEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *
 * Description：社团动态fragment
 */
public class AssoDynamicFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout recyclerView;
    /**
     * Assigned by getAdapter during initAdapter. showData uses this field directly, so initAdapter
     * must run before any response arrives.
     */
    DynamicAdapter adapter;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Position of the row last tapped or liked. updateElement uses it to redraw that row after a
     * like response.
     */
    private int poTag = 0;

    private String tissueId;

    private String groupId;

    /**
     * Request parameters shared by the first load, refresh, load-more and the bus reloads. Each
     * path overwrites pageNum before calling the presenter.
     */
    private Map<String,String> map;
    /**
     * Holds the bus subscriptions made in initData so onDestroyView can drop them all together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    private QMUITipDialog tipDialog;

    /**
     * Row whose like is awaiting its -1 response. showData flips its liked flag and count in
     * place.
     */
    private Dynamic.ResultBean.ListBean itemTag = null;

    /**
     * The ids are stored in the fields and also in the arguments bundle. A copy recreated by the
     * system through the no-argument constructor can then recover them in initData.
     */
    public AssoDynamicFragment(String tissueId,String groupId){
        this.tissueId = tissueId;
        this.groupId = groupId;
        Bundle bundle = new Bundle();
        bundle.putString("tissueId", tissueId);
        bundle.putString("groupId", groupId);
        setArguments(bundle);
    }

    public AssoDynamicFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null tissueId means the no-argument constructor was used, so both ids come from the
        // arguments bundle.
        if (tissueId == null) {
            tissueId = getArguments().getString("tissueId");
            groupId = getArguments().getString("groupId");
        }
        // The adapter is wired before the map exists. The refresh and load-more callbacks only
        // read the map later, on user action, after it has been created.
        initAdapter();

        map = new HashMap<>();
        map.put("tissueId",tissueId);
        map.put("pageNum", "1" );
        map.put("pageSize", "10");
        // A non-null groupId selects the group-only list and adds groupId to the request.
        // Otherwise the whole organisation's list is loaded.
        if (groupId != null){
            map.put("groupId",groupId);
            getP().getAssoPrivateDynamicList(1,map);
        }else{
            getP().getAssoDynamicList(1,map);
        }
        // A HomeRefreshEvent reloads page 1 with the same group-or-organisation choice as the
        // first load.
        busDisposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class)
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent event) throws Exception {
                        map.put("pageNum", "1" );
                        if (groupId != null){
                            map.put("groupId",groupId);
                            getP().getAssoPrivateDynamicList(1,map);
                        }else{
                            getP().getAssoDynamicList(1,map);
                        }
                    }
                }));

        busDisposables.add(BusProvider.getBus().toFlowable(AssoDynamicRefreshEvent.class)
                .subscribe(new Consumer<AssoDynamicRefreshEvent>() {
                    @Override
                    public void accept(AssoDynamicRefreshEvent event) throws Exception {
                        map.put("pageNum", "1" );
                        if (groupId != null){
                            map.put("groupId",groupId);
                            getP().getAssoPrivateDynamicList(1,map);
                        }else{
                            getP().getAssoDynamicList(1,map);
                        }
                    }
                }));
        // This subscription is registered, but its handler does nothing with the event.
        busDisposables.add(BusProvider.getBus().toFlowable(DynamicPriseEvent.class)
                .subscribe(new Consumer<DynamicPriseEvent>() {
                    @Override
                    public void accept(DynamicPriseEvent event) throws Exception {

                    }
                }));

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear disposes every subscription but keeps the container usable. If the view is rebuilt
        // and initData runs again, new subscriptions can still be added.
        busDisposables.clear();
        super.onDestroyView();
    }

    private void initAdapter() {
        setLayoutManager(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().setAdapter(getAdapter());
        recyclerView.getRecyclerView().setRefreshEnabled(true);
        recyclerView.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.getRecyclerView().useDefLoadMoreView();
        recyclerView.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so showData replaces the rows instead of
                // appending.
                map.put("pageNum","1");
                if (groupId != null){
                    map.put("groupId",groupId);
                    getP().getAssoPrivateDynamicList(1,map);
                }else{
                    getP().getAssoDynamicList(1,map);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // The page number from the recycler view goes into pageNum and is also passed as
                // the tag. For example, page 3 arrives in showData as tagOrPage 3 and is appended.
                map.put("pageNum",page+"");
                if (groupId != null) {
                    map.put("groupId", groupId);
                    getP().getAssoPrivateDynamicList(page, map);
                }else{
                    getP().getAssoDynamicList(page, map);
                }
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Remembers the tapped row and its position before opening the detail screen
                    // with that item.
                    poTag = position;
                    itemTag = model;
                    DynamicDetailActivity2.launch(AssoDynamicFragment.this.context,model,position);
                }
            });

            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position) {
                    // A local map holding only momentId shadows the paging map, so liking a post
                    // leaves the paging parameters untouched.
                    Map map = new HashMap();
                    map.put("momentId",""+item.getId());
                    poTag = position;
                    itemTag = item;
                    // The tag -1 marks this request, so its reply takes the like branch in
                    // showData rather than the list branch.
                    getP().dynamicPrise(-1,map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any open tip dialog is closed first. The error message is then shown as a failure tip
        // and logged.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            Log.e("sdfn",error.getMessage());
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (o instanceof Dynamic) {
            Dynamic dynamic = (Dynamic) o;
            // Page 1 replaces the rows, and any later page is appended after them.
            if (tagOrPage == 1) {
                adapter.setData(dynamic.getResult().getList());
            } else {
                adapter.addData(dynamic.getResult().getList());
            }
            // Passes the current page and the server's total page count to the recycler view,
            // which uses them to drive further load-more calls.
            recyclerView.getRecyclerView().setPage(tagOrPage, dynamic.getResult().getPagination().getTotalPage());
            // Every list load, whether first page, refresh or load-more, posts
            // DynamicLoadEndEvent.
            BusProvider.getBus().post(new DynamicLoadEndEvent());
        }
        // -1 is the like/unlike response: toggle the cached item locally
        if(tagOrPage == -1){
            // The toggle works only on local state. For example, an unliked row with 4 likes
            // becomes liked with 5, and a liked row with 5 goes back to unliked with 4.
            if (!itemTag.isLiked()){
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount() + 1);
                QMUtil.showMsg(context,"点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount() - 1);
                QMUtil.showMsg(context,"取消点赞",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            adapter.getDataSource();
            // Redraws only the row at poTag with the changed item, so the rest of the list keeps
            // its state.
            adapter.updateElement(itemTag,poTag);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }
}
