/*
 * Shows the home-page list of business companies for one circle, with paging, pull-to-refresh, a
 * search header, and floating buttons for back-to-top, sharing a poster and creating an entry.
 * initData reads the circle id, builds the list and requests page 1. Refresh and load-more reuse
 * one parameter map and change only pageNum. showData fills the adapter, and on page 1 it also
 * places pinned companies ahead of the regular rows. Two bus subscriptions, one for
 * BusinessCompanyEvent tag 101 and one for PurposeEvent tag 105, reload page 1; both are held in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.evvemex.smdroid.components.improve.business.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyPubActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanySearchActivity;
import com.evvemex.smdroid.components.improve.business.adapter.BusinessCompanyAdapter;
import com.evvemex.smdroid.components.improve.business.event.BusinessCompanyEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class BusinessCompanyHomeFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    BusinessCompanyAdapter adapter;
    /**
     * Request parameters shared by initRequest and both list listeners. pageSize and circleId are
     * written by initRequest, and later calls overwrite only pageNum.
     */
    private Map<String,String> map ;
    private String circleId ;
    /**
     * Holds both bus subscriptions. clear() in onDestroyView disposes them but leaves the
     * container usable, and the field is final so it is never replaced.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * Puts the circle id into the fragment arguments, which survive recreation. initData reads it
     * with the same key.
     */
    public static Fragment instantiate(String circleId) {
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        Fragment fragment = new BusinessCompanyHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before a response reaches showData, and map must exist before
        // initRequest writes to it, so these steps keep this order.
        circleId = getArguments().getString("circleId");
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    @OnClick({R.id.float_share,R.id.float_top,R.id.float_pub})
    public void click(View v){
        switch (v.getId()){
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.float_pub:
                // Only logged-in users go further. checkPub then stops the launch whenever it
                // shows a dialog.
                if(AccountManager.getInstance().isLogin(context)){
                    if(checkPub())return;
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isCircle",false);
                    BusinessCompanyPubActivity.launch(context,"ADD",null,circleId);
                }
                break;
            // Sharing needs no login or account check, unlike the create button.
            case R.id.float_share:
                SharePosterActivity.launch(context);
                break;
        }
    }

    /**
     * Returns true after showing a dialog that should block creation. An empty or null account is
     * checked first and offers BindSetActivity. Only with an account present does a verifyStatus
     * other than 2 offer UserVerifyActivity. Returns false when both checks pass.
     */
    public  boolean checkPub(){
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }else if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    private void receiveBus() {
        // Each handler ignores events once the host context is gone or finishing, so no request
        // starts for a closing screen.
        busDisposables.add(BusProvider.getBus().toFlowable(BusinessCompanyEvent.class).subscribe(businessEvent -> {
            if(ObjectUtil.isEmpty(context))return;
            if(context.isFinishing())return;
            if(businessEvent.getTag()==101){
                initRequest();
            }
        }));
        // This handler receives PurposeEvent objects, and only tag 105 reloads page 1.
        busDisposables.add(BusProvider.getBus().toFlowable(PurposeEvent.class).subscribe(businessEvent -> {
            if(ObjectUtil.isEmpty(context))return;
            if(context.isFinishing())return;
            if(businessEvent.getTag()==105){
                initRequest();
            }
        }));
    }
    /**
     * Restarts from page 1. If the map held pageNum "3", it now holds "1", and 10 items for this
     * circle are requested.
     */
    public void initRequest(){
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("circleId",circleId);
        getP().businessCompany(1,map);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_search_header, null);
        headView.findViewById(R.id.card_search).setOnClickListener(v -> BusinessCompanySearchActivity.launch(context,circleId));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headView);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Both callbacks keep pageSize and circleId from initRequest. onLoadMore stores the page
        // it gets as text, so page 2 becomes "2", and passes the same number so showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().businessCompany(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().businessCompany(page,map);
            }
        });

        // The error and empty views are built only once. The empty view shows the no-data message.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //RecyclerView的状态分为三种，
                //SCROLL_STATE_DRAGGING = 1; 正在被外部拖拽,一般为用户正在用手指滚动, 这个时候不进行加载图片，利于滚动以更顺畅
                //SCROLL_STATE_IDLE = 0;  停止滚动, 可以加载图片
                //SCROLL_STATE_SETTLING = 2; 自动滚动开始
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }



    /**
     * Lazily builds the adapter with a click handler that opens the detail screen for the tapped
     * company. showData reads the field directly and depends on initAdapter having called this.
     */
    public BusinessCompanyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BusinessCompanyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessCompany, BusinessCompanyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessCompany model, int tag, BusinessCompanyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BusinessCompanyActivity.launch(context,model);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    private QMUITipDialog tipDialog;
    private int po=0;
    private String requestTime="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_company;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes both subscriptions, so neither event type can call initRequest after
        // contentLayout is gone.
        busDisposables.clear();
        super.onDestroyView();
    }


    @Override
    public void showError(int i, NetError netError) {
        // Ends any pull-to-refresh spinner, dismisses a tip dialog if one is set, then shows the
        // error message when present.
        if(contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(netError!=null)
            QMUtil.showMsg(context, netError.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Non-list responses are ignored. A code other than 200 shows the response message and
        // leaves the list unchanged.
        if(o instanceof BusinessCompanyList){
            BusinessCompanyList companyList = (BusinessCompanyList) o;
            if(companyList.getCode() == 200) {
                // Page 1 replaces every row, which covers both the first load and a refresh; later
                // pages append.
                if(page==1){
                    adapter.setData(companyList.getResult().getList());
                    //置顶的数据
                    if(!ObjectUtil.isEmpty(companyList.getResult().getPropTopList())&&companyList.getResult().getPropTopList().size()>0){
                        for(BusinessCompany b:companyList.getResult().getPropTopList()){
                            adapter.addElement(0,b);
                        }
                    }
                }else{
                    adapter.addData(companyList.getResult().getList());
                }
                // Hands the list the current page and the total page count from the response
                // pagination.
                contentLayout.getRecyclerView().setPage(page,companyList.getResult().getPagination().getTotalPage());
                // Pinned rows count toward the total, so a page 1 reply with no regular rows but
                // one pinned row does not show the empty view.
                if(adapter.getItemCount()<=0)
                    contentLayout.showEmpty();
            }
            else QMUtil.showMsg(context,companyList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }



}
