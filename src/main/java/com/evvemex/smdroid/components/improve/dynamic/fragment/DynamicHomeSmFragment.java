/*
 * Shows a pull-to-refresh, paged feed of dynamic posts and sends each user action in that feed to
 * the PImprove presenter as a tagged request. Every result comes back through showData or
 * showError with the tag it was sent with. Positive tags are feed page numbers, while -4 (like),
 * -10 (follow or unfollow) and -100 (circle lookup) mark single actions. Row actions first store
 * the row index in clickPosition so the matching response can patch that row in the adapter. Bus
 * events for articles, dynamics, login and logout reload the first page, and their subscriptions
 * are cleared when the view is destroyed.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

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
 * Description:弃用
 */
@Deprecated
public class DynamicHomeSmFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Built lazily by getAdapter, which also attaches all row callbacks; showData reads this field
     * directly, so getAdapter must have run before any response arrives (initAdapter makes sure of
     * this).
     */
    DynamicMultTypeAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Loading dialog shown by the like and follow actions; showData and showError dismiss
     * whichever one was shown last.
     */
    private QMUITipDialog tipDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Row index of the most recent like or follow click; only one is kept, so a response patches
     * whichever row was clicked last.
     */
    private int clickPosition = 0;
    private List<Dynamic.ResultBean.ListBean> list;
    private String requestTime = "";
    /**
     * Query for feed requests, reused across pages: pageSize stays 10 after initRequest, and only
     * pageNum changes with each refresh or load-more.
     */
    private Map<String, String> map;

    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    /**
     * Reloads page 1, which showData treats as a full replace, and stamps requestTime with the
     * current local time in the pattern below.
     */
    public void initRequest() {

        map.put("pageNum", "1");
        map.put("pageSize", "10");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = format.format(new Date());
        requestTime = date;
        Log.e("hhhh", requestTime);
        getP().dynamicHomeSm(1,map);
    }

    private void receiveBus() {
        // Each subscription skips events once the host activity is missing or finishing, so no
        // request starts for a closing screen.
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            // Only tag 101 triggers a reload; any other tag on these events is ignored here.
            if (event.getTag() == 101) {
                initRequest();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            if (event.getTag() == 101) {
                initRequest();
            }
        }));
        //登录成功
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            if (event.getTag() == 101) {
                initRequest();
            }
        }));
        //退出登录
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;

            // Unlike the other three subscriptions, logout reloads on every ExitEvent, with no tag
            // check.
            initRequest();
        }));
    }

    /**
     * Wires the recycler: vertical layout, adapter, default load-more footer, paging listener and
     * image-load throttling.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the response replaces the list instead of being
                // appended to it.
                map.put("pageNum", 1 + "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String date = format.format(new Date());
                requestTime = date;

                getP().dynamicHomeSm(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number supplied by XRecyclerView is also sent as the tag, so showData
                // appends this result rather than replacing the list.
                map.put("pageNum", page + "");
                getP().dynamicHomeSm(page, map);
            }
        });

        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads pause while the list is moving and resume once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });

    }

    /**
     * Creates the adapter once and attaches every row callback; later calls return the same
     * instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            //点击事件
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // The circle's join flag is read and passed on only when sourceFlag is 1.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            // A forwarded post opens the detail of the post it wraps, using that post's id and
            // sourceFlag rather than those of the forwarding entry.
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }

                DynamicDetailSqActivity.launch(context, bundle);
            });

            //圈子点击
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // This local map shadows the feed query field, so the feed's paging parameters
                // stay untouched.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                getP().circleDetail(-100, map);
            });
            //文章点击
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // Articles pass their id under the key ID, not trendsId as the dynamic detail
                // screen does.
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }

                ArticleDetailSqActivity.launch(context, bundle);
            });
            //关注
            adapter.setOnFocusListener((item, position) -> {
                clickPosition = position;
                // Follow and unfollow both use tag -10, so showData handles their responses in the
                // same branch.
                focus(item.getUser(), -10);
            });
            //取消关注
            adapter.setOnCancelFocusListener((item, position) -> {
                clickPosition = position;
                cancelFocus(item.getUser(), -10);
            });
            //点赞
            adapter.setOnPriseClickListener((position, item) -> {
                clickPosition = position;
                prise(item.getId());
            });

        }
        return adapter;
    }

    /**
     * Sends a like for the post; the response arrives with tag -4 and replaces the row at
     * clickPosition with the returned post.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * The request is sent whether or not a token exists, but the loading dialog appears only when
     * the user token is non-empty.
     */
    private void cancelFocus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same flow as cancelFocus, but calls the follow endpoint.
     */
    private void focus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code, map);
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
        // Stops the pull-to-refresh spinner and closes any loading dialog before reporting the
        // failure, whatever the tag.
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
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList list = (DynamicMultipleList)data;
            if (list.getCode() == 200) {
                // Page 1 (initial load, refresh or bus reload) replaces the list; any other page
                // is appended.
                if (tagOrPage == 1) {
                    adapter.setData(list.getResult().getList());
                } else {
                    adapter.addData(list.getResult().getList());
                }
                // Passes the current page and the server's total page count to the recycler, which
                // uses them for its load-more state.
                contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        //点赞
        if (tagOrPage == -4) {
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if (detail.getCode() == 200) {
                DynamicMultiple resultBean = detail.getResult();
                adapter.updateElement(resultBean, clickPosition);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //关注
        if (tagOrPage == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                //更新数据
                DynamicMultiple item = adapter.getDataSource().get(clickPosition);
                item.setUser(result.getResult());
                adapter.updateElement(item, clickPosition);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //圈子
        if (tagOrPage == -100) {
            CircleDetail detail = (CircleDetail) data;
            if (detail.getCode() == 200) {
                CircleItem circleItem = detail.getResult();
                // Members of the circle open the circle screen; everyone else gets its preview.
                if (circleItem.isJoinFlag()) {
                    CircleActivity.launch(context, circleItem.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }

            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    //在使用EventBus的地方返回true
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clearing the subscriptions stops bus events from reloading the feed once the view is
        // gone; clear, unlike dispose, leaves the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
