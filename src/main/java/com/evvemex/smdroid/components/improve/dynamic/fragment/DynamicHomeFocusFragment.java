/*
 * Shows a paged feed of dynamics from followed users in a pull-to-refresh list, and lets the user
 * like, follow, unfollow, hide or report items and open their details. Network calls go through
 * the PImprove presenter with an int that is either a page number or a negative tag. Replies come
 * back to showData or showError, which branch on that int. The feed is requested at start only
 * when a user token exists, and bus events for login, logout, follow changes and dynamic changes
 * reload or clear it.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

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
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicHomeFocusFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created in initAdapter and handed to the content layout, which shows them when the list is
     * empty or a load has failed.
     */
    EmptyLayout emptyView;
    StateView errorView;
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Paging parameters reused across requests: initRequest and onRefresh reset pageNum to 1, and
     * onLoadMore sets it to the requested page. pageSize is only put by initRequest.
     */
    private Map<String, String> map;
    DynamicMultTypeAdapter adapter;

    private QMUIListPopup mListPopup;
    private QMUITipDialog tipDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Row index of the most recent like, follow or unfollow click. showData reads it when the
     * reply for tag -4 or -10 arrives, so the row updated is the one last clicked.
     */
    private int selectedPosition = 0;

    /**
     * Both floating buttons share this handler, and the view id decides between jumping to the top
     * of the list and opening the poster share screen.
     */
    @OnClick({R.id.float_top, R.id.float_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.float_share:
                SharePosterActivity.launch(context);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before any request or bus event, because showData and the bus
        // handlers write to it.
        initAdapter();
        map = new HashMap<>();
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            initRequest();
        } else {
            // Without a token nothing is requested, so the newly built adapter is empty and the
            // empty view is shown right away.
            if (adapter.getItemCount()<=0){
               contentLayout.showEmpty();
            }
        }
        receiveBus();
    }



    /**
     * Loads the first page of ten items. Passing 1 as the tag makes showData replace the list
     * rather than append to it.
     */
    public void initRequest() {
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        getP().dynamicHomeFocus(1, map);
    }

    /**
     * Each subscription is added to disposables so onDestroyView can cancel them all. Every
     * handler returns early if the host context is missing or finishing, since it would touch
     * views.
     */
    private void receiveBus() {
        //登录
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(loginEvent -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            // Only a login event with tag 101 reloads the feed, and other tags are ignored here.
            if (loginEvent.getTag() == 101) {
                initRequest();

            }

        }));
        //退出登录
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            // After logout the list is emptied and the empty view is shown, with no request sent.
            adapter.clearData();
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }));
        //刷新关注人员的动态
        disposables.add(BusProvider.getBus().toFlowable(FocusEvent.class).subscribe(loginEvent -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            initRequest();
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(dynamicEvent -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            // As with login, only tag 101 triggers a reload.
            if (dynamicEvent.getTag() == 101) {
                initRequest();
            }

        }));
    }


    /**
     * Sets up the list layout, footer, paging callbacks and the empty and error views. It goes
     * through getAdapter, so the adapter and all its item handlers are built here.
     */
    private void initAdapter(){
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                getP().dynamicHomeFocus(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number from the list doubles as the tag. A reply for page 3 is appended
                // by showData, and setPage then records page 3 out of totalPage.
                map.put("pageNum", "" + page);
                getP().dynamicHomeFocus(page, map);
            }

        });

        // The null checks keep the existing views if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(0);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        // Glide loads are paused while the list moves and resumed once it is idle.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });

    }

    /**
     * Builds a DynamicMultiple from the body of a forwarded dynamic so the detail screen can show
     * the forwarded original. Fields are copied one by one from the body, but the user comes from
     * the forward's toUser.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward item){
        DynamicForwardBody dynamicForwardBody = item.getComposeTrends();
        DynamicMultiple dynamicMultiple = new DynamicMultiple();
        dynamicMultiple.setId(dynamicForwardBody.getId());
        dynamicMultiple.setBusinessCircle(dynamicForwardBody.getBusinessCircle());
        dynamicMultiple.setContent(dynamicForwardBody.getContent());

        dynamicMultiple.setCommentCount(dynamicForwardBody.getCommentCount());
        dynamicMultiple.setDemandInfo(dynamicForwardBody.getDemandInfo());
        dynamicMultiple.setSupplyInfo(dynamicForwardBody.getSupplyInfo());
        dynamicMultiple.setImagesInfo(dynamicForwardBody.getImagesInfo());
        dynamicMultiple.setType(dynamicForwardBody.getType());
        dynamicMultiple.setLinkInfo(dynamicForwardBody.getLinkInfo());
        dynamicMultiple.setCreateTime(dynamicForwardBody.getCreateTime());
        dynamicMultiple.setSourceFlag(dynamicForwardBody.getSourceFlag());
        dynamicMultiple.setVideoInfo(dynamicForwardBody.getVideoInfo());
        dynamicMultiple.setUser(item.getToUser());
      return dynamicMultiple;
    }
    /**
     * Creates the adapter once and registers every item callback on it; later calls return the
     * same instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple item, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", item.getId());
                    bundle.putInt("sourceFlag", item.getSourceFlag());
                    bundle.putSerializable("DynamicItem",item);
                    // isJoin is passed only when sourceFlag is 1, where the item carries a
                    // business circle whose join state the detail screen needs.
                    if (item.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                // For a forwarded item the id, source flag and circle join state all come from the
                // forwarded original, not from the wrapper.
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem",getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // A local map is used so the shared paging parameters stay unchanged. The reply
                // with tag -100 decides which circle screen to open.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                getP().circleDetail(-100, map);
            });
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID",model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnFocusListener((item,position)->{
                // The position is stored before the request, because the reply only carries the
                // user and showData needs the row.
                selectedPosition = position;
                focus(item.getUser(),-10);
            });
            adapter.setOnCancelFocusListener((item,position)->{
                selectedPosition = position;
                cancelFocus(item.getUser(),-10);
            });
            adapter.setOnPriseClickListener((position, item) -> {
                selectedPosition = position;
                prise(item.getId());
            });
            // The popup is set up before showing so that its click listener captures this row's
            // position and item.
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position,item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }
    /**
     * The list popup itself is created only once, but create runs on every show to attach a
     * listener for the current position and item.
     */
    private void initListPopupIfNeed(int position,DynamicMultiple item) {
        if (mListPopup == null) {
            String[] items = new String[]{"不感兴趣", "举报内容"};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, items);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, index, id) -> {
            // Choice 0 removes the row locally at once and then reports it with tag -1000, only
            // for a logged-in user. Choice 1 opens the submit screen. The popup is dismissed in
            // either case.
            if (index == 0) {
                    if (AccountManager.getInstance().isLogin(context)) {
                        getAdapter().removeElement(position);
                        Map<String,String> map=new HashMap<>();
                        map.put("composeType","1");
                        map.put("composeId",item.getId());
                            getP().notIntrested(-1000,map);
                    }
            }

            if (index == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }
    private String requestTime = "";
    /**
     * Shows a loading dialog and sends the like request with tag -4. showData or showError closes
     * the dialog when the reply arrives.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().dynamicPrise(-4, map);
        }
    }

    /**
     * The unfollow request is sent before the token check, which only decides whether the loading
     * dialog is shown. The reply uses the same tag -10 as follow.
     */
    private void cancelFocus(User user, int tag) {   //取消关注

        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, map);
        {
            if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                return;
            }
            tipDialog = QMUtil.showLoading(context, "请稍后...");

        }
    }

    /**
     * Same flow as cancelFocus: the request is sent first, and the loading dialog is shown only
     * when a token exists.
     */
    private void focus(User user, int tag) {//关注

        Map<String, String> map = new HashMap<>();

        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);
        {
            if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                return;
            }
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_friend;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Every failed request ends here whatever its tag. It stops the pull-to-refresh spinner,
     * closes any loading dialog and shows the error message when an error is given.
     */
    @Override
    public void showError(int tag, NetError error) {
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

    /**
     * A DynamicMultipleList is treated as a feed page, and negative tags pick the other reply
     * types. For example, a like reply arrives with page -4, and the row at selectedPosition is
     * replaced with the returned item.
     */
    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList dynamic = (DynamicMultipleList) data;
            if (dynamic.getCode() == 200) {
                // Page 1 replaces the list and any other page appends to it. setPage gives the
                // list the total page count so it knows when to stop loading more.
                if (page == 1){
                    adapter.setData(dynamic.getResult().getList());
                } else {
                    adapter.addData(dynamic.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(page, dynamic.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (page == -4) {//点赞
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if (detail.getCode() == 200) {
                DynamicMultiple item = detail.getResult();
                adapter.updateElement(item, selectedPosition);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (page == -10) {
            UserResult userResult = (UserResult) data;
            if (userResult.getCode() == 200) {
               // A follow or unfollow reply puts the returned user on the clicked row and then
               // reloads the feed from page 1.
               adapter.getDataSource().get(selectedPosition).setUser(userResult.getResult());
               initRequest();
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (page==-100){//圈子引導
            CircleDetail circleDetail = (CircleDetail)data;
            if (circleDetail.getCode()==200){
                CircleItem circleItem = circleDetail.getResult();
                // The returned join flag opens the full circle screen for members and the preview
                // screen otherwise.
                if (circleItem.isJoinFlag()){
                    CircleActivity.launch(context,circleItem.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context,circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no bus handler can reach views that are being torn down.
        disposables.clear();
        super.onDestroyView();
    }
}
