/*
 * Drives a paged feed of mixed posts in a pull-to-refresh list, with a list header that scrolls
 * system notices and shows the progress of a post being published. Every request goes through the
 * presenter with an integer tag, and showData routes each response by that tag: -1 and 0 replace
 * the list, positive page numbers append, and the other negative tags carry likes, follow changes,
 * circle lookups and notices. One shared parameter map and the requestTime stamp are reused by the
 * first load, reloads, pull-to-refresh and load-more, so every page of a listing carries the same
 * createTime. Taps on a row record its position in po so the matching response can update that
 * row. Bus events and publish callbacks feed back into the same list and header until the view and
 * fragment are torn down.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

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

/**
 * @Description 商联会主页-推荐（废弃）
 */
@Deprecated
public class DynamicHomeNormalFragment2 extends XFragment<PImprove> implements IntfImproveV, BGARefreshLayout.BGARefreshLayoutDelegate, PubDynamicNotificationManager.DynamicPubNotify {
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.float_top)
    ImageView toTop;
    /**
     * Created lazily by getAdapter; initData builds it through initAdapter before the first
     * request, so showData can use the field directly when responses arrive.
     */
    DynamicMultTypeAdapter adapter;
    /**
     * Loading dialog opened by prise, focus and cancelFocus; showData and showError dismiss only
     * the one stored last.
     */
    private QMUITipDialog tipDialog;
    /**
     * Built once by initListPopupIfNeed and reused for every row's options button.
     */
    private QMUIListPopup mListPopup;
    /**
     * Holds the four bus subscriptions made in receiveBus; onDestroyView clears them so no handler
     * runs against a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.tip_view)
    TipView mTipView;
    /**
     * Shared feed parameters: firstRequest, initRequest, pull-to-refresh and onLoadMore each
     * overwrite pageNum and createTime here, while pageSize stays at 10.
     */
    private Map<String, String> map;
    private List<Dynamic.ResultBean.ListBean> list;

    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.float_top:
                // Jumping to the first row also resets the scroll bookkeeping fields distance and
                // isVisible.
                distance = 0;
                isVisible = false;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.float_btn:
                // Publishing needs a login; a logged-out tap does nothing here. checkPub then
                // stops it until the account is ready, and only a false result opens the publish
                // page with isCircle set to false.
                if (AccountManager.getInstance().isLogin(context)){
                    if (checkPub()) return;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle",false);
                    PubDynamicActivity.launch(context,bundle);
                }
                break;
        }
    }

    private ViewFlipper viewFlipper;
    /**
     * Returns true when publishing must stop, after showing a dialog that leads to the fix. An
     * empty account leads to phone binding; otherwise any verify status other than 2 leads to
     * real-name verification. The checks run in that order, so a user missing both sees only the
     * binding dialog.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    private int distance;

    /**
     * Views inside the list header rather than the fragment layout, so initAdapter looks them up
     * by hand; the publish callbacks drive them.
     */
    ProgressBar progressPub;
    ImageView ivThumb;
    LinearLayout llPubBoard;
    TextView tvPubHint;
    TextView tvPubHintMin;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this fragment for publish callbacks; onDestroy unregisters it.
        PubDynamicNotificationManager.bindNotify(context,this);
        // The adapter must exist before firstRequest, because showData writes into it without a
        // null check.
        initAdapter();
        initRefreshLayout();
        map = new HashMap<>();
        firstRequest();
        receiveBus();
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);

    }
    /**
     * Set only by pull-to-refresh. A tag 0 response plays the sound when it is true and then
     * clears it; onResume and showError also clear it, so a failed or interrupted refresh leaves
     * no pending sound.
     */
    private boolean play = false;
    @Override
    public void onResume() {
        super.onResume();
        play = false;
    }

    public void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    /**
     * Reloads the first page under tag 0 with a fresh createTime and refetches the notices. It
     * does not set play, so its update tip shows without the sound unless play is still true from
     * a pull.
     */
    public void initRequest() {
        map.put("pageNum", 0 + "");
        map.put("pageSize", 10 + "");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        getP().dynamicHomeNormal(0, map);
        // This local map shadows the field, so the notice request's type key never lands in the
        // feed parameters.
        Map<String, String> map = new HashMap<>();
        map.put("type", "17");
        getP().getSysMsg(map, -181);
    }

    /**
     * Position of the row whose like or follow request is in flight. The -4 and -10 responses
     * update whatever row po holds when they arrive, so a second tap before the first reply moves
     * the target.
     */
    private int po = 0;
    private String requestTime = "";
    /**
     * Initial load with pageNum -1 and tag -1, so showData fills the list without the update tip
     * or the sound.
     */
    public void firstRequest() {
        map.put("pageNum", "-1");
        map.put("pageSize", 10 + "");
        // requestTime anchors this listing: the later pages send it as createTime too.
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        getP().dynamicHomeNormal(-1, map);
        Map<String, String> map = new HashMap<>();
        map.put("type", "17");
        getP().getSysMsg(map, -181);

    }

    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(s -> {
            // Each handler drops its event when the host activity is missing or finishing, since
            // each one touches the list or the presenter.
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // Only tag 101 article events trigger a full reload.
            if (s.getTag() == 101) {
                initRequest();
            }
        }));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(s -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (s.getTag() == 101) {
                // A post delivered on the bus is inserted at the top only when its author's verify
                // status is not 2 or the author has no company; otherwise the event changes
                // nothing here.
                if (s.getDynamicMultiple() != null) {
                    DynamicMultiple dynamicMultiple = s.getDynamicMultiple();
                    if (dynamicMultiple.getUser().getVerifyStatus() != 2 || TextUtils.isEmpty(dynamicMultiple.getUser().getCompany())) {
                        adapter.getDataSource().add(0, dynamicMultiple);
                        // The whole data set is redrawn because the insert shifts every position
                        // by one.
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(s -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // A login event with tag 101 reloads so the feed reflects the signed-in account.
            if (s.getTag() == 101) {
                initRequest();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(s -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // An exit event reloads regardless of its tag.
            initRequest();
        }));
    }

    private void initAdapter() {
        // Inflated without a parent because XRecyclerView attaches it as a header.
        View headView = LayoutInflater.from(context).inflate(R.layout.lay_header_tip, null);
        // The flipper cycles the notices fetched with tag -181; the remaining views form the
        // publish board, hidden until onPubStart.
        viewFlipper = headView.findViewById(R.id.filpper);
        tvPubHint = headView.findViewById(R.id.tv_pub_hint);
        progressPub = headView.findViewById(R.id.progress_pub);
        llPubBoard = headView.findViewById(R.id.ll_pub_board);
        tvPubHintMin = headView.findViewById(R.id.tv_pub_hint_min);
        ivThumb = headView.findViewById(R.id.iv_thumb);

        // The layout manager is set before the adapter and header are attached.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.addHeaderView(headView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The list's own refresh path shares initRequest, so it reloads the feed and the
                // notices but never plays the sound.
                initRequest();
            }

            @Override
            public void onLoadMore(int page) {
                // Page 0 is treated as page 1. Every page sends the createTime that the listing's
                // page 0 stamped, so every page is anchored to the same moment.
                if (page == 0) {
                    page = 1;
                }
                if (page == 1) {
                    map.put("createTime", requestTime);
                    Log.e("page", requestTime);
                }
                // For example, page 2 sends pageNum 2, pageSize 10 and the createTime already in
                // the map; showData then gets tag 2 and appends the rows.
                map.put("pageNum", page + "");
                getP().dynamicHomeNormal(page, map);
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Image loading is paused while the list moves and resumed when it stops.
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    private boolean isVisible = true;
    public void showFABAnimation(View view) {
        // Animates from the view's current alpha and scale to fully opaque at full size over 400
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        animator.setDuration(400).start();
    }

    /**
     * Mirror of showFABAnimation: shrinks the view to zero scale and fades it out over 400 ms; the
     * view stays in the layout.
     */
    public void hideFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));
        animator.setDuration(400).start();
    }

    /**
     * Builds the adapter on first call and wires every row action to navigation or a tagged
     * presenter request; later calls return the same instance.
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
                    // sourceFlag travels to the detail page; only when it is 1 does the post
                    // belong to a business circle, so only then is the join flag read and passed
                    // as isJoin.
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    if (model.getSourceFlag() == 1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                // A forwarded post opens the original it wraps, with the same sourceFlag and
                // isJoin rule applied to that original.
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnDynamicCircleClickListener((position, item) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getCircleId());
                // Navigation waits for the circle detail response (tag -100), which decides
                // between the full circle page and its preview.
                getP().circleDetail(-100, map);
            });
            adapter.setOnArticleClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                // Articles pass their id under the key ID, unlike posts, which use trendsId.
                bundle.putString("ID", item.getId());
                bundle.putInt("sourceFlag", item.getSourceFlag());
                if (item.getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            adapter.setOnFocusListener((item, position) -> {
                // The position is stored before the request so the tag -10 response knows which
                // row to update.
                po = position;
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(), -10);
            });
            adapter.setOnPriseClickListener((position,item) -> {
                // Stored for the tag -4 response, which replaces this row with the server's
                // updated post.
                po = position;
                prise(item.getId());
            });
            adapter.setOnOptionsClickListener((position, item, widget) -> {
                // The popup's click listener is rebuilt on every tap so it acts on this row's
                // position and item.
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(widget);
            });
        }
        return adapter;
    }


    private void initListPopupIfNeed(int position, DynamicMultiple item) {
        // The two-entry list and its adapter are created only once; create below runs on every
        // call.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣", "举报内容",
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {

            if (i == 0) {
                // "Not interested" requires login, removes the row locally at once, then reports
                // it to the server under tag -1000.
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeElement(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (i == 1) {
                // The second entry opens the submit page without passing the item.
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }


    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        // The loading dialog opens before the request so showData or showError can close it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, map);
        // The request goes out before the token check, so without a token it is still sent but no
        // loading dialog appears.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // Follow and unfollow share tag -10; showData treats both responses the same way,
        // replacing the row's user.
        getP().focusUser(tag,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError e) {
        // Failure mirrors success cleanup: it closes the loading dialog, clears any pending sound
        // and stops the refresh spinner before showing the error.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        play = false;
        // Ending the refresh only while it is running leaves an idle layout untouched.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        // Feed pages are identified by type; the request tag then selects replace or append.
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList model = (DynamicMultipleList) data;
            if (model.getCode() == 200) {
                if (tag == -1) {
                    adapter.setData(model.getResult().getList());
                } else if (tag == 0) {
                    // For example, a refresh returning 10 items shows a tip counting 10 updates,
                    // plays the sound if play was set, then replaces the list.
                    mTipView.show("商联会发现有" + model.getResult().getList().size() + "条更新");
                    if (play) {
                        playAudio();
                        play = false;
                    }
                    adapter.setData(model.getResult().getList());
                } else {
                    // Any other tag is a load-more page number from onLoadMore, so its rows are
                    // appended.
                    adapter.addData(model.getResult().getList());
                }
                // The tag is passed to the list as the current page along with the total page
                // count from the response.
                recyclerView.setPage(tag, model.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -4) {
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if (detail.getCode() == 200) {
                DynamicMultiple item = detail.getResult();
                // Replaces the row at po with the post returned by the like request.
                adapter.updateElement(item, po);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                // The post at po keeps its content but takes the user returned by the follow
                // change, and a FocusEvent tells other screens the follow state moved.
                DynamicMultiple dynamicMultiple = adapter.getDataSource().get(po);
                dynamicMultiple.setUser(result.getResult());
                adapter.updateElement(dynamicMultiple, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -100) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                CircleItem result = circleDetail.getResult();
                // A joined circle opens directly; otherwise its preview page opens.
                if (result.isJoinFlag()) {
                    CircleActivity.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //商联会系统通知，跑马灯信息滚动
        if (tag == -181) {
            SysMsg msg = (SysMsg)data;
            if (msg.getCode() == 200) {
                // Each -181 response replaces the messages the flipper holds with its own.
                // Flipping starts even when the result list is empty.
                viewFlipper.removeAllViews();
                for (SysMsg.ResultBean item : msg.getResult()) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    ((TextView)inflate.findViewById(R.id.tv_marquee)).setText(item.getContent());
                    viewFlipper.addView(inflate);
                }
                viewFlipper.startFlipping();
            }else {
                QMUtil.showMsg(context,msg.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Without a network it shows the tip view and stops the spinner, sending no request.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
        } else {
            // Same request as initRequest with tag 0 but without the notice refetch, and with play
            // set so the response plays the sound.
            play = true;
            map.put("pageNum", 0 + "");
            map.put("pageSize", 10 + "");
            requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            map.put("createTime", requestTime);
            getP().dynamicHomeNormal(0, map);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means the refresh layout runs no load-more of its own; paging is left to
        // XRecyclerView's onLoadMore.
        return false;
    }

    public void playAudio() {
        // A new pool limited to one stream is built on every call.
        SoundPool soundPool;
        // API 21 and above use the builder with music-stream attributes; older versions use the
        // legacy constructor with the same stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        }else {
            soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        }
        // Loading is asynchronous, so playback waits for the completion callback; status 0 means
        // the sample loaded.
        final int voiceId = soundPool.load(context, R.raw.audio, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status == 0) {
                    // Plays the loaded sample once at full volume on both channels, priority 1, no
                    // loop, normal rate.
                    pool.play(voiceId,1,1,1,0,1);
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onPubStart(Bundle bundle) {
        // The list jumps to the top so the publish board in the header is in view.
        recyclerView.scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle,false);
    }

    private void setPubBoard(Bundle bundle,boolean isPublish){
        // Reads the publish request parameters and media flags from the bundle. isPublish false
        // sets up the preview thumbnail; true switches the board to its publishing state.
        Map<String, String> map = ((SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS")).getMap();
        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        if (isPhoto){
            // Photo posts show the first selected file as a 300 by 300 center-cropped thumbnail.
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish){
                tvPubHint.setText("正在发布中...");
            }else {
                ArrayList<File> fileList = ((SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST")).getFiles();
                Glide.with(context).load(Uri.fromFile(fileList.get(0))).asBitmap()
                        .centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
            }
        }else if (isVideo){
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish){
                tvPubHint.setText("正在发布中...");
            }else {
                String videoPath = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
                // From Android Q the video path is parsed as a Uri string; earlier versions treat
                // it as a file path.
                if (SdkVersionUtils.checkedAndroid_Q()){
                    Glide.with(context).load(Uri.parse(videoPath)).asBitmap()
                            .centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }else {
                    Glide.with(context).load(Uri.fromFile(new File(videoPath))).asBitmap()
                            .centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }
            }
        }else {
            if (isPublish){
                // Text posts have no media upload, so entering the publishing state jumps the bar
                // to 60.
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Scanning the keys has the effect of reading the content entry; with no content key
            // the hint text is left as it was.
            for (String key : map.keySet()) {
                if (key.equals("content")) {
                    tvPubHint.setText(map.get(key).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }


    @Override
    public void onPublish(Bundle bundle) {
        // Re-enters setPubBoard in publishing mode with the same bundle keys as onPubStart.
        setPubBoard(bundle,true);
    }

    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        // Fills the bar and hides the board 500 ms later so the full bar is briefly visible.
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> llPubBoard.setVisibility(View.GONE),500);
    }

    @Override
    public void onPubFailed(String msg) {
        ToastUtils.showShort(msg);
        // A failed publish hides the board at once, with no final progress.
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String progressContent, int pro) {
        Log.e("AAAA",pro + "");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        // Upload progress is scaled to 90 percent, e.g. 50 becomes 45 and 100 becomes 90, leaving
        // the last step to onPubSuccess.
        progressPub.setProgress((int) (pro*0.9));
        tvPubHint.setText(progressContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bindNotify in initData so no publish callback reaches a destroyed fragment.
        PubDynamicNotificationManager.unBoundNotify(this);
    }

    @Override
    public void onDestroyView() {
        // Bus subscriptions end with the view, before the superclass tears it down, since their
        // handlers touch list views.
        disposables.clear();
        super.onDestroyView();
    }
}
