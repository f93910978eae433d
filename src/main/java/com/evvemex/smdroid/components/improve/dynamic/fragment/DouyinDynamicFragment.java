/*
 * Shows a full-screen paged feed of dynamic posts and plays the selected page's video in a single
 * shared VideoView. It shows either all posts or one circle's posts, depending on whether a circle
 * id argument is present. initData builds the player and the adapter, then sends the first page
 * request. After that, the paging layout manager's callbacks move the player between pages, and
 * scroll and load-more callbacks request further pages using the shared parameter map and page
 * counter. Presenter replies are handled in showData and showError, where the int tag separates
 * page numbers (positive) from actions: -4 for a like, -10 for follow or unfollow, -100 for circle
 * detail. Adapter callbacks store pendingPosition so that an action's reply updates the right row.
 * Lifecycle and visibility callbacks pause, resume or release the player.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DouyinDynamicAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TikTokUtils;
import com.evvemex.smdroid.utils.cache.PreloadManager;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.evvemex.smdroid.widget.tiktok.TikTokController;
import com.evvemex.smdroid.widget.tiktok.TikTokRenderViewFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouyinDynamicFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    DouyinDynamicAdapter adapter;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    MyLayoutManager myLayoutManager;
    /**
     * Next page number to request. It is reset to 1 by onRefreshing and advanced in showData only
     * while the reply's page is below the reported total page count.
     */
    int page = 1;
    /**
     * Last visible position that triggered a preload in onScrolled, kept so that repeated scroll
     * events at the same position do not send the same page request again.
     */
    private int currentItemPosition = 0;
    private boolean isCircleRequest;
    private boolean isAdminFlag;
    private QMUIListPopup mListPopup;
    /**
     * Set by onRefreshing and cleared by onComplete; while it is true, setListData replaces the
     * list instead of appending to it.
     */
    protected boolean isRefreshing;
    /**
     * The controller and the VideoView below are created once and reused for every page; startPlay
     * detaches the view from the previous holder and attaches it to the new one.
     */
    private TikTokController mController;
    VideoView mVideoView;
    /**
     * Position last passed to startPlay, recorded even when that item is not playable; the page
     * callbacks compare against it to avoid restarting the same page and to release only the page
     * that holds the player.
     */
    private int mCurPos;
    private QMUITipDialog tipDialog;
    /**
     * Adapter position of the item whose like or follow request is in flight. A second action
     * before the first reply arrives overwrites it, so both replies then update that later row.
     */
    private int pendingPosition;
    private String circleId;
    /**
     * Request parameters shared by every list request. It is created in initRequest, so
     * onRefreshing, onLoadMore and the scroll preload all rely on initRequest having run; page
     * requests overwrite only pageNum.
     */
    private Map<String, String> map;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * The arguments are read back in initData, where a null or empty circleId selects the
     * all-posts feed.
     */
    public static Fragment instantiate(String circleId, boolean isAdminFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isAdminFlag", isAdminFlag);
        Fragment fragment = new DouyinDynamicFragment();
        fragment.setArguments(bundle);
        Log.e("nsbb", "nsbb2");
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("nsbb", "nsbb4");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("nsbb", "nsbb5");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The arguments are read on every call, but the player, adapter and first request are built
     * only while adapter is null, so a later call does not send a second initial request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loading.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        circleId = bundle.getString("circleId");
        isAdminFlag = bundle.getBoolean("isAdminFlag");
        isCircleRequest = !TextUtils.isEmpty(circleId);
        Log.e("nsbb", "nsbb3");
        if (adapter == null) {
            mVideoView = new VideoView(context);
            mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
            mVideoView.setLooping(true);
            mController = new TikTokController(context);
            mVideoView.setVideoController(mController);
            initAdapter();
            initRequest();
        }

    }

    /**
     * Requests page 1 with a page size of 10. Tag 1 is used so that showData treats the reply as
     * page 1; if the reported total is above 1, page then becomes 2 for the next load.
     */
    private void initRequest() {
        Log.e("nsbb", "nsbb");
        map = new HashMap<>();

        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("mediaFlag", "true");
        if (!isCircleRequest) {
            //全部动态
            getP().dynamicAllList(1, map);
        } else {
            //圈子内
            map.put("circleId", circleId);
            getP().dynamicListCircle(1, map);
        }
    }

    private void initAdapter() {
        myLayoutManager = new MyLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(myLayoutManager);
        mRecyclerView.setAdapter(getAdapter());
        // Page callbacks from the paging layout manager drive playback; each of them checks that
        // the adapter has items before touching the player.
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Auto-plays the first page only when its view type is 100, the only type
                // startPlay goes on to play.
                if (adapter.getItems().size() > 0 && adapter.getItemViewType(0) == 100) {
                    startPlay(0);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("bb", "释放位置:" + position + " 是否下一页:" + isNext + " 上次播放位置：" + mCurPos);

                // Releases the player only when the page leaving the screen is the one it is
                // playing on, since no other page holds it.
                if (adapter.getItems().size() > 0 && mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                Log.e("bb", "选择位置:" + position + " bottom:" + bottom + " 上次播放位置：" + mCurPos);

                int size = adapter.getItems().size();

                if (size > 0) {
                    // Selecting the page that is already current does nothing, so playback is not
                    // restarted.
                    if (mCurPos == position) return;
                    startPlay(position);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list hides the soft keyboard of whichever view in the activity
                // currently has focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Preloads the next page while scrolling down. For example, with 10 items loaded
                // it fires when the last visible position equals 7. The check is an exact match,
                // so a scroll that jumps past position 7 sends no request from here.
                if (lastVisibleItemPosition == layoutManager.getItemCount() - 3 && dy > 0) {
                    // 滑到倒数第三个Item且向下滚动时，预加载下一页（每个位置只触发一次）
                    boolean isNewPosition = (currentItemPosition != lastVisibleItemPosition);
                    currentItemPosition = lastVisibleItemPosition;
                    if (isNewPosition) {
                        // The refresh layout's load-more flag is turned off after the last page or
                        // an empty page, which stops further preloads.
                        if (mRefreshLayout.ismCanLoadMore()) {
                            if (!isCircleRequest) {
                                //全部动态
                                map.put("pageNum", "" + page);
                                getP().dynamicAllList(page, map);
                            } else {
                                //圈子内
                                map.put("pageNum", "" + page);
                                getP().dynamicListCircle(page, map);
                            }
                        }
                    }
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        adapter.setState(5, false);
    }

    /**
     * Records the position before the type check, so a non-video page still becomes the current
     * position. The holder is taken from the tag of the RecyclerView's first attached child, not
     * looked up by position.
     */
    private void startPlay(int position) {
        mCurPos = position;
        if (adapter.getItemViewType(position) != 100)
            return;
        DouyinDynamicAdapter.VideoHolder holder = (DouyinDynamicAdapter.VideoHolder) mRecyclerView.getChildAt(0).getTag();
        // The shared view is released and removed from its old parent first, because Android
        // throws if a view that already has a parent is added to another one.
        mVideoView.release();
        TikTokUtils.removeViewFormParent(mVideoView);
        DynamicMultiple multiple = adapter.getItems().get(position);
        String videoUrl = multiple.getVideoInfo().getVideoUrl();
        String playUrl = PreloadManager.getInstance(context).getPlayUrl(videoUrl);
        L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(holder.mTikTokView, true);
        // Index 0 places the video view beneath the holder's other children inside its container.
        holder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();

        // A new listener is set on every call, replacing the previous one. It pauses playback as
        // soon as it starts if the fragment's user-visible hint is false.
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYING) {
                    if (!getUserVisibleHint()) {
                        mVideoView.pause();
                    }
                }
            }
        });
    }

    /**
     * Creates the adapter once. The circle and all-posts feeds differ only in the two boolean
     * flags passed to it. The listeners below route each row action to a request whose tag
     * showData recognises.
     */
    public DouyinDynamicAdapter getAdapter() {
        if (adapter == null) {
            if (isCircleRequest) {
                adapter = new DouyinDynamicAdapter(context, 2, true, false);
            } else {
                //广场
                adapter = new DouyinDynamicAdapter(context, 2, false, true);
            }
            // Both follow and unfollow use tag -10, so showData handles their replies the same
            // way, by replacing the row's user with the returned one.
            adapter.setOnFocusListener((item, position) -> {
                pendingPosition = position;
                focus(item.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                pendingPosition = position;
                cancelFocus(item.getUser(), -10);
            });
            adapter.setOnPriseClickListener((position, item) -> {
                pendingPosition = position;
                prise(item.getId());
            });
            // The popup is built lazily, and the item list is re-bound on every open so that its
            // actions target this row.
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
            // Opens the detail screen with the item and the feed flags. isJoin is added only for
            // sourceFlag 1, the only case where the business circle is read.
            adapter.setOnDetailClickListener((model, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", model.getId());
                bundle.putBoolean("isCircleRequest", isCircleRequest);
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putInt("sourceFlag", model.getSourceFlag());
                bundle.putSerializable("DynamicItem", model);
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });
            // This local map shadows the field, so the page request parameters stay untouched. The
            // -100 reply decides which circle screen opens.
            adapter.setOnDynamicCircleClickListener((position, item) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", item.getCircleId());
                getP().circleDetail(-100, map);
            });
        }

        return adapter;
    }

    /**
     * The popup and its list adapter are created once. create is called on every open to bind a
     * click listener that captures the current position and item.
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
            // "Not interested" acts only for a logged-in user. It removes the row immediately,
            // then sends a -1000 request that showData has no branch for, so the removal stands
            // whatever the reply.
            if (i == 0) {
                //不感兴趣
                if (AccountManager.getInstance().isLogin(context)) {
                    getAdapter().removeItem(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "1");
                    map.put("composeId", item.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            // Reporting opens the submit screen without passing any data about the item.
            if (i == 1) {
                //举报内容
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    /**
     * Sends a like with tag -4 and shows a loading dialog; the reply's item is passed as the
     * payload for notifyItemChanged at pendingPosition.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * The request is sent before the token check. The loading dialog is shown only when a user
     * token exists, so a logged-out user sees no dialog.
     */
    private void cancelFocus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Mirrors cancelFocus for following, with the same ordering of request and token check.
     */
    private void focus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Only page requests, which have positive tags, end the refresh state; failed actions just
     * dismiss the dialog and show the error message.
     */
    @Override
    public void showError(int tag, NetError error) {
        loading.setVisibility(View.GONE);
        if (tipDialog != null) tipDialog.dismiss();
        if (tag > 0) onComplete();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_loading;
    }

    /**
     * While refreshing, it clears the list and appends the new page; otherwise it appends. A page
     * shorter than 10 items, for example 7, sets adapter state 1, and an empty page also disables
     * load-more. A null result or a null list leaves the adapter unchanged.
     */
    protected void setListData(DynamicMultipleList.ResultBean result) {
        boolean noData = false;
        if (result != null) {
            List<DynamicMultiple> items = result.getList();
            if (items != null) {
                noData = items == null || items.size() == 0 ? true : false;
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(items);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(items);
                }

                if (items == null || items.size() < 10) {
                    adapter.setState(1, true);
                }

                if (noData) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }
        // The empty layout is hidden once any items exist; this method never shows it again.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * List replies are recognised by their type. Every other reply is recognised by its negative
     * tag, and the loading dialog is dismissed first in either case.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (data instanceof DynamicMultipleList) {
            loading.setVisibility(View.GONE);
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) data;
            if (dynamicMultipleList.getCode() == 200) {
                setListData(dynamicMultipleList.getResult());
                // The tag doubles as the page number here. For example, with a total of 3 pages,
                // the reply for page 3 turns off load-more and leaves page unchanged, while the
                // reply for page 2 advances page to 3.
                if (tagOrPage >= dynamicMultipleList.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (tagOrPage < dynamicMultipleList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, dynamicMultipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // The refresh state ends even when the server code is not 200.
            onComplete();
        }
        // A like reply refreshes only the pending row, passing the returned item as the payload.
        if (tagOrPage == -4) {
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if (detail.getCode() == 200) {
                DynamicMultiple model = detail.getResult();
                adapter.notifyItemChanged(pendingPosition, model);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -10) {
            UserResult userResult = (UserResult) data;
            if (userResult.getCode() == 200) {
                // The row is indexed by pendingPosition in the list as it stands now. After the
                // user is updated, a FocusEvent is posted so that other subscribers can react to
                // the follow change.
                DynamicMultiple dynamicMultiple = adapter.getItems().get(pendingPosition);
                dynamicMultiple.setUser(userResult.getResult());
                adapter.notifyItemChanged(pendingPosition, dynamicMultiple);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -100) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                CircleItem item = circleDetail.getResult();
                // A joined circle opens the full circle screen; otherwise the preview screen
                // opens.
                if (item.isJoinFlag()) {
                    CircleActivity.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        getUserVisibleHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Only destruction releases the player. onDestroyView and onStop only pause it, so the same
     * VideoView stays usable if the view is recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("lifecircle", "onDestroyView");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("lifecircle", "onStop");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * The null check is needed because this hint can arrive before initData has created the
     * player; it pauses or resumes the player to follow the visibility hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("nsbb", "nsbb7");
        if (!isVisibleToUser) {
            //相当于Fragment的onPause
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } else {
            //相当于Fragment的onResume
            if (mVideoView != null) {
                mVideoView.resume();
            }
        }
    }

    /**
     * Handles show and hide transactions in the same way the visibility hint is handled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("nsbb", "nsbb6");
        if (hidden) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
            }
        }
    }

    /**
     * Resets page and pageNum to 1 and marks the fragment as refreshing so that setListData
     * replaces the list. It also releases the player so that no stale video keeps playing while
     * the list is reloaded.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        if (!isCircleRequest) {
            //全部动态
            map.put("pageNum", "1");
            getP().dynamicAllList(1, map);
        } else {
            //圈子内
            map.put("pageNum", "1");
            getP().dynamicListCircle(1, map);
        }

        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Requests the current page. The footer state set first is 5 while a refresh is in progress
     * and 8 otherwise.
     */
    @Override
    public void onLoadMore() {
        adapter.setState(isRefreshing ? 5 : 8, true);
        if (!isCircleRequest) {
            //全部动态
            map.put("pageNum", "" + page);
            getP().dynamicAllList(page, map);
        } else {
            //圈子内
            map.put("pageNum", "" + page);
            getP().dynamicListCircle(page, map);
        }
    }
}
