/*
 * Shows a paged, pull-to-refresh list of explosive posts and lets the user like them. initData
 * builds the adapter, loads page 1 through the PImprove presenter and subscribes to
 * ExplosivesEvent, so a PUBLISH reloads page 1. Results come back through showData, where the int
 * tag tells the cases apart: 1 replaces the list, any other page number appends, and -4 is a like
 * response applied to the row at the stored position po. The map field holds the paging parameters
 * shared by every list request.
 */
package com.evvemex.smdroid.components.improve.explosives.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.components.improve.explosives.adapter.ExplosivesAdapter;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosivesList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ExplosivesFragment extends XFragment<PImprove> implements IntfImproveV {
    public static final String TAG_SOURCE = "ExplosivesFragment";
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    ExplosivesAdapter adapter;

    private Map<String,String> map;//用于加载更多的map集合
    private QMUITipDialog tipDialog;
    private int po;//点赞item的位置
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and its refresh and load-more listener are set up before map is created. The
        // listener reads map only when a callback fires, which is after the next line has run.
        initAdapter();
        map=new HashMap<>();
        initRequest();
        receiveBus();

    }
    //网络请求
    private void initRequest() {
        // Restarts at page 1 with 10 per page, so a reload after a publish replaces the list
        // rather than appending to it.
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().explosivesList(1,map);

    }
    //通过总线接收最新帖子
    private void receiveBus() {
        // Disposes any earlier subscription, so calling this again does not leave two listeners
        // running.
        if (busDisposable != null) busDisposable.dispose();
        busDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(messageEvent -> {
            if(messageEvent.getTag() == ExplosivesEvent.PUBLISH){
                initRequest();
            }
        });

    }
    ////设置Adapter
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                    getP().explosivesList(1,map);

            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 sends pageNum "3" and passes 3 as the tag, so showData
                // appends the rows and calls setPage(3, totalPage).
                map.put("pageNum",page+"");
                getP().explosivesList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
    }
    ////实例化Adapter
    public ExplosivesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExplosivesAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Explosive, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, Explosive model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    bundle.putString("source",TAG_SOURCE);
                    // The detail activity receives the post ID plus this fragment's label and the
                    // tapped row's position.
                    bundle.putInt("source_position",position);

                    ExplosivesDetailActivity.launch(context,bundle);


                }
            });

            adapter.setOnPriseClickListener((position,item)->{

                // Remembered so the asynchronous like response in showData knows which row to
                // update.
                po =position;
                prise(item.getId());
            });
        }

        return adapter;
    }

    //点赞
    private void prise(String ID) {
        // This local map is separate from the paging field, so liking a post leaves pageNum and
        // pageSize untouched.
        Map<String,String > map=new HashMap<>();
        map.put("reportId",ID);
        tipDialog= QMUtil.showLoading(context,"请稍后...");
        // Tag -4 marks this as a like request; showData matches on -4 to handle the response.
        getP().priseExplosives(-4,map);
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

        // Stops a pending pull-to-refresh spinner so a failed request does not leave it spinning.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

        if(tipDialog!=null)tipDialog.dismiss();
        if (error != null ) {
            if(contentLayout!=null) contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {

        if(contentLayout!=null) contentLayout.showContent();
        // Closes the loading dialog opened by prise, whatever kind of response arrived.
        if(tipDialog!=null)tipDialog.dismiss();

        if(o instanceof ExplosivesList){
            ExplosivesList ptl= (ExplosivesList) o;
            // The tag equals the requested page: 1 replaces the data, and higher pages append to
            // it.
            if (tag == 1) {
                getAdapter().setData(ptl.getResult().getList());
            } else {
                getAdapter().addData(ptl.getResult().getList());


            }
            // Gives the recycler view the current page and the total page count for its load-more
            // handling.
            contentLayout.getRecyclerView().setPage(tag, ptl.getResult().getPagination().getTotalPage());

        }






        if(tag == -4){
            ExplosiveResult zanRe=(ExplosiveResult) o;
            // Only a 200 code updates the row. Its like flag and count are copied from the
            // returned post, then the row at po is redrawn. Any other code shows the server's
            // message instead.
            if(zanRe.getCode()==200){
                Explosive result=zanRe.getResult();
                adapter.getDataSource().get(po).setZanFlag(result.isZanFlag());
                adapter.getDataSource().get(po).setLikeCount(result.getLikeCount());
                adapter.updateElement(adapter.getDataSource().get(po),po);

            }else{
                QMUtil.showMsg(context,zanRe.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onDestroyView() {
        // Drops the bus subscription along with the view, so a later PUBLISH no longer triggers a
        // reload.
        if (busDisposable != null) busDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
