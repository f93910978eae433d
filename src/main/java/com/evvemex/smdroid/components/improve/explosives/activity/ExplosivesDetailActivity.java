/*
 * Shows one posted item with its images, like and read counts and a paged comment list, and lets
 * the user like it, comment (optionally with one picture or as a forward), share it, copy its
 * link, and edit or delete it when it is their own. The screen is a continuous nested scroll: the
 * top area stacks a header, an image list and a footer with counters, and the bottom area is the
 * comment RecyclerView. Each network call goes through the presenter with an integer tag, and
 * showData branches on that tag: negative tags name the request kind and positive tags are comment
 * page numbers. The loaded item is kept in explosive, which stays null until the detail reply
 * arrives. A bus event with tag 102 makes the screen fetch the detail again.
 */
package com.evvemex.smdroid.components.improve.explosives.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.improve.comment.activity.CommentReplayActivity;
import com.evvemex.smdroid.components.improve.comment.adapter.CommentAdapter;
import com.evvemex.smdroid.components.improve.explosives.adapter.ExplosiveImageAdapter;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.SoftKeyBoardListener;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.NestedBottomRecyclerView;
import com.evvemex.smdroid.widget.emoji.EmojiKeyboard;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopLinearLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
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

import io.reactivex.disposables.Disposable;

import java.io.File;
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
 * Besides the presenter view callbacks, it implements the emoticon page listener and the back-key
 * listener so the emoji panel inside the comment dialog can report page changes to this activity.
 */
public class ExplosivesDetailActivity extends XActivity<PImprove>  implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {

    /**
     * Header and footer views inflated in initCoordinatorLayout; the header's height also sets the
     * scroll point at which the toolbar switches from title to user menu.
     */
    private LinearLayout mTopHead,mTopFoot;
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    /**
     * Bottom area of the nested scroll; it shows the comments and pages further ones in through
     * load-more.
     */
    private NestedBottomRecyclerView recyclerView;
    private QMUIContinuousNestedTopLinearLayout mTopLinearLayout;
    private RelativeLayout mTopRelativeLayout;
    private QMUIContinuousNestedTopRecyclerView mTopRecyclerView;

    /**
     * Created lazily by getAdapter, which initCoordinatorLayout calls, so the -3 and -7 branches
     * of showData can read this field directly once the layout is built.
     */
    private CommentAdapter adapter;
    /**
     * Created by getImageAdapter during initCoordinatorLayout, before initExplosive fills it with
     * the item's images.
     */
    ExplosiveImageAdapter imageAdapter;

    private LinearLayout llHead,llBottom,llContentDelete;
    private TextView tvPriseList;
    private LinearLayout llPrise,llPriseList;
    private LinearLayout llNoComment,llComment1;
    private ImageView ivPrise,ivComment;
    private TextView tvRead,tvPrise,tvCommet,tvName,tvTime,tvCommentNum;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;

    /**
     * Comment bottom sheet, built on the first showCommentDialog call; edtChat, llPhoto, checkBox
     * and the emoji views are null until then.
     */
    private BottomSheetDialog dialog;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private EmoticonsEditText edtChat;
    private ImageView ivRead;
    private TextView btnSend;

    @BindView(R.id.iv_prise1)
    ImageView ivPrise1;
    private ImageView mBtnImg;
    private ImageView mBtnFace;

    private EmojiKeyboard emojiKeyboard;
    private RelativeLayout llEmoji;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private EmoticonsFuncView mEmoticonsFuncView;
    private QMUIQQFaceView faceContent;

    /**
     * Text of the pending comment, kept in a field because an image upload finishes in the -2
     * reply, after comment() has returned, and that reply still has to send the text.
     */
    private String content;

    /**
     * Local path of the picked picture; when it is non-empty, comment() uploads it before posting.
     * It is reset to an empty string by the photo delete button and after a successful post.
     */
    private String imgPath;
    @BindView(R.id.iv_head_menu)
    CircleImageView ivHeadMenu;
    @BindView(R.id.tv_name_menu)
    TextView tvNameMenu;
    @BindView(R.id.tv_focus_menu)
    TextView tvFocusMenu;
    @BindView(R.id.ll_user_menu)
    LinearLayout llUserMenu;
    private LinearLayout llPhoto,llCheck;
    private ImageView ivPhotoThumb;
    private ImageView ivPhotoDelete;

    /**
     * Scroll bookkeeping recomputed on every onScroll call; startOffset is reset to 0 each time,
     * and endOffset follows the current header and toolbar heights.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    /**
     * Comment-count badge on the comment button, created on the first successful load and only
     * renumbered afterwards, so one badge view is bound to rlComment.
     */
    Badge badge;
    /**
     * Read from the launch bundle and sent back unchanged in the delete event, so whichever list
     * opened this screen can find the removed entry.
     */
    private String source;
    /**
     * Item from the latest detail or like reply; null until the first detail reply, which is why
     * the click handlers return early while it is missing.
     */
    private Explosive explosive;

    private BottomSheetDialog shareDialog;
    @BindView(R.id.insert_layout)
    QMUIWindowInsetLayout insetLayout;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    private View llOp;
    private ImageView ivOp1,ivOp2,ivOp3,ivOp4;
    private TextView tvOp1,tvOp2,tvOp3,tvOp4;
    private LinearLayout llOp1,llOp2,llOp3,llOp4;
    /**
     * Used by the copy-link action in the share board to place the share URL on the clipboard.
     */
    ClipboardManager myClipboard;

    private CheckBox checkBox;
    private int source_position;

    /**
     * Wraps the arguments under the key "bundle"; initData reads ID, source and source_position
     * from that nested bundle.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ExplosivesDetailActivity.class).putBundle("bundle",bundle).launch();
    }

    /**
     * Every action except back returns while the item has not loaded yet; the menu and the op
     * button both open the same share board.
     */
    @OnClick({R.id.detail_page_do_comment,R.id.iv_prise1,R.id.rl_back,R.id.rl_menu,R.id.rl_op,R.id.rl_comment})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_prise1:
                if(explosive == null){
                    return;
                }
                prise();
                break;
            case R.id.rl_menu:
                if(explosive == null){
                    return;
                }
                showShareDialog();
                break;
            case R.id.rl_op:
                if(explosive == null){
                    return;
                }
                showShareDialog();
                break;
            case R.id.rl_comment:
            case R.id.detail_page_do_comment:
                if(explosive == null){
                    return;
                }
                showCommentDialog();
                break;
        }
    }

    /**
     * Sends the like request with tag -4; the reply is handled exactly like a detail reply, so the
     * screen is redrawn from the returned item rather than toggled locally.
     */
    public void prise(){
        Map<String,String>map  = new HashMap<>();
        map.put("reportId",ID);
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().priseExplosives(-4,map);
    }

    /**
     * Item id from the launch bundle, sent as "id", "reportId" or "composeId" depending on the
     * request.
     */
    private String ID;
    /**
     * Kept so onDestroy can stop the bus subscription and it cannot call back into a destroyed
     * screen.
     */
    private Disposable explosivesEventDisposable;

    /**
     * Order matters: the layout and adapters must exist before the detail reply reaches
     * initExplosive, and ID must be read before requestDetail sends it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ID = bundle.getString("ID");
        source = bundle.getString("source");
        source_position = bundle.getInt("source_position",0);
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        initCoordinatorLayout();
        requestDetail();
        receiveBus();
    }

    /**
     * Tag -1 routes the reply to the detail branch of showData.
     */
    private void requestDetail() {
        Map<String,String> map = new HashMap<>();
        map.put("id",ID);
        getP().explosivesDetail(-1,map);
    }

    /**
     * Listens for item events on the shared bus; events arriving after the activity starts
     * finishing are dropped, and tag 102 triggers a fresh detail request.
     */
    private void receiveBus() {
        explosivesEventDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(respEvent -> {
            if(ObjectUtil.isEmpty(context))return;
            if(context.isFinishing())return;
            if(respEvent.getTag() == 102) {
                requestDetail();
            }
        });
    }

    /**
     * Builds the two-part nested scroll: a vertical top area with header, image list and footer,
     * and a full-size comment list below it that scrolls on as one continuous page.
     */
    public void initCoordinatorLayout() {


        // The three top views are added in order header, image list, footer, so the counters and
        // like list appear under the images.
        mTopLinearLayout = new QMUIContinuousNestedTopLinearLayout(context);
        mTopLinearLayout.setOrientation(LinearLayout.VERTICAL);

        mTopHead = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_explosives_head, null);
        llHead = mTopHead.findViewById(R.id.ll_head);
        llContentDelete = mTopHead.findViewById(R.id.ll_content_delete);
        tvName = mTopHead.findViewById(R.id.tv_random_name);
        tvTime = mTopHead.findViewById(R.id.tv_time);
        faceContent = mTopHead.findViewById(R.id.tv_content);
        faceContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        faceContent.setLineSpace(QMUIDisplayHelper.dp2px(context,2));

        mTopFoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_explosives_bottom, null);
        llNoComment = mTopFoot.findViewById(R.id.ll_no_comment);
        tvCommentNum = mTopFoot.findViewById(R.id.tv_comment_num_all);
        llPrise = mTopFoot.findViewById(R.id.ll_prise);
        tvPriseList = mTopFoot.findViewById(R.id.tv_prise_list);
        llPriseList = mTopFoot.findViewById(R.id.ll_prise_list);
        ivPrise = mTopFoot.findViewById(R.id.iv_prise);
        ivComment = mTopFoot.findViewById(R.id.iv_comment);
        tvPrise = mTopFoot.findViewById(R.id.tv_prise_num);
        tvCommet = mTopFoot.findViewById(R.id.tv_comment_num);
        llComment1 = mTopFoot.findViewById(R.id.ll_comment);
        tvRead = mTopFoot.findViewById(R.id.tv_read_num);
        llBottom = mTopFoot.findViewById(R.id.ll_bottom);


        mTopRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_explosives_top_recycler, null);
        mTopRecyclerView = mTopRelativeLayout.findViewById(R.id.recycler_top);
        // Items get wrap-content height so each image row takes its own height inside the
        // non-scrolling top area.
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            }
        });
        mTopRecyclerView.setAdapter(getImageAdapter());

        mTopLinearLayout.addView(mTopHead);
        mTopLinearLayout.addView(mTopRelativeLayout);
        mTopLinearLayout.addView(mTopFoot);

        // The top and bottom behaviours let the layout hand scrolling from the top area to the
        // comment list and back.
        CoordinatorLayout.LayoutParams topAreaLp = new CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        topAreaLp.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(mTopLinearLayout, topAreaLp);
        recyclerView = new NestedBottomRecyclerView(context);
        CoordinatorLayout.LayoutParams bottomAreaLp = new CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        bottomAreaLp.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(recyclerView, bottomAreaLp);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            }
        });
        // Pull-to-refresh is off; this list only grows through load-more, and a fresh first page
        // is requested from showData after a comment or forward.
        recyclerView.setRefreshEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setAdapter(getAdapter());


        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore(int page) {

                mapComment.put("pageSize", "10");
                mapComment.put("pageNum",""+page);
                getP().articleCommentList(page,mapComment);
            }
        });
        mCoordinatorLayout.setDraggableScrollBarEnabled(true);
        /**
         * 监听滚动
         */
        mCoordinatorLayout.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {

            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout scrollLayout, int topCurrent,
                                 int topRange,
                                 int offsetCurrent,
                                 int offsetRange,
                                 int bottomCurrent,
                                 int bottomRange) {
                Log.e("onScroll", "mTopHead.getHeight():"+mTopHead.getHeight()+" topCurrent:" + topCurrent + " topRange:" + topRange + " offsetCurrent:" + offsetCurrent + " offsetRange:" + offsetRange
                        + " bottomCurrent:" + bottomCurrent + " bottomRange:" + bottomRange);
                // startOffset is fixed at 0 and endOffset is the header height minus the toolbar
                // height; with a 600 px header and a 150 px toolbar, endOffset is 450.
                startOffset = 0;

                endOffset = mTopHead.getHeight()-toolbar.getHeight();

                offset = topCurrent;
                // With the 450 example, topCurrent 0 to 449 keeps the title showing, and 450 or
                // more swaps in the user name and focus views, once the header has scrolled under
                // the toolbar.
                if (offset <= startOffset) {
                    tvTitle.setVisibility(View.VISIBLE);
                    llUserMenu.setVisibility(View.GONE);
                    tvFocusMenu.setVisibility(View.GONE);
                } else if (offset > startOffset && offset < endOffset) {

                    tvTitle.setVisibility(View.VISIBLE);
                    llUserMenu.setVisibility(View.GONE);
                    tvFocusMenu.setVisibility(View.GONE);
                } else if (offset >= endOffset) {
                    tvTitle.setVisibility(View.GONE);
                    llUserMenu.setVisibility(View.VISIBLE);
                    tvFocusMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChange(QMUIContinuousNestedScrollLayout scrollLayout, int newScrollState, boolean fromTopBehavior) {
                Log.e("onScrollStateChange", "newScrollState:" + newScrollState + " fromTopBehavior:" + fromTopBehavior);
            }
        });

        // Logs header layout changes and has no other effect.
        mTopHead.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Log.e("LayoutChange", "left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom + " oldLeft:" + oldLeft + " oldTop:" + oldTop + " oldRight:" + oldRight + " oldBottom:" + oldBottom);
        });
    }







    /**
     * Request map shared by the first comment page, load-more and the reload after forwarding or
     * commenting; each writer overwrites pageSize and pageNum before sending.
     */
    Map<String,String>mapComment = new HashMap<>();
    /**
     * Fills the screen from a loaded item; it runs on every detail or like reply, so each step
     * must be safe to repeat.
     */
    private void initExplosive(Explosive item) {

        // A deleted item hides the header, footer, comment bar, list and menu and shows only the
        // deletion notice; no comments are requested in this case.
        if(item.isDelFlag()){
            llHead.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llNoComment.setVisibility(View.GONE);
            llContentDelete.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
            insetLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }else {

            // Each web address that Patterns.WEB_URL finds in the text gets a touchable span over
            // its start and end indexes; tapping it opens the in-app browser with that address and
            // an empty title.
            String tvContentText = item.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvContentText);

            Matcher matcher = Patterns.WEB_URL.matcher(tvContentText);
            while(matcher.find()){
                String url = matcher.group() ;

                spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL",url);
                        bundle.putString("EXTRA_TITLE","");
                        WebExplorerActivity.launch(context,bundle);
                    }
                }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The face view's compiler, set in initCoordinatorLayout, renders emoji codes in the
            // text along with the URL spans.
            faceContent.setText(spannableStringBuilder);

            tvName.setText(item.getRandomName());
            tvNameMenu.setText(item.getRandomName());

            // Replaces the image list with this item's images, so a reload does not leave old
            // images behind.
            imageAdapter.setData(item.getImagesInfo());

            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

            // Counts are turned into strings by concatenation because setText with a bare int
            // would be read as a resource id.
            tvPrise.setText(""+item.getLikeCount());
            tvPrise.setOnClickListener(v -> prise());
            tvCommet.setText(""+item.getCommentCount());
            tvRead.setText(""+item.getReadingCount());

            tvCommentNum.setText("全部"+item.getCommentCount()+"条评论");


            // Both like icons, the toolbar one and the footer one, follow the server's liked flag
            // so they stay in step.
            if(item.isZanFlag()){
                ivPrise1.setImageResource(R.mipmap.icon_dy_zan_checked);
                ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
            }else{
                ivPrise1.setImageResource(R.mipmap.icon_dy_zan);
                ivPrise.setImageResource(R.mipmap.icon_dy_zan);
            }

            // The badge is created once and renumbered on later loads so that repeated loads do
            // not stack several badges on the button.
            if(badge == null){
                badge = addBadge(rlComment,item.getCommentCount());
            }else {
                badge.setBadgeNumber(item.getCommentCount());
            }

            // The comment counter row in the footer shows only when the item has at least one
            // comment.
            if(item.getCommentCount() > 0){
                llComment1.setVisibility(View.VISIBLE);
            }else {
                llComment1.setVisibility(View.GONE);
            }

            // The like line lists each returned nickname followed by a comma and then a suffix
            // with the total count; users A and B with a count of 5 give "A,B," and then the
            // suffix containing 5.
            if(item.getLikeCount() > 0){
                llPriseList.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for(User user:item.getZanList()){
                    sb.append(user.getNickname()+",");
                }
                sb.append("等"+item.getLikeCount()+"位点赞");
                tvPriseList.setText(sb);
                llPriseList.setOnClickListener(view -> ExplosivesPriseListActivity.launch(context,item.getId()));
            }else {
                llPriseList.setVisibility(View.GONE);
            }
            // Starts the comment list at page 1 with tag 1, so its reply replaces the adapter data
            // rather than appending to it.
            mapComment.put("pageSize", "10");
            mapComment.put("pageNum","1");
            mapComment.put("composeId",ID);
            getP().explosivesComments(1,mapComment);

            // Asks the nested layout to re-measure after the top area's content has changed size.
            mCoordinatorLayout.checkLayout();
        }



    }



    /**
     * Creates the image adapter on first use; later calls return the same instance.
     */
    public SimpleRecAdapter getImageAdapter(){
        if(imageAdapter == null){
            imageAdapter = new ExplosiveImageAdapter(context);
        }
        return imageAdapter;
    }


    /**
     * Creates the comment adapter on first use and wires item taps to the reply screen and the
     * delete button to a confirmation dialog.
     */
    public SimpleRecAdapter getAdapter(){
        if(adapter == null){
            adapter = new CommentAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, CommentAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentBody model, int tag, CommentAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAdminFlag",false);
                    bundle.putString("commentId",model.getId());
                    bundle.putInt("composeType",model.getComposeType());
                    CommentReplayActivity.launch(context,bundle);
                }
            });
            // The row position is saved in commentPo before the delete request so the -7 reply
            // knows which row to remove.
            adapter.setOnDeleteListener(((position, commentBody) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除该评论吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            commentPo = position;
                            Map<String, String> map = new HashMap<>();
                            map.put("id", commentBody.getId());
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            getP().explosivesCommentDelete(-7, map);
                        })
                        .create(R.style.QMUI_Dialog).show();
            }));
        }
        return adapter;
    }

    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Handles taps in the emoji panel: the delete key removes text from the input, and an emoji or
     * emoticon entity has its text inserted at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if(isDelBtn){
                SimpleCommonUtils.delClick(edtChat);
            }else{
                if(o == null){
                    return;
                }
                // Big-image emoticons are recognised here but nothing is inserted for them.
                if(actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE){
                    if(o instanceof EmoticonEntity){
                    }
                }else{
                    String content = null;
                    if(o instanceof EmojiBean){
                        content = ((EmojiBean)o).emoji;
                    }else if(o instanceof EmoticonEntity){
                        content = ((EmoticonEntity)o).getContent();
                    }

                    // Entries with no text are skipped so an empty insert cannot move the cursor.
                    if(TextUtils.isEmpty(content)){
                        return;
                    }
                    // Inserting at the selection start keeps the cursor position, so emoji go
                    // where the user is typing rather than at the end.
                    int index = edtChat.getSelectionStart();
                    Editable editable = edtChat.getText();
                    editable.insert(index, content);
                }
            }

        }
    };



    /**
     * Builds the comment sheet on the first call and reuses it afterwards, so typed text and a
     * picked picture stay while the sheet is hidden.
     */
    private void showCommentDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
            llCheck = view.findViewById(R.id.ll_check);
            checkBox = view.findViewById(R.id.check_box);
            // The check row is shown here; when its box is ticked, a sent comment is posted as a
            // forward instead of a plain comment.
            llCheck.setVisibility(View.VISIBLE);

            llEmoji = view.findViewById(R.id.ll_emoji);
            mBtnFace = (ImageView) view.findViewById(R.id.btn_face);
            edtChat =  view.findViewById(R.id.et_chat);
            llPhoto = view.findViewById(R.id.ll_photo);
            btnSend =  view.findViewById(R.id.btn_send);
            ivPhotoThumb = view.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = view.findViewById(R.id.iv_photo_delete);

            mBtnImg = (ImageView) view.findViewById(R.id.btn_img);

            LinearLayout ll_more = view.findViewById(R.id.ll_blank);//更多面板

            mEmoticonsFuncView = (EmoticonsFuncView) view.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = (EmoticonsIndicatorView) view.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);
            // 输入框表情过滤
            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));

            edtChat.setOnBackKeyClickListener(this);
            // Links the input, emoji panel, face button and blank area so the face button can swap
            // between the soft keyboard and the emoji panel.
            emojiKeyboard = new EmojiKeyboard(this, edtChat, llEmoji, mBtnFace, ll_more);
            // Emoji表情面板切换监听
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
                @Override
                public void onShowEmojiPanel() {
                }

                @Override
                public void onHideEmojiPanel() {
                }
            });

            // 监听软键盘显示
            SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    Log.e("open","keybord"+height);
                }

                @Override
                public void keyBoardHide(int height) {
                    Log.e("open1","close"+height);
                }
            });
            mBtnImg.setOnClickListener(v ->{
                selectImage(1);
            });
            // Removing the picture clears imgPath, so the next send posts text without an upload.
            ivPhotoDelete.setOnClickListener(v -> {
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
            });
            btnSend.setOnClickListener(v -> comment());
            dialog.setContentView(view);
            // The sheet behaviour is taken from the parent that setContentView placed the view
            // into, so it must come after that call.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setHideable(true);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // A drag snaps the sheet back to expanded, which keeps the input from being
                    // dragged down while typing.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        // These steps run on every show: the background is not dimmed, and the emoji panel is
        // resized to the keyboard height measured at this moment.
        dialog.show();
        dialog.getWindow().setDimAmount(0); // 去除灰色背景
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(params);
    }
    /**
     * Shows a short loading message when sharing starts and a success, failure or cancel message
     * when it ends.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media)  {
            QMUtil.showLoading(context,"启动分享...",2000);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
    /**
     * Shares the item's share URL as a web card whose title and description are both the item
     * text; the thumbnail defaults to a fixed logo image and is replaced by the first image's
     * thumb when the item has images.
     */
    public void share(SHARE_MEDIA shareMedia){
        UMImage image = new UMImage(context,"https://www.shop.example/static/images/logostrokewhite.png");
        if(!ObjectUtil.isEmpty(explosive.getImagesInfo()) && explosive.getImagesInfo().size() > 0){
            image = new UMImage(context,explosive.getImagesInfo().get(0).getThumb());
        }
        //分享网页
        UMWeb umWeb = new UMWeb(explosive.getShareUrl());
        umWeb.setTitle(explosive.getContent());
        umWeb.setDescription(explosive.getContent());
        umWeb.setThumb(image);
        new ShareAction(context).setPlatform(shareMedia).withMedia(umWeb).setCallback(umShareListener).share();
    }
    /**
     * Builds the action board on the first call; the owner-specific buttons below are reset on
     * every call because the item can change between opens.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board, null);
            llOp = view.findViewById(R.id.ll_op);
            llOp1 = view.findViewById(R.id.ll_op1);
            llOp2 = view.findViewById(R.id.ll_op2);
            llOp3 = view.findViewById(R.id.ll_op3);
            llOp4 = view.findViewById(R.id.ll_op4);

            ivOp1 = view.findViewById(R.id.iv_op1);
            ivOp2 = view.findViewById(R.id.iv_op2);
            ivOp3 = view.findViewById(R.id.iv_op3);
            ivOp4 = view.findViewById(R.id.iv_op4);

            tvOp1 = view.findViewById(R.id.tv_op1);
            tvOp2 = view.findViewById(R.id.tv_op2);
            tvOp3 = view.findViewById(R.id.tv_op3);
            tvOp4 = view.findViewById(R.id.tv_op4);

            // The picture entry is made invisible, so it keeps its space but cannot be tapped.
            view.findViewById(R.id.ll_pic).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.ll_pic).setOnClickListener(v -> SubmitActivity.launch(context) );
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> shareDialog.dismiss());
            view.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
            view.findViewById(R.id.ll_share_weixin).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
            view.findViewById(R.id.ll_share_sina).setOnClickListener(v -> shareDialog.dismiss());
            view.findViewById(R.id.ll_share_qq).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
            view.findViewById(R.id.ll_share_qzone).setOnClickListener(v -> share(SHARE_MEDIA.QZONE));
            view.findViewById(R.id.ll_copy_link).setOnClickListener(v -> {
                ClipData myClip = ClipData.newPlainText("text", explosive.getShareUrl() );
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            view.findViewById(R.id.ll_zanwei).setVisibility(View.GONE);
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> shareDialog.dismiss());
            // Forwards the item with fixed text and tag -5; the -5 reply closes this board.
            view.findViewById(R.id.ll_forward).setOnClickListener(v -> {
                Map<String,String>map  = new HashMap<>();
                map.put("reportId",ID);
                map.put("content","转发了");
                getP().explosivesForward(-5,map);
            });
            shareDialog.setContentView(view);
            (shareDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            // Measuring with 0 for both specs is unconstrained, so the peek height becomes the
            // full content height and the board opens fully.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
        }

        if(explosive != null){
            // The owner gets report, edit and delete; the fourth slot stays invisible so the row
            // keeps its spacing.
            if(explosive.isMeFlag()){

                llOp.setVisibility(View.VISIBLE);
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
                    updateExplosive();
                });
                llOp3.setOnClickListener(view -> {
                    shareDialog.dismiss();
                    deleteExplosive();
                });

                ivOp1.setImageResource(R.mipmap.icon_jubao12);
                tvOp1.setText("举报");
                llOp1.setOnClickListener(v -> {
                    shareDialog.dismiss();
                    SubmitActivity.launch(context);
                });
            }else {
                llOp.setVisibility(View.VISIBLE);
                llOp1.setVisibility(View.VISIBLE);
                llOp2.setVisibility(View.INVISIBLE);
                llOp3.setVisibility(View.INVISIBLE);
                llOp4.setVisibility(View.INVISIBLE);
                ivOp1.setImageResource(R.mipmap.icon_jubao12);
                tvOp1.setText("举报");
                llOp1.setOnClickListener(v -> {
                    shareDialog.dismiss();
                    SubmitActivity.launch(context);
                });
            }
        }
        shareDialog.show();
    }

    /**
     * Passes the loaded item to the edit screen; when that screen posts a tag 102 event,
     * receiveBus reloads this one.
     */
    public void updateExplosive(){
        UpdateExplosivesActivity.launch(context,explosive);
    }

    /**
     * Asks for confirmation, then sends the delete with tag -8; on success showData posts a tag
     * 103 event and closes the screen.
     */
    public void deleteExplosive(){
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该爆料吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("id", explosive.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().deleteExplosives(-8, map);
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Tap guard for the send button: a send within TIME_INTERVAL milliseconds of the previous
     * accepted one is ignored.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    /**
     * Sends the typed comment in one of four ways: upload then comment, upload then forward, plain
     * comment (tag -3) or plain forward (tag -6).
     */
    private void comment() {
        long nowTime = System.currentTimeMillis();
        // With the last accepted tap at 5000 ms, a tap at 5800 ms gives 800, which is within 1000
        // and is dropped; a tap at 6100 ms gives 1100 and goes through.
        if (nowTime - mLastClickTime <= TIME_INTERVAL) {
            Log.e("hshs","1111");
            return;
        }
        Log.e("hshs","2222");
        // The timestamp is stored before the empty-text check, so an empty send also starts the
        // one-second window.
        mLastClickTime = nowTime;
        content = edtChat.getText().toString();
        if(TextUtils.isEmpty(content)){
            QMUtil.showMsg(context,"请填写评论内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // With a picture attached, only the upload is sent here; the -2 reply builds and sends the
        // comment or forward with the uploaded image.
        if(!TextUtils.isEmpty(imgPath)){
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            getP().uploadImageFile(-2,new File(imgPath));
        }else {
            // The checkbox chooses a forward (reportId key) over a plain comment (composeId key);
            // both carry the typed text.
            if(checkBox.isChecked()){
                Map<String,String>map  = new HashMap<>();
                map.put("reportId",ID);
                map.put("content",content);
                getP().explosivesForward(-6,map);
            }else {
                Map<String, String> map = new HashMap<>();
                map.put("composeId", ID);
                map.put("content", content);
                getP().commentExplosives(-3, map);
            }
        }
    }


    /**
     * Opens the gallery with a camera option for up to maxSelect images; request code 1105 is what
     * onActivityResult checks.
     */
    private void selectImage(int maxSelect) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelect)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explosive_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    /**
     * Forwards page movement in the emoji pager to the indicator dots so they track the current
     * page.
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {

    }

    /**
     * 获取软件盘的高度
     * @return
     */
    public int getSoftKeyboardHeight() {
        // The keyboard height is the available screen height minus the visible window height minus
        // the status bar; for example 2000 − 1100 − 60 = 840.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int visibleHeight = r.bottom - r.top;
        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        int softKeyboardHeight = availableScreenHeight - visibleHeight - ScreenUtil.getStatusBarHeight(context);
        Log.e("TAG-di", "" + visibleHeight);
        Log.e("TAG-av", "" + availableScreenHeight);
        Log.e("TAG-so", "" + softKeyboardHeight);
        // A non-zero result is saved in the emoji keyboard's preferences under
        // "SoftKeyboardHeight"; this relies on emojiKeyboard having been created in
        // showCommentDialog.
        if ( softKeyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();
        }
        //存到SharedPreferences并返回
        return softKeyboardHeight;
    }


    /**
     * Row index of the comment being deleted, set in the delete confirmation and read by the -7
     * branch of showData.
     */
    private int commentPo;
    /**
     * Current loading dialog; each reply path dismisses it first so it cannot remain on screen
     * after a success or an error.
     */
    private QMUITipDialog tipDialog;

    /**
     * Dismisses any loading dialog and shows the error message, whichever request failed.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!= null){
            tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches presenter replies by tag; the tags are checked in separate if statements and need
     * distinct values, and each code 200 branch updates the screen while other codes show the
     * server message.
     */
    @Override
    public void showData(int page, Object data) {
        if(tipDialog!= null){
            tipDialog.dismiss();
        }
        // A successful -9 reply closes the screen after a short toast.
        if(page == -9){
            BaseModel baseModel = (BaseModel) data;
            if(baseModel.getCode() == 200){
                ToastUtils.showShort("操作成功");
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // After a successful delete, the tag 103 event carries the source and position from the
        // launch bundle so the list that opened this screen can drop the item before it closes.
        if(page == -8){
            BaseModel baseModel = (BaseModel) data;
            if(baseModel.getCode() == 200){
                ToastUtils.showShort("删除成功");
                ExplosivesEvent respEvent = new ExplosivesEvent(103);
                respEvent.setSource_position(source_position);
                respEvent.setSource(source);
                BusProvider.getBus().post(respEvent);
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Removes the row saved in commentPo; the comment counters in the header are not changed
        // here.
        if(page == -7){
            BaseModel baseModel = (BaseModel) data;
            if(baseModel.getCode() == 200){
                QMUtil.showMsg(context,"删除成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getDataSource().remove(commentPo);
                adapter.notifyDataSetChanged();

            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Stores the item before drawing it so that the click handlers and the share board see the
        // new item.
        if(page == -1){
            ExplosiveResult result = (ExplosiveResult) data;
            if(result.getCode() == 200){
                explosive = result.getResult();
                initExplosive(result.getResult());
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A forward with a comment reloads page 1 of the comments and, if the comment sheet is
        // open, clears its text, picture and path before closing it.
        if(page == -6){
            BaseModel base = (BaseModel) data;
            if(base.getCode() == 200){
                QMUtil.showMsg(context,"评论成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum","1");
                mapComment.put("composeId",ID);
                getP().explosivesComments(1,mapComment);
                if(dialog != null && dialog.isShowing()){
                    edtChat.setHint("写评论...");
                    edtChat.setText("");
                    imgPath = "";
                    content = "";
                    llPhoto.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }else {
                QMUtil.showMsg(context,base.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A forward from the share board requests page 1 through articleCommentList and closes the
        // board if it is still showing.
        if(page == -5){
            BaseModel base = (BaseModel) data;
            if(base.getCode() == 200){
                QMUtil.showMsg(context,"转发成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum","1");
                mapComment.put("composeId",ID);
                getP().articleCommentList(1,mapComment);
                if(shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
            }else {
                QMUtil.showMsg(context,base.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Like replies carry the updated item, so they are drawn exactly like a detail reply.
        if(page == -4){
            ExplosiveResult result = (ExplosiveResult) data;
            if(result.getCode() == 200){
                explosive = result.getResult();
                initExplosive(result.getResult());
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(page == - 2){
            FileImage fileImage = (FileImage) data;
            if(fileImage.getCode() == 200){
                // The upload result is turned into JSON without HTML escaping, then sent as
                // the image field. The comment or forward continues from here with the same
                // checkbox rule that comment() uses when no image is attached.
                String s = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                if(checkBox.isChecked()){
                    Map<String,String>map  = new HashMap<>();
                    map.put("reportId",ID);
                    map.put("content",content);
                    map.put("image",s);
                    getP().explosivesForward(-6,map);
                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("image", s);
                    map.put("composeId", ID);
                    map.put("content", content);
                    getP().commentExplosives(-3, map);
                }
            }else {
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A new comment is inserted at row 0 rather than refetching the page; the sheet is then
        // closed and cleared, and the list is scrolled to its top so the new row is visible.
        if(page == -3){
            CommentResult result = (CommentResult) data;
            if(result.getCode() == 200){
                QMUtil.showMsg(context,"评论成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getDataSource().add(0,result.getResult());
                getAdapter().notifyDataSetChanged();
                dialog.dismiss();
                edtChat.setText("");
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
                content = "";
                // After an insert the list has at least one row, so this check hides the empty
                // notice and shows the total label.
                if(getAdapter().getDataSource().size()>0){
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                }else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
                mCoordinatorLayout.scrollBottomViewToTop();
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Comment pages are matched by type rather than tag; page 1 replaces the list and later
        // pages append, and setPage uses the total page count so load-more stops after the last
        // page.
        if(data instanceof CommentList){
            CommentList result = (CommentList) data;
            if(result.getCode() == 200){
                if(page == 1 ){
                    getAdapter().setData(result.getResult().getList());
                }else {
                    getAdapter().addData(result.getResult().getList());
                }
                recyclerView.setPage(page,result.getResult().getPagination().getTotalPage());
                if(getAdapter().getDataSource().size()>0){
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                }else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
                mCoordinatorLayout.checkLayout();
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Binds a small badge with the given number to the target view; built once by initExplosive.
     */
    private Badge addBadge(View view, int number) {
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .bindTarget(view)
                .setGravityOffset(0, 0, true)
                .setBadgeTextSize(8, true);
    }

    /**
     * Disposing the bus subscription before the base teardown stops tag 102 events from reaching
     * this screen once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (explosivesEventDisposable != null && !explosivesEventDisposable.isDisposed()) {
            explosivesEventDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Handles the gallery result for request 1105: the picked path goes into imgPath and a
     * thumbnail is shown in the comment sheet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each picked item overwrites imgPath, so with several picks the last one is kept;
            // selectImage is called with a maximum of 1.
            for (LocalMedia media : selectList) {
                llPhoto.setVisibility(View.VISIBLE);
                imgPath = media.getPath();
                // On Android 10 and later the returned path is loaded as a Uri; on earlier
                // versions it is loaded as a File.
                if (SdkVersionUtils.checkedAndroid_Q()) { // 对Android 10进行适配
                    Picasso.get().load(Uri.parse(imgPath)).into(ivPhotoThumb);
                } else {
                    Picasso.get().load(new File(imgPath)).into(ivPhotoThumb);
                }
            }
        }
    }
}
