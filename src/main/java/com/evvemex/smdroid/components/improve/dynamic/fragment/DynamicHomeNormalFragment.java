/*
 * Shows a pull-to-refresh, paged list of mixed dynamic posts, and lets the user open a post, like
 * it, follow or unfollow its author and open its circle. initData sets up the adapter and asks the
 * PImprove presenter for page 1. The presenter answers through showData or showError with either a
 * page number or a negative tag, and showData handles each reply according to that number. Like
 * and follow taps store the tapped row in po, and the later reply updates that row. Event-bus
 * subscriptions reload page 1 on certain article, dynamic, login and exit events, and they are
 * disposed when the view is destroyed.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态首页普通列表fragment
 * 已弃用！
 */
@Deprecated
public class DynamicHomeNormalFragment extends XFragment<PImprove> implements IntfImproveV {
    /**
     * Wraps the recycler view and its swipe-refresh layout; initAdapter and showError reach both
     * through it.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /*adapter*/
    DynamicMultTypeAdapter adapter;

    /**
     * Loading dialog opened by prise, focus and cancelFocus; any later showData or showError call
     * dismisses it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Request parameters for the list (pageNum and pageSize), shared by initRequest, onRefresh and
     * onLoadMore; it is created in initData before the first request.
     */
    private Map<String,String> map;
    /**
     * Holds the four bus subscriptions made in receiveBus so onDestroyView can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adapter position of the last item whose like or follow was tapped. The prise and FOCUS
     * branches of showData update the item at this position.
     */
    private int po = 0;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Time of the latest page-1 request, formatted as year/month/day hour:minute:second; set by
     * initRequest and onRefresh.
     */
    private String requestTime="";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter must exist before any reply arrives, because showData uses the adapter field
        // without a null check.
        initAdapter();
        map = new HashMap<>();
        initRequest();

        receiveBus();
    }

    /**
     * Resets the list to page 1 with 10 items per page and requests it with tag 1, so showData
     * replaces the current rows.
     */
    public void initRequest(){
        map.put("pageNum","1");
        map.put("pageSize", "10");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = new Date();
        requestTime = format.format(now);
        getP().dynamicHomeNormal(1, map);
    }

    private void receiveBus() {
        // Each handler returns early when the host context is null or finishing, so a closing
        // screen starts no new request.
        disposables.add(BusProvider.getBus()
                .toFlowable(ArticleEvent.class)
                .subscribe(stanFlowEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }

                    if (context.isFinishing()) {
                        return;
                    }

                    // Only tag 101 reloads; other tags of this event are ignored here.
                    if (stanFlowEvent.getTag() == 101) {
                        initRequest();
                    }
                }));
        disposables.add(BusProvider.getBus()
                .toFlowable(DynamicEvent.class)
                .subscribe(stanFlowEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }

                    if (context.isFinishing()) {
                        return;
                    }

                    if (stanFlowEvent.getTag() == 101) {
                        initRequest();
                    }
                }));
        disposables.add(BusProvider.getBus()
                .toFlowable(LoginEvent.class)
                .subscribe(stanFlowEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }

                    if (context.isFinishing()) {
                        return;
                    }

                    if (stanFlowEvent.getTag() == 101) {
                        initRequest();
                    }
                }));
        disposables.add(BusProvider.getBus()
                .toFlowable(ExitEvent.class)
                .subscribe(stanFlowEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }

                    if (context.isFinishing()) {
                        return;
                    }
                    // Unlike the other three events, an exit event reloads with no tag check.
                    initRequest();
                }));
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Refresh always restarts at page 1. Load-more sends the recycler's page number both as
        // pageNum and as the presenter tag: for page 3, pageNum is "3" and the reply reaches
        // showData as 3, which appends the rows.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date now = new Date();
                requestTime = format.format(now);
                getP().dynamicHomeNormal(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().dynamicHomeNormal(page, map);
            }
        });

        // 滑动时暂停图片加载，停止后恢复
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state resumes image loading; dragging and settling both pause it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Builds the adapter once and attaches every item callback; later calls return the same
     * instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // isJoin is added only for source flag 1, where the post has a business circle
                    // whose join state the detail screen receives.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, item) ->{
                Bundle bundle = new Bundle();
                // For a forwarded entry, the screen opens the original post held inside the
                // forward, not the forwarding entry.
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnFocusListener((item, position) -> {
                // po must be set before the request, because the FOCUS reply in showData updates
                // the row at this position.
                po = position;
                focus(item.getUser(),FOCUS);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(),CANCEL_FOCUS);
            });
            adapter.setOnPriseClickListener((position, item) -> {
                po = position;
                prise(item.getId());
            });
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // This local map hides the field of the same name, so the circle lookup leaves the
                // list's pageNum and pageSize untouched.
                Map<String,String> map=new HashMap<>();
                map.put("circleId",model.getCircleId());
                // The reply comes back with tag CIRCLE_DETAIL and opens a circle screen from
                // showData.
                getP().circleDetail(CIRCLE_DETAIL,map);
            });
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // Articles pass the id under key "ID", while post details use "trendsId".
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
        }
        return adapter;
    }

    /**
     * Tags are negative so they never clash with page numbers, which start at 1, when showData
     * checks tagOrPage.
     */
    private static final int FOCUS = -10;
    /**
     * CANCEL_FOCUS has the same value as FOCUS, so cancel-follow replies are also handled by the
     * FOCUS branch of showData.
     */
    private static final int CANCEL_FOCUS = -10;

    private static final int CIRCLE_DETAIL = -100;

    private void prise(String dynamicId) {
        Map<String,String> params=new HashMap<>();
        params.put("trendsId",dynamicId);
        // The loading dialog is shown here whatever the login state, unlike focus and cancelFocus.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(DYNAMIC_PRISE, params);


    }

    private static final int DYNAMIC_PRISE = -4;

    private void cancelFocus(User model,int code) {
        Map<String,String> params=new HashMap<>();
        params.put("uniqueId",model.getUniqueId());
        // The request is sent even without a user token; only the loading dialog depends on a
        // token being present.
        getP().focusCancel(code,params);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User model,int code) {
        Map<String,String> params=new HashMap<>();
        params.put("uniqueId",model.getUniqueId());
        // As in cancelFocus, the request goes out first and the dialog is shown only when a token
        // exists.
        getP().focusUser(code,params);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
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
        // Stops the refresh spinner and closes any loading dialog before reporting; a message is
        // shown only when an error object is given.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // A list reply is recognised by its type rather than its tag, so here tagOrPage is the
        // page number.
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList dynamicList = (DynamicMultipleList) data;
            if (dynamicList.getCode() == 200) {
                // Page 1 replaces the rows and any later page appends to them.
                if (tagOrPage == 1){
                    adapter.setData(dynamicList.getResult().getList());
                }else
                    adapter.addData(dynamicList.getResult().getList());
                // Tells the recycler view the current page and the total page count for its
                // load-more handling.
                contentLayout.getRecyclerView().setPage(tagOrPage, dynamicList.getResult().getPagination().getTotalPage());
            }else {
                QMUtil.showMsg(context,dynamicList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (tagOrPage == DYNAMIC_PRISE) {
            // A like reply carries the updated post, which replaces the row at po.
            DynamicMultipleDetail model = (DynamicMultipleDetail) data;
            if (model.getCode()==200){
                DynamicMultiple result = model.getResult();

                adapter.updateElement(result, po);
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == FOCUS) {
            UserResult model = (UserResult) data;
            if (model.getCode()==200){
                // Follow and unfollow replies both arrive here; the row at po takes the returned
                // user, then a FocusEvent is posted to other bus subscribers.
                List<DynamicMultiple> dataSource = adapter.getDataSource();
                DynamicMultiple dynamicMultiple = dataSource.get(po);
                dynamicMultiple.setUser(model.getResult());
                adapter.updateElement(dynamicMultiple, po);
                BusProvider.getBus().post(new FocusEvent());
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == CIRCLE_DETAIL){
            CircleDetail model = (CircleDetail) data;
            if (model.getCode()==200){
                CircleItem result = model.getResult();
                // A joined circle opens the full circle screen; otherwise the preview opens.
                if (result.isJoinFlag()) {
                    CircleActivity.launch(context,result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }

            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing the subscriptions before super stops bus events from starting requests for a
        // view that is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
