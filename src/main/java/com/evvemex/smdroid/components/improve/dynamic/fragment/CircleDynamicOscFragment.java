/*
 * Shows one circle's feed of posts in a pull-to-refresh list. The list header holds a notice bar,
 * pinned posts, an ad banner and a board that tracks a post being published. initData reads the
 * circle id and admin flag and builds everything once, then initRequest sends the feed, pinned,
 * notice and banner requests. Every reply comes back through showData, which tells replies apart
 * by the integer code sent with the request or by the reply's type. Row callbacks store the tapped
 * position in po before their request, so the reply can update that row; bus events and publish
 * callbacks feed back into refresh and the header board.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.content.Intent;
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
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.DynamicCircleTopAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeDetail;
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
import com.evvemex.smdroid.components.improve.model.DynamicCircleTop;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态
 */

public class CircleDynamicOscFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener,
    PubDynamicNotificationManager.DynamicPubNotify {

    /**
     * Bound by ButterKnife from getLayoutId's layout, so these three views exist only after view
     * binding and before that are null.
     */
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * Created lazily by getAdapter from initAdapter; initData checks it for null to decide whether
     * the one-time setup and first requests still have to run.
     */
    DynamicMultTypeSpAdapter adapter;
    DynamicCircleTopAdapter topAdapter;
    /**
     * Next page number that onLoadMore requests. onRefreshing resets it to 1, and showData raises
     * it by one only while the replied page is below totalPage.
     */
    int page = 1;
    /**
     * Set by onRefreshing and cleared by onComplete; while true, setListData replaces the list
     * instead of appending to it.
     */
    protected boolean isRefreshing;
    /**
     * Shared request parameters: initRequest and onLoadMore both rewrite pageNum in this same map,
     * so each list request reads the latest value.
     */
    private Map<String, String> map;
    /**
     * Loading dialog shown by prise, focus and cancelFocus; showData and showError dismiss it
     * whatever reply arrives.
     */
    private QMUITipDialog tipDialog;
    private QMUIListPopup mListPopup;
    private String circleId;
    /**
     * Adapter position of the row whose like or follow request is pending. Only one position is
     * held, so a second tap before the reply moves the update to the newer row.
     */
    private int po;
    private boolean isAdminFlag;
    /**
     * Holds the two bus subscriptions made in receiveBus, so onDestroy can clear them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Header views found in initAdapter from the inflated header layout; they stay null until
     * initAdapter has run.
     */
    private LinearLayout llDynamicTop;
    private RecyclerView recyclerTop;
    private SimpleImageBanner banner;
    LinearLayout llNotice,llPubBoard;
    ProgressBar progressPub;
    TextView tvPubHint,tvNotice,tvPubHintMin;
    ImageView ivThumb;
    private View line;

    /**
     * Puts circleId and isAdminFlag under the keys initData reads back, so the fragment gets its
     * values from the arguments bundle, which Android restores when it recreates a fragment.
     */
    public static Fragment instantiate(String circleId,boolean isAdminFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId",circleId);
        bundle.putBoolean("isAdminFlag",isAdminFlag);
        Fragment fragment = new CircleDynamicOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The publish button opens the publisher marked as a circle post for this circle; the top
     * button scrolls the feed list back to its first position.
     */
    @OnClick({R.id.float_pub,R.id.float_top})
    public void click(View v){
        switch (v.getId()){
            case R.id.float_pub://发布动态
                Bundle bundle_1 = new Bundle();
                bundle_1.putBoolean("isCircle",true);
                bundle_1.putString("circleId",circleId);
                PubDynamicActivity.launch(context,bundle_1);
                break;
            case R.id.float_top://回到顶部
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_pub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this fragment for publish callbacks. It is undone by unBoundNotify in onDestroy.
        PubDynamicNotificationManager.bindNotify(context, this);
        // Expects arguments set through instantiate. circleId and isAdminFlag are re-read on every
        // call, even when the adapter already exists.
        Bundle b = getArguments();
        circleId = b.getString("circleId");
        isAdminFlag = b.getBoolean("isAdminFlag");

        // initAdapter must come before initRequest, and the map must be created before it too,
        // because initRequest writes into it and replies fill the adapter and header views.
        if(adapter == null){
            initAdapter();
            map = new HashMap<>();
            initRequest();
            receiveBus();
        }
    }

    /**
     * Resets pageNum to 1 and sends four requests. The same map, with pageSize and pageNum, goes
     * to the feed, pinned and notice calls, while the banner gets its own map with locationType 1.
     */
    private void initRequest(){
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleId",circleId);

        // The 1 passed here comes back as showData's page argument, where it is compared with
        // totalPage to advance the page field.
        getP().dynamicListCircle(1,map);
        getP().dynamicTopListCircle(-300,map);
        getP().circleNoticeHome(-2,map);

        Map<String,String> map1 = new HashMap<>();
        map1.put("circleId",circleId);
        map1.put("locationType","1");
        getP().adverBanner(-400,map1);

    }

    /**
     * An ArticleEvent with tag 101, or a DynamicEvent with tag 101 or 105, triggers the same full
     * refresh as a pull. Events are ignored once the host activity is gone or finishing.
     */
    private void receiveBus(){
        disposables.add(BusProvider.getBus()
            .toFlowable(ArticleEvent.class)//注意订阅的是是一个类
            .subscribe(event -> {//定义接收消息后的处理逻辑
                if(ObjectUtil.isEmpty(context)) return;
                if(context.isFinishing()) return;
                if(event.getTag()==101){
                   onRefreshing();
                }
            }));

        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(dEvent -> {
            if(dEvent.getTag() == 101||dEvent.getTag() == 105){
                if(ObjectUtil.isEmpty(context)) return;
                if(context.isFinishing()) return;
                onRefreshing();
            }
        }));
    }

    /**
     * Inflates the list header and keeps references to its views, then wires both lists and the
     * refresh layout. It uses the bound views, so it has to run after view binding.
     */
    private void initAdapter(){
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_circle_content_dynamic_head,null);
        llNotice = headerView.findViewById(R.id.ll_notice);
        tvNotice = headerView.findViewById(R.id.tv_notice);
        recyclerTop = headerView.findViewById(R.id.recycler_top);
        llDynamicTop = headerView.findViewById(R.id.ll_dynamic_top);
        banner = headerView.findViewById(R.id.banner);
        tvPubHint = headerView.findViewById(R.id.tv_pub_hint);
        progressPub = headerView.findViewById(R.id.progress_pub);
        llPubBoard= headerView.findViewById(R.id.ll_pub_board);
        tvPubHintMin = headerView.findViewById(R.id.tv_pub_hint_min);
        ivThumb= headerView.findViewById(R.id.iv_thumb);
        line = headerView.findViewById(R.id.line1);

        // Tapping the notice bar opens the circle's notice screen and passes on the admin flag.
        llNotice.setOnClickListener(v -> CircleNoticeActivity.launch(context,circleId,isAdminFlag));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pinned posts sit in their own vertical list inside the header, backed by topAdapter.
        recyclerTop.setLayoutManager(layoutManager);
        recyclerTop.setAdapter(getTopAdapter());

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        // The header is attached to the adapter after the list has its adapter, so it appears
        // above the feed rows.
        getAdapter().setHeaderView(headerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the user starts dragging the list, the keyboard is hidden if some view in
                // the activity has focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState)//滑动时关闭软键盘
                    if(getActivity()!=null&&getActivity().getCurrentFocus()!=null)
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
            R.color.swiperefresh_color2, R.color.swiperefresh_color3,
            R.color.swiperefresh_color4);

        adapter.setState(5,false);

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Stops the refresh or load-more indicator and clears isRefreshing, so the next setListData
     * appends instead of replacing.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * Builds a plain post from the original post inside a forward. Its fields come from
     * composeTrends, but its user is the forward's toUser, so the detail screen gets the same item
     * type as a normal tap.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward){
        DynamicForwardBody dynamic = dynamicForward.getComposeTrends();
        DynamicMultiple data = new DynamicMultiple();
        data.setId(dynamic.getId());
        data.setBusinessCircle(dynamic.getBusinessCircle());
        data.setContent(dynamic.getContent());
        data.setCommentCount(dynamic.getCommentCount());
        data.setDemandInfo(dynamic.getDemandInfo());
        data.setSupplyInfo(dynamic.getSupplyInfo());
        data.setImagesInfo(dynamic.getImagesInfo());
        data.setType(dynamic.getType());
        data.setLinkInfo(dynamic.getLinkInfo());
        data.setCreateTime(dynamic.getCreateTime());
        data.setSourceFlag(dynamic.getSourceFlag());
        data.setVideoInfo(dynamic.getVideoInfo());
        data.setUser(dynamicForward.getToUser());

        return data;
    }

    /**
     * Created once. A tap on a pinned post opens the detail screen with the same extras as a feed
     * tap; isJoin is added only when sourceFlag is 1 and is read from the post's business circle.
     */
    public SimpleRecAdapter getTopAdapter() {
        if (topAdapter == null) {
            topAdapter = new DynamicCircleTopAdapter(context);
            topAdapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, DynamicCircleTopAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, DynamicCircleTopAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle b = new Bundle();
                    b.putString("trendsId",model.getId());
                    b.putBoolean("isCircleRequest",true);
                    b.putBoolean("isAdminFlag",isAdminFlag);
                    b.putSerializable("DynamicItem",model);
                    b.putInt("sourceFlag",model.getSourceFlag());
                    if(model.getSourceFlag() == 1)b.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    DynamicDetailSqActivity.launch(context,b);

                }
            });
        }
        return topAdapter;
    }

    /**
     * Built once with every row callback. Like, follow and unfollow each store the position in po
     * first, because showData uses po to find the row when the reply arrives.
     */
    public DynamicMultTypeSpAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeSpAdapter(context,3);
            adapter.setCircleRequest(true);
            adapter.setOnItemClickListener((position, itemId) -> {
                // getItem can give null for a position without a post, and such a tap opens
                // nothing.
                DynamicMultiple data = adapter.getItem(position);
                if(data!=null){
                    Bundle b = new Bundle();
                    b.putString("trendsId",data.getId());
                    b.putBoolean("isCircleRequest",true);
                    b.putBoolean("isAdminFlag",isAdminFlag);
                    b.putSerializable("DynamicItem",data);
                    b.putInt("sourceFlag",data.getSourceFlag());
                    if(data.getSourceFlag() == 1)b.putBoolean("isJoin",data.getBusinessCircle().isJoinFlag());
                    DynamicDetailSqActivity.launch(context,b);
                }
            });
            // For a forwarded row, trendsId, sourceFlag and isJoin all come from the inner
            // original post, so the detail screen shows the original and not the forward.
            adapter.setOnForwardDynamicClickListener((itemId, data) -> {
                Bundle b = new Bundle();
                b.putString("trendsId",data.getTrUserForward().getComposeTrends().getId());
                b.putBoolean("isCircleRequest",true);
                b.putBoolean("isAdminFlag",isAdminFlag);
                b.putSerializable("DynamicItem",getDynamicMultiple(data.getTrUserForward()));
                b.putInt("sourceFlag",data.getTrUserForward().getComposeTrends().getSourceFlag());
                if(data.getTrUserForward().getComposeTrends().getSourceFlag() == 1)
                    b.putBoolean("isJoin",data.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                DynamicDetailSqActivity.launch(context,b);
            });
            adapter.setOnFocusListener((data, position) -> {
                po = position;
                // Code -10 routes the follow reply to showData's user-update branch; unfollow
                // below uses the same code.
                focus(data.getUser(),-10);
            });
            adapter.setOnCancelFocusListener((data,position) -> {
                po = position;
                cancelFocus(data.getUser(),-10);
            });
            adapter.setOnPriseClickListener((position, data) -> {
                po = position;
                prise(data.getId());
            });
            // Rebuilds the popup's listener for this row on every open, then shows it anchored to
            // the tapped options view.
            adapter.setOnOptionsClickListener((position, data, view) -> {
                initListPopupIfNeed(position, data);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * The popup and its two entries are built only once, but create runs on every open, so the
     * listener captures the current position and item. Entry 0 acts only for a logged-in user: it
     * removes the row locally first, then reports the post with composeType 1 under code -1000.
     * Entry 1 opens the report screen, and either choice dismisses the popup.
     */
    private void initListPopupIfNeed(int postion,DynamicMultiple item) {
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
            if(i == 0&& AccountManager.getInstance().isLogin(context)){
                getAdapter().removeItem(postion);
                Map<String,String> map = new HashMap<>();
                map.put("composeType","1");
                map.put("composeId",item.getId());
                getP().notIntrested(-1000, map);
            }
            if(i == 1){
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();

        });

    }

    /**
     * Shows the loading dialog, then sends the like with code -4; showData's -4 branch copies the
     * new like state onto row po.
     */
    private void prise(String trendsId) {
        Map<String, String> params = new HashMap<>();
        params.put("trendsId",trendsId);
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().dynamicPrise(-4, params);

    }

    /**
     * The request is sent before the token check, so the dialog appears only when a user token
     * exists; with no token, nothing shows while the request runs.
     */
    private void cancelFocus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusCancel(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context,"请稍后...");

    }

    private void focus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusUser(code, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context,"请稍后...");
    }

    /**
     * Gives an XRecyclerView a vertical layout through its own helper; the feed list here gets its
     * layout manager from getLayoutManager instead.
     */
    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    /**
     * Creates the presenter that getP returns; all requests go through it and reply into showData
     * or showError.
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * On a refresh the adapter is cleared and load-more is turned back on before the new rows go
     * in; otherwise rows are appended. Any page shorter than 10, the pageSize sent, sets state 1.
     * For example, a refresh returning 4 rows gives clear, add 4, load-more on, then
     * setState(1,true). An empty page also turns load-more off. The empty layout is hidden only
     * once the adapter holds rows.
     */
    protected void setListData(DynamicMultipleList.ResultBean result) {
        if(result!=null){
            List<DynamicMultiple> datas = result.getList();
            if(datas!=null){
                boolean isEmpty = datas==null||datas.size()==0?true:false;
                if(isRefreshing){
                    adapter.clear();
                    adapter.addAll(datas);
                    mRefreshLayout.setCanLoadMore(true);
                }else {
                    adapter.addAll(datas);
                }
                if(datas == null||datas.size()<10){
                    adapter.setState(1,true);
                }

                if(isEmpty){
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        if(adapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only positive codes end the refresh indicator. Feed requests pass page numbers of 1 or more,
     * while header, like and follow requests use negative codes and leave the indicator alone.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(errorCode>0)onComplete();
        if(error != null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * The page argument is the request code and shadows the page field, which is why the increment
     * uses this.page. For example, with totalPage 3, the reply to page 1 raises the field to 2,
     * and the reply to page 3 turns load-more off and leaves the field as it is.
     */
    @Override
    public void showData(int page, Object object) {
        if(tipDialog!=null)tipDialog.dismiss();

        if(object instanceof DynamicMultipleList){
            DynamicMultipleList response = (DynamicMultipleList)object;
            if(response.getCode()==200){
                setListData(response.getResult());
                if(page>=response.getResult().getPagination().getTotalPage())
                    mRefreshLayout.setCanLoadMore(false);
                if(page<response.getResult().getPagination().getTotalPage())this.page++;
            }else{
                QMUtil.showMsg(context,response.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }
        // Like reply: copies zanFlag and likeCount from the server's copy of the post onto row po
        // and redraws only that row.
        if(page == -4){
            DynamicMultipleDetail result = (DynamicMultipleDetail)object;
            if(result.getCode()==200){
                DynamicMultiple dynamicMultiple = result.getResult();
                adapter.getItem(po).setZanFlag(dynamicMultiple.isZanFlag());
                adapter.getItem(po).setLikeCount(dynamicMultiple.getLikeCount());
                adapter.updateItem(po);
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Notice reply: the bar is shown with the notice text when a result exists and hidden when
        // it is empty.
        if(page == -2){
            CircleNoticeDetail response = (CircleNoticeDetail)object;
            if(response.getCode() == 200){
                if(!ObjectUtil.isEmpty(response.getResult())){
                    llNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(response.getResult().getNotifyContent());
                    tvNotice.setSelected(true);
                }else{
                    llNotice.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context,response.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Pinned replies are matched by type, not by code. The divider line is shown only when the
        // pinned list has at least one post.
        if(object instanceof DynamicCircleTop){//动态置顶
            DynamicCircleTop response = (DynamicCircleTop)object;
            if(response.getCode() == 200){
                topAdapter.setData(response.getResult());
                if(getTopAdapter().getDataSource().size()>0){
                    line.setVisibility(View.VISIBLE);
                }else{
                    line.setVisibility(View.GONE);
                }
            }else{
                QMUtil.showMsg(context,response.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow or unfollow reply: replaces the user on row po, redraws it and posts a FocusEvent
        // on the bus so other screens can react.
        if(page == -10){
            UserResult response = (UserResult)object;
            if(response.getCode() == 200){
                adapter.getItem(po).setUser(response.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());//关注或取消
            }else{
                QMUtil.showMsg(context,response.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // The banner is shown only for a -400 reply that has items. Each slide uses the ad's
        // avatar image; a tap on an ad with adType 1 opens the goods page by product id, and any
        // other adType opens its share URL in the web screen.
        if(object instanceof AdverBannerList){
            AdverBannerList response = (AdverBannerList)object;
            if(page == -400){//广告banner
                if(response.getResult().size()>0){
                    banner.setVisibility(View.VISIBLE);
                    List<Adver> advers = response.getResult();
                    List<BannerItem> list = new ArrayList<>();
                    for(Adver adver:advers){
                        BannerItem item = new BannerItem();
                        item.setImgUrl(adver.getAvatarInfo().getSource());
                        list.add(item);
                    }
                    banner.setSource(list).setOnItemClickL(position -> {
                        if(advers.get(position).getAdType()==1){//商品
                            GoodsDetailActivity.launch(context,advers.get(position).getProductId());
                        }else{//h5
                            WebCommonActivity.launch(context,advers.get(position).getShareUrl());
                        }
                    }).setIsOnePageLoop(false).startScroll();
                }else{
                    banner.setVisibility(View.GONE);
                }
            }else{
                banner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Marks a refresh, returns to page 1 and sends all four requests again, so the notice, pinned
     * posts and banner reload along with the feed.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        initRequest();
    }

    /**
     * Writes the current page into the shared map and passes the same number as the request code,
     * which showData then compares with totalPage.
     */
    @Override
    public void onLoadMore() {
        adapter.setState(isRefreshing?5:8,true);
        map.put("pageNum",""+page);
        getP().dynamicListCircle(page,map);
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Scrolls to the top and hides the empty layout, so the publish board in the header can be
     * seen even when the feed is empty.
     */
    @Override
    public void onPubStart(Bundle bundle){
        mRecyclerView.scrollToPosition(0);
        emptyLayout.setVisibility(View.GONE);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    /**
     * Reads the publish extras under their full keys. A photo post shows its first image as a
     * thumbnail and a video post its path; on Android Q and above the stored strings are parsed as
     * URIs, and below that the file is used. A text post shows its content. With onPublish true,
     * photo and video posts only change the hint text, while a text post sets progress to 60.
     */
    private void setPubBoard(Bundle bundle, boolean onPublish) {
        if (ObjectUtil.isEmpty(context)) return;
        if (context.isFinishing()) return;

        SerializableHashMap serializableHashMap = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        // REQUEST_PARAMS must be present in every bundle, because the map is read before the post
        // type is checked.
        Map<String, String> params = serializableHashMap.getMap();
        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);

            if (onPublish) {
                tvPubHint.setText("正在发布中...");
            } else {
                SerializableListFile serializableFileList = (SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST");
                ArrayList<File> files = serializableFileList.getFiles();
                SerializableListString serializableList = (SerializableListString) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST");
                ArrayList<String> paths = serializableList.getPaths();
                // The path and file lists must each hold at least one entry, since only index 0 is
                // loaded for the thumbnail.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(paths.get(0)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);

                } else {
                    Glide.with(context).load(Uri.fromFile(files.get(0)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);

                }
            }
        } else if (isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);

            if (onPublish) {
                tvPubHint.setText("正在发布中...");
            } else {
                String path = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(path))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);

                } else {
                    Glide.with(context).load(Uri.fromFile(new File(path)))
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.color.c10)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(300, 300)
                        .into(ivThumb);

                }
            }
        } else {
            if (onPublish) {
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);

            // For a text post only the content entry becomes the hint; other request parameters
            // are not shown.
            Set<String> set = params.keySet();
            Iterator<?> it = set.iterator();

            while (it.hasNext()) {
                String key = (String) it.next();

                if (key.equals("content")) {
                    tvPubHint.setText(params.get(key).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }

    /**
     * Redraws the board in its publishing state with the same bundle shape as onPubStart.
     */
    @Override
    public void onPublish(Bundle bundle) {
        setPubBoard(bundle, true);
    }

    /**
     * Fills the bar to 100 and hides the board 500 ms later, so the full bar shows for a moment.
     */
    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> llPubBoard.setVisibility(View.GONE), 500);
    }

    /**
     * On failure the message is shown as a toast and the board is hidden at once, with no delay.
     */
    @Override
    public void onPubFailed(String message) {
        ToastUtils.showShort(message);
        llPubBoard.setVisibility(View.GONE);
    }

    /**
     * Progress is scaled to 90 percent, so 50 shows as 45 and 100 as 90; the last tenth is filled
     * only by onPubSuccess. The int cast drops the fraction, so 15 becomes 13.
     */
    @Override
    public void onPubProgress(String process, int progress) {
        Log.e("AAAA",progress+"");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        progressPub.setProgress((int) (progress * 0.9));
        tvPubHint.setText(process);
    }

    /**
     * Clears the bus subscriptions before the base class tears down, then unregisters from the
     * publish manager so no callback reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
        PubDynamicNotificationManager.unBoundNotify(this);
    }
}
