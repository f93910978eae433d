/*
 * Shows a paged feed of posts with a header that holds a flipping notice bar and a board that
 * tracks a post being published. On start it binds to the publish notifier, sets up the list and
 * the pull-down refresh, sends the first feed and notice requests, and subscribes to bus events
 * that reload or prepend items. Each request goes to the presenter with an integer tag, and
 * showData or showError handle the reply, matching that same value to decide whether rows are
 * replaced, appended or updated. The shared map carries paging parameters from one request to the
 * next, and po remembers which row an action came from until its reply arrives.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicNotificationManager;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListString;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.NetWorkUtils;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.toprefresh.TipView;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the presenter's view, as the refresh layout's delegate and as a listener for publish
 * progress, so the presenter's results, pull-down gestures and publish updates all arrive in this
 * one class.
 */
public class DynamicAllFragment extends XFragment<PImprove> implements IntfImproveV, BGARefreshLayout.BGARefreshLayoutDelegate, PubDynamicNotificationManager.DynamicPubNotify {
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, so the bound views are
     * valid only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Created on first use by getAdapter, but several methods read the field directly, so
     * initAdapter must run before any of them.
     */
    DynamicMultTypeAdapter adapter;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.float_top)
    ImageView toTop;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Position of the row behind the latest prise or focus tap. showData applies the -4 and -10
     * replies to whatever row po names when they arrive, so a second tap before the first reply
     * moves the target.
     */
    private int po = 0;
    /**
     * Value sent as createTime, in the "yyyy/MM/dd HH:mm:ss" pattern. firstRequest, initRequest
     * and pull-down refresh stamp it anew, and onLoadMore reuses it for later pages.
     */
    private String requestTime = "";
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * True only from the start of a pull-down refresh until its page-0 reply plays the sound, an
     * error arrives, or the fragment resumes.
     */
    private boolean play = false;
    /**
     * Becomes true once any feed reply succeeds and stays true, so later messages keep the state
     * view on its content.
     */
    private boolean msgDynamic=false;
    private boolean msgSys=false;
    /**
     * Holds every bus subscription made in receiveBus, and onDestroyView clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    //自动轮播公告栏
    private ViewFlipper viewFlipper;
    /**
     * These header views come from lay_header_tip, inflated in initAdapter, and show the progress
     * of a post being published.
     */
    TextView tvPubHint;
    TextView tvPubHintMin;
    LinearLayout llPubBoard;
    ProgressBar progressPub;
    ImageView ivThumb;
    /**
     * Message codes that showData sends to the handler: one after a feed reply, one after a notice
     * reply.
     */
    public static final int DYNAMIC_MSG_WHAT = 1;
    public static final int SYS_MSG_WHAT = 2;
    @BindView(R.id.view_state)
    XStateController viewState;
    @BindView(R.id.tip_view)
    TipView mTipView;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Each message sets its flag first; only then is the content check made.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DYNAMIC_MSG_WHAT:
                    msgDynamic=true;
                    break;
                case SYS_MSG_WHAT:
                    msgSys=true;
                    break;
                default:
                    break;
            }
            // Only the feed flag decides this, so a notice reply on its own leaves the state view
            // where it was.
            if(msgDynamic){
                viewState.showContent();
            }
        }
    };
    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with unBoundNotify in onDestroy. Between the two calls the onPub callbacks below
        // update the header board.
        PubDynamicNotificationManager.bindNotify(context, this);
        initAdapter();
        initRefreshLayout();
        // The field must exist before firstRequest, which writes paging keys into it. initRequest,
        // onLoadMore and refresh later reuse the same instance.
        map = new HashMap<>();
        firstRequest();
        receiveBus();
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn:
                // A tap does nothing unless the user is logged in.
                if (AccountManager.getInstance().isLogin(context)) {
                    // checkPub returns true when it has shown a blocking dialog, and the publish
                    // screen is then skipped.
                    if(checkPub()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Tells the publish screen that this post is not made from a circle.
                    bundle.putBoolean("isCircle",false);
                    PubDynamicActivity.launch(context, bundle);
                }
                break;
            case R.id.float_top:
                // Resets the scroll tracking before jumping back to the first row.
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * Checks in a fixed order: first that an account is bound, then the verify status. It shows at
     * most one dialog and returns true when it has shown one. The dialog's second action opens the
     * matching setup screen.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        }
        // Any verify status other than 2 blocks publishing.
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming clears any pending sound, so a reply that arrives after the user has left and
        // come back plays nothing.
        play=false;

    }
    private int distance;
    private boolean visible = true;

    public void initRefreshLayout() {

        // This fragment receives the refresh layout's begin-refresh and begin-load-more callbacks.
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        // 设置下拉刷新控件的背景颜色资源id
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);

        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));

        // 设置下拉刷新控件的样式
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Lets the refresh layout coordinate its gestures with the feed list.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    /**
     * Reloads the feed as page 0 with a new createTime. showData then replaces the rows and shows
     * the update-count tip. It also refetches the notice bar.
     */
    public void initRequest() {
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        getP().dynamicAllList(0, map);

        // This local map hides the field, so the notice request's "type" key never enters the
        // paging map.
        Map<String, String> map = new HashMap<>();
        map.put("type", "21");
        // Tag -180 routes the reply to the notice-bar branch of showData.
        getP().getSysMsg(map, -180);

    }
    private Map<String, String> map;
    /**
     * First load of the feed, tagged -1. showData replaces the rows without the update tip or the
     * sound. Like initRequest, it then asks for the notices.
     */
    public void firstRequest() {
        map.put("pageNum", "-1");
        map.put("pageSize", "10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        // The -1 passed here is the same page value that showData tests to pick the silent
        // replace.
        getP().dynamicAllList(-1, map);

        Map<String, String> map = new HashMap<>();
        map.put("type", "21");
        getP().getSysMsg(map, -180);
    }

    private void receiveBus() {
        // An ArticleEvent with tag 101 reloads the feed. Other tags are ignored.
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe((ArticleEvent event) -> {
            // Every bus handler first skips events that arrive after the host activity is gone or
            // finishing, because the UI it would touch is no longer usable.
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            switch (event.getTag()) {
                case 101:
                    initRequest();
                    break;
                default:
                    break;
            }

        }));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe((DynamicEvent event) -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            switch (event.getTag()) {
                case 101:
                    if (event.getDynamicMultiple() != null) {
                        DynamicMultiple m = event.getDynamicMultiple();
                        // Only an item with sourceFlag 0 is prepended. Items with other flags
                        // never enter this feed.
                        if(m.getSourceFlag()==0){
                            // Inserts at data index 0 and redraws the whole list, then scrolls to
                            // the top so the new post is in view.
                            adapter.getDataSource().add(0, m);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    break;
                default:
                    break;
            }

        }));
        // A LoginEvent with tag 101 reloads the feed as page 0.
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe((LoginEvent event) -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            switch (event.getTag()) {
                case 101:
                    initRequest();
                    break;
                default:
                    break;
            }

        }));
        // Unlike the other subscriptions, an ExitEvent with any tag reloads the feed.
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe((ExitEvent event) -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            initRequest();

        }));
        disposables.add(BusProvider.getBus().toFlowable(PurposeEvent.class).subscribe((PurposeEvent event) -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            switch (event.getTag()) {
                // Tag 102 runs firstRequest, so the feed is replaced silently, with no update tip.
                case 102:
                    firstRequest();
                    break;
                default:
                    break;
            }

        }));
    }

    private void initAdapter() {
        // Inflated with no parent and later added as a list header, so the notice bar and publish
        // board scroll with the feed.
        View view = LayoutInflater.from(context).inflate(R.layout.lay_header_tip, null);
        viewFlipper = view.findViewById(R.id.filpper);
        tvPubHint = view.findViewById(R.id.tv_pub_hint);
        progressPub = view.findViewById(R.id.progress_pub);
        llPubBoard = view.findViewById(R.id.ll_pub_board);
        tvPubHintMin = view.findViewById(R.id.tv_pub_hint_min);
        ivThumb = view.findViewById(R.id.iv_thumb);
        // Gives the list a vertical layout manager before the adapter is attached.
        setLayoutManager(recyclerView);
        // getAdapter creates the adapter and its listeners here, so the adapter field is set from
        // now on.
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.addHeaderView(view);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setVerticalScrollBarEnabled(false);
        // The list's own refresh is turned off, and pull-down refresh comes through
        // BGARefreshLayout. The onRefresh listener below stays wired to initRequest.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnRefreshAndLoadMoreListener(new cn.droidlover.xrecyclerview.XRecyclerView.OnRefreshAndLoadMoreListener() {


            @Override
            public void onRefresh() {
                initRequest();

            }

            @Override
            public void onLoadMore(int page) {
                // XRecyclerView passes the next page number here. Pages 0 and 1 are both requested
                // as page 1, because page 0 is fetched by the refresh paths.
                Log.e("page",page+"terer");
                if (page == 0)
                    page = 1;
                // Every page carries the createTime that the listing's page 0 stamped. For example,
                // pages 1, 2 and 3 carry the same createTime as page 0, so new posts do not shift
                // the pages already loaded.
                if (page == 1) {
                    map.put("createTime", requestTime);
                    Log.e("page",requestTime);

                }
                // pageNum is written into the shared map, so the next refresh or reload must
                // overwrite it, which all of them do.
                map.put("pageNum", page + "");

                // The page number doubles as the reply tag. Any value other than -1 or 0 makes
                // showData append the rows.
                getP().dynamicAllList(page, map);
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 停止滚动时恢复图片加载，滚动中暂停加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Image requests resume once scrolling stops and pause while scrolling.
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Animates scale and alpha to 1 over 400 ms, so a view hidden by hideFABAnimation grows back
     * in. It works from the view's current values.
     */
    public void showFABAnimation(View v) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(v, pvhA, pvhX, pvhY)
                .setDuration(400)
                .start();

    }

    /**
     * Shrinks the view to zero scale and alpha over 400 ms. The view keeps its layout space and
     * visibility.
     */
    public void hideFABAnimation(View v) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0f);
        ObjectAnimator.ofPropertyValuesHolder(v, pvhA, pvhX, pvhY)
                .setDuration(400)
                .start();
    }

    /**
     * Flattens a forwarded post into a DynamicMultiple so that the detail screen receives the same
     * type as for a plain post. Every field comes from the forwarded body except the user, which
     * is taken from getToUser.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward trUserForward) {
        DynamicForwardBody composeTrends = trUserForward.getComposeTrends();
        DynamicMultiple dm = new DynamicMultiple();
        dm.setId(composeTrends.getId());
        dm.setBusinessCircle(composeTrends.getBusinessCircle());
        dm.setContent(composeTrends.getContent());
        dm.setCommentCount(composeTrends.getCommentCount());
        dm.setDemandInfo(composeTrends.getDemandInfo());

        dm.setSupplyInfo(composeTrends.getSupplyInfo());
        dm.setImagesInfo(composeTrends.getImagesInfo());

        dm.setType(composeTrends.getType());
        dm.setLinkInfo(composeTrends.getLinkInfo());
        dm.setCreateTime(composeTrends.getCreateTime());
        dm.setSourceFlag(composeTrends.getSourceFlag());
        dm.setVideoInfo(composeTrends.getVideoInfo());
        dm.setUser(trUserForward.getToUser());
        return dm;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false keeps the refresh layout out of its own load-more state, so paging is
        // driven only by XRecyclerView's onLoadMore.
        return false;
    }

    /**
     * Builds the adapter and registers every row listener only on the first call. Later calls
     * return the same instance, which the popup code relies on when it removes a row.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the id, the sourceFlag and the whole item. It
                    // receives the circle's join state only when sourceFlag is 1, because only
                    // then is getBusinessCircle read.
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    if(model.getSourceFlag()==1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                // A forwarded row opens the details of the forwarded body, not of the forwarding
                // entry. Its id, sourceFlag and join state are read from getComposeTrends.
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag",item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if(item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                    bundle.putBoolean("isJoin",item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                // Tapping a circle opens no screen here. The detail request, tagged -100, lets
                // showData choose between the circle screen and its preview from isJoinFlag.
                getP().circleDetail(-100, map);
            });
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // The article screen takes its id under "ID", not "trendsId".
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag",model.getSourceFlag());
                if(model.getSourceFlag()==1){
                    bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                // po is saved before the request so that the -10 reply can find the row. Follow
                // and unfollow share this tag and the same reply handling.
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(), -10);
            });
            adapter.setOnPriseClickListener((position, item) -> {
                po = position;
                // The prise reply, tagged -4, replaces the row at po with the item returned by the
                // server.
                prise(item.getId());
            });
            adapter.setOnOptionsClickListener((position, item, view) -> {
                // The popup is reconfigured on each tap before it is shown, so its click handler
                // always refers to the row that was tapped.
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }

        return adapter;
    }

    private QMUIListPopup mListPopup;

    private void initListPopupIfNeed(int position, DynamicMultiple item) {
        // The popup and its two entries are built once and reused for every row.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容",
            };

            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }

        // create is called on every show with a new listener, which captures the current position
        // and item. That is why the same popup can act on different rows.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    // The row leaves the list at once, before the request is sent. Users who are
                    // not logged in can tap this entry, but nothing happens.
                    getAdapter().removeElement(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (i == 1) {
                // The second entry opens the report screen without passing the item.
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    private void prise(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("trendsId", id);
        // This loading dialog is dismissed by the next showData or showError, whichever arrives
        // first.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();

        map.put("uniqueId", user.getUniqueId());
        // The request is sent even without a token. The loading dialog appears only when a token
        // exists, so without one the user sees no dialog while the request runs.
        getP().focusCancel(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    private QMUITipDialog tipDialog;

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    @Override
    public boolean useEventBus() {
        // Tells the base fragment that this screen uses the event bus. The subscriptions
        // themselves are made in receiveBus.
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any error clears the pending sound, closes the loading dialog and stops a running
        // pull-down refresh, whatever request it came from.
        play = false;
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        // With a null error the state view and the tips are left unchanged.
        if (error == null) {
            return;
        }
        viewState.showContent();
        mTipView.show(error.getMessage());
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (o instanceof DynamicMultipleList) {
            DynamicMultipleList all = (DynamicMultipleList) o;
            // Only a code of 200 counts as success. Any other code shows the server's message and
            // leaves the rows as they were.
            if (all.getCode() == 200) {
                Message message = new Message();
                message.what = DYNAMIC_MSG_WHAT;
                // Tells the handler that the feed has loaded, so the state view switches to the
                // content.
                handler.sendMessage(message);


                // Worked example: firstRequest uses -1 and replaces the rows quietly; refresh and
                // initRequest use 0, which replaces the rows and shows "...有N条更新" with N the
                // number of rows returned; onLoadMore's pages 1 and up append.
                if (-1 == page) {
                    adapter.setData(all.getResult().getList());
                } else if (0 == page) {
                    Log.e("play", play + "");
                    mTipView.show("商联会发现有" + all.getResult().getList().size() + "条更新");
                    // The sound plays only when this page-0 reply follows a pull-down refresh, and
                    // then only once.
                    if (play) {
                        playAudio();
                        play = false;
                    }
                    adapter.setData(all.getResult().getList());
                } else {
                    adapter.addData(all.getResult().getList());
                }
                // Gives the list the loaded page and the total page count, so it can stop asking
                // for more once the last page has loaded.
                recyclerView.setPage(page, all.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, all.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A feed reply also reaches this switch, but its page values reach no case unless they
        // equal one of these tags.
        switch (page) {

            case -4:
                // The tag alone decides the cast, so each tag must come back with its matching
                // reply type.
                DynamicMultipleDetail prise = (DynamicMultipleDetail) o;
                if (prise.getCode() == 200) {
                    DynamicMultiple message = prise.getResult();
                    adapter.updateElement(message, po);
                } else {
                    QMUtil.showMsg(context, prise.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
            case -10:
                UserResult userResult = (UserResult) o;
                if (userResult.getCode() == 200) {

                    // The row is looked up in the data source at index po, the position the
                    // adapter reported for the tap.
                    DynamicMultiple dynamicMultiple = adapter.getDataSource().get(po);
                    dynamicMultiple.setUser(userResult.getResult());
                    adapter.updateElement(dynamicMultiple, po);
                    // Posts a FocusEvent on the bus so that other screens can update their follow
                    // state.
                    BusProvider.getBus().post(new FocusEvent());
                } else {
                    QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
            case -100:
                CircleDetail detail = (CircleDetail) o;
                if (detail.getCode() == 200) {
                    CircleItem item = detail.getResult();
                    if (item.isJoinFlag()) {
                        CircleActivity.launch(context, item.getCircleId());
                    } else {
                        CirclePreviewActivity.launch(context, item.getCircleId());
                    }
                } else {
                    QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;

            case -180:
                SysMsg sysMsg = (SysMsg) o;
                if (sysMsg.getCode() == 200) {

                    // Old notices are removed first, so each reply replaces the bar instead of
                    // adding to it. Each notice gets its own inflated row.
                    viewFlipper.removeAllViews();
                    for (SysMsg.ResultBean bean : sysMsg.getResult()) {
                        View view1 = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                        TextView textView = view1.findViewById(R.id.tv_marquee);
                        textView.setText(bean.getContent());
                        viewFlipper.addView(view1);

                    }
                    viewFlipper.startFlipping();

                    Message messageM=new Message();
                    messageM.what = SYS_MSG_WHAT;
                    // The notice flag is sent only after the flipper has been filled and started.
                    handler.sendMessage(messageM);
                } else {
                    QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // When there is no network, a tip is shown and the refresh spinner is closed at once,
        // without sending a request.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Marks that the coming page-0 reply should play the notification sound.
        play = true;

        // A refresh starts a new listing, so createTime is renewed, as in initRequest.
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);

        getP().dynamicAllList(0, map);
    }

    public void playAudio() {

        // A new SoundPool with a single stream is built on each call.
        SoundPool soundPool;
        //首先判断版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        /**
         * 第一个参数：Context context：应用程序上下文
         * 第二个参数：int resId：音频流的资源ID
         * 第三个参数：int priority：流的优先级
         */
        final int voiceId = soundPool.load(context, R.raw.audio, 1);

        // load works in the background, so play is started only from this callback, and only when
        // status is 0, meaning success.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                /**
                 * 第一个参数：int soundID：流ID，load（）的返回值
                 * 第二个参数：float leftVolume：左边立体声音量
                 * 第三个参数：float rightVolume：右边立体声音量
                 * 第四个参数：int priority：流的优先级，较高的值意味着更高的优先级
                 * 第五个参数：int loop：循环；0表示没有循环（播放一次），-1循环永远
                 * 第六个参数：float rate：播放速率，1为正常速率
                 */
                if (status == 0)
                    soundPool.play(voiceId, 1, 1, 1, 0, 1);
            }
        });

    }

    @Override
    public void onPubStart(Bundle bundle) {
        // The list jumps to the top first, so the header board that is about to show is in view.
        recyclerView.scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    private void setPubBoard(Bundle bundle, boolean isInterest) {
        // The bundle must hold the request parameters under this key, or the cast leaves map null.
        // The other keys are read only for the media kind that needs them.
        Map<String, String> map = ((SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS")).getMap();
        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        // Photo posts show a thumbnail of the first picked file. That list must not be empty when
        // isInterest is false, because the first entry is read.
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            // In the photo and video branches, a call from onPublish changes only the hint text
            // and keeps the thumbnail loaded by onPubStart.
            if (isInterest) {
                tvPubHint.setText("正在发布中...");
                return;
            }
            SerializableListFile serializableListFile = (SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST");
            ArrayList<File> listFile = serializableListFile.getFiles();
            SerializableListString serializableListString = (SerializableListString) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST");
            ArrayList<String> listString = serializableListString.getPaths();
            // On Android Q and later the stored path is parsed as a Uri string. Earlier versions
            // load the File itself.
            if(SdkVersionUtils.checkedAndroid_Q()){
                Glide.with(context)
                        .load(Uri.parse(listString.get(0)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);
            }else{
                Glide.with(context)
                        .load(Uri.fromFile(listFile.get(0)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);
            }
        } else if (isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isInterest) {
                tvPubHint.setText("正在发布中...");
                return;
            }
            String videoPath = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
            if(SdkVersionUtils.checkedAndroid_Q()){
                Glide.with(context)
                        .load(Uri.parse(videoPath))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);
            }else{
                Glide.with(context)
                        .load(Uri.fromFile(new File(videoPath)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);
            }
        } else {
            // For text posts, a call from onPublish sets the bar to 60. A call from onPubStart
            // leaves the progress unchanged.
            if(isInterest){
                progressPub.setProgress(60);
            }

            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Only the "content" entry is shown. Without that key the main hint keeps its previous
            // text.
            Set<String> keys = map.keySet();
            for (String key : keys) {
                if (key.equals("content")) {
                    tvPubHint.setText(map.get(key).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }

    }

    @Override
    public void onPublish(Bundle bundle) {
        // Passing true skips reloading the thumbnail and, for text posts, sets the bar to 60.
        setPubBoard(bundle, true);
    }

    @Override
    public void onPubSuccess() {

        ToastUtils.showShort("发布成功");
        // The bar is filled to 100 and the board is hidden 500 ms later, so the full bar shows for
        // a moment.
        progressPub.setProgress(100);

        progressPub.postDelayed(() -> llPubBoard.setVisibility(View.GONE), 500);

    }


    @Override
    public void onPubFailed(String mgs) {
        ToastUtils.showShort(mgs);
        // A failed publish hides the board at once, without filling the bar.
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String content, int pro) {
        Log.e("AAAA", pro + "");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        // The progress is scaled to 90 percent, leaving the rest for onPubSuccess. For example,
        // pro 50 gives 45 and pro 100 gives 90.
        progressPub.setProgress((int)(0.9*pro));
        tvPubHint.setText(content);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the onPub callbacks that were bound in initData.
        PubDynamicNotificationManager.unBoundNotify(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class inflated. The fields can be
        // used only after this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The bus subscriptions end before the view is torn down, so no handler runs after the
        // bound views are released. clear leaves the container usable for another receiveBus.
        disposables.clear();
        super.onDestroyView();
        unbinder.unbind();
    }
}
