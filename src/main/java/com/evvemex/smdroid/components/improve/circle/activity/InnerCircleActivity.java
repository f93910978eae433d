/*
 * Shows one inner circle: a header with the circle's details, member avatars and a
 * publish-progress board, above a paged list of posts. initData reads the circle id, builds the
 * list and its header, sends the detail and member requests, and subscribes to bus events. The
 * PImprove presenter answers through showData and showError, which branch on an integer tag:
 * positive numbers are list pages, and negative numbers mark detail (-1), quit (-2), members (-3),
 * like (-4), follow (-10) and circle lookup (-100) replies. itemPosition is shared between the
 * adapter callbacks and showData so a like or follow reply can update the right row. Publish
 * callbacks from PubDynamicNotificationManager drive the header board from the bind in initData
 * until the unbind in onDestroy.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeople;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeopleList;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicNotificationManager;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.FolderTextView;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.evvemex.smdroid.widget.discussionavatarview.DiscussionAvatarView;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen class: XActivity creates the presenter through newP and inflates getLayoutId.
 * Implementing IntfImproveV lets the presenter return network results, and DynamicPubNotify lets
 * the background publisher report upload stages.
 */
public class InnerCircleActivity extends XActivity<PImprove> implements IntfImproveV, PubDynamicNotificationManager.DynamicPubNotify {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.float_top)
    ImageView floatTop;
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    private TextView tvInnerName;
    private QMUIRadiusImageView ivPic;
    private TextView tvCreator;
    private TextView tvNum;
    private TextView tvBtn;
    private FolderTextView tvIntroduce;
    private ImageView ivThumb;
    private TextView tvPubHint;
    private TextView tvPubHintMin;
    private ProgressBar progressPub;
    private LinearLayout llPubBoard;
    private LinearLayout llPeoplePie;
    private DiscussionAvatarView pieView;
    /**
     * Loading dialog shown before like, follow and quit requests. Whichever of showData or
     * showError answers first dismisses it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Query for the post list, kept across calls. initDynamicList fills in the circle id and page
     * size once, so refresh and load-more only have to change pageNum.
     */
    private Map<String, String> map = new HashMap<>();
    DynamicMultTypeAdapter adapter;
    private QMUIListPopup mListPopup;
    /**
     * Adapter position of the row whose like or follow button was tapped last. The -4 and -10
     * branches of showData use it to update that row.
     */
    private int itemPosition = 0;
    private TextView tvDyNum;
    /**
     * Dialog style used when the quit confirmation dialog is created.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    //空布局
    EmptyLayout emptyView;
    //错误布局
    StateView errorView;
    /**
     * Circle id read from the "innerCircleId" extra that launch writes. Every request on this
     * screen is keyed by it.
     */
    private String innerCircleId;
    /**
     * Holds the two bus subscriptions so onDestroy can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts this screen for one circle. The id is stored under "innerCircleId", the same key
     * initData reads back.
     */
    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCircleActivity.class)
                .putString("innerCircleId", innerCircleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for publish callbacks before anything else, so a post published from this
        // screen reports its progress here. The matching unbind is in onDestroy.
        PubDynamicNotificationManager.bindNotify(context, this);
        toolbarTitle.setText("内部圈");
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        floatBtn.setVisibility(View.VISIBLE);
        floatTop.setVisibility(View.VISIBLE);
        // initAdapter must run before initRequest, because the replies write into header views and
        // the adapter that initAdapter creates.
        initAdapter();
        initRequest();
        receiveBus();

    }

    /**
     * Subscribes to two bus event types. CircleEvent tag 110 refills the header from the circle
     * carried by the event. DynamicEvent tag 101 reloads the post list from page 1. Each handler
     * returns early when the context is missing or the activity is finishing, so no views are
     * touched after the screen closes.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(circleEvent -> {
            switch (circleEvent.getTag()) {
                case 110:
                    if (ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()){
                        return;
                    }
                    setInfo(circleEvent.getInnerCircle());
                    break;
            }

        }));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(dynamicEvent -> {
            switch (dynamicEvent.getTag()) {
                case 101:
                    if (ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()){
                        return;
                    }
                    initDynamicList();
                    break;
            }

        }));

    }

    /**
     * Sends two requests at once: the circle detail with tag -1 and the first page of 10 members
     * with tag -3. The post list is requested later, from the detail reply. This method also runs
     * again after a successful follow.
     */
    public void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", innerCircleId);
        getP().innerCircleDetail(-1, map);

        Map<String, String> map2 = new HashMap<>();
        map2.put("innerCircleId", innerCircleId);
        map2.put("pageNum", "1");
        map2.put("pageSize", "10");
        getP().innerCirclePeople(-3,map2);
    }

    /**
     * Writes into the shared map field rather than a local one, so later refresh and load-more
     * calls reuse the circle id and page size. Tag 1 tells showData to replace the list instead of
     * appending to it.
     */
    public void initDynamicList() {
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("innerCircleId", innerCircleId);
        getP().innerCircleDynamic(1, map);
    }

    private void initAdapter() {
        // The header is inflated with no parent and then handed to addHeaderView below, which
        // places it above the posts.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inner_circle_header, null);
        tvInnerName = view.findViewById(R.id.tv_inner_name);
        ivPic = view.findViewById(R.id.iv_pic);
        tvCreator = view.findViewById(R.id.tv_creator);
        tvNum = view.findViewById(R.id.tv_num);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvIntroduce = view.findViewById(R.id.tv_introduce);
        tvIntroduce.setCanFoldAgain(true);
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvPubHint = view.findViewById(R.id.tv_pub_hint);
        tvPubHintMin = view.findViewById(R.id.tv_pub_hint_min);
        progressPub = view.findViewById(R.id.progress_pub);
        llPubBoard = view.findViewById(R.id.ll_pub_board);
        llPeoplePie = view.findViewById(R.id.ll_people_pie);
        pieView = view.findViewById(R.id.pie_view);
        tvDyNum = view.findViewById(R.id.tv_num_dy);


        // Tapping the avatar strip opens the full member list for this circle.
        llPeoplePie.setOnClickListener(view1 -> InnerCirclePeopleListActivity.launch(context,innerCircleId));
        // The vertical layout manager is set before the adapter is attached.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //不显示分割线
        contentLayout.getRecyclerView().noDivider();
        //隐藏滚动条
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        //添加头部
        contentLayout.getRecyclerView().addHeaderView(view);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        //下拉刷新和加载更多事件
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().innerCircleDynamic(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().innerCircleDynamic(page, map);
            }
        });
        //错误重连页面
        if (errorView == null) {
            errorView = new StateView(context);
        }
        //无数据页面
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

        //暂停或继续加载图片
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
     * Creates the adapter lazily, once, and wires every row callback. showData uses the adapter
     * field directly, which relies on initAdapter having called this method first.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setCircleRequest(true);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    // Every detail launch carries the post id and sourceFlag. Only posts with
                    // sourceFlag 1 also carry isJoin, taken from their business circle.
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            // A forwarded post opens the original post it wraps (composeTrends), not the forward
            // itself. The extras are built by the same rules as a plain post.
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            // Tapping a post's circle first fetches that circle's detail with tag -100. showData
            // then picks the destination screen from the join flag in the reply.
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                getP().circleDetail(-100, map);
            });
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // Article detail reads its id under the key "ID", unlike post detail, which uses
                // "trendsId".
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            // Each handler stores the row position before sending the request, because the reply
            // in showData only carries the updated user. Follow and unfollow share tag -10.
            adapter.setOnFocusListener((item, position) -> {
                itemPosition = position;
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                itemPosition = position;
                cancelFocus(item.getUser(), -10);
            });
            adapter.setOnPriseClickListener((position, item) -> {
                itemPosition = position;
                prise(item.getId());
            });
            // The popup is re-created on every tap so its click handler works on this row's
            // position and item.
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * The ArrayAdapter and popup are built once with two entries. create() is called on every tap,
     * replacing the click listener so it captures the current position and item.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple item) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(context, 2, adapter);
        }
        mListPopup.create(QMUIDisplayHelper.dp2px(context, 150), QMUIDisplayHelper.dp2px(context, 100), (adapterView, view, index, rowId) -> {
            // Entry 0 only acts for a logged-in user. It removes the row from the list right away
            // and then reports it with composeType "1" under tag -1000. Entry 1 opens the report
            // screen. Either way the popup is dismissed.
            if (index == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeElement(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (index == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    /**
     * Shows the loading dialog, then sends the like toggle with tag -4. showData replaces the row
     * at itemPosition with the post returned in the reply.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * Unfollow and follow send their request first. They show the loading dialog only when a user
     * token is stored; with no token they return without showing it.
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

    private void focus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Gives the list a vertical layout manager through XRecyclerView.
     */
    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    //加载错误
    @Override
    public void showError(int tag, NetError error) {
        // Stops the pull-to-refresh spinner and dismisses any loading dialog, so a failed request
        // does not leave the screen looking busy. The error message is shown when there is one.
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
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (o instanceof DynamicMultipleList) {
            DynamicMultipleList multipleList = (DynamicMultipleList) o;
            if (multipleList.getCode() == 200) {
                // Page 1 replaces the rows and later pages append. setPage receives the current
                // page and the total page count. For example, page 2 of 2 tells the list that
                // nothing more is left to load.
                if (tagOrPage == 1) {
                    adapter.setData(multipleList.getResult().getList());
                } else {
                    adapter.addData(multipleList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage, multipleList.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, multipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -4) {
            DynamicMultipleDetail multipleDetail = (DynamicMultipleDetail) o;
            if (multipleDetail.getCode() == 200) {
                DynamicMultiple item = multipleDetail.getResult();
                adapter.updateElement(item, itemPosition);
            } else {
                QMUtil.showMsg(context, multipleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -10) {
            UserResult userResult = (UserResult) o;
            if (userResult.getCode() == 200) {
                // Puts the returned user on the row's model at itemPosition, then reruns
                // initRequest to reload the header detail and members.
                adapter.getDataSource().get(itemPosition).setUser(userResult.getResult());
                initRequest();
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -100) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem result = circleDetail.getResult();
                // A joined circle opens the full circle screen; otherwise the preview screen
                // opens.
                if (result.isJoinFlag()) {
                    CircleActivity.launch(context,result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context,result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -1) {
            InnerCircleDetail detail = (InnerCircleDetail) o;
            if (detail.getCode() == 200) {
                // The header is filled first, and only then is the first page of posts requested.
                // On first open, this is what triggers the list load.
                setInfo(detail.getResult());
                initDynamicList();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -3) {
            InnerPeopleList peopleList = (InnerPeopleList) o;
            if (peopleList.getCode() == 200) {
                // Adds each returned member's avatar to the avatar strip, up to the 10 asked for
                // by initRequest.
                for (InnerPeople item:peopleList.getResult().getList()) {
                    pieView.addData(item.getUser().getAvatar());
                }
            } else {
                QMUtil.showMsg(context, peopleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a successful quit, posts CircleEvent 111 on the bus so other screens can react,
        // and then closes this screen.
        if (tagOrPage == -2) {
            InnerCircleDetail detail = (InnerCircleDetail) o;
            if (detail.getCode() == 200) {
                ToastUtils.showShort("退出成功");
                BusProvider.getBus().post(new CircleEvent(111));
                finish();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the header from a circle; called from the detail reply and from bus tag 110. The
     * creator gets a manage button that opens the management screen. Everyone else gets a quit
     * button whose confirmation sends the quit request with tag -2.
     */
    private void setInfo(InnerCircle innerCircle) {
        Glide.with(context)
                .load(innerCircle.getAvatarInfo().getThumb())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPic);
        tvInnerName.setText(innerCircle.getName());
        // Shows the creator's nickname followed by " ·", then a member-count sentence built from
        // getMemberCount.
        tvCreator.setText(innerCircle.getUser().getNickname() + " ·");
        tvNum.setText("等" + innerCircle.getMemberCount() + "位成员在参与讨论");
        if (innerCircle.isCreateFlag()) {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText("  管理  ");
            tvBtn.setBackgroundResource(R.drawable.shape_inner_manage);
            tvBtn.setTextColor(ContextCompat.getColor(context, R.color.color_location));
            tvBtn.setOnClickListener(view -> InnerCircleManageActivity.launch(context,innerCircleId));
        } else {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText("  退出  ");
            tvBtn.setBackgroundResource(R.drawable.shape_stroke_pr);
            tvBtn.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            tvBtn.setOnClickListener(view -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("退出内部圈")
                        .setMessage("确定要退出吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                (dialog, index) -> {
                                    // The loading dialog goes up before the quit request is sent;
                                    // showData or showError takes it down.
                                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", innerCircle.getId());
                                    getP().innerCircleQuit(-2, map);
                                    dialog.dismiss();
                                })
                        .create(mCurrentDialogStyle).show();
            });
        }

        tvIntroduce.setFoldText("收起");
        tvIntroduce.setUnFoldText("展开");
        // The introduction is folded to one line, with tail texts to expand and collapse it;
        // setCanFoldAgain(true) in initAdapter allows collapsing again. These options are set
        // before the text is assigned.
        tvIntroduce.setFoldLine(1);
        tvIntroduce.setTailColor(ContextCompat.getColor(context, R.color.color_location));

        tvIntroduce.setText(innerCircle.getIntroduction());
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle;
    }

    /**
     * Handles back, scroll-to-top, and the compose button. The compose button opens the publisher
     * with isInner true and this circle's id, so the new post belongs to this circle.
     */
    @OnClick({R.id.rl_back, R.id.float_top, R.id.float_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.float_btn:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInner", true);
                bundle.putString("innerId",innerCircleId);
                PubDynamicActivity.launch(context,bundle);
                break;
        }
    }

    /**
     * Scrolls to the top, because the board lives in the list header, then shows the board in its
     * start state.
     */
    @Override
    public void onPubStart(Bundle bundle) {
        contentLayout.getRecyclerView().scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    /**
     * Fills the publish board from the publish service's bundle and has three modes. Photo shows
     * the first file as a thumbnail. Video shows a frame from the video path. Text shows the
     * post's content with a small "publishing" hint. When isPublish is true, photo and video only
     * change the hint text and return before loading a thumbnail, while text sets the progress to
     * 60.
     */
    private void setPubBoard(Bundle bundle, boolean isPublish) {
        if (ObjectUtil.isEmpty(context)){
            return;
        }
        if (context.isFinishing()){
            return;
        }
        // The request params are read before the branch, but only the text mode uses them.
        SerializableHashMap serializableMap = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = serializableMap.getMap();
        boolean is_photo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean is_video = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        if (is_photo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish) {
                tvPubHint.setText("正在发布中...");
                return;
            }
            SerializableListFile serializableFiles = (SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST");
            ArrayList<File> files = serializableFiles.getFiles();
            // Only the first selected file is loaded, cropped to a 300x300 thumbnail.
            Glide.with(context).load(Uri.fromFile(files.get(0)))
                    .asBitmap().centerCrop().placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300, 300)
                    .into(ivThumb);
        } else if (is_video) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish) {
                tvPubHint.setText("正在发布中...");
                return;
            }
            String videoPath = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
            // On Android Q and later the path is parsed as a URI string; on older versions it is
            // treated as a file path and wrapped with Uri.fromFile.
            if (SdkVersionUtils.checkedAndroid_Q()){
                Glide.with(context).load(Uri.parse(videoPath))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);
            }else {
                Glide.with(context).load(Uri.fromFile(new File(videoPath)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);
            }

        } else {
            if (isPublish) {
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Scans the request params for the "content" key and shows its value as the board's
            // main text.
            for (String s : map.keySet()) {
                if (s.equals("content")) {
                    tvPubHint.setText(map.get(s).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }

    @Override
    public void onPublish(Bundle bundle) {

        // Called at the publishing stage; setPubBoard is called with isPublish true, as described
        // there.
        setPubBoard(bundle, true);
    }

    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> {
                    llPubBoard.setVisibility(View.GONE);
                }
                , 500);
    }

    @Override
    public void onPubFailed(String msg) {
        ToastUtils.showShort(msg);
        // On failure the message is shown and the board is hidden at once, without the delay used
        // on success.
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String progressContent, int pro) {
        Log.e("AAAA", "" + pro);
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        progressPub.setProgress((int) (pro * 0.9));
        tvPubHint.setText(progressContent);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
        PubDynamicNotificationManager.unBoundNotify(this);
    }
}
