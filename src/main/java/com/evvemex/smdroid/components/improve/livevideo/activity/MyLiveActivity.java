/*
 * Shows the current user's own live entries in a paged list with pull-to-refresh and load-more,
 * where each entry can be opened or deleted. initData sets up the list and calls initRequest,
 * which asks the PImprove presenter for page 1. Results come back through showData and errors
 * through showError. showData reads its tag as a page number for list results and as -2 for a
 * delete result. The field map holds the paging parameters shared by every list request, and a bus
 * event tagged 112 reloads page 1 until onDestroy disposes the subscription.
 */
package com.evvemex.smdroid.components.improve.livevideo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.livevideo.adapter.LiveMyAdapter;
import com.evvemex.smdroid.components.improve.livevideo.model.Live;
import com.evvemex.smdroid.components.improve.livevideo.model.LiveList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MyLiveActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    LiveMyAdapter adapter = null;
    /**
     * Paging parameters shared by initRequest and the refresh/load-more listener; only initRequest
     * sets pageSize, and the listener relies on that having happened first.
     */
    private Map<String,String> map = new HashMap<>();

    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Loading dialog shown only while a delete is running; both showData and showError dismiss it.
     */
    private QMUITipDialog tipDialog;
    private Disposable busDisposable;

    /**
     * Opens this screen from any activity through the library router.
     */
    public static void launch(Activity activity){
        Router.newIntent(activity).to(MyLiveActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:{
                finish();
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的在线");
        initAdapter();
        // The loading view registered in initAdapter stays up until showData or showError calls
        // showContent.
        if(contentLayout!=null)contentLayout.showLoading();
        initRequest();

        // Tag 112 makes the list reload from page 1; the checks skip the reload once the activity
        // is gone or finishing.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if(context.isFinishing())return;
            if(event.getTag()==112){
                initRequest();
            }
        });

    }

    /**
     * Resets to page 1 and passes 1 as the tag, so showData replaces the list instead of
     * appending.
     */
    public void initRequest(){
        map.put("pageSize","10");
        map.put("pageNum", "1");
        getP().circleLiveMyList(1,map);
    }

    private void initAdapter() {
        // The loading view has to be registered here, before initData calls showLoading.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // The page is sent twice, as the pageNum string and as the tag; onLoadMore(3) stores "3"
        // and tags the call 3, so showData appends the results.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().circleLiveMyList(1,map);

            }

            @Override
            public void onLoadMore(int page) {

                map.put("pageNum",""+page);
                getP().circleLiveMyList(page,map);

            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The error and empty views are built once and handed to the content layout, which
        // switches to them on its own state changes.
        if(errorView==null) errorView = new StateView(context);
        if(emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Creates the adapter on first use. An item tap opens the entry's link in the web activity,
     * and a delete tap asks for confirmation first.
     */
    public LiveMyAdapter getAdapter(){
        if(adapter==null) {
            adapter = new LiveMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Live, LiveMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Live model, int tag, LiveMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    WebCommonActivity.launch(context,model.getLink());
                }
            });
            // Confirming shows a loading dialog and sends only the entry id with tag -2; showData
            // then reloads the list if the delete succeeded.
            adapter.setOnDeleteClickListener((live, position) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("删除后不可恢复，确认是否删除？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, i) -> dialog.dismiss())
                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            // This local map hides the field, so the delete request leaves the
                            // shared paging parameters untouched.
                            Map<String,String> map = new HashMap<>();
                            map.put("id",""+live.getId());
                            getP().circleLiveDelete(-2,map);
                         }).create(com.evvemex.smdroid.R.style.QMUI_Dialog).show();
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching this activity after it is destroyed.
        if(busDisposable!=null) busDisposable.dispose();
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(error!=null){
            if(contentLayout!=null)contentLayout.showContent();
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // showContent runs for every result, whether it is a list or a delete, so the loading view
        // always clears.
        if(contentLayout!=null)contentLayout.showContent();
        if(tipDialog!=null)tipDialog.dismiss();

        if(o instanceof LiveList){
            LiveList list = (LiveList)o;
            if(list.getCode()==200){
                // Page 1 replaces the items and later pages are appended. setPage then gets the
                // current page and the total page count, for example page 2 of 5.
                if(tagOrPage == 1){
                    adapter.setData(list.getResult().getList());
                }else{
                    adapter.addData(list.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage,list.getResult().getPagination().getTotalPage());
                // The empty view is shown when the adapter still has no rows after the data was
                // applied.
                if(adapter.getItemCount()<=0) contentLayout.showEmpty();
            }else{
                QMUtil.showMsg(context,list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful delete reloads from page 1, so the removed entry disappears, and then shows
        // a success tip.
        if(tagOrPage==-2){
            BaseModel m = (BaseModel)o;
            if(m.getCode()==200){
                initRequest();
                QMUtil.showMsg(context,"删除成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
}
