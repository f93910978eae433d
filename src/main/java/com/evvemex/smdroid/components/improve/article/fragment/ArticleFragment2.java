/*
 * Shows a pull-to-refresh, paged list of articles: either the general listing or, when the
 * arguments set isCircleRequest, the articles of one circle or one circle block. Every request
 * goes through the PImprove presenter with one shared parameter map. The presenter answers in
 * showData or showError with a tag or page number, and that number decides whether the list is
 * replaced or extended. Bus events for login, exit, new articles and purpose changes reload the
 * list or prepend an item, and the PubVideoNotify callbacks drive a progress board for a video
 * upload. The floating buttons either open a publish sheet, gated on login, a bound phone and
 * identity verification, or jump back to the first item.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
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
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishVideoActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleRecommendActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleRedAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.article.service.PubVideoNotificationManager;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

public class ArticleFragment2 extends XFragment<PImprove> implements IntfImproveV,
    BGARefreshLayout.BGARefreshLayoutDelegate, PubVideoNotificationManager.PubVideoNotify{

    @BindView(R.id.recycler) XRecyclerView recyclerView;
    @BindView(R.id.float_btn) ImageView floatBtn;
    @BindView(R.id.float_top) ImageView toTop;
    @BindView(R.id.refresh_layout) BGARefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view) TipView mTipView;
    @BindView(R.id.ll_pub_board) LinearLayout llPubBoard;
    @BindView(R.id.progress_pub) ProgressBar progressPub;
    @BindView(R.id.iv_thumb) ImageView ivThumb;
    @BindView(R.id.tv_pub_hint) TextView tvPubHint;
    @BindView(R.id.tv_pub_hint_min) TextView tvPubHintMin;

    /**
     * Timestamp text in yyyy/MM/dd HH:mm:ss form that pins the listing. It is stamped again by the
     * first request, by each reload and by each pull-down refresh, and load-more sends it again
     * for page 1.
     */
    private String requestTime="";
    ArticleRedAdapter adapter;
    private int po;
    private int distance;
    private QMUIListPopup mListPopup;
    private boolean isCircleRequest;//是否是圈子请求
    /**
     * Read from the arguments in firstRequest and initRequest; refresh and load-more rely on the
     * value stored there to pick the block endpoint over the circle endpoint.
     */
    private boolean isBlock;
    private Bundle bundle;
    private String blockId;//圈子区块
    private String circleId;//所属圈子
    /**
     * Query parameters shared by every request. It is created in initData just before the first
     * request, so nothing may put into it before initData has run.
     */
    private Map<String,String> map;
    /**
     * Set only when a pull-down refresh starts. It is cleared on error, on resume, and once the
     * refresh results have played the update sound, so the sound is tied to a refresh started by
     * the user.
     */
    private boolean play=false;
    private boolean visible=true;
    /**
     * Built on first use in showPubDialog and reused for every later tap.
     */
    private BottomSheetDialog pubDialog;
    /**
     * Holds every subscription made in receiveBus so onDestroyView can drop them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @OnClick({R.id.float_btn,R.id.float_top})
    public void click(View view){
        // float_btn does nothing for a logged-out user; for a logged-in one, checkPub may show a
        // dialog instead and stop the sheet from opening.
        switch (view.getId()){
            case R.id.float_btn:
                if(AccountManager.getInstance().isLogin(context)){
                    if(checkPub()){
                        return;
                    }
                    showPubDialog();
                }
                break;
            case R.id.float_top:
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Returns true when publishing must stop because a dialog was shown, and false when the user
     * may go on. The phone binding is checked first, so a user lacking both sees only the binding
     * prompt; each dialog's neutral action opens the screen that settles that step.
     */
    public boolean checkPub(){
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
        //实名认证，2 已认证
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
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

    private void showPubDialog() {
        // The sheet and its listeners are built once; later calls only show it again.
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);

            // Every publish option dismisses the sheet first, then launches its screen with
            // isCircle passed as false.
            view.findViewById(R.id.btn_video).setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isCircle",false);
                ArticlePublishVideoActivity.launch(context,bundle);
            });
            view.findViewById(R.id.btn_pub).setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isCircle",false);
                ArticlePublishActivity.launch(context,bundle);
            });
            view.findViewById(R.id.btn_recommend).setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isCircle",false);
                ArticleRecommendActivity.launch(context,bundle);
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> pubDialog.dismiss());

            pubDialog.setContentView(view);
            // The sheet's own container is made transparent so only the inflated layout's
            // background shows.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
            // Measuring with 0 specs (unspecified) gives the layout's natural height; using that
            // as the peek height opens the sheet with all of its content showing.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
        }
        pubDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clearing before super drops the bus subscriptions while the views still exist. Unlike
        // dispose, clear leaves the container usable, so a later initData can add new
        // subscriptions to it.
        busDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments must be present, since isCircleRequest is read from them straight away.
        bundle=getArguments();
        PubVideoNotificationManager.bindNotify(context,this);
        isCircleRequest=bundle.getBoolean("isCircleRequest",false);
        // The adapter and refresh layout are set up before the first request because showData
        // writes the first page to the adapter field directly.
        initAdapter();initRefreshLayout();
        map=new HashMap<>();
        firstRequest();
        receiveBus();
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh that never got its results must not make a later load play the update sound.
        play=false;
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
     * Reloads the listing from the top after a login or exit event. It differs from firstRequest
     * only in the general listing: pageNum 0 and tag 0 instead of -1, so showData replaces the
     * list and also reports how many articles arrived.
     */
    private void initRequest(){
        map.put("pageSize","10");map.put("pageNum","0");
        requestTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime",requestTime);
        if(isCircleRequest){
            isBlock=bundle.getBoolean("isBlock",false);
            if(isBlock){
                blockId=bundle.getString("blockId");
                map.put("blockId",blockId);
                ((PImprove) getP()).articleCircleBlock(1,map);
            }else {
                circleId=bundle.getString("circleId");
                map.put("circleId",circleId); ((PImprove) getP()).articleInList(1,map);
            }
        }else{
            ((PImprove) getP()).articleOutList(0,map);
        }
    }

    /**
     * The very first load. In the general listing, tag -1 makes showData replace the list without
     * any notice.
     */
    private void firstRequest(){
        map.put("pageSize","10");map.put("pageNum","-1");//page要等于要加载页数的前一页，最新页为什么传-1
        requestTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime",requestTime);
        // In circle mode isBlock picks the block endpoint (blockId) or the circle endpoint
        // (circleId), and that choice is kept for refresh and load-more; the tag is 1 here, which
        // showData treats as a page to append.
        if(isCircleRequest){
            isBlock=bundle.getBoolean("isBlock",false);
            if(isBlock){
                blockId=bundle.getString("blockId");
                map.put("blockId",blockId);
                ((PImprove) getP()).articleCircleBlock(1,map);
            }else {
                circleId=bundle.getString("circleId");
                map.put("circleId",circleId); ((PImprove) getP()).articleInList(1,map);
            }
        }else{
            ((PImprove) getP()).articleOutList(-1,map);
        }
    }

    /**
     * Bus事件接收
     * */
    private void receiveBus() {
        // Each subscription first drops events when the host activity is gone or finishing, since
        // a reload or list change would then touch views that are no longer live. A login event
        // with tag 101 reloads the listing.
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(loginEvent -> {
            if (ObjectUtil.isEmpty(context))
                return;
            if (context.isFinishing())
                return;
            if (loginEvent.getTag()==101){
                initRequest();
            }
        }));

        // Any exit event reloads the listing, whatever it carries.
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exitEvent -> {
            if (ObjectUtil.isEmpty(context))
                return;
            if (context.isFinishing())
                return;
            initRequest();
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent->{
            if (ObjectUtil.isEmpty(context))
                return;
            if (context.isFinishing())
                return;
            // Only a tag-101 event that carries an item and has position 3 inserts anything; the
            // item goes to index 0 and the list jumps to it. Events with other positions are
            // ignored here.
            if(articleEvent.getTag()==101 && articleEvent.getArticleItem()!=null){
                if(articleEvent.getPosition()==3){
                    Log.e("ssss",articleEvent.getPosition()+"");
                    adapter.getDataSource().add(0,articleEvent.getArticleItem());
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                }
            }
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(PurposeEvent.class).subscribe(event->{
            if (ObjectUtil.isEmpty(context))
                return;
            if (context.isFinishing())
                return;
            // Tag 103 restarts from firstRequest, so the results replace the list without the
            // update notice.
            if(event.getTag()==103){
                firstRequest();
            }
        }));
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // The XRecyclerView's own refresh callback is empty because pull-down refresh arrives
        // through the BGA delegate instead.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {}
            @Override
            public void onLoadMore(int page) {
                // Page 0 is treated as page 1. Every page sends the createTime that the listing's
                // first request or refresh stamped, so new articles do not shift the pages.
                if (page == 0) page =1;
                if(page==1){
                    map.put("createTime",requestTime);
                    Log.e("page",requestTime);
                }
                // The map is shared by every request; the first request, the reloads and a refresh
                // set pageNum and createTime afresh.
                map.put("pageNum",page+"");
                // The page number is passed as the tag, and since it is at least 1 here, showData
                // appends these results; the endpoint matches the one firstRequest chose.
                if(isCircleRequest){
                    if(isBlock){
                        ((PImprove) getP()).articleCircleBlock(page,map);
                    }else {
                        ((PImprove) getP()).articleInList(page,map);
                    }
                }else{
                    ((PImprove) getP()).articleOutList(page,map);
                }
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.noDivider();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /** 显示 FloatingActionButton 的动画 */
    public void showFABAnimation(View showView) {
        // Brings a view to full opacity and size over 400 ms; hideFABAnimation is its exact
        // reverse, taking opacity and scale to 0 over the same time.
        ObjectAnimator
                .ofPropertyValuesHolder(showView, PropertyValuesHolder.ofFloat("alpha", 1.0f),
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f))
                .setDuration(400)
                .start();
    }

    /** 隐藏 FloatingActionButton 的动画 */
    public void hideFABAnimation(View hideView) {
        ObjectAnimator
                .ofPropertyValuesHolder(hideView, PropertyValuesHolder.ofFloat("alpha", 0.0f),
                        PropertyValuesHolder.ofFloat("scaleX", 0.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.0f))
                .setDuration(400)
                .start();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout it is not loading more itself; paging comes only
        // from the XRecyclerView listener.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // With no network the tip is shown and a refresh already running is closed at once, so the
        // spinner does not hang; the map stays untouched.
        if(!NetWorkUtils.isNetworkAvailable(context)){
            mTipView.show();
            if(mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)
                mRefreshLayout.endRefreshing();
            return;
        }
        // The map keeps the circle or block id put there by firstRequest, and only pageNum and
        // createTime change. In the general listing, tag 0 makes showData replace the list and
        // report the update count.
        play=true;
        map.put("pageNum","0");
        requestTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime",requestTime);
        if(isCircleRequest){
            if(isBlock){
                ((PImprove) getP()).articleCircleBlock(1,map);
            }else {
                ((PImprove) getP()).articleInList(1,map);
            }
        }else{
            ((PImprove) getP()).articleOutList(0,map);
        }
    }

    public ArticleRedAdapter getAdapter() {
        // Built once; isCircleRequest must already be set, which initData does before initAdapter
        // calls this.
        if (adapter == null) {
            adapter = new ArticleRedAdapter(this.context);
            if(isCircleRequest) adapter.setCircleRequest(true);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem,RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle=new Bundle();
                    bundle.putString("ID",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    bundle.putSerializable("articleItem",model);
                    // For a sourceFlag of 1 the detail screen also gets whether the user has
                    // joined that circle, so getBusinessCircle must then be non-null.
                    if(model.getSourceFlag()==1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(ArticleFragment2.this.context,bundle);
                }

            });
            // The popup is shared, but each tap re-creates its list callback so it acts on the
            // tapped position and item.
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position,item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    private void initListPopupIfNeed(final int position, ArticleItem item) {
        // The entries are built once: index 0 is the dislike choice and index 1 is the report
        // choice.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣","举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }
        // Called on every tap so the listener captures this position and item; the popup is sized
        // 150 by 100 dp.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            switch (i){
                case 0:
                    // For a logged-out user the dislike choice only closes the popup. Otherwise
                    // the item is removed from the list first, then the server is told with
                    // composeType 2 and the item id.
                    if(AccountManager.getInstance().isLogin(context)){
                        getAdapter().removeElement(position);
                        Map<String,String> map=new HashMap<>();
                        map.put("composeType","2");map.put("composeId",item.getId());
                        ((PImprove) getP()).notIntrested(-1000,map);
                    }
                    break;
                case 1:
                    SubmitActivity.launch(context);
                    break;
            }
            mListPopup.dismiss();
        });
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int i, NetError error) {
        // Clearing play means a failed refresh leaves no pending sound for a later load.
        play=false;
        if(mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)
            mRefreshLayout.endRefreshing();
        // A null error still ends the refresh but shows no message.
        if (error != null){
            mTipView.show(error.getMessage());
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Every reply closes a running refresh, whatever its type.
        if(mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)
            mRefreshLayout.endRefreshing();
        if(o instanceof ArticleList){
            ArticleList bean = (ArticleList) o;
            // Tag -1 (first load) replaces the list silently, 0 (refresh or reload) replaces it
            // with an update count and maybe the sound, and any other page appends. For example, a
            // refresh that returns 10 articles shows the count 10 and, if play was set, plays the
            // sound once before clearing play.
            if (tagOrPage == -1) {
                adapter.setData(bean.getResult().getList());
            } else if(tagOrPage==0){
                mTipView.show("商联会发现有"+bean.getResult().getList().size()+"条更新");
                if(play){
                    playAudio();
                    play=false;
                }
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            // The tag also tells the XRecyclerView which page is loaded; for example, tag 2 with 5
            // total pages leaves more pages to load.
            recyclerView.setPage(tagOrPage,bean.getResult().getPagination().getTotalPage());
        }
        // A -100 tag carries a CircleDetail: code 200 opens the circle if the user has joined it,
        // otherwise its preview, and any other code shows the server message.
        if(tagOrPage==-100){
            CircleDetail bean=(CircleDetail)o;
            if(bean.getCode()==200){
                CircleItem circleItem=bean.getResult();
                if(circleItem.isJoinFlag()){
                    CircleActivity.launch(context,circleItem.getCircleId());
                }else{
                    CirclePreviewActivity.launch(context,circleItem.getCircleId());
                }
            }else{
                QMUtil.showMsg(context,bean.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onPublish(Bundle bundle) {
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a one-stream SoundPool on each call, using the builder on Lollipop and later and the
     * old constructor before it. Loading is asynchronous, so playback starts only in the
     * load-complete callback.
     */
    public void playAudio() {
        SoundPool soundPool;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//老的兼容性方法已经被废弃，我们用SoundPool.Builder
            SoundPool.Builder soundPoolBuilder=new SoundPool.Builder();
            soundPoolBuilder.setMaxStreams(1);//同时播放的音效是1个
            AudioAttributes.Builder attrBuilder=new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);//这个属性可以指定声音来源是来自外放还是听筒
            soundPoolBuilder.setAudioAttributes(attrBuilder.build());
            soundPool=soundPoolBuilder.build();
        } else {//老的兼容性方法
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        final int voiceId = soundPool.load(context, R.raw.audio, 1);
        //这里只加载一个音效，如果需要加载多个音效。第二个参数就不能写死了，对应键值会放入到播放请求的参数里面。
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Status 0 means the sample loaded; it then plays once at full volume on both sides,
            // priority 1, no loop and normal rate.
            if (status == 0) {
                soundPool.play(voiceId,1f, 1f, 1, 0,1f);
            }
            }
        });
    }

    @Override
    public void onUploadStart(Bundle bundle) {
        // Callbacks can arrive after the host activity has gone, so the board is shown only while
        // the activity is alive and not finishing.
        if (ObjectUtil.isEmpty(context))
            return;
        if (context.isFinishing())
            return;
        recyclerView.scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        // The path comes from the upload bundle under this key. On Android Q and later it is
        // parsed as a URI string, otherwise it is treated as a file path; either way a 300 by 300
        // center-cropped thumbnail is loaded.
        String path = bundle.getString("com.evvemex.smdroid.pub_video.UPLOAD_VIDEO_PATH");
        if (SdkVersionUtils.checkedAndroid_Q()) {
            Glide.with(context).load(Uri.parse(path))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300,300)
                    .into(ivThumb);
        } else {
            Glide.with(context)
                    .load(Uri.fromFile(new File(path)))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300,300)
                    .into(ivThumb);
        }
    }

    @Override
    public void onUploadSuccess() {
        ToastUtils.showShort("上传成功");
        // The board stays visible for 500 ms after the toast before it hides; the delay is posted
        // on the progress bar, whereas a failed upload hides the board at once.
        progressPub.postDelayed(() ->{
            llPubBoard.setVisibility(View.GONE);
        },500);
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtils.showShort(msg);
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onUploadProgress(String progressContent, int pro) {
        // Showing the board on every update does not depend on onUploadStart having shown it.
        llPubBoard.setVisibility(View.VISIBLE);
        // The bar is scaled to 90 percent of the reported progress, truncated: 55 becomes 49 and
        // 100 becomes 90, so during the upload the bar fills only to 90.
        progressPub.setProgress((int) (pro * 0.9));
        tvPubHint.setText(progressContent);
    }
}
