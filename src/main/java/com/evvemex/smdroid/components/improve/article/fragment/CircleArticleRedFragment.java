/*
 * Shows a paged list of articles for one circle or one block, with a header that holds an ad
 * banner and a video-upload progress board. initData reads the arguments, and initRequest builds
 * one shared query map and asks the presenter for page 1 by block or by circle. Results come back
 * through showData, which fills the adapter through setListData and advances the page counter.
 * Pull-to-refresh, load-more and ArticleEvent bus messages all reuse that same map and counter.
 * The floating publish button opens a bottom sheet that launches one of three publish screens, and
 * the video-upload callbacks drive the board in the header.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.ad.model.AdverBannerList;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishVideoActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleRecommendActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleRedSpAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.article.service.PubVideoNotificationManager;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object serves as the presenter's view, the adapter callback, the refresh listener and the
 * upload listener, so all of these roles read and write the same fields below.
 */
public class CircleArticleRedFragment extends XFragment<PImprove> implements IntfImproveV,
        BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener, PubVideoNotificationManager.PubVideoNotify {

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    /**
     * Set by pull-to-refresh and by the bus reload, and cleared in onComplete; while it is true,
     * setListData replaces the list instead of appending to it.
     */
    protected boolean isRefreshing;
    private RequestManager mImgLoader;
    private QMUIListPopup mListPopup;
    ArticleRedSpAdapter mAdapter;
    private String circleId;
    private Bundle bundle;
    /**
     * Query parameters shared by every article request; only pageNum is rewritten before each
     * call, while blockId or circleId stays as initRequest and the bus handler set it.
     */
    private Map<String, String> map;
    private SimpleImageBanner banner;
    private BottomSheetDialog pubDialog;
    private TextView btnPubVideo;
    private View btnPubOld, btnPubRecommend;
    ProgressBar progressPub;
    TextView tvPubHint, tvPubHintMin;
    LinearLayout llPubBoard;
    ImageView ivThumb;
    /**
     * Chooses the endpoint everywhere a request is sent: articleCircleBlock when true,
     * articleInList otherwise.
     */
    private boolean isBlock;
    private boolean isAdminFlag;
    private String blockId;
    private Disposable busDisposable;

    /**
     * Packs the four values that initData, initRequest and the bus handler later read back from
     * getArguments.
     */
    public static Fragment instantiate(String circleId, boolean isBlock,String blockId,boolean isAdminFlag) {
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        args.putBoolean("isBlock", isBlock);
        args.putString("blockId", blockId);
        args.putBoolean("isAdminFlag", isAdminFlag);
        CircleArticleRedFragment articleRedChildFragment=new CircleArticleRedFragment();
        articleRedChildFragment.setArguments(args);
        return articleRedChildFragment;
    }

    @OnClick({R.id.float_top, R.id.float_pub})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.float_pub:
                showPubDialog(blockId);
                break;
        }
    }

    /**
     * The sheet is built only once; later calls rebind the three publish buttons so their lambdas
     * capture this call's blockId. circleId is a field, so it is read at click time. Every launch
     * passes isCircle as true.
     */
    private void showPubDialog(String blockId) {
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            btnPubVideo=dialogView.findViewById(R.id.btn_video);
            btnPubOld=dialogView.findViewById(R.id.btn_pub);
            btnPubRecommend=dialogView.findViewById(R.id.btn_recommend);
            btnPubVideo.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            btnPubOld.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(view -> pubDialog.dismiss());
            pubDialog.setContentView(dialogView);
            // Clears the sheet container's own background so only the inflated layout's background
            // is drawn.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) dialogView.getParent());
            // A measure spec of 0 is UNSPECIFIED, which gives the content its natural height;
            // using that as the peek height opens the sheet at full content height.
            dialogView.measure(0, 0);
            behavior.setPeekHeight(dialogView.getMeasuredHeight());
        }else {
            btnPubVideo.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            btnPubOld.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(view -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
        }
        pubDialog.show();
    }

    /**
     * The upload listener is bound before anything else. The first request runs only while no
     * adapter exists, so once getAdapter has created one, later calls skip initRequest.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        PubVideoNotificationManager.bindNotify(context,this);
        bundle = getArguments();
        blockId=bundle.getString("blockId");
        if (mAdapter == null) {
            initRequest();
        }
    }

    /**
     * initAdapter must run first so that the adapter and header views exist when results arrive.
     * The pageSize of 10 matches the size check in setListData that marks the last page.
     */
    private void initRequest() {
        initAdapter();
        map = new HashMap<String, String>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        isBlock=bundle.getBoolean("isBlock",false);
        isAdminFlag=bundle.getBoolean("isAdminFlag");
        // Block mode sends only blockId and circle mode sends only circleId; the other key is
        // never put into the map.
        if (isBlock){
            circleId = bundle.getString("circleId");
            blockId=bundle.getString("blockId");
            map.put("blockId", blockId);
            getP().articleCircleBlock(1, map);
        }else {
            circleId = bundle.getString("circleId");
            map.put("circleId", circleId);
            getP().articleInList(1, map);
        }

        receiveBus();
    }

    /**
     * Reloads page 1 as a refresh whenever an event with tag 101 and position 1 or 2 arrives; the
     * subscription is disposed in onDestroy.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(articleEvent -> {
                    if (articleEvent.getTag() == 101 && (articleEvent.getPosition() == 2 || articleEvent.getPosition() == 1)) {
                        page=1;
                        isRefreshing=true;
                        if (isBlock){
                            blockId=bundle.getString("blockId");
                            map.put("blockId", blockId);
                            map.put("pageNum", "1");
                            getP().articleCircleBlock(1, map);
                        }else {
                            circleId = bundle.getString("circleId");
                            map.put("circleId", circleId);
                            map.put("pageNum", "1");
                            getP().articleInList(1, map);
                        }

                    }
                });
    }

    /**
     * The header is inflated with no parent, and its banner and publish-board views are kept in
     * fields that showData and the upload callbacks use later.
     */
    public void initAdapter() {
        //加载头部
        View headView = LayoutInflater.from(context).inflate(
                R.layout.layout_circle_article_head, null);
        banner = headView.findViewById(R.id.banner);
        tvPubHint = headView.findViewById(R.id.tv_pub_hint);
        progressPub = headView.findViewById(R.id.progress_pub);
        llPubBoard = headView.findViewById(R.id.ll_pub_board);
        tvPubHintMin = headView.findViewById(R.id.tv_pub_hint_min);
        ivThumb = headView.findViewById(R.id.iv_thumb);

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter creates the adapter lazily, so setAdapter and setHeaderView both work on the
        // same instance.
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(headView);
        mRecyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The keyboard hides as soon as the user starts dragging the list.
                        if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null
                                && getActivity().getCurrentFocus() != null)
                            ScreenUtil.hideSoftKeyboard(getActivity()
                                    .getCurrentFocus());
                    }
                });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        mAdapter.setState(5, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    public int getLayoutId() {
        return R.layout.fragment_base_recycler_pub;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Creates the adapter once. An item click opens the detail screen, and the isJoin flag is
     * added only for sourceFlag 1, where it is read from the item's business circle.
     */
    public ArticleRedSpAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ArticleRedSpAdapter(context, 3);
            mAdapter.setState(5, false);
            mAdapter.setCircleRequest(true);
            mAdapter.setShowOption(false);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                ArticleItem articleItem = mAdapter.getItem(position);
                if (articleItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", articleItem.getId());
                    bundle.putInt("sourceFlag", articleItem.getSourceFlag());
                    bundle.putBoolean("isCircleRequest", true);
                    bundle.putBoolean("isAdminFlag", isAdminFlag);
                    bundle.putSerializable("articleItem", articleItem);
                    if (articleItem.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", articleItem.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
            // Each options tap rebuilds the popup's listener for the tapped row before showing it
            // anchored to the tapped view.
            mAdapter.setOnOptionsClickListener((position, item, opView) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(opView);
            });
        }
        return mAdapter;
    }

    /**
     * The two-entry list adapter is built only once, but create is called on every tap so the
     * click listener captures the current position and item. Any choice dismisses the popup.
     */
    private void initListPopupIfNeed(int position, ArticleItem item) {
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
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, which, id) -> {
            // The first entry only has an effect for a logged-in user. It removes the row locally
            // at once, then reports the article to the presenter with composeType 2.
            if (which == 0 && AccountManager.getInstance().isLogin(context)) {
                getAdapter().removeItem(position);
                Map<String, String> mapDeleted = new HashMap<>();
                mapDeleted.put("composeType", "2");
                mapDeleted.put("composeId", item.getId());
                getP().notIntrested(-1000, mapDeleted);
            }

            // The second entry opens the report screen whether or not the user is logged in.
            if (which == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Lazily creates one Glide manager tied to the application context, so its requests follow the
     * application lifecycle rather than this fragment's.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null)
            mImgLoader = Glide.with(context.getApplicationContext());
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * Left empty; more pages are loaded through onLoadMore instead.
     */
    @Override
    public void onScrollToBottom() {

    }

    /**
     * Resets the counter so pageNum becomes "1", and sets isRefreshing so the result replaces the
     * current rows.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "" + page);
        if (isBlock){
            getP().articleCircleBlock(page, map);
        }else {
            getP().articleInList(page, map);
        }

    }

    /**
     * Sends the current page, which showData already advanced after the previous result. For
     * example, after page 1 of 3 arrives, page is 2, so pageNum 2 is requested.
     */
    @Override
    public void onLoadMore() {
        mAdapter.setState(isRefreshing ? 5 : 8, true);
        map.put("pageNum", "" + page);
        if (isBlock){
            getP().articleCircleBlock(page, map);
        }else {
            getP().articleInList(page, map);
        }

    }

    /**
     * The next page to request. It is reset to 1 on refresh and raised in showData only while the
     * returned page is below the total.
     */
    int page = 1;

    /**
     * Stops the refresh indicator and ends refresh mode; it runs after every article-list result,
     * including failed ones, and after errors.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * A null result or null list leaves the rows untouched but still updates the empty view. For
     * example, a refresh returning 4 items clears the list, adds the 4 items, keeps load-more on
     * and sets state 1 because 4 is below 10. An empty page turns load-more off.
     */
    protected void setListData(ArticleList.ResultBean resultBean) {
        if (resultBean != null) {
            List<ArticleItem> data = resultBean.getList();
            if (data != null) {
                boolean hasData = true;
                if (null == data || data.size() == 0)
                    hasData = false;
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(data);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(data);
                }
                if (null == data || data.size() < 10) {
                    mAdapter.setState(1, true);
                }
                if (!hasData)
                    mRefreshLayout.setCanLoadMore(false);
            }

        }
        // Visibility is decided from the adapter's total rows rather than this page, so an empty
        // later page still keeps the list shown.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }

    }

    /**
     * Always ends refresh mode, and shows a failure tip only when an error object is given.
     */
    @Override
    public void showError(int errCode, NetError error) {
        onComplete();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Handles results by their type. For a list with code 200, i is compared with totalPage: if i
     * is 2 and totalPage is 2, load-more is turned off and page stays 2; if i is 1 and totalPage
     * is 3, page becomes 2. Any other code only shows the message.
     */
    @Override
    public void showData(int i, Object data) {
        boolean isArticleList = data instanceof ArticleList;
        if (isArticleList) {
            ArticleList articleList = (ArticleList) data;
            if (articleList.getCode() == 200) {
                setListData(articleList.getResult());
                if (i >= articleList.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (i < articleList.getResult().getPagination().getTotalPage()) {
                    ++page;
                }
            } else {
                QMUtil.showMsg(context, articleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (isArticleList) {
            onComplete();
        }

        // The banner is shown only when i is -400 and the list is not empty; every other case
        // hides it.
        if (data instanceof AdverBannerList) {
            AdverBannerList bannerList = (AdverBannerList) data;
            if (i == -400) {
                if (bannerList.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List<Adver> list = bannerList.getResult();
                    List<BannerItem> items = new ArrayList<>();
                    // Each banner item carries only its image URL; the click handler looks the ad
                    // up again by position in the same list.
                    for (Adver item : list) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setImgUrl(item.getAvatarInfo().getSource());
                        items.add(bannerItem);
                    }
                    banner.setSource(items).setOnItemClickL(position -> {
                        // Ad type 1 opens a goods page by product id; any other type opens the
                        // ad's share URL in the web screen.
                        if (list.get(position).getAdType() == 1) {
                            GoodsDetailActivity.launch(context, list.get(position).getProductId());
                        } else {
                            WebCommonActivity.launch(context, list.get(position).getShareUrl());
                        }

                    }).setIsOnePageLoop(false).startScroll();
                } else {
                    banner.setVisibility(View.GONE);
                }


            } else {
                banner.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Left empty; the upload callbacks below drive the header instead.
     */
    @Override
    public void onPublish(Bundle bundle) {

    }

    /**
     * Nothing is done without a context or while its activity is finishing. The list scrolls to
     * the top so the header board is in view.
     */
    @Override
    public void onUploadStart(Bundle bundle) {
        if (ObjectUtil.isEmpty(context))
            return;
        if (context.isFinishing())
            return;
        //上传中
        mRecyclerView.scrollToPosition(0);//回到顶部
        emptyLayout.setVisibility(View.GONE);
        llPubBoard.setVisibility(View.VISIBLE);
        String localPath = bundle.getString("com.evvemex.smdroid.pub_video.UPLOAD_VIDEO_PATH");
        // On Android Q and later the stored path is parsed as a URI string; earlier versions wrap
        // it as a file. Both paths decode a 300 by 300 center-cropped thumbnail.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            Glide.with(context).load(Uri.parse(localPath)).asBitmap().centerCrop().placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
        } else {
            Glide.with(context).load(Uri.fromFile(new File(localPath))).asBitmap().centerCrop().placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
        }
    }

    /**
     * The board is hidden 500 ms later through the progress bar's message queue, so the finished
     * bar stays visible briefly.
     */
    @Override
    public void onUploadSuccess() {
        ToastUtils.showShort("上传成功");
        progressPub.postDelayed(() -> {
            llPubBoard.setVisibility(View.GONE);
        }, 500);
    }

    /**
     * On failure the board is hidden at once, after the error text is toasted.
     */
    @Override
    public void onUploadFailed(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        llPubBoard.setVisibility(View.GONE);
    }

    /**
     * Forces the board visible on every update, even if onUploadStart returned early.
     */
    @Override
    public void onUploadProgress(String msg, int progress) {
        //上传中
        llPubBoard.setVisibility(View.VISIBLE);
        // The bar shows 90 percent of the reported value, truncated to an int; for example, 100
        // shows 90 and 37 shows 33.
        progressPub.setProgress((int) (progress * 0.9));
        tvPubHint.setText(msg);
    }
}
