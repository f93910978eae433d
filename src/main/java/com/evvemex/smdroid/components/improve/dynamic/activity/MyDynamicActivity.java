/*
 * Shows the current user's own dynamics in a paged, pull-to-refresh list and sends taps on its
 * items to detail, circle and article screens. initData sets up the list and asks the presenter
 * for page 1 with a shared query map. Refresh and load-more rewrite that map's pageNum and request
 * again. The presenter answers through showData or showError with an int tag: a page number for
 * list replies, where page 1 replaces the adapter data and later pages append, or -4 for a like
 * toggle. A like tap stores the row position in po so that the -4 reply can patch that row.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Both list pages and like toggles go through the single PImprove presenter, so the tag passed
 * with each request is the only thing that tells showData which reply it is handling.
 */
public class MyDynamicActivity extends XActivity<PImprove>
        implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;



    /**
     * Loading dialog shown only while a like request is pending; both showData and showError
     * dismiss it if it exists.
     */
    private QMUITipDialog tipDialog;

    StateView errorView;

    EmptyLayout emptyView;

    /**
     * Adapter position of the row whose like was last tapped, read when the -4 reply arrives; a
     * second tap before that reply overwrites it, and the reply then patches the newer row.
     */
    private int po;

    private Disposable circleMsgDisposable;



    /**
     * Opens this screen with no extras, since the list is always the current user's and needs no
     * id.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyDynamicActivity.class)
                .launch();
    }

    @OnClick({
            R.id.rl_back,
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitle.setText("我的动态");

        // The adapter must exist before the first reply lands, because showData uses the adapter
        // field directly and only getAdapter, called from here, creates it.
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }


        // The same map object is reused by the refresh and load-more listener, which changes only
        // pageNum in place, so pageSize stays at 10 for every request.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");


        // The first argument is echoed back as showData's tag; 1 makes the reply replace the list.
        getP().dynamicListMy(1, map);

        // The subscription is kept in a field so onDestroy can dispose it and stop events reaching
        // a finished activity.
        circleMsgDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent msg) throws Exception {
                        switch (msg.getTag()) {
                        }

                    }
                });
    }

    /**
     * Wires the recycler view with a vertical layout, this activity's adapter, pull-to-refresh,
     * the default load-more footer, and the loading, empty and error views.
     */
    private void initAdapter() {

        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());


        contentLayout.getRecyclerView().setAdapter(getAdapter());
        /*属性具体参照 XRecyclerView*/
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets to page 1, so the reply replaces the data; load-more sends the page both
        // as pageNum text and as the tag, for example page 3 becomes "3" and tag 3, so the reply
        // is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().dynamicListMy(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().dynamicListMy(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();


        // The null checks create the state views only once, even if initAdapter ran again.
        if (errorView == null) errorView = new StateView(context);

        if (emptyView == null) {

            emptyView = new EmptyLayout(context);

            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(0);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }



    private Map<String, String> map;

    /**
     * Flattens a forward into a plain DynamicMultiple so the detail screen gets the same model
     * type as for a direct item. Body fields come from getComposeTrends and the user from
     * getToUser. A forward with a null composeTrends throws here.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward){

        DynamicForwardBody forwardBody = dynamicForward.getComposeTrends();
        DynamicMultiple multiple = new DynamicMultiple();

        multiple.setId(forwardBody.getId());
        multiple.setBusinessCircle(forwardBody.getBusinessCircle());
        multiple.setContent(forwardBody.getContent());
        multiple.setCommentCount(forwardBody.getCommentCount());
        multiple.setDemandInfo(forwardBody.getDemandInfo());
        multiple.setSupplyInfo(forwardBody.getSupplyInfo());
        multiple.setImagesInfo(forwardBody.getImagesInfo());
        multiple.setType(forwardBody.getType());
        multiple.setLinkInfo(forwardBody.getLinkInfo());
        multiple.setCreateTime(forwardBody.getCreateTime());
        multiple.setSourceFlag(forwardBody.getSourceFlag());
        multiple.setVideoInfo(forwardBody.getVideoInfo());

        multiple.setUser(dynamicForward.getToUser());


        return multiple;
    }

    DynamicMultTypeAdapter adapter;
    /**
     * Creates the adapter lazily on first call and attaches every listener once; later calls
     * return the same instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {

            adapter = new DynamicMultTypeAdapter(context);
            adapter.setShowOption(false);

            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    bundle.putSerializable("DynamicItem",model);
                    // isJoin is put only for sourceFlag 1, the only case where the code reads
                    // getBusinessCircle; other flags leave it out of the bundle.
                    if(model.getSourceFlag() == 1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }

                    DynamicDetailSqActivity.launch(context,bundle);

                }
            });

            adapter.setOnForwardDynamicClickListener((position, item) -> {

                Bundle bundle = new Bundle();
                // A forwarded item opens the inner post: its id, sourceFlag and circle state come
                // from the forward's composeTrends, not from the outer item.
                bundle.putString("trendsId",item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag",item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem",getDynamicMultiple(item.getTrUserForward()));
                if(item.getTrUserForward().getComposeTrends().getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }

                DynamicDetailSqActivity.launch(context,bundle);
            });

            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // Members open the full circle screen, others open the preview screen.
                if(model.isJoinFlag()){
                    CircleActivity.launch(context,model.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,model.getCircleId());
                }
            });

            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID",model.getId());
                bundle.putInt("sourceFlag",model.getSourceFlag());
                if(model.getSourceFlag()==1){
                    bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                }

                ArticleDetailSqActivity.launch(context,bundle);
            });

            adapter.setOnPriseClickListener((position, item) -> {

                // The position must be saved before the request, because the reply carries only
                // the updated model and not the row it belongs to.
                po = position;
                prise(item.getId());
            });

        }
        return adapter;
    }


    /**
     * Builds its own local map, which hides the list query field, so a like request never changes
     * the paging parameters; tag -4 marks the reply.
     */
    private void prise(String trendsId){
        Map<String,String> map = new HashMap<>();
        map.put("trendsId",trendsId);
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().dynamicPrise(-4,map);
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onDestroy() {
        if (circleMsgDisposable != null && !circleMsgDisposable.isDisposed()) {
            circleMsgDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();

        if (error != null) {


            if (contentLayout != null) {

                contentLayout.showContent();
            }

            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) tipDialog.dismiss();

        if (contentLayout != null) {
            contentLayout.showContent();
        }


        if(o instanceof DynamicMultipleList){
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) o;
            if(dynamicMultipleList.getCode()==200){
                // Tag 1 replaces the data for the first load or a refresh; any other page appends.
                if(tagOrPage==1){
                    adapter.setData(dynamicMultipleList.getResult().getList());
                }else {
                    adapter.addData(dynamicMultipleList.getResult().getList());
                }

                // Passing the server's total page count lets the recycler view decide whether
                // load-more can fetch further pages.
                contentLayout.getRecyclerView().setPage(tagOrPage,dynamicMultipleList.getResult().getPagination().getTotalPage());
                // An empty first page leaves no items, so the empty layout is shown instead of a
                // blank list.
                if(adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            }else {
                QMUtil.showMsg(context,dynamicMultipleList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage == -4){
            DynamicMultipleDetail dynamicMultipleDetail = (DynamicMultipleDetail) o;
            if(dynamicMultipleDetail.getCode()==200){

                DynamicMultiple multiple = dynamicMultipleDetail.getResult();
                // Only zanFlag and likeCount are copied from the reply into the row at po, and
                // notifyItemChanged redraws just that row.
                adapter.getDataSource().get(po).setZanFlag(multiple.isZanFlag());
                adapter.getDataSource().get(po).setLikeCount(multiple.getLikeCount());
                adapter.notifyItemChanged(po);

            }else {
                QMUtil.showMsg(context,dynamicMultipleDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


    }

}
