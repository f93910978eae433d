/*
 * Shows a paged feed of dynamic-feed items in an XRecyclerView under a BGARefreshLayout, with a
 * header that flips system messages and shows a board for an in-progress post. Each network call
 * goes through the PImprove presenter with an integer tag, and each reply comes back to showData
 * or showError with that same tag, which picks the branch that handles it. The query map,
 * requestTime and the row index po are shared between the methods that send a request and the
 * callbacks that handle its reply. Bus events, pull-to-refresh, paging and the post-notification
 * callbacks all feed the one adapter. initData must run after the views are bound, because it uses
 * them right away.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Acts as the presenter's view, the refresh layout's delegate and a listener for publish progress.
 * All replies come in through showData and showError, and the tag picks the case: -1 is the first
 * load, 0 is a reload, a positive number is a page, -4 is a like, -10 is follow or unfollow, -100
 * is circle detail, -180 is system messages and -1000 is not interested.
 */
@Deprecated
public class DynamicHomeSmFragment2 extends XFragment<PImprove> implements IntfImproveV, BGARefreshLayout.BGARefreshLayoutDelegate, PubDynamicNotificationManager.DynamicPubNotify {
    // 发布动态，系统消息
    public static final int DYNAMIC_MSG_WHAT = 0x01;
    /**
     * Sent to the handler after a good system-message reply. It sets msgSys, but only msgDynamic
     * decides whether content is shown.
     */
    public static final int SYS_MSG_WHAT = 0x02;

    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.float_top)
    ImageView toTop;
    @BindView(R.id.view_state)
    XStateController viewState;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView, so it holds the view bindings for as long
     * as the view exists.
     */
    Unbinder unbinder;

    /**
     * Holds the most recent loading dialog from prise, focus or cancelFocus. Both showData and
     * showError dismiss it whatever reply arrives.
     */
    private QMUITipDialog tipDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<Dynamic.ResultBean.ListBean> list;
    /**
     * Row index taken when a like or follow click happens and read back when the reply arrives.
     * The row that gets updated is whatever po holds at that moment.
     */
    private int po = 0;
    private int distance;
    /**
     * Stamp in the form yyyy/MM/dd HH:mm:ss taken when a listing starts. onLoadMore writes it back
     * into the map for page 1.
     */
    private String requestTime = "";
    /**
     * Set only by a pull-to-refresh, so only that kind of reload plays the update sound. It is
     * cleared after the sound plays, on resume and on any error.
     */
    private boolean play = false;
    /**
     * One query map shared by the first load, reloads, refresh and paging, and changed in place.
     * Keys left over from the last call stay in it until they are overwritten.
     */
    private Map<String, String> map;
    /**
     * Becomes true on the first good feed reply and never goes back to false.
     */
    private boolean msgDynamic = false;
    private boolean msgSys = false;

    /**
     * Built with the no-argument constructor on the thread that creates the fragment. Messages
     * from showData are handled there and only raise flags.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DYNAMIC_MSG_WHAT:
                    msgDynamic = true;
                    break;
                case SYS_MSG_WHAT:
                    msgSys = true;
                    break;
            }
            // The state controller switches to content once any feed page has arrived. A
            // system-message reply alone does not switch it.
            if (msgDynamic) {
                viewState.showContent();
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for publish callbacks. onDestroy undoes this.
        PubDynamicNotificationManager.bindNotify(context, this);
        initAdapter();
        initRefreshLayout();
        map = new HashMap<>();
        // Sends the first feed request with tag -1 and the system-message request with tag -180.
        firstRequest();
        receiveBus();

        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.float_btn:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Continues only when checkPub returns false, which means an account is bound
                    // and verifyStatus is 2.
                    if (checkPub()) return;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle", false);
                    PubDynamicActivity.launch(context, bundle);
                }
                break;
            case R.id.float_top:
                // Resets the scroll bookkeeping before jumping to the top, so it starts again from
                // position 0.
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Returns true, and opens a dialog, when the user may not post. An empty account opens the
     * bind-phone dialog and is checked first. Any verifyStatus other than 2 opens the real-name
     * verification dialog. When it returns false, no dialog was shown.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                            (dialog, index) -> dialog.dismiss()
                    )
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL,
                            (dialog, index) -> {
                                dialog.dismiss();
                                BindSetActivity.launch(context);
                            }
                    )
                    .create(R.style.QMUI_Dialog).show();
            return true;
        } else if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            // Reached only when an account is bound. Each dialog button dismisses the dialog, and
            // the neutral button then opens the matching screen.
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                            (dialog, index) -> dialog.dismiss()
                    )
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL,
                            (dialog, index) -> {
                                dialog.dismiss();
                                UserVerifyActivity.launch(context);
                            }
                    )
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sound asked for by an earlier pull-to-refresh does not carry over after the screen
        // comes back.
        play = false;
    }


    public void initRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);

        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context,false);

        // 设置正在刷新时的背景颜色
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        // 设置下拉刷新提示文案
        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        // 设置下拉刷新可用提示文案
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        // 设置正在刷新提示文案
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));

        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Lets BGARefreshLayout see the RecyclerView's scroll position, so it can decide when
        // pull-down is allowed. Loading more still goes through XRecyclerView.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    /**
     * Reloads page 0 with a new createTime and also reloads the system messages. With tag 0,
     * showData replaces the list and shows the update tip, but it plays the sound only if play is
     * already set.
     */
    public void initRequest() {
        // "0" overwrites any page number left by paging, so the list restarts from the top.
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        requestTime = formatter.format(curDate);
        map.put("createTime", requestTime);
        getP().dynamicHomeSm(0, map);

        Map<String, String> sysMap = new HashMap<>();
        sysMap.put("type", "16");
        // -180 is the tag for system messages. type 16 is sent as given.
        getP().getSysMsg(sysMap, -180);
    }

    /**
     * Same as initRequest except it uses page and tag -1. That lets showData fill the list without
     * showing the update tip or playing the sound.
     */
    public void firstRequest() {
        // Only the tag separates the first load from a reload in showData; the pageNum sent to the
        // server also differs.
        map.put("pageNum", "-1");
        map.put("pageSize", "10");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        requestTime = formatter.format(curDate);
        map.put("createTime", requestTime);
        getP().dynamicHomeSm(-1, map);

        Map<String, String> sysMap = new HashMap<>();
        sysMap.put("type", "16");
        getP().getSysMsg(sysMap, -180);
    }

    /**
     * Each subscription goes into disposables, which onDestroyView clears. Events that arrive
     * after that are not handled.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(eventBean -> {
            // Skips the event when there is no activity or the activity is finishing, so no
            // request starts for a screen that is closing.
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            switch (eventBean.getTag()) {
                case 0x65:
                    initRequest();
                    break;
            }
        }));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(eventBean -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            switch (eventBean.getTag()) {
                case 0x65:
                    DynamicMultiple dynamicMultiple = eventBean.getDynamicMultiple();
                    if (dynamicMultiple != null) {
                        // A newly published item goes in locally only when its author has
                        // verifyStatus 2 and a non-empty company. Any other item waits for the
                        // next reload.
                        if (dynamicMultiple.getUser().getVerifyStatus() == 2 && !TextUtils.isEmpty(dynamicMultiple.getUser().getCompany())) {
                            // Inserts at index 0 and redraws the whole list, then scrolls to the
                            // top so the new item can be seen.
                            adapter.getDataSource().add(0, dynamicMultiple);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    break;
            }
        }));

        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(eventBean -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            switch (eventBean.getTag()) {
                case 0x65:
                    initRequest();
                    break;
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(eventBean -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            // Unlike the other events, ExitEvent reloads on any tag.
            initRequest();
        }));
    }

    /**
     * Created lazily by getAdapter. Other methods use the field directly, so initAdapter must run
     * before them.
     */
    DynamicMultTypeAdapter adapter;
    ImageView ivThumb;
    LinearLayout llPubBoard;
    ProgressBar progressPub;
    private ViewFlipper viewFlipper;
    TextView tvPubHint, tvPubHintMin;

    /**
     * Inflates the header without a parent and keeps references to its flipper and publish board,
     * which showData and the publish callbacks fill later.
     */
    private void initAdapter() {
        View header = LayoutInflater.from(context).inflate(R.layout.lay_header_tip, null);
        viewFlipper = header.findViewById(R.id.filpper);
        tvPubHint = header.findViewById(R.id.tv_pub_hint);
        progressPub = header.findViewById(R.id.progress_pub);
        llPubBoard = header.findViewById(R.id.ll_pub_board);
        tvPubHintMin = header.findViewById(R.id.tv_pub_hint_min);
        ivThumb = header.findViewById(R.id.iv_thumb);

        // The layout manager is set before the adapter and the header, so the list can lay out its
        // first rows.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.addHeaderView(header);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setVerticalScrollBarEnabled(false);
        // XRecyclerView's own pull-to-refresh is turned off. BGARefreshLayout handles pull-down
        // instead, and XRecyclerView keeps only load-more.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                initRequest();
            }

            @Override
            public void onLoadMore(int page) {
                // Page 0 is mapped to 1. For example, page 0 and page 1 both request pageNum "1"
                // with tag 1, so paging never reuses tag 0, which would replace the list.
                int pages = page;
                Log.e("page", page + "terer");
                if (page == 0) {
                    pages = 1;
                }
                // Every page reuses the createTime that the listing's page 0 took, so every page is
                // cut at the same moment and items posted while paging do not push earlier ones
                // into the next page.
                if (pages == 1) {
                    map.put("createTime", requestTime);
                    Log.e("page", requestTime);
                }
                map.put("pageNum", "" + pages);
                getP().dynamicHomeSm(pages, map);
            }
        });

        // 滚动时暂停图片加载，停止后恢复
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads resume only once scrolling stops and are paused in both dragging
                // and settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    private boolean visible = true;

    /**
     * Animates the view's alpha and scale from their current values up to 1 over 400 ms.
     */
    public void showFABAnimation(View fab) {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(fab, pvhAlpha,
                pvhX, pvhY);
        anim.setDuration(400).start();
    }

    /**
     * Animates alpha and both scales down to 0 over 400 ms. The view stays laid out at zero size.
     */
    public void hideFABAnimation(View fab) {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(fab, pvhAlpha,
                pvhX, pvhY);
        anim.setDuration(400).start();
    }

    /**
     * Builds the adapter once and wires its click callbacks to detail screens or presenter calls.
     * Later calls return the same instance.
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
                    // The join flag is added only for sourceFlag 1, so getBusinessCircle is read
                    // only for those items.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });
            // A forwarded item opens the detail of the item it forwards, using that item's id and
            // sourceFlag.
            adapter.setOnForwardDynamicClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            // Does not navigate at once. It asks for circle detail with tag -100, and showData
            // then opens the full circle or its preview depending on the join flag.
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                getP().circleDetail(-100, map);
            });
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });
            // Stores the row and then sends the follow request with tag -10. The reply replaces
            // that row's user.
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(), -10);
            });
            // Tag -4: the reply's item replaces the row at po.
            adapter.setOnPriseClickListener((position, item) -> {
                po = position;
                prise(item.getId());
            });
            // The popup is set up before each show, so its item listener always refers to the
            // clicked row.
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    private QMUIListPopup mListPopup;

    /**
     * The popup and its two-item list are built once. create is called on every show with a new
     * listener that captures this position and item.
     */
    private void initListPopupIfNeed(final int position, final DynamicMultiple item) {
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

        // Popup size is 150 × 100 dp. Item 0 is "not interested" and item 1 is "report". The popup
        // is dismissed after either one.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    // The row is removed from the list before the request goes out, so it
                    // disappears at once. This happens only for a logged-in user.
                    getAdapter().removeElement(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    /**
     * Shows a blocking loading dialog and sends the like toggle with tag -4. A reply of either
     * kind dismisses the dialog.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * Sends the unfollow request first, then shows the loading dialog only when a user token
     * exists. With no token, the request still goes out but no dialog is shown.
     */
    private void cancelFocus(User user, int index) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(index, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int index) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(index, map);
        // Same rule as cancelFocus: the request is already sent, and the dialog depends only on
        // the token.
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
        play = false;
        if (tipDialog != null) tipDialog.dismiss();
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        // Shows content so the state controller does not stay on a loading view, then shows the
        // message both as the top tip and as a fail toast.
        if (error != null) {
            viewState.showContent();
            mTipView.show(error.getMessage());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null) tipDialog.dismiss();
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (o instanceof DynamicMultipleList) {
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) o;
            // Only code 200 changes the list. Any other code shows the server message and leaves
            // the list as it is.
            if (dynamicMultipleList.getCode() == 200) {
                // A new Message goes to the handler, which sets msgDynamic and shows content.
                Message message = new Message();
                message.what = DYNAMIC_MSG_WHAT;
                handler.sendMessage(message);
                // Tag -1 replaces the data silently.
                if (page == -1) {
                    adapter.setData(dynamicMultipleList.getResult().getList());
                } else if (page == 0) {
                    Log.e("play", play + "");
                    mTipView.show("商联会发现有" + dynamicMultipleList.getResult().getList().size() + "条更新");
                    if (play) {
                        playAudio();
                        play = false;
                    }
                    adapter.setData(dynamicMultipleList.getResult().getList());
                } else {
                    // Positive tags are pages from onLoadMore, and their items are added after the
                    // existing rows.
                    adapter.addData(dynamicMultipleList.getResult().getList());
                }
                // Gives XRecyclerView the current page and the total page count, which it uses for
                // its load-more state.
                recyclerView.setPage(page, dynamicMultipleList.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, dynamicMultipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The like reply holds the full updated item. It goes back into the row at po.
        if (page == -4) {
            DynamicMultipleDetail multipleDetail = (DynamicMultipleDetail) o;
            if (multipleDetail.getCode() == 200) {
                DynamicMultiple result = multipleDetail.getResult();
                adapter.updateElement(result, po);
            } else {
                QMUtil.showMsg(context, multipleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow and unfollow share tag -10. The user returned by the server replaces the user on
        // row po. FocusEvent is then posted so other screens can refresh.
        if (page == -10) {
            UserResult userResult = (UserResult) o;
            if (userResult.getCode() == 200) {
                // The row at po is read from the adapter's current data, so rows added or removed
                // since the click move which item gets updated.
                DynamicMultiple multiple = adapter.getDataSource().get(po);
                multiple.setUser(userResult.getResult());
                adapter.updateElement(multiple, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Opens CircleActivity for a joined circle and CirclePreviewActivity for any other.
        if (page == -100) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem result = circleDetail.getResult();
                if (result.isJoinFlag()) {
                    CircleActivity.launch(context, result.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, result.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Rebuilds the header marquee from the reply. Each message becomes one inflated TextView
        // in the flipper.
        if (page == -180) {

            SysMsg sysMsg = (SysMsg) o;
            if (sysMsg.getCode() == 200) {
                // Clears the old views first, so repeated reloads do not pile up duplicate
                // messages.
                viewFlipper.removeAllViews();
                for (SysMsg.ResultBean result : sysMsg.getResult()) {
                    View view = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    TextView textView = view.findViewById(R.id.tv_marquee);
                    textView.setText(result.getContent());
                    viewFlipper.addView(view);
                }
                // Flipping starts even when the result list is empty.
                viewFlipper.startFlipping();
                Message message = new Message();
                message.what = SYS_MSG_WHAT;
                handler.sendMessage(message);
            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 如果网络不可用，不进行刷新操作
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Marks this reload so the tag-0 reply plays the update sound once.
        play = true;
        // A refresh starts a new listing, so it takes a new createTime, as the request methods do.
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        map.put("createTime", requestTime);
        getP().dynamicHomeSm(0, map);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    /**
     * Builds a new single-stream SoundPool on each call. It uses AudioAttributes on API 21 and up,
     * and the legacy constructor below that, both on the music stream.
     */
    public void playAudio() {
        SoundPool soundPool = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builer = new SoundPool.Builder();
            //传入音频数量
            builer.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builer.setAudioAttributes(attrBuilder.build());
            soundPool = builer.build();
        } else {
            /**
             *第一个参数是可以支持的声音数量，第二个是声音类型，第三个是声音的品质
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns at once and decodes in the background. Playback therefore waits for the
        // load-complete callback.
        int voiceId = soundPool.load(context, R.raw.audio, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded. The sound plays once (loop 0) at full volume,
                // priority 1 and normal rate.
                if (status == 0) {
                    soundPool.play(voiceId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Matches bindNotify in initData, so publish callbacks stop once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PubDynamicNotificationManager.unBoundNotify(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bus subscriptions are dropped before the view goes away and the bindings are released,
        // so no event handler reaches views that are gone.
        disposables.clear();
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    @Override
    public void onPubStart(Bundle bundle) {
        recyclerView.scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    /**
     * Fills the publish board from the service bundle. With isPub false it loads a photo or video
     * thumbnail. With isPub true it only sets the status text. Text-only posts show the post
     * content and, when isPub is true, move the bar to 60.
     */
    private void setPubBoard(Bundle bundle, boolean isPub) {
        // The request parameters must be present. Only the content entry is read, and only for
        // text-only posts.
        SerializableHashMap params = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = params.getMap();

        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);

        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPub) {
                tvPubHint.setText("正在发布中...");
            } else {
                SerializableListFile serializableListFile = (SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST");
                ArrayList<File> files = serializableListFile.getFiles();
                // Loads only the first chosen file as a 300×300 center-cropped bitmap. Glide's
                // RESULT disk strategy caches the resized result.
                Glide.with(context).load(Uri.fromFile(files.get(0))).asBitmap().centerCrop().placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300)
                        .into(ivThumb);
            }
        } else if (isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPub) {
                tvPubHint.setText("正在发布中...");
            } else {
                String videoPath = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
                // On Android Q the video path is parsed as a URI string. Below Q it is treated as
                // a file path.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(videoPath)).asBitmap().centerCrop().placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300)
                            .into(ivThumb);
                } else {
                    Glide.with(context).load(Uri.fromFile(new File(videoPath))).asBitmap().centerCrop().placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300)
                            .into(ivThumb);
                }
            }
        } else {
            if (isPub) {
                // A text-only post has no upload progress callbacks, so the bar jumps straight to
                // 60 once publishing starts.
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Goes through every key and sets the hint only for "content". If that key is missing,
            // the hint keeps its previous text.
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
        setPubBoard(bundle, true);
    }

    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        progressPub.setProgress(100);
        // The delayed hide is posted on the progress bar, so it runs on the UI thread.
        progressPub.postDelayed(() -> {
            llPubBoard.setVisibility(View.GONE);
        }, 500);
    }

    @Override
    public void onPubFailed(String msg) {
        ToastUtils.showShort(msg);
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String progressContent, int pro) {
        Log.e("AAAA", pro + "");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        progressPub.setProgress((int) (pro * 0.9));
        tvPubHint.setText(progressContent);
    }
}
