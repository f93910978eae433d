/*
 * Builds a circle's home feed screen: a header holding a module grid, pinned posts, a notice
 * strip, an ad banner and a publish-progress board, above a paged, pull-to-refresh list of posts.
 * initData reads the circle id and admin flag from the arguments and builds the adapters and
 * header once. It then fires all five presenter requests through initRequest. Every response comes
 * back through showData or showError and is routed by its request code or result type. Event-bus
 * events and the publish notification callbacks (onPubStart, onPublish, onPubProgress,
 * onPubSuccess, onPubFailed) refresh parts of the screen or drive the header's publish board.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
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
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.ad.model.AdverBannerList;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.activity.CircleArticleRedWrapActivity;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyWrapActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResWrapActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleBlockActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleInnerWrapActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMembersWrapActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePageActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleColumnAdapter;
import com.evvemex.smdroid.components.improve.circle.adapter.DynamicCircleTopAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeDetail;
import com.evvemex.smdroid.components.improve.circle.model.Column;
import com.evvemex.smdroid.components.improve.dynamic.activity.CircleDynamicOscWrapActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DouyinDynamicWrapActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeSpAdapter;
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
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLiveWrapActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.CircleMeetingWrapActivity;
import com.evvemex.smdroid.components.improve.model.DynamicCircleTop;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.CircleShopWrapActivity;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.vote.activity.CircleVoteWrapActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.banner.widget.banner.BannerItem;
import com.evvemex.smdroid.widget.banner.widget.banner.SimpleImageBanner;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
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
 * Acts as the view for the PImprove presenter and as the refresh layout's listener. It also
 * registers with PubDynamicNotificationManager to receive publish callbacks. One request map and
 * the po position field are shared by several requests, so a response is always matched back by
 * its integer code.
 */
public class CircleHomeFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener, PubDynamicNotificationManager.DynamicPubNotify {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * These header views come from the inflated header layout in initAdapter, not from the
     * fragment's own layout, so they stay null until initAdapter has run.
     */
    LinearLayout llNotice;
    TextView tvNotice;
    private RecyclerView recyclerTop;

    private SimpleImageBanner banner;

    /**
     * The next list page to request. It starts at 1, is reset to 1 by onRefreshing, and is
     * advanced in showData only while the server reports more pages.
     */
    int page = 1;
    private CircleColumnAdapter columnAdapter;
    private String storeId;
    private boolean createFlag;
    /**
     * Shared parameter map reused by the list, pinned, notice and circle-detail requests.
     * onLoadMore overwrites its pageNum entry, so any later request that passes this map carries
     * the current page number.
     */
    private Map<String, String> map;
    private String circleId;
    protected boolean isRefreshing;
    private QMUIListPopup mListPopup;
    private boolean isAdminFlag;
    DynamicMultTypeSpAdapter adapter;
    DynamicCircleTopAdapter topAdapter;
    TextView tvPubHint, tvPubHintMin;
    ProgressBar progressPub;
    ImageView ivThumb;
    LinearLayout llPubBoard, llDynamicTop;
    private View line;

    /**
     * Adapter position of the item behind the most recent like or follow action. The -4 and -10
     * responses are applied to whatever item sits at this position when they arrive.
     */
    private int po;
    /**
     * Holds the event-bus subscriptions made in receiveBus, so onDestroy can drop all of them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The float_top button jumps the list back to its header. The float_pub button opens the
     * publish screen in circle mode, so the new post is tied to this circle's id.
     */
    @OnClick({R.id.float_top, R.id.float_pub})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.float_pub:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                PubDynamicActivity.launch(context, bundle);
                break;
        }
    }


    /**
     * Factory that stores the circle id and admin flag in the arguments bundle, which initData
     * reads back. Creating the fragment any other way leaves getArguments null.
     */
    public static Fragment instantiate(String circleId, boolean isAdminFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isAdminFlag", isAdminFlag);
        Fragment fragment = new CircleHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_circle_home;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The adapter == null guard makes header building, the first requests and the bus
     * subscriptions happen only once per fragment instance. The notify binding and the argument
     * reads run on every call.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        PubDynamicNotificationManager.bindNotify(context, this);
        Bundle bundle = getArguments();
        circleId = bundle.getString("circleId");
        isAdminFlag = bundle.getBoolean("isAdminFlag");

        if (adapter == null) {
            initAdapter();
            map = new HashMap<>();
            initRequest();
            receiveBus();
        }
    }

    /**
     * Seeds the shared map with page size 10, page 1 and the circle id, then issues the requests.
     * The codes route the answers in showData: 1 is the first list page, -300 the pinned posts, -2
     * the notice, -3 the circle detail and -400 the banner.
     */
    private void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        // The list request uses its page number as its code. Because list codes are positive,
        // showError can tell them apart from the negative-coded side requests.
        getP().dynamicListCircle(1, map);
        getP().dynamicTopListCircle(-300, map);
        getP().circleNoticeHome(-2, map);
        getP().circleDetail(-3, map);

        // The banner request gets its own map, so the paging keys of the shared map are not sent
        // with it.
        Map<String, String> mapBanner = new HashMap<>();
        mapBanner.put("circleId", circleId);
        mapBanner.put("locationType", "1");
        getP().adverBanner(-400, mapBanner);
    }


    /**
     * Three subscriptions, each skipped once the host activity is gone or finishing. Article tag
     * 101 and dynamic tags 101 and 105 reload the whole screen. Circle tag 115 reloads only the
     * circle detail, which refreshes the module grid, store id and creator flag.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(
                articleEvent -> {
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    if (articleEvent.getTag() == 101) {
                        onRefreshing();
                    }
                }
        ));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(
                dynamicEvent -> {
                    if (dynamicEvent.getTag() == 101 || dynamicEvent.getTag() == 105) {
                        if (ObjectUtil.isEmpty(context)) return;
                        if (context.isFinishing()) return;
                        onRefreshing();
                    }
                }
        ));

        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(
                dynamicEvent -> {
                    if (dynamicEvent.getTag() == 115) {
                        if (ObjectUtil.isEmpty(context)) return;
                        if (context.isFinishing()) return;
                        getP().circleDetail(-3, map);
                    }
                }
        ));
    }

    /**
     * Inflates one header layout and wires its views. The header holds a 5-column module grid, the
     * notice strip, a vertical pinned-post list, the banner and the publish board. It is attached
     * as the main adapter's header so it scrolls with the feed. The column and top adapters must
     * exist before their responses arrive, which is why this runs before initRequest.
     */
    private void initAdapter() {

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_circle_content_dynamic_head2, null);
        RecyclerView recyclerColumn = inflate.findViewById(R.id.recycler);
        recyclerColumn.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerColumn.setAdapter(getColumnAdapter());
        // Adds 15 dp of spacing around the grid cells using the inner decoration class below.
        recyclerColumn.addItemDecoration(new SpaceItemGridDecoration(context, 15));
        llNotice = inflate.findViewById(R.id.ll_notice);
        tvNotice = inflate.findViewById(R.id.tv_notice);
        recyclerTop = inflate.findViewById(R.id.recycler_top);
        llDynamicTop = inflate.findViewById(R.id.ll_dynamic_top);
        banner = inflate.findViewById(R.id.banner);
        tvPubHint = inflate.findViewById(R.id.tv_pub_hint);
        progressPub = inflate.findViewById(R.id.progress_pub);
        llPubBoard = inflate.findViewById(R.id.ll_pub_board);
        tvPubHintMin = inflate.findViewById(R.id.tv_pub_hint_min);
        ivThumb = inflate.findViewById(R.id.iv_thumb);
        line = inflate.findViewById(R.id.line1);

        // Opens the notice screen for this circle, passing the admin flag so admins can manage
        // notices there.
        llNotice.setOnClickListener(view -> CircleNoticeActivity.launch(context, circleId, isAdminFlag));
        LinearLayoutManager topManager = new LinearLayoutManager(context);
        topManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTop.setLayoutManager(topManager);
        recyclerTop.setAdapter(getTopAdapter());

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        // setHeaderView is called after setAdapter, on the same adapter instance that getAdapter
        // caches.
        getAdapter().setHeaderView(inflate);

        // When the user starts dragging the feed, the soft keyboard is hidden if any view in the
        // activity holds focus.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Puts the main adapter into state 5 with a false flag before any data has loaded.
        // onLoadMore later switches between states 5 and 8 depending on isRefreshing.
        adapter.setState(5, false);

    }

    /**
     * Lazily builds the module grid adapter. Its click handler reads storeId and createFlag at
     * click time, so those reflect the latest circle-detail response.
     */
    public SimpleRecAdapter getColumnAdapter() {
        if (columnAdapter == null) {
            columnAdapter = new CircleColumnAdapter(context);
            columnAdapter.setRecItemClick(new RecyclerItemCallback<Column, CircleColumnAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Column model, int tag, CircleColumnAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A column flagged as a block opens the article list filtered to that block.
                    // Its numeric id is passed as a string, along with the true flag and the
                    // column name as title.
                    if (model.getBlockFlag()) {
                        CircleArticleRedWrapActivity.launch(context, circleId, true, model.getId() + "", isAdminFlag, model.getName());
                    } else {
                        // Fixed modules carry negative ids and each id maps to one screen. The
                        // four resource ids -112, -113, -115 and -114 all open the same screen
                        // with type 0, 1, 2 and 3, and -117 opens it with type 4. An id not listed
                        // here does nothing.
                        switch (model.getId()) {
                            case -111:
                                // 准入
                                CircleMembersWrapActivity.launch(context, model.getName(), circleId, isAdminFlag, createFlag);
                                break;
                            case -109:
                                // 圈内动态
                                CircleInnerWrapActivity.launch(context, model.getName(), circleId);
                                break;
                            case -104:
                                // 文章库
                                CircleArticleRedWrapActivity.launch(context, circleId, false, "", isAdminFlag, model.getName());
                                break;
                            case -108:
                                // 会议模块
                                CircleMeetingWrapActivity.launch(context, model.getName(), circleId);
                                break;
                            case -110:
                                // 直播
                                CircleLiveWrapActivity.launch(context, model.getName(), circleId);
                                break;
                            case -107:
                                // 投票
                                CircleVoteWrapActivity.launch(context, model.getName(), circleId);
                                break;
                            case -106:
                                // 商城模块
                                CircleShopWrapActivity.launch(context, model.getName(), storeId, circleId);
                                break;
                            case -105:
                                CircleBlockActivity.launch(context, model.getName(), circleId);
                                break;
                            case -103:
                                // 公示动态
                                CircleDynamicOscWrapActivity.launch(context, circleId, isAdminFlag);
                                break;
                            case -101:
                                // 圈子主页
                                CirclePageActivity.launch(context, circleId);
                                break;
                            case -113:
                                // 采购
                                BusinessResWrapActivity.launch(context, model.getName(), circleId, 1);
                                break;
                            case -115:
                                // 供应
                                BusinessResWrapActivity.launch(context, model.getName(), circleId, 2);
                                break;
                            case -114:
                                // 需求
                                BusinessResWrapActivity.launch(context, model.getName(), circleId, 3);
                                break;
                            case -112:
                                // 资源共享
                                BusinessResWrapActivity.launch(context, model.getName(), circleId, 0);
                                break;
                            case -117:
                                BusinessResWrapActivity.launch(context, model.getName(), circleId, 4);
                                break;
                            case -116:
                                BusinessCompanyWrapActivity.launch(context, model.getName(), circleId);
                                break;
                            case -102:
                                DouyinDynamicWrapActivity.launch(context, circleId, isAdminFlag);
                                break;
                        }
                    }
                }
            });
        }
        return columnAdapter;
    }

    /**
     * Returns a fresh vertical LinearLayoutManager on every call, tied to the host activity.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Stops the refresh indicator and clears isRefreshing. The next setListData then appends
     * instead of replacing the list.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * Builds a plain post from a forwarded post's embedded body so the detail screen can show the
     * original. The fields are copied one by one. The user comes from getToUser on the forward
     * record, not from the body, so the original post's author is the one shown.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward) {
        DynamicForwardBody composeTrends = dynamicForward.getComposeTrends();
        DynamicMultiple trendsInfo = new DynamicMultiple();
        trendsInfo.setId(composeTrends.getId());
        trendsInfo.setBusinessCircle(composeTrends.getBusinessCircle());
        trendsInfo.setContent(composeTrends.getContent());
        trendsInfo.setCommentCount(composeTrends.getCommentCount());
        trendsInfo.setDemandInfo(composeTrends.getDemandInfo());
        trendsInfo.setSupplyInfo(composeTrends.getSupplyInfo());
        trendsInfo.setImagesInfo(composeTrends.getImagesInfo());
        trendsInfo.setType(composeTrends.getType());
        trendsInfo.setLinkInfo(composeTrends.getLinkInfo());
        trendsInfo.setCreateTime(composeTrends.getCreateTime());
        trendsInfo.setSourceFlag(composeTrends.getSourceFlag());
        trendsInfo.setVideoInfo(composeTrends.getVideoInfo());
        trendsInfo.setUser(dynamicForward.getToUser());
        return trendsInfo;

    }

    /**
     * Lazily builds the pinned-post adapter. A click opens the post detail with the same bundle
     * keys the main feed uses.
     */
    public SimpleRecAdapter getTopAdapter() {
        if (topAdapter == null) {
            topAdapter = new DynamicCircleTopAdapter(context);
            topAdapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, DynamicCircleTopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, DynamicCircleTopAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putSerializable("DynamicItem", model);
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    // isJoin is added only for sourceFlag 1 posts, read from their business
                    // circle. For any other source the key is absent.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);


                }
            });
        }
        return topAdapter;
    }

    /**
     * Lazily builds the main feed adapter with type 3 in circle-request mode. It wires detail,
     * forward, follow, unfollow, like and options clicks. The follow and like listeners record the
     * item position in po before calling out, because the responses update the item by that stored
     * position.
     */
    public DynamicMultTypeSpAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeSpAdapter(context, 3);
            adapter.setCircleRequest(true);

            // getItem may return null for a position with no item, and the click is ignored in
            // that case.
            adapter.setOnItemClickListener((position, itemId) -> {
                DynamicMultiple d = adapter.getItem(position);
                if (d != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", d.getId());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putSerializable("DynamicItem", d);
                    bundle.putInt("sourceFlag", d.getSourceFlag());
                    if (d.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", d.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            // For a forwarded post, the detail screen gets the original post's id, source flag and
            // join flag. The item it receives is rebuilt by getDynamicMultiple rather than being
            // the forward wrapper.
            adapter.setOnForwardDynamicClickListener((position, dynamic) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", dynamic.getTrUserForward().getComposeTrends().getId());
                bundle.putBoolean("isCircleRequest", true);
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putSerializable("DynamicItem", getDynamicMultiple(dynamic.getTrUserForward()));
                bundle.putInt("sourceFlag", dynamic.getTrUserForward().getComposeTrends().getSourceFlag());

                if (dynamic.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", dynamic.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }

                DynamicDetailSqActivity.launch(context, bundle);
            });

            // Follow and unfollow both use code -10, so showData treats their responses the same
            // way: it replaces the item's user and posts a FocusEvent.
            adapter.setOnFocusListener((item, position) -> {
                this.po = position;
                focus(item.getUser(), -10);
            });

            adapter.setOnCancelFocusListener((item, position) -> {
                this.po = position;
                cancelFocus(item.getUser(), -10);
            });

            adapter.setOnPriseClickListener((position, item) -> {
                po = position;
                prise(item.getId());
            });
            // The popup is created lazily and then anchored below the tapped options view.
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
     * The popup and its two-row adapter are created once, but create() is called again on every
     * tap. Its item listener therefore captures the current position and item, which a listener
     * built only on first use would not.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple item) {

        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);

            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            // The first row works only for a logged-in user. It removes the post from the list
            // right away, then reports it to the server with code -1000 as a type-1 compose item.
            if (i == 0) {
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeItem(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            // The second row opens the report screen. The popup is dismissed whichever row was
            // tapped.
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    /**
     * Shows a loading dialog and sends a like toggle with code -4. The dialog is closed by the
     * next showData or showError call.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }


    /**
     * The unfollow request is sent first. The loading dialog appears only if a user token exists,
     * so a logged-out user sees no dialog for it.
     */
    private void cancelFocus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same order as cancelFocus: send the follow request with the given code, then show the
     * loading dialog only when a token is present.
     */
    private void focus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Spaces grid cells so that every gap, including the outer edges, comes out equal to mSpace.
     * Each cell's left and right offsets are split according to its column. It casts the layout
     * manager, so it works only on a RecyclerView using GridLayoutManager.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        /**
         * The spacing is given in dp and converted to pixels once, at construction.
         */
        public SpaceItemGridDecoration(Context context, int space) {
            this.mSpace = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int position = parent.getChildLayoutPosition(view);
            int column = position % spanCount; // 计算这个child 处于第几列

            // With mSpace 30 px and 5 columns, column 0 gets left 30 and right 6, and column 1
            // gets left 24 and right 12. 6 plus 24 gives a 30 px gap between them, and column 4
            // ends with right 30. Integer division can shift this by a pixel when mSpace is not a
            // multiple of spanCount.
            outRect.left = mSpace - column * mSpace / spanCount; // 左间隔 mSpace - column * mSpace / spanCount
            outRect.right = (column + 1) * mSpace / spanCount; // 右间隔 (column + 1) * mSpace / spanCount

            if (position < spanCount) { // 如果是第一行，就需要指定上间隔
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace; // item之间的间隔

        }
    }

    /**
     * Merges one page of posts into the feed. During a refresh it clears the list and adds the new
     * items, and it re-enables load-more. Otherwise the items are appended.
     */
    protected void setListData(DynamicMultipleList.ResultBean resultBean) {
        if (resultBean != null) {
            List<DynamicMultiple> list = resultBean.getList();
            if (list != null) {
                boolean update;

                // update marks an empty page, which later turns off load-more for good until the
                // next refresh.
                if (list == null || list.size() == 0) {
                    update = true;
                } else {
                    update = false;
                }
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(list);

                }

                // A page shorter than the page size of 10 switches the adapter to state 1. For
                // example, a page with 4 posts triggers it and a page with 10 does not.
                if (list == null || list.size() < 10) {
                    adapter.setState(1, true);
                }

                if (update) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // The empty layout is hidden and the list shown only when the adapter holds at least one
        // item. This method never makes the empty layout visible.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The single loading dialog shared by like, follow and unfollow. showData and showError both
     * dismiss it.
     */
    private QMUITipDialog tipDialog;

    /**
     * Always closes any loading dialog and shows the error text when one is present. onComplete
     * runs only for positive codes, which are the list requests. A failed side request with a
     * negative code such as -3 leaves the refresh indicator running until the list answers.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (errorCode > 0)
            onComplete();

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Routes each response. List, pinned-post and banner results are matched by result type. Like,
     * notice, follow and circle-detail results are matched by their negative code. The parameter
     * page is the request code and shadows the page field.
     */
    @Override
    public void showData(int page, Object t) {
        if (tipDialog != null)
            tipDialog.dismiss();

        // Merges the page, then compares its code with the server's total pages. Loading page 1
        // with 3 total pages advances the field to 2 for onLoadMore. Once the code reaches 3,
        // load-more is switched off and the field stays put. onComplete runs whatever the server
        // code.
        if (t instanceof DynamicMultipleList) {
            DynamicMultipleList listBean = (DynamicMultipleList) t;
            if (listBean.getCode() == 200) {
                setListData(listBean.getResult());
                if (page >= listBean.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (page < listBean.getResult().getPagination().getTotalPage()) {
                    this.page++;
                }
            } else {
                QMUtil.showMsg(context, listBean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }

        // Applies the like response to the item at po, updating its like flag and count, and
        // redraws just that row.
        if (page == -4) {
            DynamicMultipleDetail detail = (DynamicMultipleDetail) t;
            if (detail.getCode() == 200) {
                DynamicMultiple result = detail.getResult();
                adapter.getItem(po).setZanFlag(result.isZanFlag());
                adapter.getItem(po).setLikeCount(result.getLikeCount());
                adapter.updateItem(po);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A notice result shows the notice strip with the notice text. An empty result hides the
        // strip.
        if (page == -2) {
            CircleNoticeDetail detail = (CircleNoticeDetail) t;
            if (detail.getCode() == 200) {
                if (!ObjectUtil.isEmpty(detail.getResult())) {
                    llNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(detail.getResult().getNotifyContent());
                    // A TextView needs to be selected for a marquee to scroll, when its layout
                    // asks for one.
                    tvNotice.setSelected(true);
                } else {
                    llNotice.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Replaces the pinned posts. The divider line under them is shown only when at least one
        // pinned post exists.
        if (t instanceof DynamicCircleTop) {
            DynamicCircleTop detail = (DynamicCircleTop) t;
            if (detail.getCode() == 200) {
                topAdapter.setData(detail.getResult());
                if (getTopAdapter().getDataSource().size() > 0) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Replaces the user on the item at po with the returned user, which carries the new follow
        // state. It then posts a FocusEvent so other screens can refresh.
        if (page == -10) {
            UserResult userResult = (UserResult) t;
            if (userResult.getCode() == 200) {
                adapter.getItem(po).setUser(userResult.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Only a -400 response with at least one ad shows the banner. Each ad contributes its
        // avatar image URL, in the same order, so a tapped banner position indexes straight into
        // result. Ad type 1 opens a product page and any other type opens the share URL in the web
        // screen.
        if (t instanceof AdverBannerList) {
            AdverBannerList bannerList = (AdverBannerList) t;
            if (page == -400) {
                if (bannerList.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List<Adver> result = bannerList.getResult();
                    List<BannerItem> list = new ArrayList<>();
                    for (Adver adver : result) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setImgUrl(adver.getAvatarInfo().getSource());
                        list.add(bannerItem);
                    }
                    banner.setSource(list).setOnItemClickL(position -> {
                        if (result.get(position).getAdType() == 1) {
                            GoodsDetailActivity.launch(context, result.get(position).getProductId());
                        } else {
                            WebCommonActivity.launch(context, result.get(position).getShareUrl());
                        }
                    }).setIsOnePageLoop(false).startScroll();
                } else {
                    banner.setVisibility(View.GONE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }

        // Stores the store id and creator flag used by the shop and members modules, then fills
        // the module grid with the circle's selected modules.
        if (page == -3) {
            CircleDetail detail = (CircleDetail) t;
            if (detail.getCode() == 200) {
                storeId = detail.getResult().getStoreId();
                createFlag = detail.getResult().isCreateFlag();
                columnAdapter.setData(detail.getResult().getSelectedModuleList());
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Pull-to-refresh resets paging and re-runs every header request along with the first list
     * page. isRefreshing stays true until the list answers, so that answer replaces the list
     * instead of appending to it.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        initRequest();
    }

    /**
     * Requests the page held in the page field, which showData has already advanced. The shared
     * map's pageNum is updated so the request carries it.
     */
    @Override
    public void onLoadMore() {
        adapter.setState(isRefreshing ? 5 : 8, true);
        map.put("pageNum", "" + page);
        getP().dynamicListCircle(page, map);
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * A publish has started: the feed jumps to the top so the header's publish board is visible.
     * The empty layout is hidden so the board is not covered.
     */
    @Override
    public void onPubStart(Bundle bundle) {
        mRecyclerView.scrollToPosition(0);
        emptyLayout.setVisibility(View.GONE);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    /**
     * Fills the publish board from the publish service's bundle. Photo and video posts show a
     * thumbnail, and text posts show the post content. With isPublish false the thumbnail is
     * loaded or the content shown. With isPublish true only the hint changes, and for text posts
     * the progress bar jumps to 60. It returns early once the host activity is gone or finishing.
     */
    private void setPubBoard(Bundle bundle, boolean isPublish) {
        if (ObjectUtil.isEmpty(context)) return;
        if (context.isFinishing()) return;

        // The request parameters arrive as a serializable map wrapper. Its content entry supplies
        // the text shown for text-only posts.
        SerializableHashMap receiveMap = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = receiveMap.getMap();

        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        // The thumbnail is the first picked image, loaded center-cropped at 300 by 300.
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish) {
                tvPubHint.setText("正在发布中...");
            } else {
                ArrayList<File> files = ((SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST")).getFiles();
                ArrayList<String> paths = ((SerializableListString) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST")).getPaths();
                // On Android Q and later the stored path is parsed as a Uri string. On earlier
                // versions the File is turned into a file Uri.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(paths.get(0))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                } else {
                    Glide.with(context).load(Uri.fromFile(files.get(0))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }
            }
        } else if (isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish) {
                tvPubHint.setText("正在发布中...");
            } else {
                String path = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(path)).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                } else {
                    Glide.with(context).load(Uri.fromFile(new File(path))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }
            }
        } else {
            // Text-only posts hide the thumbnail and show the post text as the main hint, with the
            // small hint stating that publishing is in progress.
            if (isPublish) {
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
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

    /**
     * Fills the bar to 100, then hides the board 500 ms later so the full bar is briefly visible.
     */
    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");

        progressPub.setProgress(100);
        progressPub.postDelayed(() -> llPubBoard.setVisibility(View.GONE), 500);
    }

    @Override
    public void onPubFailed(String msg) {
        ToastUtils.showShort(msg);
        llPubBoard.setVisibility(View.GONE);
    }

    /**
     * Upload progress is scaled to 90 percent of the bar, so 50 shows as 45. Only the success
     * callback fills the last tenth.
     */
    @Override
    public void onPubProgress(String progressContent, int pro) {
        Log.e("AAAA", pro + "");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        progressPub.setProgress((int) (pro * 0.9));
        tvPubHint.setText(progressContent);
    }

    /**
     * The bus subscriptions are cleared before the fragment is torn down, so no event can reach a
     * destroyed view. The publish notify binding is removed afterwards.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
        PubDynamicNotificationManager.unBoundNotify(this);
    }
}
