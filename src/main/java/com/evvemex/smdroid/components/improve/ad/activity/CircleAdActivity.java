/*
 * Shows a paged list of adverts for one circle, with a header button that opens a bottom sheet for
 * publishing a goods or ask advert, item taps that open the matching manage screen, and a delete
 * action behind a confirm dialog. initData reads circleId and storeId from the intent, builds the
 * adapter and header, and asks the presenter for page 1 using the shared query map. The presenter
 * answers through showData or showError: tag 1 replaces the list, any other page number appends,
 * and -3 marks a delete result. A successful delete posts an AdverEvent tagged 103, which the bus
 * subscription turns into a reload of page 1; onDestroy disposes that subscription.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.adapter.AdManageAdapter;
import com.evvemex.smdroid.components.improve.ad.event.AdverEvent;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.ad.model.AdverList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleAdActivity extends XActivity<PImprove> implements IntfImproveV {

    AdManageAdapter adapter;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Query parameters shared by the first load, the bus reload, refresh and load-more; each
     * caller overwrites pageNum before calling the presenter, so the last requested page stays in
     * the map until the next reset.
     */
    Map<String,String> map = new HashMap();
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Loading dialog shown only while a delete request is pending; both showData and showError
     * dismiss it.
     */
    private QMUITipDialog tipDialog;
    private String circleId;
    private String storeId;
    private BottomSheetDialog pubDialog;
    private Disposable busDisposable;

    /**
     * Passes the circle id and store id as string extras under the same keys that initData reads
     * back.
     */
    public static void launch(Activity from,String id,String storeId){
        Router.newIntent(from)
                .to(CircleAdActivity.class)
                .putString("circleId",id)
                .putString("storeId",storeId)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view){
        if(view.getId() == R.id.rl_back){
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        storeId = getIntent().getStringExtra("storeId");
        tvTitle.setText("广告工具");
        initAdapter();
        // The first argument 1 to adverList is the tag that showData reads as "replace the list",
        // so this first request fills the adapter from scratch.
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleId",circleId);
        getP().adverList(1,map);
        // Subscribed only after the first request is sent, so each later AdverEvent with a
        // matching tag triggers a fresh page-1 load.
        receiveBus();
    }

    /**
     * 接收广告事件，刷新列表
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(AdverEvent.class)
                .subscribe(meetingEvent -> {
                    // Events can arrive while the screen is closing, so they are dropped when
                    // context is empty or the activity is finishing.
                    if (ObjectUtil.isEmpty(context))
                        return;
                    if (context.isFinishing())
                        return;
                    switch (meetingEvent.getTag()){
                        // Tags 102 and 103 both reset to page 1 and reload; 103 is the tag this
                        // screen posts after a successful delete, and every other tag is ignored.
                        case 102:
                        case 103:
                            map.put("pageSize","10");
                            map.put("pageNum","1");
                            map.put("circleId",circleId);
                            getP().adverList(1,map);
                            break;
                    }
                });
    }
    private void initAdapter() {
        // The header carries the button that opens the publish sheet and is added to the recycler
        // view after the adapter is set.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_circle_ad_head,null,false);
        View viewBtn = headView.findViewById(R.id.btn_enter);
        viewBtn.setOnClickListener(v -> {
            showPubDialog();
        });
        setLayoutManager(contentLayout.getRecyclerView());

        /** 开启/关闭下拉刷新 */
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        /** 默认loadMoreView */
        contentLayout.getRecyclerView().useDefLoadMoreView();

        /** 无分割线 */
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().addHeaderView(headView);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().adverList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view is stored in the map and also used as the tag,
                // so for page 2 pageNum becomes "2" and showData appends with addData instead of
                // replacing.
                map.put("pageNum",""+page);
                getP().adverList(page,map);
            }
        });
    }

    /**
     * Creates the adapter once and reuses it; a tapped advert with adType 1 opens the goods manage
     * screen, and any other type opens the ask manage screen, both given the id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AdManageAdapter(this.context);
            adapter.setRecItemClick(new RecyclerItemCallback<Adver, AdManageAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Adver model, int tag, AdManageAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if(model.getAdType() == 1){
                        AdGoodsManageActivity.launch(context,model.getId()+"");
                    }else{
                        AdAskManageActivity.launch(context,model.getId()+"");
                    }
                }
            });
            // Deletion only runs after the user confirms; it sends the advert id with tag -3 and
            // shows the loading dialog that the presenter's reply dismisses.
            adapter.setOnDeleteListener((position, meeting) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该广告？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            Map param = new HashMap();
                            param.put("id",meeting.getId()+"");
                            getP().adverDelete(-3,param);
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                        })
                        .create(R.style.QMUI_Dialog).show();
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    /**
     * Builds the bottom sheet on first use and reuses it afterwards; both buttons dismiss it
     * before launching the publish screen with isEdt false.
     */
    private void showPubDialog(){
        if(pubDialog == null){
            pubDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(this).inflate(R.layout.layout_pub_ad_board, null);
            View viewGoods = commentView.findViewById(R.id.btn_goods);
            viewGoods.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt",false);
                bundle.putString("circleId",circleId);
                // Only the goods publish screen receives storeId; the ask button below passes only
                // the circle id.
                bundle.putString("storeId",storeId);
                PubAdGoodsActivity.launch(context,bundle);
            });
            View viewAsk = commentView.findViewById(R.id.btn_ask);
            viewAsk.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt",false);
                bundle.putString("circleId",circleId);
                PubAdAskActivity.launch(context,bundle);
            });
            pubDialog.setContentView(commentView);
            // Clears the sheet container's background so only the inflated layout's own background
            // is visible.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so the view reports its natural height,
            // which becomes the peek height and opens the sheet showing the whole content.
            commentView.measure(0, 0);
            behavior.setPeekHeight(commentView.getMeasuredHeight());
        }
        pubDialog.show();
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any pending loading dialog is closed first; a message is shown only when an error object
        // is present.
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(data instanceof AdverList){
            AdverList adverList = (AdverList)data;
            if(tagOrPage == 1){
                getAdapter().setData(adverList.getResult().getList());
            }else{
                getAdapter().addData(adverList.getResult().getList());
            }
            // Gives the recycler view the current page and the total page count, which it uses to
            // decide whether load-more can continue.
            contentLayout.getRecyclerView().setPage(tagOrPage, adverList.getResult().getPagination().getTotalPage());
        }
        // Delete result. Code 200 posts an AdverEvent tagged 103, and other codes show the server
        // message.
        if(tagOrPage == -3){//删除返回
            BaseModel baseModel = (BaseModel)data;
            if(baseModel.getCode() == 200){
                ToastUtils.showShort("删除成功");
                BusProvider.getBus().post(new AdverEvent(103));
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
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
    protected void onDestroy() {
        // Disposing the bus subscription stops AdverEvents from reaching this activity after it is
        // destroyed.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
