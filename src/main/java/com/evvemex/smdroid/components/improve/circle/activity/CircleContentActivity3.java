/*
 * Shows one circle's page: it reads the circle id from the launch intent, asks the presenter for
 * the circle detail, and fills a header plus one ViewPager tab for each selected channel. Every
 * network reply comes back through showData, which uses the request tag to choose between a full
 * header fill, a tabs-only rebuild, or a channel-list patch. Publishing starts from an animated
 * panel or from bottom-sheet dialogs, and the article route can first offer a board picker. A bus
 * subscription can close the screen or reload its tabs, and onDestroy disposes of it. Channel
 * edits come back through onActivityResult and are only sent to the server when the selected list
 * actually differs.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishTempActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishVideoActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleRecommendActivity;
import com.evvemex.smdroid.components.improve.article.fragment.CircleArticleRedFragment;
import com.evvemex.smdroid.components.improve.article.adapter.BlockSelectAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.fragment.CircleInnerFragment;
import com.evvemex.smdroid.components.improve.circle.fragment.CirclePageFragment;
import com.evvemex.smdroid.components.improve.circle.fragment.MembersFragment;
import com.evvemex.smdroid.components.improve.circle.model.Block;
import com.evvemex.smdroid.components.improve.circle.model.ChannelEntity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultipleAdapter;
import com.evvemex.smdroid.components.improve.dynamic.fragment.CircleDynamicOscFragment;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DouyinDynamicFragment;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLivePubActivity;
import com.evvemex.smdroid.components.improve.livevideo.fragment.LiveVideoFragment;
import com.evvemex.smdroid.components.improve.meeting.fragment.CircleMeetingOscFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.ShoppingCarActivity;
import com.evvemex.smdroid.components.improve.shop.fragment.CircleShopOscFragment;
import com.evvemex.smdroid.components.improve.vote.fragment.CircleVoteOscFragment;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As an IntfImproveV view, this activity gets every presenter reply through showData or showError,
 * together with the int tag that was passed when the request was made.
 */
@SuppressLint("SetTextI18n")
public class CircleContentActivity3 extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;

    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.content_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;

    /**
     * Made visible only when initInfo sees circle status 2, where the page stops before loading
     * the photo, badge or tabs; hidden for every other status.
     */
    @BindView(R.id.ll_content_delete)
    LinearLayout llDelete;

    /**
     * Floating publish button; updateTab hides it, and onPageSelected shows it again with a click
     * listener that depends on the id of the selected channel.
     */
    @BindView(R.id.float_btn)
    ImageView floatPub;

    /**
     * Cart button, shown only while the selected page is channel -8, the CircleShopOscFragment
     * tab.
     */
    @BindView(R.id.float_btn_car)
    ImageView floatBtnCar;

    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;

    @BindView(R.id.iv_official)
    ImageView ivOfficial;

    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;

    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;

    /**
     * Publish panel that holds ll_dy, ll_article and llTemp; openPanelView makes it visible, and
     * the end listener of mButtonOutAnimation sets it back to GONE.
     */
    @BindView(R.id.panel)
    View mPanelView;

    @BindView(R.id.ll_dy)
    View ll_dy;

    @BindView(R.id.ll_article)
    View ll_article;

    @BindView(R.id.llTemp)
    View llTemp;

    /**
     * Buttons of the reusable article dialog, kept as fields so a later showPubDialog call can
     * attach new listeners that carry a different blockId.
     */
    private TextView btnPubVideo;
    private View btnPubOld,btnPubRecommend;

    private Animation mCloseRotateAnimation;
    private Animation mButtonInAnimation, mButtonOutAnimation;
    private Animation mButtonScaleSmallAnimation, mButtonScaleLargeAnimation;

    /**
     * Latest circle detail; null until the first CODE_CIRCLE_DETAIL reply arrives, replaced whole
     * by detail and info-reset replies, and only patched by a channel-reset reply.
     */
    private CircleItem resultData;

    /**
     * The list the tabs were last built from; onPageSelected reads it by page position, so it has
     * to stay in the same order as the fragments handed to stateAdapter.
     */
    private List<ChannelEntity> selectedBlockList;

    private DynamicMultipleAdapter adapter;
    /**
     * Created on the first updateTab call and refilled through setFragments on later rebuilds, so
     * one adapter instance serves the pager.
     */
    protected BaseFragmentAdapter stateAdapter;
    /**
     * Read once from the launch intent and sent with every request, fragment and publish screen
     * this activity starts.
     */
    private String circleId;
    private int tabCount;
    private Disposable busDisposable;

    /**
     * Puts the id under the key circleId, which is the key initData reads back with
     * getStringExtra.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleContentActivity3.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_content_4;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Both sheets are built on first use and kept, so later calls only show them again.
     */
    private BottomSheetDialog pubDialog;
    private BottomSheetDialog blockDialog;

    /**
     * One handler for every bound click: rl_back finishes, ll_info and rl_menu both open the more
     * page, and each panel action launches its publish screen and then animates the panel closed.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.tv_invite, R.id.ll_info, R.id.float_btn,
            R.id.float_btn_car, R.id.iv_channel, R.id.rl_blank, R.id.ll_close, R.id.llTemp, R.id.ll_dy, R.id.ll_article})

    public void click(View view) {
        switch (view.getId()) {
            //点击关闭
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_info:
            case R.id.rl_menu:
                CircleMoreActivity.launch(context, circleId);
                break;

            case R.id.tv_invite:
                CircleCreatePhotoActivity.launch(context, circleId);
                break;

            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;

            // Opens channel editing with request code 101, which onActivityResult matches; the tap
            // is ignored until a detail reply has filled resultData.
            case R.id.iv_channel:
                if(resultData==null)
                    return;
                CircleChannelActivity.launch(context, 101, resultData);
                break;

            case R.id.rl_blank:
            case R.id.ll_close:
                closePanelView();
                break;

            // The isCircle flag and the circle id tell the dynamic publisher which circle the post
            // belongs to.
            case R.id.ll_dy: //动态
                Bundle dynamicBundle = new Bundle();
                dynamicBundle.putBoolean("isCircle", true);
                dynamicBundle.putString("circleId", circleId);
                PubDynamicActivity.launch(context, dynamicBundle);
                closePanelView();
                break;

            // Article publishing goes through pubArticle, which decides from the circle's board
            // list whether to ask for a board first.
            case R.id.ll_article: //文章
                pubArticle(resultData.getBlockList());
                closePanelView();
                break;

            // Template publishing uses the same isCircle and circleId extras as the other panel
            // actions, and then closes the panel the same way.
            case R.id.llTemp:
                Bundle bundleTemp = new Bundle();
                bundleTemp.putBoolean("isCircle", true);
                bundleTemp.putString("circleId", circleId);
                ArticlePublishTempActivity.launch(context, bundleTemp);
                closePanelView();
                break;
        }
    }

    private void pubBoard() {
        if(resultData==null)
            return;
        //手机号未绑定
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return;
        }

        //需实名认证
        if (resultData.isUserVerifyFlag()) {
            if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该商圈发布内容需实名认证")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("去认证", (dialog, index) -> {
                            UserVerifyActivity.launch(context);
                            dialog.dismiss();
                        })
                        .create(R.style.QMUI_Dialog).show();
                return;
            }
        }

        openPanelView();
    }

    /**
     * Builds a WeChat mini-program share card from resultData: thumbnail, circle name and a fixed
     * description. The same query string, carrying the circle id, the current user's uniqueId as
     * shareId, pageType 1 and isShare true, is used both in the constructor and as the path. Every
     * field comes from resultData, so this needs a detail reply first.
     */
    public void share(){
        UMMin umMin = new UMMin("pages/index/index?circleId="
                + resultData.getCircleId()
                + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId()
                + "&pageType=1"
                + "&isShare=true");
        //缩略图
        umMin.setThumb(new UMImage(context, resultData.getCirclePhoto().getThumb()));
        //标题
        umMin.setTitle(resultData.getCircleName());
        //描述
        umMin.setDescription("中国商人社群分享平台");
        //路径
        umMin.setPath("pages/index/index?circleId="
                + resultData.getCircleId()
                + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId()
                + "&pageType=1"
                + "&isShare=true");
        //原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Share feedback: a loading tip with a 2000 ms duration when sharing starts, then a success
     * tip, or a failure-icon tip for both an error and a cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context, "启动分享...", 2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };

    /**
     * A non-null, non-empty board list opens the board picker; null or empty skips it and opens
     * the publish sheet with an empty blockId.
     */
    private void pubArticle(List<Block> blockList) {
        if (blockList != null) {
            if (blockList.size() > 0) {
                showBlockDialog(blockList);
            } else {
                showPubDialog("");
            }
        } else {
            showPubDialog("");
        }

    }

    /**
     * Opens the sheet with video, standard and recommend options, each of which dismisses the
     * sheet and starts its screen with isCircle, circleId and blockId. The first call inflates and
     * styles the sheet. Later calls skip that and only attach new listeners; the lambdas capture
     * blockId, so keeping the old listeners would still send the board from an earlier call.
     */
    private void showPubDialog(String blockId) {
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            btnPubVideo = view.findViewById(R.id.btn_video);
            btnPubOld = view.findViewById(R.id.btn_pub);
            btnPubRecommend = view.findViewById(R.id.btn_recommend);
            btnPubVideo.setOnClickListener(view1 -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            btnPubOld.setOnClickListener(view2 -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(view3 -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> pubDialog.dismiss());

            // design_bottom_sheet is the container BottomSheetDialog wraps around the content, so
            // it can only be looked up after setContentView; its background is made transparent
            // here.
            pubDialog.setContentView(view);
            //弹窗背景透明
            View bottomSheetLayout = pubDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheetLayout.setBackgroundResource(android.R.color.transparent);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0, which gives the view's natural
            // height; using that as the peek height lets the sheet open showing all its buttons.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            // 获取控件的高度
            view.measure(0, 0);
            // 决定 dialog 完全隐藏时的高度，即从 dialog 底部向上滑动宽度，值为0即为完全隐藏 dialog
            behavior.setPeekHeight(view.getMeasuredHeight());
        } else {
            // The buttons found on first creation are reused here; only their listeners change, so
            // the new blockId reaches all three launches.
            btnPubVideo.setOnClickListener(view1 -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            btnPubOld.setOnClickListener(view2 -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(view3 -> {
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
     * Adds a row named 文章 with no id at index 0 of the list passed in, then shows the picker. The
     * adapter gets this list only when the dialog is first created, and later calls just show the
     * same dialog.
     */
    private void showBlockDialog(List<Block> blockList) {
        Block block = new Block();
        block.setBlockName("文章");
        // The list is changed in place rather than copied, so the caller's list, here resultData's
        // board list, holds the extra first row afterwards.
        blockList.add(0, block);
        if (blockDialog == null) {
            blockDialog = new BottomSheetDialog(CircleContentActivity3.this);
            View view = LayoutInflater.from(CircleContentActivity3.this).inflate(R.layout.popup_circle_pub_article_block, null);
            view.findViewById(R.id.btn_cancel).setOnClickListener((View v) -> {
                blockDialog.dismiss();
            });
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(getBlockAdapter());
            getBlockAdapter().setData(blockList);
            blockDialog.setContentView(view);
        }
        blockDialog.show();
    }

    BlockSelectAdapter blockSelectAdapter;

    /**
     * Creates the board adapter once, with a click callback that opens the publish sheet for the
     * tapped row and then dismisses the picker.
     */
    public SimpleRecAdapter getBlockAdapter() {
        if (blockSelectAdapter == null) {
            blockSelectAdapter = new BlockSelectAdapter(context);
            blockSelectAdapter.setRecItemClick(new RecyclerItemCallback<Block, BlockSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Block model, int tag, BlockSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Row 0 is the synthetic row from showBlockDialog and carries no id, so it
                    // maps to an empty blockId; for example, tapping the board in row 2 passes
                    // that board's own id.
                    if (position == 0) {
                        showPubDialog("");
                    } else {
                        showPubDialog(model.getId());
                    }
                    blockDialog.dismiss();
                }
            });
        }
        return blockSelectAdapter;
    }


    /**
     * circleId has to be read before initRequest, which puts it in the request map; the toolbar's
     * own title is cleared so only toolbar_title shows text.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));

        circleId = getIntent().getStringExtra("circleId");
        initRequest(CODE_CIRCLE_DETAIL);
        initAnimation();
        receiveBus();

    }

    //页面数据请求
    private void initRequest(int code) {
        // Sends the detail request for circleId. The code comes back as tagOrPage in showData,
        // where CODE_CIRCLE_DETAIL fills the whole header and CODE_CIRCLE_INFO_RESET only rebuilds
        // the tabs.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(code, map);
    }

    /**
     * Tag 103 finishes this screen. Tag 107 requests the detail again with CODE_CIRCLE_INFO_RESET
     * so only the tabs are rebuilt, and is skipped when the context is empty or finishing. The
     * subscription is kept so onDestroy can dispose of it.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(event -> {
                    if (event.getTag() == 103) { //解散商圈
                        CircleContentActivity3.this.finish();
                    }
                    if (event.getTag() == 107) {
                        if (ObjectUtil.isEmpty(context))
                            return;
                        if (context.isFinishing())
                            return;
                        initRequest(CODE_CIRCLE_INFO_RESET);
                    }
                });
    }

    public void initCoordinatorLayout() {
        //设置顶部滚动behavior
        CoordinatorLayout.LayoutParams appbarParam = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        QMUIContinuousNestedTopAreaBehavior behavior = new QMUIContinuousNestedTopAreaBehavior(context);
        appbarParam.setBehavior(behavior);

        CoordinatorLayout.LayoutParams recyclerParam = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        QMUIContinuousNestedBottomAreaBehavior recyclerBehavior = new QMUIContinuousNestedBottomAreaBehavior();
        recyclerParam.setBehavior(recyclerBehavior);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultipleAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView rlv) {
        rlv.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Only the out animation gets a listener: once the buttons have slid out it hides the whole
     * panel, so closePanelView leaves the hiding to this callback.
     */
    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanelView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The panel is made visible before the buttons start animating in; otherwise the animation
     * would run inside a hidden parent.
     */
    private void openPanelView() {
        mPanelView.setVisibility(View.VISIBLE);
        ll_dy.startAnimation(mButtonInAnimation);
        ll_article.startAnimation(mButtonInAnimation);
    }


    /**
     * Does not hide the panel itself, so the buttons can finish sliding out before the out
     * animation's end listener sets the panel to GONE.
     */
    private void closePanelView() {
        ll_dy.startAnimation(mButtonOutAnimation);
        ll_article.startAnimation(mButtonOutAnimation);
    }

    /**
     * These tags are negative, so they never equal page 1, which the list branch of showData
     * treats as a first page that replaces the data.
     */
    private static final int CODE_CIRCLE_DETAIL = -1;
    private static final int CODE_CIRCLE_INFO_RESET = -2;
    private static final int CODE_CIRCLE_CHANNEL_RESET = -3;


    /**
     * Failures only show the error message as a fail tip; a null error shows nothing, and no state
     * such as resultData is reset.
     */
    @Override
    public void showError(int tagOrPage, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    /**
     * Routes each reply by type and tag. A DynamicMultipleList replaces adapter data on page 1 and
     * appends for any other page. Each detail tag casts the object to CircleDetail, and for any
     * code other than 200 it shows the server message and keeps the current state.
     */
    @Override
    public void showData(int tagOrPage, Object object) {
        if (object instanceof DynamicMultipleList) {
            DynamicMultipleList r = (DynamicMultipleList) object;
            if (r.getCode() == 200) {
                if (tagOrPage == 1)
                    adapter.setData(r.getResult().getList());
                else
                    adapter.addData(r.getResult().getList());
            } else {
                QMUtil.showMsg(context, r.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A first load stores the detail and goes through initInfo, which sets the header and then
        // builds the tabs, unless the circle has status 2.
        if (tagOrPage == CODE_CIRCLE_DETAIL) {
            CircleDetail r = (CircleDetail) object;
            if (r.getCode() == 200) {
                resultData = r.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, r.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A reload triggered by bus tag 107 replaces resultData but skips initInfo, so the name,
        // photo and badge stay as they were and only the tabs are rebuilt.
        if (tagOrPage == CODE_CIRCLE_INFO_RESET) {
            CircleDetail r = (CircleDetail) object;
            if (r.getCode() == 200) {
                resultData = r.getResult();
                updateTab();
            } else {
                QMUtil.showMsg(context, r.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A channel update keeps the rest of resultData and copies in only the selected and
        // unselected block lists from the reply before rebuilding the tabs.
        if (tagOrPage == CODE_CIRCLE_CHANNEL_RESET) {
            CircleDetail r = (CircleDetail) object;
            if (r.getCode() == 200) {
                resultData.setSelectedBlockList(r.getResult().getSelectedBlockList());
                resultData.setUnselectedBlockList(r.getResult().getUnselectedBlockList());
                updateTab();
            } else {
                QMUtil.showMsg(context, r.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    /**
     * Header text is always set. For circle status 2 the deleted banner and divider are shown, the
     * menu is hidden, and the method returns before the photo, badge and tabs are set up.
     */
    private void initInfo() {
        tvCircleName.setText(resultData.getCircleName());
        tvCircleId.setText("商圈ID:" + resultData.getCircleId());
        tvTitle.setText(resultData.getCircleName());



        if (resultData.getCircleStatus() == 2) { //失效
            llDelete.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
            line.setVisibility(View.VISIBLE);
            rlMenu.setVisibility(View.GONE);
            return;
        } else {
            llDelete.setVisibility(View.GONE);
        }


        Glide.with(context).load(resultData.getCirclePhoto().getThumb()).dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPhoto);
        if (resultData.getCertStatus() == 2) { //官方认证
            ivOfficial.setVisibility(View.VISIBLE);
        } else { //非官方认证
            ivOfficial.setVisibility(View.GONE);
        }
        updateTab();
    }

    //更新标签页
    public void updateTab() {
        // Builds one fragment and title per selected channel, in list order, so page i always
        // shows selectedBlockList.get(i). Negative ids from -12 to -3 each pick a built-in
        // fragment, and any other id is treated as an article board. For example, ids -10, -5 and
        // 37 give OSC dynamics, members, and an article tab filtered by "37".
        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList();

        // Stored in the field because the page listener looks up the channel of the selected page
        // here.
        selectedBlockList = resultData.getSelectedBlockList();
        for (ChannelEntity channel:selectedBlockList) {
            // Channel -9 also opens CircleArticleRedFragment, but with false and an empty id,
            // while the final branch passes true and the channel id as a string.
            if (channel.getId() == -12L) {
                fragments.add(CirclePageFragment.instantiate(circleId));
                title.add(channel.getBlockName());
            } else if (channel.getId() == -11L) {
                //抖音动态
                fragments.add(DouyinDynamicFragment.instantiate(circleId, resultData.isAdminFlag()));
                title.add(channel.getBlockName());
            } else if (channel.getId() == -10L) {
                //OSC动态
                fragments.add(CircleDynamicOscFragment.instantiate(circleId, resultData.isAdminFlag()));
                title.add(channel.getBlockName());
            } else if (channel.getId() == -9L) {
                //文章红文
                fragments.add(CircleArticleRedFragment.instantiate(circleId, false, "", resultData.isAdminFlag()));
                title.add(channel.getBlockName());
            }
            else if (channel.getId() == -8L) {
                //商品
                title.add(channel.getBlockName());
                fragments.add(CircleShopOscFragment.instantiate(resultData.getStoreId(),circleId));
            }
            else if (channel.getId() == -7L) {
                //投票
                title.add(channel.getBlockName());
                fragments.add(CircleVoteOscFragment.instantiate(circleId));
            }
            else if (channel.getId() == -6L) {
                //会议
                title.add(channel.getBlockName());
                fragments.add(CircleMeetingOscFragment.instantiate(circleId));
            }
            else if (channel.getId() == -5L) {
                //成员
                title.add(channel.getBlockName());
                fragments.add(MembersFragment.instantiate(circleId,resultData.isAdminFlag(),resultData.isCreateFlag()));
            }
            else if (channel.getId() == -4L) {
                //内参
                title.add(channel.getBlockName());
                fragments.add(CircleInnerFragment.instantiate(circleId));
            }
            else if (channel.getId() == -3L) {
                //直播
                title.add(channel.getBlockName());
                fragments.add(LiveVideoFragment.instantiate(circleId));
            }
            else {
                //文章红文
                fragments.add(CircleArticleRedFragment.instantiate(circleId, true, "" + channel.getId(), resultData.isAdminFlag()));
                title.add(channel.getBlockName());
            }
        }

        // Reusing the adapter and giving it new lists avoids creating a second adapter on every
        // rebuild; setting it on the pager again and rebinding the tab strip makes both show the
        // new pages.
        if (stateAdapter == null)
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, title);
        else
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, title);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);


        // Both buttons start hidden, and the listener set here is only a default until
        // onPageSelected sets the one for the selected page.
        floatBtnCar.setVisibility(View.GONE);
        floatPub.setVisibility(View.GONE);

        floatPub.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCircle", true);
            bundle.putString("circleId", circleId);
            PubDynamicActivity.launch(context, bundle);
        });


        // Keeps up to three pages on each side of the current one alive, so neighbouring tabs keep
        // their fragment state while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // The listener reads selectedBlockList as a field rather than a captured copy, so it
        // always works on the list stored by the latest rebuild.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Channel -10 gets a dynamic publish button, -9 the publish sheet with no board, -8
            // the cart, and -3 live publishing. Channels -7 to -4, -11 and -12 hide both buttons,
            // and any other id gets the publish sheet for that board.
            @Override
            public void onPageSelected(int position) {
                ChannelEntity channelEntity = selectedBlockList.get(position);
                if (channelEntity.getId() == -10L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.VISIBLE);
                    floatPub.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCircle", true);
                        bundle.putString("circleId", circleId);
                        PubDynamicActivity.launch(context, bundle);
                    });
                }else if (channelEntity.getId() == -9L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.VISIBLE);
                    floatPub.setOnClickListener( view -> {
                        showPubDialog("");
                    });
                }
                else if (channelEntity.getId() == -8L) {
                    floatBtnCar.setVisibility(View.VISIBLE);
                    floatPub.setVisibility(View.GONE);
                }
                else if (channelEntity.getId() == -7L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.GONE);
                }
                else if (channelEntity.getId() == -6L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.GONE);
                }
                else if (channelEntity.getId() == -5L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.GONE);
                }
                else if (channelEntity.getId() == -4L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.GONE);
                }else if (channelEntity.getId() == -3L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.VISIBLE);
                    floatPub.setOnClickListener(view -> {
                        CircleLivePubActivity.launch(context, circleId);
                    });
                }else if (channelEntity.getId() == -11L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.GONE);
                    floatPub.setOnClickListener(view -> {
                        CircleLivePubActivity.launch(context, circleId);
                    });
                }else if (channelEntity.getId() == -12L) {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.GONE);
                    floatPub.setOnClickListener(view -> {
                        CircleLivePubActivity.launch(context, circleId);
                    });
                }
                else {
                    floatBtnCar.setVisibility(View.GONE);
                    floatPub.setVisibility(View.VISIBLE);
                    // Board ids are turned into strings for the sheet; for example, id 37 becomes
                    // blockId "37".
                    floatPub.setOnClickListener( view -> {
                        showPubDialog("" + channelEntity.getId());
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects index 1, which is the second channel in selectedBlockList, rather than the
        // first.
        tabLayout.setCurrentTab(1);
    }

    /**
     * For request 101 with RESULT_OK, the old and new selected lists are turned into Gson JSON
     * trees and compared, so a changed order or field counts as a change. Only then are the new
     * ids joined, each followed by a comma, and sent through channelUpdate with
     * CODE_CIRCLE_CHANNEL_RESET. For example, ids -10, -5 and 37 give blockIds "-10,-5,37,".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {    //标签页修改
            if (resultCode == RESULT_OK) {
                CircleItem updatedCircle = (CircleItem) data.getSerializableExtra("CircleInfo");

                JsonElement elements = new Gson().toJsonTree(resultData.getSelectedBlockList());

                JsonElement elements2 = new Gson().toJsonTree(updatedCircle.getSelectedBlockList());

                Log.e("ppppp", elements.toString() + "  \n" + elements2.toString());

                if (!elements.equals(elements2)) {
                    StringBuffer blockIds = new StringBuffer();
                    for (ChannelEntity channelEntity : updatedCircle.getSelectedBlockList()) {
                        blockIds.append(channelEntity.getId() + ",");
                    }
                    Map<String, String> param = new HashMap<>();
                    param.put("circleId", circleId);
                    param.put("blockIds", blockIds.toString());

                    getP().channelUpdate(CODE_CIRCLE_CHANNEL_RESET, param);
                }
            }
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * The bus subscription is disposed before super.onDestroy, so a later CircleEvent can no
     * longer call finish or initRequest on this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

}
