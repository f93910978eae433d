/*
 * Shows one post with its author, media, counters and a paged comment list, and lets the viewer
 * like, follow, comment, repost, share, edit, delete or pin it. Requests go through the PImprove
 * presenter, and replies are handled in showData or showError, keyed by a negative tag for actions
 * or by the page number for comment pages. initCoordinatorLayout builds the header views, and
 * initDynamic then binds a DynamicMultiple into them; it runs again after every detail reply, like
 * reply or event-bus refresh. A Handler reveals the page only once both the detail and the comment
 * signal have arrived. The comment and share bottom sheets are built on first use and then reused.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.comment.activity.CommentReplayActivity;
import com.evvemex.smdroid.components.improve.comment.adapter.CommentAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeStoreActivity;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.improve.purpose.fragment.PurposeUseDialogFragment;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardList;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.NullUtil;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.SoftKeyBoardListener;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.NestedBottomRecyclerView;
import com.evvemex.smdroid.widget.StateView;
import com.evvemex.smdroid.widget.discussionavatarview.DiscussionAvatarView;
import com.evvemex.smdroid.widget.emoji.EmojiKeyboard;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopLinearLayout;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * 动态详情
 */
public class DynamicDetailSqActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsEditText.OnBackKeyClickListener {

    /**
     * Message codes for the reveal Handler. COMMENT_MSG_WHAT marks a comment page, or the skip
     * when comments are locked. DYNAMIC_MSG_WHAT marks a successful detail reply.
     */
    public static final int COMMENT_MSG_WHAT = 2;
    public static final int DYNAMIC_MSG_WHAT = 1;

    /**
     * Toolbar more icon. It gets its image and is shown only when the bundle's isJoin is true, and
     * it is hidden again when a deleted post is bound.
     */
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    /**
     * Holds the header as its top area and the comment RecyclerView as its bottom area, so the two
     * scroll as one page. Its scroll offset drives the toolbar swap set up in
     * initCoordinatorLayout.
     */
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * Switches between loading, content and error views. Content is shown only by the Handler; the
     * error view is shown for a deleted post or a failed request.
     */
    @BindView(R.id.view_state)
    XStateController viewState;
    @BindView(R.id.insert_layout)
    QMUIWindowInsetLayout insetLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Its height is subtracted from the info block height to get the scroll offset at which the
     * toolbar shows the author.
     */
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    /**
     * Toolbar avatar-and-name block, shown in place of ivLogo once the header has scrolled under
     * the toolbar.
     */
    @BindView(R.id.ll_user_menu)
    LinearLayout llUserMenu;
    @BindView(R.id.iv_head_menu)
    CircleImageView ivHeadMenu;
    @BindView(R.id.tv_name_menu)
    TextView tvNameMenu;
    @BindView(R.id.tv_focus_menu)
    TextView tvFocusMenu;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_prise1)
    ImageView ivPrise1;

    /**
     * Id of the post from the launch bundle. Detail, like, comment, repost and comment-list
     * requests are all keyed by it.
     */
    private String trendsId;
    /**
     * Last post returned by a detail or like reply, and null until the first one arrives. Toolbar
     * clicks, the share board, rewards, edit, pin and delete all read it.
     */
    private DynamicMultiple dynamicResult;
    /**
     * Toolbar scroll state. offset holds the current nested offset, startOffset stays 0, and
     * endOffset is recomputed on each scroll event.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    /**
     * Image grids taken from the two ViewStubs inflated in initCoordinatorLayout: one for the post
     * itself and one for a reposted post.
     */
    public MultiImageView multiImageView;
    public MultiImageView multiImageViewForwardDynamic;
    private CircleImageView ivHead;
    private TextView tvName, tvCompany, tvJob, tvTime, tvGong, tvXu, tvFocus;
    private DiscussionAvatarView pieView;
    private LinearLayout llSupply, llDmand, llInfoTop;
    private LinearLayout llLocation;
    private TextView tvLocation;
    private RelativeLayout llEmoji;
    private TextView btnSend;
    private CheckBox checkBox;
    private NestedBottomRecyclerView recyclerView;
    private BottomSheetDialog dialog;
    private ImageView ivWork;
    private ViewStub viewStub, viewStubForwardDynamic;
    private LinearLayout llLink;
    private LinearLayout llForwardDynamic,llLinkForwardDynamic;
    private RelativeLayout rlVideoForwardDynamic;
    private RelativeLayout rlVideo;
    /**
     * Comment text captured when Send is tapped. It is kept so the upload reply (tag -2) can send
     * it together with the image list, and it is cleared after a successful plain comment.
     */
    private String content;
    private LinearLayout llPurpose, llArticle, llArticleForwardDynamic, llReward, llExplosiveForwardDynamic, llCircleForwardDynamic;
    private TextView tvArticleTitle, tvArticleTitleForwardDynamic, tvAd, tvExplosiveTitleForwardDynamic,tvCircleNameForwardDynamic,tvforwardDynamicDelete;
    private ImageView ivArticlePhoto, ivArticleThumb, ivArticlePhotoForwardDynamic, ivArticleThumbForwardDynamic, ivExplosivePhotoForwardDynamic, ivExplosiveThumbForwardDynamic;
    private ImageView ivSang, ivLinkPhoto, ivVideoThumb,ivLinkPhotoForwardDynamic,ivVideoThumbForwardDynamic ;
    private TextView btnMore,tvRewardPie;

    /**
     * Clipboard service fetched in initData. The copy menus and the copy-link action write to it.
     */
    ClipboardManager myClipboard;

    private TextView tvLinkTitle,tvLinkTitleForwardDynamic;
    private TextView tvPurposeTips;//道具提示
    private TextView tvPurposeBtn;//道具按钮
    private ImageView ivVip;
    private ImageView ivReal, ivReal1;
    private QMUIRadiusImageView ivCirclePic;
    private TextView tvCircleName1;
    private TextView tvCircleInfo;
    private TextView tvCircleMember;
    private TextView tvCircleCost;
    private LinearLayout llCircle,llCircleBody,llRewardBody,llRewardPie;
    private TextView tvCircleName;
    private LinearLayout llPrise,llPriseClick;
    private TextView tvPriseList;
    private LinearLayout llContent,llContentDelete;
    private View vMc;
    private TextView tvPrise;
    private TextView tvCommet;
    private TextView tvSang;
    private TextView tvRead;
    private ImageView ivPrise;
    private ImageView ivRead;
    private EmoticonsEditText edtChat;
    private EmojiKeyboard emojiKeyboard;
    private ImageView mBtnImg;
    private ImageView mBtnFace;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private LinearLayout llNoComment,llNotIn;
    private TextView tvCommentNum;
    private LinearLayout llComment1;
    private ImageView ivComment;
    private ImageView ivPhotoThumb;
    private LinearLayout llPhoto;
    private ImageView ivPhotoDelete;
    private QMUIQQFaceView qqfaceForwardDynamic;
    /**
     * Created lazily by getAdapter, which also re-applies its admin flag and callbacks on every
     * call.
     */
    private CommentAdapter adapter;
    /**
     * Adapter position of the comment whose delete was confirmed; the -7 reply removes that row.
     */
    private int commentPo;
    /**
     * Only the most recent loading dialog is kept here. showData and showError dismiss it on any
     * reply.
     */
    private QMUITipDialog tipDialog;
    /**
     * Reveal flags set by the Handler. They are never reset, so once both are true, later messages
     * leave the content shown.
     */
    private boolean msgArticle = false;
    private  boolean msgComment = false;
    /**
     * Starts from the bundle and is replaced by the circle's admin flag when a circle post's
     * detail arrives. It picks the share-board actions and is passed to the comment adapter and
     * the reply page.
     */
    private boolean isAdminFlag;
    /**
     * True when the page is opened from inside a circle. Circle labels are then hidden, circle
     * join state is not re-applied, and the flag is passed on to reposted posts and the edit page.
     */
    private boolean isCircleRequest;

    /**
     * Comment-count badge on the bottom comment button. It is created on the first bind and its
     * number is updated on later binds.
     */
    Badge badge;
    // 动态详情和评论列表都加载完成后才显示内容
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message only sets its flag. The check below reveals content the first time both
            // flags are true, in either order. Example: the comment page arrives first and sets
            // msgComment, so nothing shows yet; the detail message then sets msgArticle and
            // showContent runs.
            switch (msg.what) {
                case DYNAMIC_MSG_WHAT:
                    msgArticle = true;
                    break;
                case COMMENT_MSG_WHAT:
                    msgComment = true;
                    break;
            }

            if (msgArticle && msgComment) {
                viewState.showContent();
            }


        }
    };
    /**
     * Decides whether initDynamic requests the first comment page. It comes from the bundle with a
     * default of true, and a bind of a joined circle post sets it to true.
     */
    private boolean isJoin;

    /**
     * Shared request map for comment pages. The first-page request stores pageSize, pageNum and
     * composeId, and load-more only overwrites pageNum, so composeId must be stored before any
     * load-more request goes out.
     */
    Map<String, String> mapComment = new HashMap<>();
    private int sourceFlag;
    /**
     * Path of the image picked for the next comment; an empty value means a text-only comment. It
     * is cleared by the delete icon and after a successful comment.
     */
    private String imgPath;
    private BottomSheetDialog shareDialog;
    private LinearLayout llCheck;
    private LinearLayout llOp1,llOp2,llOp3,llOp4;
    private ImageView ivOp1,ivOp2,ivOp3,ivOp4;
    private TextView tvOp1,tvOp2,tvOp3,tvOp4;
    private LinearLayout llSang;
    private QMUIQQFaceView qmuiqqFaceView;
    private View llOp;
    private QMUIContinuousNestedTopLinearLayout mTopLinearLayout;
    /**
     * Holds the event-bus subscriptions from receiveBus. They are cleared in onDestroy so they
     * stop once the page is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts this page with the caller's bundle under the key "bundle". initData reads back
     * trendsId, isCircleRequest, isAdminFlag, sourceFlag, isJoin (default true) and an optional
     * DynamicItem used for an early bind.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(DynamicDetailSqActivity.class).putBundle("bundle", bundle).launch();
    }

    /**
     * Butter Knife click handler for the toolbar and the bottom bar. Back always finishes. Every
     * other action returns early until dynamicResult is set, so nothing acts on a post that has
     * not loaded. The toolbar menu and the bottom op button open the same share board.
     */
    @OnClick({R.id.rl_back, R.id.iv_head_menu, R.id.rl_menu, R.id.detail_page_do_comment, R.id.rl_op, R.id.iv_prise1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_head_menu:
                if (dynamicResult == null) {
                    return;
                } else {
                    UserPageActivity.launch(context, dynamicResult.getUser().getUniqueId());
                    break;
                }

            case R.id.rl_menu:
                if (dynamicResult == null) {
                    return;
                } else {
                    showShareDialog();
                    break;
                }
            case R.id.rl_op:
                if (dynamicResult == null) {
                    return;
                } else {
                    showShareDialog();
                    break;
                }

            case R.id.detail_page_do_comment:
                if (dynamicResult == null) {
                    return;
                } else {
                    showCommentDialog();
                    break;
                }

            case R.id.iv_prise1:
                if (dynamicResult == null) {
                    return;
                } else {
                    prise();
                    break;
                }

        }
    }

    /**
     * Sends a like request for trendsId with tag -4. The reply carries the full post, which
     * showData stores and rebinds, so the icon and counts come from the reply rather than being
     * flipped locally.
     */
    private void prise() {
        Map<String, String> mapPrise = new HashMap<>();
        mapPrise.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, mapPrise);
    }

    /**
     * Reads the bundle before any views are built, because initCoordinatorLayout calls checkIsJoin
     * with the isJoin read here. A passed DynamicItem is bound at once, so the header is filled
     * before the detail request that onResume sends. The Handler still waits for that detail reply
     * before showing content.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        trendsId = bundle.getString("trendsId");
        isCircleRequest = bundle.getBoolean("isCircleRequest",false);
        isAdminFlag = bundle.getBoolean("isAdminFlag",false);
        sourceFlag = bundle.getInt("sourceFlag", 0);
        isJoin = bundle.getBoolean("isJoin", true);

        DynamicMultiple dynamicItem = (DynamicMultiple) bundle.getSerializable("DynamicItem");
        if (isJoin) {
            ivMenu.setImageResource(R.mipmap.icon_stander_more);
            ivMenu.setVisibility(View.VISIBLE);
        } else {
            ivMenu.setVisibility(View.GONE);
        }

        //获取剪贴板管理服务
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        initCoordinatorLayout();
        if (dynamicItem != null) {
            initDynamic(dynamicItem);
        }
        receiveBus();
    }

    /**
     * Requests the detail when none is loaded. It also requests it again on every return while the
     * post belongs to a circle the viewer has not joined, so a join made while away shows up on
     * return. Joined and non-circle posts are not re-fetched here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dynamicResult == null) {
            initRequest();
        }else if(dynamicResult.getSourceFlag() ==1 &&!dynamicResult.getBusinessCircle().isJoinFlag()){
            initRequest();

        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Asks for the post detail with tag -1. The reply rebinds the page and sends the detail half
     * of the reveal signal.
     */
    private void initRequest() {
        Map<String, String> mapDetail = new HashMap<>();
        mapDetail.put("trendsId", trendsId);
        getP().dynamicDetail(-1, mapDetail);
    }

    /**
     * Re-fetches the detail when a DynamicEvent with tag 104 or 102, or a PurposeEvent with tag
     * 102, is posted. Events that arrive while the context is missing or finishing are dropped.
     * Other tags, such as the 105 this page posts after pinning, are ignored here.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class)
                .subscribe(dynamicEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if (dynamicEvent.getTag() == 104 ||
                            dynamicEvent.getTag() == 102) {
                        initRequest();
                    }
                }));
        disposables.add(BusProvider.getBus().toFlowable(PurposeEvent.class)
                .subscribe(dynamicEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if (dynamicEvent.getTag() == 102) {
                        initRequest();
                    }
                }));
    }


    /**
     * Switches between the locked view (mask and join prompt, no comment or reward areas) and the
     * open view. In the locked case the content block is capped at 400 px. getHeight() is 0 before
     * layout, so the call made during setup only changes visibility, and the cap takes effect on a
     * later call once the block is taller than 400.
     */
    public void checkIsJoin(boolean isJoin) {
        if (!isJoin) {
            llNotIn.setVisibility(View.VISIBLE);
            vMc.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
            llNoComment.setVisibility(View.GONE);
            llRewardBody.setVisibility(View.GONE);
            int realSHeight = 400;
            if (llContent.getHeight() > realSHeight) {
                ViewGroup.LayoutParams para = llContent.getLayoutParams();
                para.height = realSHeight;
                llContent.setLayoutParams(para); //注意这一行，必须设置，否则无效
            }
        } else {
            vMc.setVisibility(View.GONE);
            llNotIn.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            llRewardBody.setVisibility(View.VISIBLE);
            llNoComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标记
     *
     * @param targetView target view
     * @param count      count
     * @return badge
     */
    private Badge addBadge(View targetView, int count) {
        // Binds a QBadgeView showing the given number to the target. The true flags make the
        // gravity offset a dp value and the text size an sp value rather than pixels.
        return new QBadgeView(this)
                .setBadgeNumber(count)
                .bindTarget(targetView)
                .setGravityOffset(0, 0, true)
                .setBadgeTextSize(8, true);
    }

    /**
     * 初始化头部区域和评论列表
     */
    public void initCoordinatorLayout() {
        // 初始化 ScrollView 的头部
        mTopLinearLayout = (QMUIContinuousNestedTopLinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dynamic_muilt_head, null);
        // The header is inflated without a parent and is handed to mCoordinatorLayout below as its
        // top area. All header view fields are looked up here, so initDynamic and checkIsJoin must
        // not run before this method.
        llInfoTop = mTopLinearLayout.findViewById(R.id.ll_info);
        qmuiqqFaceView = mTopLinearLayout.findViewById(R.id.qqface);
        // Post text is drawn through QMUI's face compiler, so emoji codes render as faces, with a
        // 2 dp line gap.
        qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        llContent = mTopLinearLayout.findViewById(R.id.ll_content);
        llContentDelete = mTopLinearLayout.findViewById(R.id.ll_content_delete);
        vMc = mTopLinearLayout.findViewById(R.id.v_mc);
        btnMore = mTopLinearLayout.findViewById(R.id.btn_more);
        llReward = mTopLinearLayout.findViewById(R.id.ll_reward);
        rlVideo = mTopLinearLayout.findViewById(R.id.rl_video);
        llLink = mTopLinearLayout.findViewById(R.id.ll_link);
        tvLinkTitle = mTopLinearLayout.findViewById(R.id.tv_link_title);
        ivLinkPhoto = mTopLinearLayout.findViewById(R.id.iv_link_photo);
        llLocation = mTopLinearLayout.findViewById(R.id.ll_location);
        tvLocation = mTopLinearLayout.findViewById(R.id.tv_location);

        ivVideoThumb = mTopLinearLayout.findViewById(R.id.iv_video_thumb);
        ivHead = mTopLinearLayout.findViewById(R.id.iv_head);
        tvName = mTopLinearLayout.findViewById(R.id.tv_name);
        tvCompany = mTopLinearLayout.findViewById(R.id.tv_company);
        tvJob = mTopLinearLayout.findViewById(R.id.tv_job);
        tvGong = mTopLinearLayout.findViewById(R.id.tv_gong);
        tvXu = mTopLinearLayout.findViewById(R.id.tv_xu);
        tvTime = mTopLinearLayout.findViewById(R.id.tv_time);
        tvFocus = mTopLinearLayout.findViewById(R.id.tv_focus);
        llSupply = mTopLinearLayout.findViewById(R.id.ll_supply);
        llDmand = mTopLinearLayout.findViewById(R.id.ll_demand);

        ivVip = mTopLinearLayout.findViewById(R.id.iv_vip);
        ivReal = mTopLinearLayout.findViewById(R.id.iv_real);
        ivReal1 = mTopLinearLayout.findViewById(R.id.iv_real1);
        ivWork = mTopLinearLayout.findViewById(R.id.iv_work);
        viewStub = mTopLinearLayout.findViewById(R.id.viewStub);
        llPurpose = mTopLinearLayout.findViewById(R.id.ll_purpose);
        tvPurposeTips = mTopLinearLayout.findViewById(R.id.tv_purpose_tips);
        tvPurposeBtn = mTopLinearLayout.findViewById(R.id.tv_purpose_btn);
        // Private-message button. It does nothing when logged out or before the post loads. It
        // refuses to open a chat with oneself by comparing the author's uniqueId with the
        // logged-in user's.
        mTopLinearLayout.findViewById(R.id.tv_chat).setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (dynamicResult != null) {
                    if (dynamicResult.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        ChatActivity.launch(context, dynamicResult.getUser().getUniqueId());
                    }
                }
            }


        });

        llArticle = mTopLinearLayout.findViewById(R.id.ll_article);
        tvArticleTitle = mTopLinearLayout.findViewById(R.id.tv_article_title);
        ivArticlePhoto = mTopLinearLayout.findViewById(R.id.iv_article_photo);
        ivArticleThumb = mTopLinearLayout.findViewById(R.id.iv_article_thumb);

        llArticleForwardDynamic = mTopLinearLayout.findViewById(R.id.ll_article_forward_dynamic);
        tvArticleTitleForwardDynamic = mTopLinearLayout.findViewById(R.id.tv_article_title_forward_dynamic);
        ivArticleThumbForwardDynamic = mTopLinearLayout.findViewById(R.id.iv_article_thumb_forward_dynamic);
        ivArticlePhotoForwardDynamic = mTopLinearLayout.findViewById(R.id.iv_article_photo_forward_dynamic);
        llExplosiveForwardDynamic = mTopLinearLayout.findViewById(R.id.ll_explosive_forward_dynamic);
        tvExplosiveTitleForwardDynamic = mTopLinearLayout.findViewById(R.id.tv_explosive_title_forward_dynamic);
        ivExplosiveThumbForwardDynamic = mTopLinearLayout.findViewById(R.id.iv_explosive_thumb_forward_dynamic);
        ivExplosivePhotoForwardDynamic = mTopLinearLayout.findViewById(R.id.iv_explosive_photo_forward_dynamic);
        tvAd = mTopLinearLayout.findViewById(R.id.tv_ad);
        ivPrise = mTopLinearLayout.findViewById(R.id.iv_prise);
        ivComment = mTopLinearLayout.findViewById(R.id.iv_comment);
        ivSang = mTopLinearLayout.findViewById(R.id.iv_sang);
        ivRead = mTopLinearLayout.findViewById(R.id.iv_read);
        tvPrise = mTopLinearLayout.findViewById(R.id.tv_prise);
        tvCommet = mTopLinearLayout.findViewById(R.id.tv_comment);
        llComment1 = mTopLinearLayout.findViewById(R.id.ll_comment);
        // The header comment block opens the same comment sheet as the bottom bar.
        llComment1.setOnClickListener(view -> {
            showCommentDialog();
        });
        llSang = mTopLinearLayout.findViewById(R.id.ll_sang);
        tvSang = mTopLinearLayout.findViewById(R.id.tv_sang);
        tvRead = mTopLinearLayout.findViewById(R.id.tv_read);
        llNoComment = mTopLinearLayout.findViewById(R.id.ll_no_comment);
        tvCommentNum = mTopLinearLayout.findViewById(R.id.tv_comment_num);
        llPrise = mTopLinearLayout.findViewById(R.id.ll_prise);
        llPriseClick = mTopLinearLayout.findViewById(R.id.ll_prise_click);
        tvPriseList = mTopLinearLayout.findViewById(R.id.tv_prise_list);
        llCircle = mTopLinearLayout.findViewById(R.id.ll_circle);
        tvCircleName = mTopLinearLayout.findViewById(R.id.tv_circle_name);

        llNotIn = mTopLinearLayout.findViewById(R.id.ll_not_in);
        llRewardBody = mTopLinearLayout.findViewById(R.id.ll_reward_body);

        ivCirclePic = mTopLinearLayout.findViewById(R.id.iv_circle_photo);
        tvCircleName1 = mTopLinearLayout.findViewById(R.id.tv_circle_name1);
        tvCircleInfo = mTopLinearLayout.findViewById(R.id.tv_circle_info);
        tvCircleCost = mTopLinearLayout.findViewById(R.id.tv_circle_cost);
        tvCircleMember = mTopLinearLayout.findViewById(R.id.tv_circle_member);
        llCircleBody = mTopLinearLayout.findViewById(R.id.ll_circle_body);
        pieView = mTopLinearLayout.findViewById(R.id.pie_view);

        // Tapping the like list opens the full list of likers for this post.
        llPrise.setOnClickListener(view -> DynamicPriseListActivity.launch(context, trendsId));

        // Both image grids come from ViewStubs inflated once, here, with the same image-body
        // layout. A missing stub stops setup with an exception. multiImageView is assigned only
        // when the inflated layout contains multiImagView.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View inflate = viewStub.inflate();
        MultiImageView imgView = inflate.findViewById(R.id.multiImagView);
        if (imgView != null) {
            multiImageView = imgView;
        }

        llForwardDynamic = mTopLinearLayout.findViewById(R.id.ll_forward_dynamic);
        qqfaceForwardDynamic = mTopLinearLayout.findViewById(R.id.qqface_forward_dynamic);
        rlVideoForwardDynamic = mTopLinearLayout.findViewById(R.id.rl_video_forward_dynamic);
        llLinkForwardDynamic = mTopLinearLayout.findViewById(R.id.ll_link_forward_dynamic);
        tvLinkTitleForwardDynamic = mTopLinearLayout.findViewById(R.id.tv_link_title_forward_dynamic);
        ivLinkPhotoForwardDynamic = mTopLinearLayout.findViewById(R.id.iv_link_photo_forward_dynamic);
        ivVideoThumbForwardDynamic = mTopLinearLayout.findViewById(R.id.iv_video_thumb_forward_dynamic);

        viewStubForwardDynamic = mTopLinearLayout.findViewById(R.id.viewStub_forward_dynamic);
        llCircleForwardDynamic = mTopLinearLayout.findViewById(R.id.ll_circle_forward_dynamic);
        tvCircleNameForwardDynamic = mTopLinearLayout.findViewById(R.id.tv_circle_name_forward_dynamic);

        tvforwardDynamicDelete = mTopLinearLayout.findViewById(R.id.tv_forward_dynamic_delete);
        llRewardPie = mTopLinearLayout.findViewById(R.id.ll_reward_pie);
        tvRewardPie = mTopLinearLayout.findViewById(R.id.tv_reward_pie);



        // Same inflation for the reposted post's grid. A ViewStub can be inflated only once, so
        // later binds only change visibility.
        if (viewStubForwardDynamic == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
        View inflateForwardDynamic = viewStubForwardDynamic.inflate();
        MultiImageView imgViewForwardDynamic = inflateForwardDynamic.findViewById(R.id.multiImagView);
        if (imgViewForwardDynamic != null) {
            multiImageViewForwardDynamic = imgViewForwardDynamic;
        }
        // Applies the bundle's isJoin before any post is bound, so a locked circle post opens
        // without its comment areas.
        checkIsJoin(isJoin);
        // The top and bottom area behaviors let QMUI's continuous nested scroll layout hand
        // scrolling between the header and the RecyclerView, so they move as one page.
        CoordinatorLayout.LayoutParams topAreaLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topAreaLp.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(mTopLinearLayout, topAreaLp);
        // 初始化 RecyclerView
        recyclerView = new NestedBottomRecyclerView(context);
        CoordinatorLayout.LayoutParams bottomAreaLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomAreaLp.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(recyclerView, bottomAreaLp);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Rows created without their own params get MATCH_PARENT in both directions.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
            }
        });
        // Pull-to-refresh is off; only load-more is used, and it is paced by the page totals that
        // showData passes to setPage.
        recyclerView.setRefreshEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {//列表加载
                // Load-more reuses mapComment, which already holds composeId from the first-page
                // request. The page number is sent as the tag, so showData appends that page
                // rather than replacing the list. Example: page 2 puts pageNum "2" and its reply
                // arrives with tag 2.
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", page + "");
                getP().dynamicCommentList(page, mapComment);
            }
        });

        mCoordinatorLayout.setDraggableScrollBarEnabled(true);
        mCoordinatorLayout.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout scrollLayout, int topCurrent, int topRange, int offsetCurrent, int offsetRange, int bottomCurrent, int bottomRange) {
                // The toolbar swaps the logo for the author's avatar, name and follow button once
                // the scroll passes the info block's height minus the toolbar's. Example: an info
                // block of 600 px and a toolbar of 150 px give endOffset 450. Offsets 0 to 449
                // keep the logo, and 450 or more show the user menu. The first two branches set
                // the same state.
                startOffset = 0;
                endOffset = llInfoTop.getHeight() - toolbar.getHeight();
                offset = offsetCurrent;
                Log.e("onScroll", "mTopHead.getHeight():" + llInfoTop.getHeight() + " topCurrent:" + topCurrent + " offsetCurrent:" + offsetCurrent);
                if (offset <= startOffset) {
                    ivLogo.setVisibility(View.VISIBLE);
                    llUserMenu.setVisibility(View.GONE);
                    tvFocusMenu.setVisibility(View.GONE);
                } else if (offset > startOffset && offset < endOffset) {
                    ivLogo.setVisibility(View.VISIBLE);
                    llUserMenu.setVisibility(View.GONE);
                    tvFocusMenu.setVisibility(View.GONE);
                } else if (offset >= endOffset) {
                    ivLogo.setVisibility(View.GONE);
                    llUserMenu.setVisibility(View.VISIBLE);
                    tvFocusMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChange(QMUIContinuousNestedScrollLayout scrollLayout, int newScrollState, boolean fromTopBehavior) {
                Log.e("onScrollStateChange", "newScrollState:" + newScrollState + " fromTopBehavior:" + fromTopBehavior);
            }
        });
    }

    /**
     * Sets both follow buttons (header and toolbar) from the user's likeType. 0, -1 and 3 offer
     * following. 2 shows followed and 4 shows mutual, and in both a tap unfollows. 1 makes a tap
     * only show a cannot-follow-yourself notice. Any other value leaves the buttons unchanged. The
     * -10 reply calls this again with the updated user.
     */
    private void fillFocus(User user) {
        if (user.getLikeType() == 0 || user.getLikeType() == -1 || user.getLikeType() == 3) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocus.setOnClickListener(view -> {
                focus(user);
            });

            tvFocusMenu.setText("+ 关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocusMenu.setOnClickListener(view -> {
                focus(user);
            });
        } else if (user.getLikeType() == 2) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocus.setOnClickListener(view -> {
                cancelFocus(user);
            });

            tvFocusMenu.setText("已关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocusMenu.setOnClickListener(view -> {
                cancelFocus(user);
            });
        } else if (user.getLikeType() == 4) {
            tvFocus.setText("互相关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocus.setOnClickListener(view -> {
                cancelFocus(user);
            });

            tvFocusMenu.setText("互相关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocusMenu.setOnClickListener(view -> {
                cancelFocus(user);
            });
        } else if (user.getLikeType() == 1) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });

            tvFocusMenu.setText("+ 关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocusMenu.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


    }

    /**
     * Sends the unfollow request with tag -10. The loading dialog is then shown only when a user
     * token exists; without a token the request is still sent but no dialog appears.
     */
    private void cancelFocus(User user) {
        Map<String, String> mapCancel = new HashMap<>();
        mapCancel.put("uniqueId", user.getUniqueId());
        getP().focusCancel(-10, mapCancel);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Follow counterpart of cancelFocus. It uses the same tag -10, so its reply takes the same
     * path in showData.
     */
    private void focus(User user) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(-10, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Binds one post to the header and picks views by type: 0 text, 1 images, 2 video, 3 link, 4
     * repost, 5 article. It runs again on every detail and like reply and replaces texts and
     * listeners bound earlier. It ends by requesting the first comment page or, when comments are
     * locked, signalling the Handler directly.
     */
    private void initDynamic(DynamicMultiple item) {//动态
        // A deleted post hides the content, the comment list and the menu, and shows the delete
        // view as the error state. The comment request at the end of the method is skipped in this
        // branch.
        if (item.isDelFlag()) {
            llContent.setVisibility(View.GONE);
            llNotIn.setVisibility(View.GONE);
            vMc.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llNoComment.setVisibility(View.GONE);
            llRewardBody.setVisibility(View.GONE);
            llContentDelete.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
            insetLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            viewState.errorView(View.inflate(context,
                    R.layout.view_delete, null));

            viewState.showError();
        } else {

            // A post pinned with a prop shows the ad tag and a link to the prop store. Otherwise
            // the prop bar appears only when the post allows a prop, and its button first asks for
            // the viewer's unused cards of this post's prop type (tag -15).
            if (item.isPropTopFlag()) {
                tvAd.setVisibility(View.VISIBLE);
                llPurpose.setVisibility(View.VISIBLE);
                tvPurposeTips.setText("该条内容已使用道具置顶");
                tvPurposeBtn.setText("我也要置顶");
                tvPurposeBtn.setOnClickListener(view -> {
                    PurposeStoreActivity.launch(context, "");
                });
            } else {
                tvAd.setVisibility(View.GONE);
                llPurpose.setVisibility(View.GONE);
                if (item.isPropAllowedFlag()) {
                    llPurpose.setVisibility(View.VISIBLE);
                    tvPurposeTips.setText("马上使用道具，让更多人联系找您，合作效率提高10倍");
                    tvPurposeBtn.setText("立即置顶");
                    tvPurposeBtn.setOnClickListener(view -> {

                        //拿记录
                        Map<String, String> purposeMap = new HashMap<>();
                        purposeMap.put("usedFlag", "false");
                        purposeMap.put("type", item.getPropType() + "");
                        getP().purposeCardFilter(-15, purposeMap);
                    });
                } else {
                    llPurpose.setVisibility(View.GONE);
                }
            }

        /*
         * 设置带链接的描述内容
         */
            String content = item.getContent();
            // Each URL that Patterns.WEB_URL finds gets a touchable span that opens the matched
            // text in the in-app web page. The span is placed at content.indexOf(group), the first
            // place where that text occurs.
            SpannableStringBuilder s = new SpannableStringBuilder(content);

            Matcher matcher = Patterns.WEB_URL.matcher(content);

            //下面是链接跳转的代码
            while (matcher.find()) {
                String group = matcher.group();
                QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View view) {
                        WebCommonActivity.launch(context, group);
                    }
                };
                s.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            qmuiqqFaceView.setText(s);

            tvName.setText(item.getUser().getNickname());
            tvNameMenu.setText(item.getUser().getNickname());

            // Long-pressing the post text offers a one-item copy menu that copies the raw content,
            // not the spanned text. Returning false leaves the long click unconsumed, unlike the
            // supply and demand handlers below, which return true.
            qmuiqqFaceView.setOnLongClickListener(
                    view -> {

                    QMUIDialog.MenuDialogBuilder menuDialogBuilder = new QMUIDialog.MenuDialogBuilder(context);
                menuDialogBuilder.addItem("复制", (d, w) -> {
                    d.dismiss();
                    ClipData myClip = ClipData.newPlainText("text",item.getContent());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                })
                        .show();

                return false;
            });

            // The author's avatar is loaded into both the header and the toolbar, but only while
            // the activity is not finishing, so no load starts for a closing page.
            if (!context.isFinishing()) {
                    Glide.with(context)
                            .load(item.getUser().getAvatar())
                            .placeholder(R.color.c10)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300, 300)
                            .into(ivHead);
                    Glide.with(context)
                            .load(item.getUser().getAvatar())
                            .placeholder(R.color.c10)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300, 300)
                            .into(ivHeadMenu);

                }


            ivHead.setOnClickListener(v -> {
                UserPageActivity.launch(context, item.getUser().getUniqueId());
            });

            // A verifyStatus of 2 shows both real-name badges. A workVerify of 2 picks the
            // verified work icon. The company row, with its work icon, and the job row hide when
            // their text is empty.
            if (item.getUser().getVerifyStatus() == 2) {
                ivReal.setVisibility(View.VISIBLE);
                ivReal1.setVisibility(View.VISIBLE);
            } else {
                ivReal.setVisibility(View.GONE);
                ivReal1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getUser().getCompany())) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(item.getUser().getCompany());
                ivWork.setVisibility(View.VISIBLE);

                if (item.getUser().getWorkVerify() == 2) {
                    ivWork.setImageResource(R.mipmap.icon_zhiwu);//已认证
                } else {
                    ivWork.setImageResource(R.mipmap.icon_wzwrz);//未认证
                }
            } else {
                ivWork.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getUser().getPosition())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText(item.getUser().getPosition());
            } else {
                tvJob.setVisibility(View.GONE);
            }


            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));


            // The supply and demand rows hide when their text is empty; the text itself is set
            // either way.
            if (TextUtils.isEmpty(item.getSupplyInfo())) {
                llSupply.setVisibility(View.GONE);
            } else {
                llSupply.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getDemandInfo())) {
                llDmand.setVisibility(View.GONE);
            } else {
                llDmand.setVisibility(View.VISIBLE);
            }
            tvGong.setText(item.getSupplyInfo());
            tvXu.setText(item.getDemandInfo());
            // Long-press copies the raw supply text; the demand handler below does the same for
            // the demand text.
            tvGong.setOnLongClickListener(view -> {
                QMUIDialog.MenuDialogBuilder menuDialogBuilder = new QMUIDialog.MenuDialogBuilder(context);
                menuDialogBuilder.addItem("复制", (d, w) -> {
                    d.dismiss();
                    ClipData myClip = ClipData.newPlainText("text",item.getSupplyInfo());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                })
                        .show();
                return true;
            });

            tvXu.setOnLongClickListener(view -> {
                QMUIDialog.MenuDialogBuilder menuDialogBuilder = new QMUIDialog.MenuDialogBuilder(context);
                menuDialogBuilder.addItem("复制", (d, w) -> {
                    d.dismiss();
                    ClipData myClip = ClipData.newPlainText("text",item.getDemandInfo());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                })
                        .show();
                return true;
            });
            // The location row shows only when location info exists and has a non-empty name.
            if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
                if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                    llLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(item.getLocationInfo().getName());
                } else {
                    llLocation.setVisibility(View.GONE);
                }

            } else {
                llLocation.setVisibility(View.GONE);
            }
            fillFocus(item.getUser());

            tvPrise.setText(item.getLikeCount() + "");
            tvCommet.setText(item.getCommentCount() + "");
            tvSang.setText(item.getRewardCount() + "");
            tvRead.setText(item.getReadingCount() + "");


            // The header comment and reward counters hide when their count is zero.
            if (item.getCommentCount() == 0) {
                llComment1.setVisibility(View.GONE);
            } else {
                llComment1.setVisibility(View.VISIBLE);
            }
            if (item.getRewardCount() == 0) {
                llSang.setVisibility(View.GONE);
            } else {
                llSang.setVisibility(View.VISIBLE);
            }

            // When the reward list is null or empty, the whole block is skipped, and the avatar
            // strip keeps its visibility from the previous bind.
            if (!NullUtil.isNullOrEmpty(item.getRewardList())) {
                if (item.getRewardList().size() > 0) {
                    llRewardPie.setVisibility(View.VISIBLE);
                    // At most five reward avatars are drawn. The text still shows the full reward
                    // count. The avatars of an earlier bind are removed first.
                    pieView.setMaxCount(5);
                    pieView.removeAllViews();
                    for (User user : item.getRewardList()) {
                        pieView.addData(user.getAvatar());
                    }
                    tvRewardPie.setText("等" + item.getRewardCount() + "人已打赏>");
                } else {
                    llRewardPie.setVisibility(View.GONE);
                }

            }
            llPriseClick.setOnClickListener(view -> {
                prise();
            });

            tvCommentNum.setText("全部" + item.getCommentCount() + "条评论");

            // Both like icons follow the post's zanFlag from the last reply.
            if (item.isZanFlag()) {
                ivPrise1.setImageResource(R.mipmap.icon_dy_zan_checked);
                ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
            } else {
                ivPrise1.setImageResource(R.mipmap.icon_dy_zan);
                ivPrise.setImageResource(R.mipmap.icon_dy_zan);
            }

            // The badge is created once, on the rlComment button, and later binds only change its
            // number.
            if (badge == null) {
                badge = addBadge(rlComment, item.getCommentCount());
            } else {
                badge.setBadgeNumber(item.getCommentCount());
            }

            // The circle label shows only outside a circle context and only for circle posts
            // (sourceFlag 1). Tapping it or the more button asks for the circle detail with tag
            // -100.
            if (!isCircleRequest) {
                if (item.getSourceFlag() == 1) {
                    llCircle.setVisibility(View.VISIBLE);
                    tvCircleName.setText(item.getBusinessCircle().getCircleName());
                    llCircle.setOnClickListener(view -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", item.getBusinessCircle().getCircleId());
                        getP().circleDetail(-100, map);
                    });


                    btnMore.setOnClickListener(view -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", item.getBusinessCircle().getCircleId());
                        getP().circleDetail(-100, map);
                    });

                    // Applies the circle's join state through checkIsJoin. When the page is opened
                    // from a circle this call is skipped, and the state set from the bundle's
                    // isJoin stays.
                    checkIsJoin(item.getBusinessCircle().isJoinFlag());


                } else {
                    llCircle.setVisibility(View.GONE);

                }
            } else {
                llCircle.setVisibility(View.GONE);
            }

            // Builds the like line from the likers' nicknames followed by the total. Example: a
            // zanList of A and B with likeCount 5 gives "A,B,等5位点赞".
            if (item.getLikeCount() > 0) {
                llPrise.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                if (!NullUtil.isNullOrEmpty(item.getZanList())) {
                    for (User user : item.getZanList()) {
                        stringBuilder.append(user.getNickname() + ",");
                    }
                }
                stringBuilder.append("等" + item.getLikeCount() + "位点赞");
                tvPriseList.setText(stringBuilder.toString());
            } else {
                llPrise.setVisibility(View.GONE);
            }

            if (item.getType() == 0) {//内容
                rlVideo.setVisibility(View.GONE);
                llLink.setVisibility(View.GONE);
                multiImageView.setVisibility(View.GONE);
            } else if (item.getType() == 1) {//图文
                rlVideo.setVisibility(View.GONE);
                llLink.setVisibility(View.GONE);
                multiImageView.setVisibility(View.VISIBLE);
                // Grid cells use each image's thumb and size data. A tap passes the source URLs of
                // all images to the gallery, opened at the tapped position. A null or empty list
                // hides the grid.
                List<PhotoInfo> photoInfos = new ArrayList<>();
                List<Image> imageIdArr = item.getImagesInfo();
                if (imageIdArr != null) {
                    for (Image it : imageIdArr) {
                        PhotoInfo info = new PhotoInfo();
                        info.setUrl(it.getThumb());
                        info.setH(it.getHeight());
                        info.setW(it.getWidth());
                        info.setSize(it.getSize());
                        info.setSuffix(it.getSuffix());
                        info.setContentType(it.getContentType());
                        photoInfos.add(info);
                    }
                }

                if (imageIdArr != null && imageIdArr.size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(photoInfos, context);
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String[] arr = new String[imageIdArr.size()];
                            for (int i = 0; i < imageIdArr.size(); i++) {
                                arr[i] = imageIdArr.get(i).getSource();
                            }
                            ImageGalleryActivity.show(context, arr, position);
                        }
                    });
                } else {
                    multiImageView.setVisibility(View.GONE);
                }
            } else if (item.getType() == 2) {//视频
                rlVideo.setVisibility(View.VISIBLE);
                llLink.setVisibility(View.GONE);
                multiImageView.setVisibility(View.GONE);
                // The video thumbnail and its preview tap are set only when video info exists;
                // otherwise the video block is hidden.
                if (!ObjectUtil.isEmpty(item.getVideoInfo())) {
                    Glide.with(context)
                            .load(item.getVideoInfo().getImageUrl())
                            .placeholder(R.color.c10)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300, 300)
                            .into(ivVideoThumb);
                    rlVideo.setOnClickListener(v -> {
                        VideoPreviewActivity.launch(context, item.getVideoInfo().getVideoUrl());
                    });
                } else {
                    rlVideo.setVisibility(View.GONE);
                }


            } else if (item.getType() == 3) {//链接
                rlVideo.setVisibility(View.GONE);
                llLink.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                // The link card shows the title, or the URL when the title is empty. Its image
                // hides when there is no image URL.
                if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())) {
                    tvLinkTitle.setText(item.getLinkInfo().getTitle());
                } else {
                    tvLinkTitle.setText(item.getLinkInfo().getUrl());
                }

                if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())) {
                    ivLinkPhoto.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(item.getLinkInfo().getImageUrl())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300, 300)
                            .into(ivLinkPhoto);
                } else {
                    ivLinkPhoto.setVisibility(View.GONE);
                }
                llLink.setOnClickListener(v -> {
                    WebCommonActivity.launch(context, item.getLinkInfo().getUrl());
                });

            }else if (item.getType() == 4) {//转发动态


                rlVideo.setVisibility(View.GONE);
                llLink.setVisibility(View.GONE);
                multiImageView.setVisibility(View.GONE);

                // 根据类型展示视图
                if (item.getTrUserForward().getComposeType() == 1) {//动态
                    llForwardDynamic.setVisibility(View.VISIBLE);

                    if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
                        viewStubForwardDynamic.setVisibility(View.VISIBLE);
                        qqfaceForwardDynamic.setVisibility(View.VISIBLE);
                        tvforwardDynamicDelete.setVisibility(View.GONE);

                        // Outside a circle context, a reposted circle post shows its own circle
                        // label. When both the outer and the reposted post are circle posts, the
                        // outer label is hidden, so only one label shows.
                        if (!isCircleRequest) {//不是同圈，有圈子名称
                            if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                                llCircleForwardDynamic.setVisibility(View.VISIBLE);
                                tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());

                                llCircleForwardDynamic.setOnClickListener(view -> {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("circleId", item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleId());
                                    getP().circleDetail(-100, map);
                                });

                                if (item.getSourceFlag() == 1) {
                                    if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                                        llCircle.setVisibility(View.GONE);
                                    }
                                }


                            } else {
                                llCircleForwardDynamic.setVisibility(View.GONE);
                            }
                        }else{
                            llCircleForwardDynamic.setVisibility(View.GONE);
                        }


                        // The repost text is "@nickname " followed by the reposted content, and a
                        // tap on the name opens that user's page. Example: nickname Ann and
                        // content hi give "@Ann hi", with the name span covering 0 to 4.
                        String forwardUserName = item.getTrUserForward().getToUser().getNickname();
                        StringBuilder strBuilder = new StringBuilder();
                        strBuilder.append("@");
                        strBuilder.append(forwardUserName);
                        strBuilder.append(" ");
                        strBuilder.append(item.getTrUserForward().getComposeTrends().getContent());


                        /*
                         * 设置带链接的描述内容
                         */
                        String forwardContent = strBuilder.toString();
                        SpannableStringBuilder forwardBuilder = new SpannableStringBuilder(forwardContent);

                        Matcher forwardMatcher = Patterns.WEB_URL.matcher(forwardContent);

                        //下面是链接跳转的代码
                        while (forwardMatcher.find()) {
                            String group = forwardMatcher.group();
                            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                                @Override
                                public void onSpanClick(View view) {
                                    WebCommonActivity.launch(context, group);
                                }
                            };
                            forwardBuilder.setSpan(span, forwardContent.indexOf(group), forwardContent.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View textView) {
                                UserPageActivity.launch(context, item.getTrUserForward().getToUser().getUniqueId());
                            }
                        };
                        forwardBuilder.setSpan(span, forwardContent.indexOf("@" + forwardUserName), forwardContent.indexOf("@" + forwardUserName) + ("@" + forwardUserName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        qqfaceForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                        qqfaceForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                        qqfaceForwardDynamic.setText(forwardBuilder);


                        // Mirrors the outer type branches, but uses the reposted post's data and
                        // the repost views.
                        if (item.getTrUserForward().getComposeTrends().getType() == 0) {//内容
                            rlVideoForwardDynamic.setVisibility(View.GONE);
                            llLinkForwardDynamic.setVisibility(View.GONE);
                            multiImageViewForwardDynamic.setVisibility(View.GONE);
                        } else if (item.getTrUserForward().getComposeTrends().getType() == 1) {//图文
                            rlVideoForwardDynamic.setVisibility(View.GONE);
                            llLinkForwardDynamic.setVisibility(View.GONE);
                            multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                            List<PhotoInfo> photoInfos = new ArrayList<>();
                            List<Image> imageIdArr = item.getTrUserForward().getComposeTrends().getImagesInfo();
                            if (imageIdArr != null) {
                                for (Image it : imageIdArr) {
                                    PhotoInfo info = new PhotoInfo();
                                    info.setUrl(it.getThumb());
                                    info.setH(it.getHeight());
                                    info.setW(it.getWidth());
                                    info.setSize(it.getSize());
                                    info.setSuffix(it.getSuffix());
                                    info.setContentType(it.getContentType());
                                    photoInfos.add(info);
                                }
                            }
                            if (imageIdArr != null && imageIdArr.size() > 0) {
                                multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                                multiImageViewForwardDynamic.setList(photoInfos, context);
                                multiImageViewForwardDynamic.setOnItemClickListener((view, position) -> {
                                    String[] arr = new String[imageIdArr.size()];
                                    for (int i = 0; i < imageIdArr.size(); i++) {
                                        arr[i] = imageIdArr.get(i).getSource();
                                    }
                                    ImageGalleryActivity.show(context, arr, position);
                                });
                            } else {
                                multiImageViewForwardDynamic.setVisibility(View.GONE);
                            }
                        } else if (item.getTrUserForward().getComposeTrends().getType() == 2) {//视频
                            rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                            llLinkForwardDynamic.setVisibility(View.GONE);
                            multiImageViewForwardDynamic.setVisibility(View.GONE);
                            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())) {
                                Glide.with(context)
                                        .load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                                        .placeholder(R.color.c10)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(300, 300)
                                        .into(ivVideoThumbForwardDynamic);
                                rlVideoForwardDynamic.setOnClickListener(v -> {
                                    VideoPreviewActivity.launch(context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                                });
                            } else {
                                rlVideoForwardDynamic.setVisibility(View.GONE);
                            }


                        } else if (item.getTrUserForward().getComposeTrends().getType() == 3) {//链接
                            rlVideoForwardDynamic.setVisibility(View.GONE);
                            llLinkForwardDynamic.setVisibility(View.VISIBLE);
                            multiImageViewForwardDynamic.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                                tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
                            } else {
                                tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                            }

                            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                                ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(300, 300)
                                        .into(ivLinkPhotoForwardDynamic);
                            } else {
                                ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
                            }
                            llLinkForwardDynamic.setOnClickListener(v -> {
                                WebCommonActivity.launch(context, item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                            });

                        }
                        // Tapping the repost opens a nested detail page for the reposted post.
                        // getDynamicMultiple supplies its early bind, and isJoin is passed only
                        // for circle posts, so other posts keep the default of true.
                        llForwardDynamic.setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isCircleRequest",isCircleRequest);
                            bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                            bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                            DynamicMultiple dm = getDynamicMultiple(item.getTrUserForward());
                            bundle.putSerializable("DynamicItem", dm);
                            if(item.getTrUserForward().getComposeTrends().getSourceFlag() == 1){
                                bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                            }
                            DynamicDetailSqActivity.launch(context, bundle);
                        });
                    } else {
                        // A deleted reposted post shows only the deleted text. Its text, grid,
                        // media, circle label and tap handler are cleared.
                        tvforwardDynamicDelete.setVisibility(View.VISIBLE);
                        qqfaceForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                        qqfaceForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                        qqfaceForwardDynamic.setText("");

                        qqfaceForwardDynamic.setVisibility(View.GONE);
                        llForwardDynamic.setOnClickListener(null);
                        viewStubForwardDynamic.setVisibility(View.GONE);
                        rlVideoForwardDynamic.setVisibility(View.GONE);
                        llLinkForwardDynamic.setVisibility(View.GONE);
                        llCircleForwardDynamic.setVisibility(View.GONE);
                    }

                } else if (item.getTrUserForward().getComposeType() == 2) {//文章

                    // Article reposts reuse the repost block but show an article card instead of
                    // the text view and image grid.
                    llForwardDynamic.setVisibility(View.VISIBLE);
                    llArticleForwardDynamic.setVisibility(View.VISIBLE);


                    qqfaceForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    qqfaceForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    qqfaceForwardDynamic.setText("");

                    qqfaceForwardDynamic.setVisibility(View.GONE);
                    viewStubForwardDynamic.setVisibility(View.GONE);

                    if (!item.getTrUserForward().getComposeArticle().isDelFlag()) {
                        tvforwardDynamicDelete.setVisibility(View.GONE);

                        if (!isCircleRequest) {//不是同圈，有圈子名称
                            if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                                llCircleForwardDynamic.setVisibility(View.VISIBLE);
                                tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeArticle().getBusinessCircle().getCircleName());
                                llCircleForwardDynamic.setOnClickListener(view -> {

                                });
                                if (item.getSourceFlag() == 1) {
                                    if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                                        llCircle.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                llCircleForwardDynamic.setVisibility(View.GONE);
                            }
                        }else{
                            llCircleForwardDynamic.setVisibility(View.GONE);
                        }

                        // The card title is "@nickname " followed by the article title. Tapping
                        // the name shows a toast with the nickname.
                        String forwardUserName = item.getTrUserForward().getToUser().getNickname();
                        StringBuilder strBuilder = new StringBuilder();
                        strBuilder.append("@");
                        strBuilder.append(forwardUserName);
                        strBuilder.append(" ");
                        strBuilder.append(item.getTrUserForward().getComposeArticle().getTitle());


                        SpannableStringBuilder articleBuilder = new SpannableStringBuilder(strBuilder.toString());
                        QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                            @Override
                            public void onSpanClick(View textView) {
                                ToastUtils.showShort(forwardUserName);
                            }
                        };
                        articleBuilder.setSpan(span, strBuilder.toString().indexOf("@" + forwardUserName), strBuilder.toString().indexOf("@" + forwardUserName) + ("@" + forwardUserName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                        tvArticleTitleForwardDynamic.setText(articleBuilder);
                        // The card shows the article's first image, or the placeholder thumb when
                        // there is no image list or it is empty.
                        if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())) {
                            if (item.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                                ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                                ivArticleThumbForwardDynamic.setVisibility(View.GONE);
                                Glide.with(context)
                                        .load(item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                                        .placeholder(R.color.c10)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(300, 300)
                                        .into(ivArticlePhotoForwardDynamic);

                            } else {
                                ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                                ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                            ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);

                        }
                        // Before it is serialized into the bundle, the article gets the repost
                        // target user set as its user, so the article page has an author for its
                        // early display.
                        llArticleForwardDynamic.setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("ID", item.getTrUserForward().getComposeArticle().getId());
                            bundle.putInt("sourceFlag", item.getTrUserForward().getComposeArticle().getSourceFlag());

                            ArticleItem articleItem = item.getTrUserForward().getComposeArticle();
                            articleItem.setUser(item.getTrUserForward().getToUser());

                            bundle.putSerializable("articleItem", articleItem);
                            if(item.getTrUserForward().getComposeArticle().getSourceFlag() == 1){
                                bundle.putBoolean("isJoin", item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                            }
                            ArticleDetailSqActivity.launch(context, bundle);
                        });
                        llArticleForwardDynamic.setVisibility(View.VISIBLE);
                    } else {
                        llArticleForwardDynamic.setVisibility(View.GONE);
                        tvforwardDynamicDelete.setVisibility(View.VISIBLE);


                        qqfaceForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                        qqfaceForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                        qqfaceForwardDynamic.setText("");
                        qqfaceForwardDynamic.setVisibility(View.GONE);
                        llForwardDynamic.setOnClickListener(null);
                        viewStubForwardDynamic.setVisibility(View.GONE);
                        rlVideoForwardDynamic.setVisibility(View.GONE);
                        llLinkForwardDynamic.setVisibility(View.GONE);
                        llCircleForwardDynamic.setVisibility(View.GONE);
                    }

                } else if (item.getTrUserForward().getComposeType() == 3) {//爆料

                    // Report reposts show a report card; the text view and image grid are hidden
                    // as for articles.
                    llForwardDynamic.setVisibility(View.VISIBLE);
                    llExplosiveForwardDynamic.setVisibility(View.VISIBLE);


                    qqfaceForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    qqfaceForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    qqfaceForwardDynamic.setText("");

                    qqfaceForwardDynamic.setVisibility(View.GONE);
                    viewStubForwardDynamic.setVisibility(View.GONE);

                    // The report content is shown as plain text with no link spans. The card uses
                    // the thumb of the first image, or the placeholder when there are no images.
                    if (!item.getTrUserForward().getComposeReport().isDelFlag()) {
                        tvforwardDynamicDelete.setVisibility(View.GONE);


                        String reportContent = item.getTrUserForward().getComposeReport().getContent();
                        SpannableStringBuilder reportBuilder = new SpannableStringBuilder(reportContent);
                        tvExplosiveTitleForwardDynamic.setText(reportBuilder);

                        if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                            if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                                ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                                ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                                Glide.with(context)
                                        .load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb())
                                        .placeholder(R.color.c10)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(300, 300)
                                        .into(ivExplosivePhotoForwardDynamic);

                            } else {
                                ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                                ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                            ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);

                        }
                        llExplosiveForwardDynamic.setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("ID", item.getTrUserForward().getComposeReport().getId());
                            ExplosivesDetailActivity.launch(context, bundle);
                        });


                        llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
                    } else {
                        llExplosiveForwardDynamic.setVisibility(View.GONE);
                        tvforwardDynamicDelete.setVisibility(View.VISIBLE);

                        llForwardDynamic.setOnClickListener(null);
                        viewStubForwardDynamic.setVisibility(View.GONE);
                        rlVideoForwardDynamic.setVisibility(View.GONE);
                        llLinkForwardDynamic.setVisibility(View.GONE);
                        llCircleForwardDynamic.setVisibility(View.GONE);
                    }

                }


            } else if (item.getType() == 5) {//文章
                // The article card opens the article page with the post's author and circle
                // attached. isJoin is passed from the post's circle when the article is a circle
                // one.
                rlVideo.setVisibility(View.GONE);
                llLink.setVisibility(View.GONE);
                multiImageView.setVisibility(View.GONE);
                llArticle.setVisibility(View.VISIBLE);

                tvArticleTitle.setText(item.getShangmiArticle().getTitle());
                if (!ObjectUtil.isEmpty(item.getShangmiArticle().getImageArr())) {
                    if (item.getShangmiArticle().getImageArr().size() > 0) {
                        ivArticlePhoto.setVisibility(View.VISIBLE);
                        ivArticleThumb.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(item.getShangmiArticle().getImageArr().get(0))
                                .placeholder(R.color.c10)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(300, 300)
                                .into(ivArticlePhoto);

                    } else {
                        ivArticlePhoto.setVisibility(View.GONE);
                        ivArticleThumb.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivArticlePhoto.setVisibility(View.GONE);
                    ivArticleThumb.setVisibility(View.VISIBLE);

                }
                llArticle.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", item.getShangmiArticle().getId());
                    bundle.putInt("sourceFlag", item.getShangmiArticle().getSourceFlag());

                    ArticleItem articleItem = item.getShangmiArticle();
                    articleItem.setUser(item.getUser());
                    articleItem.setBusinessCircle(item.getBusinessCircle());
                    bundle.putSerializable("articleItem", articleItem);
                    if(item.getShangmiArticle().getSourceFlag() == 1){
                        bundle.putBoolean("isJoin", item.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                });

            }


            // For circle posts the viewer has not joined, the comment list is hidden, the circle
            // card is shown, and both text views are cut to two lines. Once the viewer has joined,
            // a later bind shows the list, loads its comments and lifts the cut.
            if (item.getSourceFlag() == 1) {
                if (!item.getBusinessCircle().isJoinFlag()) {
                    recyclerView.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(item.getBusinessCircle().getCirclePhoto().getThumb())
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new GlideDrawableImageViewTarget(ivCirclePic) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                                    super.onResourceReady(resource, anim);
                                }
                            });


                    tvCircleName1.setText(item.getBusinessCircle().getCircleName());
                    tvCircleInfo.setText(item.getBusinessCircle().getCircleInfo());
                    if (item.getBusinessCircle().isPayFlag()) {
                        tvCircleCost.setText(item.getBusinessCircle().getCost() + "元/年");
                    } else {
                        tvCircleCost.setText("免费");
                    }
                    tvCircleMember.setText("|成员" + item.getBusinessCircle().getUserCount());

                    llCircleBody.setOnClickListener(view -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", item.getBusinessCircle().getCircleId());
                        getP().circleDetail(-100, map);
                    });

                    qmuiqqFaceView.setMaxLine(2);
                    qqfaceForwardDynamic.setMaxLine(2);
                } else {
                    isJoin = true;
                    recyclerView.setVisibility(View.VISIBLE);
                    qmuiqqFaceView.setMaxLine(Integer.MAX_VALUE);
                    qqfaceForwardDynamic.setMaxLine(Integer.MAX_VALUE);
                }
            }

            // The reward tap reads dynamicResult rather than the bound item, so the self-reward
            // check uses the last detail or like reply.
            llReward.setOnClickListener(v -> {
                if (dynamicResult.isMeFlag()) {
                    QMUtil.showMsg(context, "不能打赏自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    RewardDynamicActivity.launch(context, dynamicResult);
                }
            });

            // isJoin comes from the launch bundle and defaults to true; a bind of a circle post the
            // viewer has joined sets it. The first comment request also stores composeId in
            // mapComment, which load-more reuses.
            if (isJoin) {
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", trendsId);
                getP().dynamicCommentList(1, mapComment);
            } else {
                // Without a comment request, the Handler gets the comment signal here, so a locked
                // post is still revealed once its detail arrives.
                Message message = new Message();
                message.what = COMMENT_MSG_WHAT;
                handler.sendMessage(message);
            }

            // The empty-comment view is decided here from dynamicResult's count, and only after a
            // reply has set dynamicResult. For the early bind from the bundle, that is left to the
            // comment-list reply.
            tvCommentNum.setText("全部" + item.getCommentCount() + "条评论");
            if (dynamicResult != null) {
                if (dynamicResult.getCommentCount() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
            }


        }
    }


    /**
     * Builds a partial post from a repost's inner post, for the nested page's early bind. It
     * copies the id, circle, text, comment count, supply and demand, images, type, link, time,
     * source flag and video, and sets the repost target user as author. Every other field keeps
     * what a new DynamicMultiple holds until the nested page's own detail reply arrives.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward) {
        DynamicMultiple dynamicMultiple = new DynamicMultiple();
        DynamicForwardBody dynamicForwardBody = dynamicForward.getComposeTrends();
        dynamicMultiple.setId(dynamicForwardBody.getId());
        dynamicMultiple.setBusinessCircle(dynamicForwardBody.getBusinessCircle());
        dynamicMultiple.setContent(dynamicForwardBody.getContent());
        dynamicMultiple.setCommentCount(dynamicForwardBody.getCommentCount());

        dynamicMultiple.setDemandInfo(dynamicForwardBody.getDemandInfo());
        dynamicMultiple.setSupplyInfo(dynamicForwardBody.getSupplyInfo());
        dynamicMultiple.setImagesInfo(dynamicForwardBody.getImagesInfo());
        dynamicMultiple.setType(dynamicForwardBody.getType());
        dynamicMultiple.setLinkInfo(dynamicForwardBody.getLinkInfo());
        dynamicMultiple.setCreateTime(dynamicForwardBody.getCreateTime());
        dynamicMultiple.setSourceFlag(dynamicForwardBody.getSourceFlag());
        dynamicMultiple.setVideoInfo(dynamicForwardBody.getVideoInfo());
        dynamicMultiple.setUser(dynamicForward.getToUser());

        return dynamicMultiple;

    }


    /**
     * Creates the comment adapter once, but re-applies the admin flag and the click and delete
     * callbacks on every call. The -1 reply calls it for that effect after reading a circle's
     * admin flag. A row tap opens the reply page with the admin flag, comment id and compose type.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentAdapter(context);
        }
        adapter.setAdminFlag(isAdminFlag);
        adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, CommentAdapter.ViewHolder>() {


            @Override
            public void onItemClick(int position, CommentBody model, int tag, CommentAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putString("commentId", model.getId());
                bundle.putInt("composeType", model.getComposeType());
                CommentReplayActivity.launch(context, bundle);
            }

        });
        adapter.setOnDeleteListener(this::onDelete);
        return adapter;
    }


    /**
     * 设置表情适配器
     *
     * @param adapter
     */
    public void setIndicatorAdapter(PageSetAdapter adapter) {
        // Feeds the emoticon pager; it is called once, while the comment sheet is built.
        mEmoticonsFuncView.setAdapter(adapter);
    }

    /**
     * Builds the comment sheet on first use and reuses it afterwards. The repost checkbox is
     * therefore set only at that first build: unchecked and hidden for repost posts (type 4), and
     * checked and shown otherwise, including when no post has loaded yet.
     */
    private void showCommentDialog() {

        if (dialog == null) {

            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);

            View commentView = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
            llCheck = commentView.findViewById(R.id.ll_check);

            checkBox = commentView.findViewById(R.id.check_box);
            if(dynamicResult!=null){
                if (dynamicResult.getType() == 4) {
                    checkBox.setChecked(false);
                    llCheck.setVisibility(View.GONE);
                } else {
                    checkBox.setChecked(true);
                    llCheck.setVisibility(View.VISIBLE);
                }
            }else{
                checkBox.setChecked(true);
                llCheck.setVisibility(View.VISIBLE);
            }

            llEmoji = commentView.findViewById(R.id.ll_emoji);
            mBtnFace = commentView.findViewById(R.id.btn_face);
            edtChat = commentView.findViewById(R.id.et_chat);
            llPhoto = commentView.findViewById(R.id.ll_photo);
            btnSend = commentView.findViewById(R.id.btn_send);
            ivPhotoThumb = commentView.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = commentView.findViewById(R.id.iv_photo_delete);
            mBtnImg = commentView.findViewById(R.id.btn_img);
            LinearLayout mLinearLayout = commentView.findViewById(R.id.ll_blank);
            mEmoticonsFuncView = commentView.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = commentView.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);
            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));

            edtChat.setOnBackKeyClickListener(this);
            emojiKeyboard = new EmojiKeyboard(this, edtChat, llEmoji, mBtnFace, mLinearLayout);
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {

                @Override
                public void onShowEmojiPanel() {

                }

                @Override
                public void onHideEmojiPanel() {

                }
            });
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                @Override
                public void keyBoardShow(int height) {
                    Log.e("open", "keybord" + height);
                }

                @Override
                public void keyBoardHide(int height) {
                    Log.e("open1", "close" + height);
                }
            });
            // The image button allows one picture, and the result comes back in onActivityResult
            // under code 1105.
            mBtnImg.setOnClickListener(v -> {
                selectImage(1);

            });
            // Removing the picked image empties imgPath, so the next Send goes out as text only.
            ivPhotoDelete.setOnClickListener(v -> {
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
            });

            // Send disables itself against double taps. comment() and every reply in showData or
            // showError turn it back on.
            btnSend.setOnClickListener(v ->
                    {
                        btnSend.setClickable(false);
                        comment();
                    }
            );

            dialog.setContentView(commentView);

            // Any drag snaps the sheet back to expanded, so dragging never collapses it.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
            behavior.setHideable(true);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
        // Each show removes the dim and resizes the emoji panel to the keyboard height measured at
        // that moment. The sheet must be built first, because llEmoji and emojiKeyboard come from
        // it.
        dialog.show();
        dialog.getWindow().setDimAmount(0.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(params);
    }

    /**
     * Shows a 2 s loading tip when a share starts, and a tip for success, failure or cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            QMUtil.showLoading(context, "启动分享...", 2000);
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
     * Shares the post as a web page. It uses the post's share URL, the author's nickname plus a
     * suffix as the title, the post text as the description, and a fixed logo image as the
     * thumbnail. It needs dynamicResult, which the click handler checks before opening the board.
     */
    public void share(SHARE_MEDIA share_media) {
        UMImage image = new UMImage(context, "https://www.app.example/static/images/logostrokewhite.png");
        UMWeb web = new UMWeb(dynamicResult.getShareUrl());
        web.setTitle(dynamicResult.getUser().getNickname() + "的动态");//标题
        web.setDescription(dynamicResult.getContent());//描述
        web.setThumb(image);
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * The board is inflated once. The action row is rebuilt on every opening from isMeFlag and
     * isAdminFlag. A non-admin viewing someone else's post gets only report. An own post adds edit
     * and delete. Admins get delete and pin or unpin. Types 4, 5 and 6 never offer edit.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View shareView = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board, null);
            llOp = shareView.findViewById(R.id.ll_op);
            llOp1 = shareView.findViewById(R.id.ll_op1);
            llOp2 = shareView.findViewById(R.id.ll_op2);
            llOp3 = shareView.findViewById(R.id.ll_op3);
            llOp4 = shareView.findViewById(R.id.ll_op4);

            ivOp1 = shareView.findViewById(R.id.iv_op1);
            ivOp2 = shareView.findViewById(R.id.iv_op2);
            ivOp3 = shareView.findViewById(R.id.iv_op3);
            ivOp4 = shareView.findViewById(R.id.iv_op4);

            tvOp1 = shareView.findViewById(R.id.tv_op1);
            tvOp2 = shareView.findViewById(R.id.tv_op2);
            tvOp3 = shareView.findViewById(R.id.tv_op3);
            tvOp4 = shareView.findViewById(R.id.tv_op4);

            shareView.findViewById(R.id.ll_pic).setOnClickListener(view -> {
                DynamicPhotoActivity.launch(context, dynamicResult);
            });
            shareView.findViewById(R.id.btn_cancel).setOnClickListener(v -> shareDialog.dismiss());
            shareView.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
            shareView.findViewById(R.id.ll_share_weixin).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
            // This row only closes the board, without sharing.
            shareView.findViewById(R.id.ll_share_sina).setOnClickListener(v -> shareDialog.dismiss());
            shareView.findViewById(R.id.ll_share_qq).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
            shareView.findViewById(R.id.ll_share_qzone).setOnClickListener(v -> share(SHARE_MEDIA.QZONE));


            // Copies the post's share URL to the clipboard.
            shareView.findViewById(R.id.ll_copy_link).setOnClickListener(v -> {
                ClipData myClip = ClipData.newPlainText("text",dynamicResult.getShareUrl());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });

            // Reposts with a fixed text as the content, using tag -5. The reply reloads comments
            // and the detail, then closes the board.
            shareView.findViewById(R.id.ll_forward).setOnClickListener(v -> {

                Map<String, String> mapForward = new HashMap<>();
                mapForward.put("trendsId", trendsId);
                mapForward.put("content", "转发了");
                getP().dynamicForword(-5, mapForward);
            });


            shareDialog.setContentView(shareView);
            // The sheet's own container is made transparent, so only the board layout's background
            // shows.
            View bottomSheet = shareDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) shareView.getParent());
            // measure(0, 0) passes UNSPECIFIED specs and gives the board's natural height, which
            // becomes the peek height so the whole board opens at once.
            shareView.measure(0, 0);
            //获取view的高度
            int height = shareView.getMeasuredHeight();
            behavior.setPeekHeight(height);
        }
        if (dynamicResult != null) {
            // A non-admin viewing someone else's post gets only the report slot. The other slots
            // are INVISIBLE rather than GONE, so the report slot keeps its place in the row.
            if (!dynamicResult.isMeFlag()&&!isAdminFlag) {
                llOp.setVisibility(View.VISIBLE);
                llOp1.setVisibility(View.VISIBLE);
                llOp2.setVisibility(View.INVISIBLE);
                llOp3.setVisibility(View.INVISIBLE);
                llOp4.setVisibility(View.INVISIBLE);
                ivOp1.setImageResource(R.mipmap.icon_jubao12);
                tvOp1.setText("举报");
                llOp1.setOnClickListener(view -> {
                    shareDialog.dismiss();
                    SubmitActivity.launch(context);
                });

            } else{
                llOp.setVisibility(View.VISIBLE);
                // An own post for a non-admin: report and delete for types 4, 5 and 6, and report,
                // edit and delete for other types.
                if(dynamicResult.isMeFlag()&&!isAdminFlag){
                    if(dynamicResult.getType() == 4||dynamicResult.getType() == 5||dynamicResult.getType() == 6){
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.VISIBLE);
                        llOp3.setVisibility(View.INVISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);
                        ivOp2.setImageResource(R.mipmap.icon_board_delete);
                        tvOp2.setText("删除");
                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });

                        ivOp1.setImageResource(R.mipmap.icon_jubao12);
                        tvOp1.setText("举报");
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            SubmitActivity.launch(context);
                        });

                    }else{
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.VISIBLE);
                        llOp3.setVisibility(View.VISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);
                        ivOp2.setImageResource(R.mipmap.icon_board_edt);
                        tvOp2.setText("编辑");
                        ivOp3.setImageResource(R.mipmap.icon_board_delete);
                        tvOp3.setText("删除");

                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            updateDynamic();
                        });

                        llOp3.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });

                        ivOp1.setImageResource(R.mipmap.icon_jubao12);
                        tvOp1.setText("举报");
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            SubmitActivity.launch(context);
                        });

                    }
                }
                // An own post for an admin: report and delete slots for types 4, 5 and 6; for
                // other types report, edit, delete and pin. The pin label follows isTopFlag.
                if(dynamicResult.isMeFlag()&&isAdminFlag){
                    if(dynamicResult.getType() == 4||dynamicResult.getType() == 5||dynamicResult.getType() == 6){
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.VISIBLE);
                        llOp3.setVisibility(View.INVISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);

                        ivOp2.setImageResource(R.mipmap.icon_board_delete);
                        tvOp2.setText("删除");

                        ivOp3.setImageResource(R.mipmap.icon_board_top);
                        if (!dynamicResult.isTopFlag()) {
                            tvOp3.setText("置顶");
                        } else {
                            tvOp3.setText("取消置顶");
                        }

                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });

                        llOp3.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            setTopDynamic();
                        });

                        ivOp1.setImageResource(R.mipmap.icon_jubao12);
                        tvOp1.setText("举报");
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            SubmitActivity.launch(context);
                        });

                    }else{
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.VISIBLE);
                        llOp3.setVisibility(View.VISIBLE);
                        llOp4.setVisibility(View.VISIBLE);
                        ivOp2.setImageResource(R.mipmap.icon_board_edt);
                        tvOp2.setText("编辑");
                        ivOp3.setImageResource(R.mipmap.icon_board_delete);
                        tvOp3.setText("删除");

                        ivOp4.setImageResource(R.mipmap.icon_board_top);
                        if (!dynamicResult.isTopFlag()) {
                            tvOp4.setText("置顶");
                        } else {
                            tvOp4.setText("取消置顶");
                        }

                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            updateDynamic();
                        });

                        llOp3.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });

                        llOp4.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            setTopDynamic();
                        });

                        ivOp1.setImageResource(R.mipmap.icon_jubao12);
                        tvOp1.setText("举报");
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            SubmitActivity.launch(context);
                        });

                    }
                }
                // An admin on someone else's post: report and delete, plus pin or unpin except for
                // types 4, 5 and 6.
                if(!dynamicResult.isMeFlag()&&isAdminFlag){
                    llOp1.setVisibility(View.VISIBLE);
                    llOp2.setVisibility(View.VISIBLE);
                    if(dynamicResult.getType() == 4||dynamicResult.getType() == 5||dynamicResult.getType() == 6){
                        llOp3.setVisibility(View.INVISIBLE);

                    }else{
                        llOp3.setVisibility(View.VISIBLE);
                    }
                    llOp4.setVisibility(View.INVISIBLE);
                    ivOp2.setImageResource(R.mipmap.icon_board_delete);
                    tvOp2.setText("删除");
                    ivOp3.setImageResource(R.mipmap.icon_board_top);
                    if (!dynamicResult.isTopFlag()) {
                        tvOp3.setText("置顶");
                    } else {
                        tvOp3.setText("取消置顶");
                    }
                    llOp2.setOnClickListener(view -> {
                        shareDialog.dismiss();
                        deleteDynamic();
                    });

                    llOp3.setOnClickListener(view -> {
                        shareDialog.dismiss();
                        setTopDynamic();
                    });

                    ivOp1.setImageResource(R.mipmap.icon_jubao12);
                    tvOp1.setText("举报");
                    llOp1.setOnClickListener(view -> {
                        shareDialog.dismiss();
                        SubmitActivity.launch(context);
                    });
                }

            }

        }
        shareDialog.show();
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }


    /**
     * Pins or unpins the post with tag -9. On success, showData posts DynamicEvent 105 and closes
     * the page.
     */
    private void setTopDynamic() {
        Map<String, String> mapDelete = new HashMap<>();
        mapDelete.put("trendsId", dynamicResult.getId());
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicSetTopCircle(-9, mapDelete);
    }

    /**
     * Opens the edit page with the current post and the flag saying whether it was opened from a
     * circle.
     */
    public void updateDynamic() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCircle",isCircleRequest);
        bundle.putSerializable("DynamicMultiple", dynamicResult);
        UpdateDynamicActivity.launch(context, bundle);
    }

    /**
     * Asks for confirmation before sending the delete with tag -8. The success reply finishes the
     * page.
     */
    public void deleteDynamic() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该动态吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> mapDelete = new HashMap<>();
                    mapDelete.put("trendsId", dynamicResult.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().dynamicDelete(-8, mapDelete);

                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public void onBackKeyClick() {

    }

    /**
     * Time of the last Send tap that was accepted, used by the debounce in comment().
     */
    private long mLastClickTime = 0;

    /**
     * Sends the typed comment. Taps within TIME_INTERVAL of the last accepted one are dropped.
     * Example: last accepted at 5000 ms, a tap at 5800 ms gives 800 ≤ 1000 and is ignored, while a
     * tap at 6100 ms is accepted. Each early return re-enables Send, because the click handler
     * disabled it.
     */
    private void comment() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - mLastClickTime <= TIME_INTERVAL) {
            Log.e("hshs", "1111");
            btnSend.setClickable(true);
            return;
        }
        Log.e("hshs", "2222");
        mLastClickTime = currentClickTime;


        content = edtChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            btnSend.setClickable(true);
            return;
        }
        // With an image attached, only the upload is sent now (tag -2); the comment or repost
        // follows from that reply. When SdkVersionUtils reports Android Q, the path goes as is to
        // the Q upload; otherwise it is wrapped in a File.
        if (!TextUtils.isEmpty(imgPath)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {//Android Q 文件上传
                getP().uploadImageFileQ(-2, imgPath);
            } else {
                getP().uploadImageFile(-2, new File(imgPath));
            }
        } else {
            // A checked box sends a repost with the text as its content (tag -6) instead of a
            // plain comment (tag -3).
            if (checkBox.isChecked()) {
                Map<String, String> mapRepost = new HashMap<>();
                mapRepost.put("trendsId", trendsId);
                mapRepost.put("content", content);
                getP().dynamicForword(-6, mapRepost);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("composeId", trendsId);
                map.put("content", content);
                getP().dynamicComment(-3, map);
            }
        }

    }


    /**
     * Minimum gap in milliseconds between accepted Send taps.
     */
    public static final long TIME_INTERVAL = 1000L;

    /**
     * The delete key is passed to SimpleCommonUtils.delClick. Big-image emoticons do nothing.
     * Emoji and text emoticons insert their text at the cursor, and an empty or null text is
     * skipped.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(edtChat);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {

                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = edtChat.getSelectionStart();
                    Editable editable = edtChat.getText();
                    editable.insert(index, content);

                }

            }
        }
    };

    /**
     * Opens the picture gallery for images only, with the camera and GIFs allowed and no
     * compression. Results come back under request code 1105.
     */
    private void selectImage(int maxSelectNum) {
        PictureSelector.create(DynamicDetailSqActivity.this)
                .openGallery(PictureMimeType.ofImage())// ofAll/ofImage/ofVideo/ofAudio
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);//结果回调onActivityResult code
    }


    /**
     * Shows the picked image in the sheet's thumbnail. The loop keeps the last path, and with
     * maxSelectNum 1 there is only one. On Android Q the path is parsed as a Uri; elsewhere it is
     * loaded as a File.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1105:// 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        llPhoto.setVisibility(View.VISIBLE);
                        imgPath = selectList.get(i).getPath();
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            Picasso.get().load(Uri.parse(imgPath)).into(ivPhotoThumb);
                        } else {
                            Picasso.get().load(new File(imgPath)).into(ivPhotoThumb);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Builds the PImprove presenter for this context; every request in this class is issued on it
     * through getP().
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Forwards emoticon pager moves to the indicator dots in the comment sheet.
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /**
     * Keyboard height is the available screen height minus the visible frame height minus the
     * status bar. Example: 2000 − 1200 − 60 = 740. A non-zero result is stored in the emoji
     * keyboard's preferences under SoftKeyboardHeight. With no keyboard up the result is 0, and
     * the emoji panel then gets height 0.
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        // 获取当前界面可视部分
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int displayHeight = r.bottom - r.top;
        int availalbeScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        int softKeyboardHeight = availalbeScreenHeight - displayHeight - ScreenUtil.getStatusBarHeight(context);
        Log.e("TAG-di", displayHeight + "");
        Log.e("TAG-av", availalbeScreenHeight + "");
        Log.e("TAG-so", softKeyboardHeight + "");
        if (softKeyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();
        }
        return softKeyboardHeight;
    }

    /**
     * Any failed request lands here. The loading tip is closed and Send is re-enabled. For a
     * non-null error, the whole page switches to an error view and the message is shown, whatever
     * action failed.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (btnSend != null) {
            btnSend.setClickable(true);
        }
        if (error != null) {
            StateView stateView = new StateView(context);
            stateView.setMsg("出错了");
            viewState.errorView(stateView);
            viewState.showError();

            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }


    }

    /**
     * Dispatches each successful reply by tag; the tip dismissal and the Send re-enable above run
     * for all of them. Negative tags are actions. Comment pages arrive with their page number and
     * are recognised by their type at the end.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (btnSend != null) {
            btnSend.setClickable(true);
        }

        // Circle detail: a joined circle opens the circle page, otherwise its preview page.
        if (tag == -100) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem circle = circleDetail.getResult();
                if (circle.isJoinFlag()) {
                    CircleActivity.launch(context, circle.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circle.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Follow or unfollow reply: both buttons are redrawn from the returned user, and a
        // FocusEvent is posted for other pages.
        if (tag == -10) {
            UserResult userResult = (UserResult) o;
            if (userResult.getCode() == 200) {
                User user = userResult.getResult();
                fillFocus(user);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -9) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("操作成功");
                BusProvider.getBus().post(new DynamicEvent(105));

                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -8) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Removes the row stored in commentPo when onDelete was confirmed; the size check keeps an
        // empty list untouched.
        if (tag == -7) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (adapter.getDataSource().size() > 0) {
                    adapter.removeElement(commentPo);
                }

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // For circle posts, the circle's admin flag replaces the bundle's and is pushed to the
        // adapter before binding. After binding, the detail half of the reveal signal is sent.
        if (tag == -1) {
            DynamicMultipleDetail dynamicResultDetail = (DynamicMultipleDetail) o;
            if (dynamicResultDetail.getCode() == 200) {
                dynamicResult = dynamicResultDetail.getResult();
                if(dynamicResult.getSourceFlag() == 1){
                    isAdminFlag = dynamicResult.getBusinessCircle().isAdminFlag();
                    getAdapter();
                }

                initDynamic(dynamicResultDetail.getResult());
                Message msg = new Message();
                msg.what = DYNAMIC_MSG_WHAT;
                handler.sendMessage(msg);
            } else {
                QMUtil.showMsg(context, dynamicResultDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful repost-with-comment reloads comment page 1 and the detail, then clears and
        // closes the comment sheet if it is open.
        if (tag == -6) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", trendsId);
                getP().dynamicCommentList(1, mapComment);

                initRequest();
                if(dialog!=null){
                    if(dialog.isShowing()){
                        edtChat.setHint("写评论...");
                        edtChat.setText("");
                        imgPath = "";
                        llPhoto.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }



            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Same reloads as the -6 reply, then closes the share board if it is showing.
        if (tag == -5) {//转发
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "转发成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", trendsId);
                getP().dynamicCommentList(1, mapComment);

                initRequest();
                if(shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // The like reply carries the whole post, which replaces dynamicResult and is rebound. The
        // rebind also reloads comment page 1 when comments are open.
        if (tag == -4) {
            DynamicMultipleDetail dynamicResultDetail = (DynamicMultipleDetail) o;
            if (dynamicResultDetail.getCode() == 200) {
                dynamicResult = dynamicResultDetail.getResult();
                initDynamic(dynamicResultDetail.getResult());
            } else {
                QMUtil.showMsg(context, dynamicResultDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The upload result is serialized to JSON and sent as the image field, together with the
        // saved text, as either a repost (tag -6) or a comment (tag -3), depending on the
        // checkbox.
        if (tag == -2) {
            FileImage baseModel = (FileImage) o;
            if (baseModel.getCode() == 200) {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String listAttchemt = gson.toJson(baseModel.getResult());
                // The JSON is written without HTML escaping, and its escape sequences are kept
                // intact when it is sent.
                String newListAttchemt = listAttchemt;
                if (checkBox.isChecked()) {
                    Map<String, String> mapRepostImg = new HashMap<>();
                    mapRepostImg.put("trendsId", trendsId);
                    mapRepostImg.put("content", content);
                    mapRepostImg.put("image", newListAttchemt);
                    getP().dynamicForword(-6, mapRepostImg);

                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("image", newListAttchemt);
                    map.put("composeId", trendsId);
                    map.put("content", content);
                    getP().dynamicComment(-3, map);
                }


            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The new comment is placed at the top of the list, and the detail is re-fetched for
        // updated counts. The sheet is then closed, the input, image and saved text are cleared,
        // and the empty view is updated.
        if (tag == -3) {
            CommentResult baseModel = (CommentResult) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                getAdapter().addElement(0, baseModel.getResult());

                initRequest();

                dialog.dismiss();
                edtChat.setText("");
                imgPath="";
                llPhoto.setVisibility(View.GONE);
                content="";
                if (getAdapter().getDataSource().size() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Prop cards: when the viewer has any, the use dialog opens for this post and its prop
        // type; otherwise the prop store opens.
        if (tag ==-15){
            PurposeCardList purposeCardList = (PurposeCardList) o;
            if (purposeCardList.getCode() == 200) {
                if(purposeCardList.getResult().size()>0){
                    PurposeUseDialogFragment.newInstance(purposeCardList, dynamicResult.getId(),dynamicResult.getPropType()).show(getSupportFragmentManager());
                }else{
                    PurposeStoreActivity.launch(context,"");
                }

            } else {
                QMUtil.showMsg(context, purposeCardList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Comment pages: tag 1 replaces the list and higher tags append. setPage passes the
        // current page and the total page count to the list for its load-more. Each page also
        // sends the comment half of the reveal signal.
        if (o instanceof CommentList) {
            CommentList commentListBody = (CommentList) o;
            if (commentListBody.getCode() == 200) {

                if (tag == 1) {
                    getAdapter().setData(commentListBody.getResult().getList());
                } else {
                    getAdapter().addData(commentListBody.getResult().getList());
                }

                recyclerView.setPage(tag, commentListBody.getResult().getPagination().getTotalPage());
                if (getAdapter().getDataSource().size() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }

                Message msg = new Message();
                msg.what = COMMENT_MSG_WHAT;
                handler.sendMessage(msg);
            } else {
                QMUtil.showMsg(context, commentListBody.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }

    /**
     * Confirms, then deletes the comment with tag -7 and records its position so the reply can
     * remove that row.
     */
    private void onDelete(int position, CommentBody item) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该评论吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> mapDelete = new HashMap<>();
                    mapDelete.put("id", item.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().dynamicCommentDelete(-7, mapDelete);
                    commentPo = position;
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail_sq;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
