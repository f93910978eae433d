/*
 * Drives the article detail screen around PImprove, with each request told apart by its tag.
 * initData reads the launch bundle, builds a scroll layout with a header on top and a comment list
 * below, and shows any passed article at once. It then requests the detail (-1) and the first
 * comment page (tag 1). Replies land in showData or showError. Comment pages use their page number
 * as tag; like, comment, forward and the two deletes use -4, -3, -5, -7 and -8. Bus events UPDATE
 * and DASANG reload the detail.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.comment.activity.CommentReplayActivity;
import com.evvemex.smdroid.components.improve.comment.adapter.CommentAdapter;
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.NestedBottomRecyclerView;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 文章详情：正文、评论、点赞、转发、打赏、编辑、删除
 */
public class ArticleDetailSqActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.insert_layout)
    QMUIWindowInsetLayout insetLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.ll_user_menu)
    LinearLayout llUserMenu;
    @BindView(R.id.iv_head_menu)
    CircleImageView ivHeadMenu;
    @BindView(R.id.tv_name_menu)
    TextView tvNameMenu;
    @BindView(R.id.tv_focus_menu)
    TextView tvFocusMenu;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    @BindView(R.id.iv_prise1)
    ImageView ivPrise1;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.view_state)
    XStateController viewState;

    /**
     * The key of every request. It is taken from "ID", else from the passed item, and is null if
     * neither is given.
     */
    private String articleId;
    /**
     * Null until initArticle first runs; click ignores every action except back while it is null.
     */
    private ArticleItem article;
    /**
     * False hides the body, the comment bar and the comment list, and shows the not-joined notice
     * instead.
     */
    private boolean isJoin;
    /**
     * Passed to the comment adapter and on to the reply screen.
     */
    private boolean isAdminFlag;
    /**
     * Row index saved when a comment delete is confirmed; that row is removed from the adapter
     * when the -7 reply arrives.
     */
    private int commentPo;
    /**
     * Header view inflated from layout_article_detail_sq_head; the view fields below point into
     * it.
     */
    private View topView;
    private TextView tvArticleTitle, tvName, tvTime, tvRead, tvSourceDesc, tvPrise, tvCommentNum, tvNoComment, tvNotIn;
    private CircleImageView ivHead;
    private WebView webContent;
    private NestedBottomRecyclerView recyclerView;
    private CommentAdapter adapter;
    /**
     * The latest loading dialog. showData and showError dismiss it on any reply, including list
     * pages that never opened one.
     */
    private QMUITipDialog tipDialog;
    /**
     * Comment list query built once in initData and reused; only pageNum changes when more pages
     * load.
     */
    private final Map<String, String> mapComment = new HashMap<>();
    /**
     * Bus subscription, disposed in onDestroy so events stop reaching a destroyed screen.
     */
    private Disposable busDisposable;

    /**
     * bundle: "ID" 或 "articleItem"，可选 "isJoin"（默认 true）、"isAdminFlag"
     */
    public static void launch(Activity activity, Bundle bundle) {
        // Everything travels as one bundle under the key "bundle", which initData unpacks.
        Router.newIntent(activity).to(ArticleDetailSqActivity.class).putBundle("bundle", bundle).launch();
    }

    @OnClick({R.id.rl_back, R.id.iv_head_menu, R.id.rl_menu, R.id.detail_page_do_comment, R.id.rl_op, R.id.iv_prise1, R.id.rl_comment})
    public void click(View v) {
        // Back is handled before the null check, so the screen can be left while the article is
        // still loading.
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
        if (article == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_head_menu:
                UserPageActivity.launch(context, article.getUser().getUniqueId());
                break;
            case R.id.rl_menu:
            case R.id.rl_op:
                showMenu();
                break;
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            case R.id.iv_prise1:
                // The like call sends only articleId. Its reply is read as an ArticleDetail under
                // -4 and redraws the whole article, including the like icon.
                if (AccountManager.getInstance().isLogin(context)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("articleId", articleId);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().articlePrise(-4, map);
                }
                break;
            case R.id.rl_comment:
                // Scrolls the nested layout until the comment list reaches the top.
                mCoordinatorLayout.scrollBottomViewToTop();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the bundle that launch supplies; without it the next line throws
        // NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ArticleItem item = (ArticleItem) bundle.getSerializable("articleItem");
        // Example: a bundle with only an articleItem whose id is 12 gives articleId 12. An
        // explicit "ID" wins over the item's id.
        articleId = bundle.getString("ID", item == null ? null : item.getId());
        isJoin = bundle.getBoolean("isJoin", true);
        isAdminFlag = bundle.getBoolean("isAdminFlag", false);
        tvTitle.setText("文章详情");
        // Must run before initArticle, which writes into the header views created here.
        initCoordinatorLayout();
        if (item != null) {
            // Shows the passed copy right away; the detail reply then replaces it.
            initArticle(item);
        }
        initRequest();
        // composeId has to be set before the first list call, and later pages reuse the same map.
        mapComment.put("composeId", articleId);
        mapComment.put("pageSize", "10");
        mapComment.put("pageNum", "1");
        getP().articleCommentList(1, mapComment);
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            // isFinishing guards against events that arrive after finish but before onDestroy
            // disposes the subscription; other event tags are ignored.
            if (!isFinishing() && (event.getTag() == ArticleEvent.UPDATE || event.getTag() == ArticleEvent.DASANG)) {
                initRequest();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Refetches the detail under tag -1. It is called at start, after a comment or forward
     * succeeds, and on bus events.
     */
    private void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", articleId);
        getP().articleDetail(-1, map);
    }

    private void initCoordinatorLayout() {
        // Inflated with no parent; its layout params come from topAreaLp below.
        topView = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_sq_head, null);
        tvArticleTitle = topView.findViewById(R.id.tv_article_title);
        ivHead = topView.findViewById(R.id.iv_head);
        tvName = topView.findViewById(R.id.tv_name);
        tvTime = topView.findViewById(R.id.tv_time);
        tvRead = topView.findViewById(R.id.tv_read);
        tvSourceDesc = topView.findViewById(R.id.tv_source_desc);
        webContent = topView.findViewById(R.id.web_content);
        tvPrise = topView.findViewById(R.id.tv_prise);
        tvCommentNum = topView.findViewById(R.id.tv_comment_num);
        tvNoComment = topView.findViewById(R.id.tv_no_comment);
        tvNotIn = topView.findViewById(R.id.tv_not_in);
        ivHead.setOnClickListener(v -> {
            if (article != null) {
                UserPageActivity.launch(context, article.getUser().getUniqueId());
            }
        });
        tvPrise.setOnClickListener(v -> ArticlePriseListActivity.launch(context, articleId));
        CoordinatorLayout.LayoutParams topAreaLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top and bottom areas get QMUI behaviours so the header and the list scroll as one
        // continuous area.
        topAreaLp.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(topView, topAreaLp);

        recyclerView = new NestedBottomRecyclerView(context);
        CoordinatorLayout.LayoutParams bottomAreaLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomAreaLp.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(recyclerView, bottomAreaLp);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Refresh is disabled, so only load-more drives list requests, through onLoadMore.
        recyclerView.setRefreshEnabled(false);
        recyclerView.useDefLoadMoreView();
        adapter = new CommentAdapter(context);
        // isAdminFlag is already set at this point, because initData reads the bundle before
        // calling this method.
        adapter.setAdminFlag(isAdminFlag);
        adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, CommentAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CommentBody model, int tag, CommentAdapter.ViewHolder holder) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putString("commentId", model.getId());
                bundle.putInt("composeType", model.getComposeType());
                // Opens the reply screen for the tapped comment with its id, its compose type and
                // the admin flag.
                CommentReplayActivity.launch(context, bundle);
            }
        });
        adapter.setOnDeleteListener(this::onDeleteComment);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the request tag, which showData uses to append rather
                // than replace.
                mapComment.put("pageNum", page + "");
                getP().articleCommentList(page, mapComment);
            }
        });
    }

    /**
     * 非圈内成员只看到标题和作者，正文与评论隐藏
     */
    private void initArticle(ArticleItem item) {
        // Overwrites article on every call, so later menu actions use the newest detail.
        article = item;
        tvArticleTitle.setText(item.getTitle());
        // Without a user object, the name and avatars keep their previous values.
        if (item.getUser() != null) {
            tvName.setText(item.getUser().getNickname());
            tvNameMenu.setText(item.getUser().getNickname());
            Glide.with(context).load(item.getUser().getAvatar()).into(ivHead);
            Glide.with(context).load(item.getUser().getAvatar()).into(ivHeadMenu);
        }
        tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        tvRead.setText("阅读 " + item.getReadingCount());
        tvPrise.setText("赞 " + item.getLikeCount());
        tvCommentNum.setText("评论 " + item.getCommentCount());
        ivPrise1.setImageResource(item.isZanFlag() ? R.mipmap.icon_dy_zan_checked : R.mipmap.icon_dy_zan);
        tvSourceDesc.setVisibility(TextUtils.isEmpty(item.getArticleSourceDesc()) ? View.GONE : View.VISIBLE);
        tvSourceDesc.setText(item.getArticleSourceDesc());
        // The four views below switch together on isJoin.
        tvNotIn.setVisibility(isJoin ? View.GONE : View.VISIBLE);
        webContent.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        llComment.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        // The body HTML is wrapped in a page that links article.css from the app's assets. The
        // base URL below points to the same asset folder, so relative links in the content resolve
        // there.
        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/editor/article.css\" type=\"text/css\">";
        String html = "<html><head>" + css + "</head><body>" + item.getContent() + "</body></html>";
        webContent.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "charset=UTF-8", null);
    }

    private void showCommentDialog() {
        // Returns without a message when isLogin is false.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Checked before the dialog opens, using the article as last loaded.
        if (article.isCommentLimit()) {
            QMUtil.showMsg(context, "作者已关闭评论", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("写评论").setPlaceholder("写评论...")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("发送", (dialog, index) -> {
                    EditText editText = builder.getEditText();
                    String content = editText.getText().toString();
                    // Empty text keeps the dialog open and shows a hint; only non-empty text is
                    // sent.
                    if (TextUtils.isEmpty(content)) {
                        QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("composeId", articleId);
                    map.put("content", content);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().articleComment(-3, map);
                })
                .create(R.style.QMUI_Dialog).show();
    }

    private void showMenu() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        // Forward is offered only when it is not limited, and edit and delete only when isMeFlag
        // is true.
        if (!article.isForwardLimit()) {
            builder.addItem("转发", "forward");
        }
        builder.addItem("分享图片", "photo");
        builder.addItem("打赏", "reward");
        if (article.isMeFlag()) {
            builder.addItem("编辑", "edit");
            builder.addItem("删除", "delete");
        }
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            // Tags, not positions, select the action, because the item list changes with the flags
            // above.
            switch (tag) {
                case "forward":
                    if (AccountManager.getInstance().isLogin(context)) {
                        // Forward sends the fixed text 转发了 with the article id; success under -5
                        // reloads the detail.
                        Map<String, String> map = new HashMap<>();
                        map.put("articleId", articleId);
                        map.put("content", "转发了");
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                        getP().articleForward(-5, map);
                    }
                    break;
                case "photo":
                    ArticlePhotoActivity.launch(context, article);
                    break;
                case "reward":
                    if (AccountManager.getInstance().isLogin(context)) {
                        RewardArticleActivity.launch(context, article);
                    }
                    break;
                case "edit":
                    Bundle bundle = new Bundle();
                    // The same article goes under both "article" and "data", and isCircle is true
                    // only when sourceFlag is 1.
                    bundle.putSerializable("article", article);
                    bundle.putSerializable("data", article);
                    bundle.putBoolean("isCircle", article.getSourceFlag() == 1);
                    // articleSource 1 opens the recommend-update screen; any other value opens the
                    // normal update screen.
                    if (article.getArticleSource() == 1) {
                        ArticleRecommendUpdateActivity.launch(context, bundle);
                    } else {
                        ArticleUpdateActivity.launch(context, bundle);
                    }
                    break;
                case "delete":
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("确定要删除该文章吗？")
                            .addAction("取消", (d, index) -> d.dismiss())
                            .addAction("确定", (d, index) -> {
                                d.dismiss();
                                Map<String, String> map = new HashMap<>();
                                map.put("id", articleId);
                                // No loading dialog here. The -8 reply posts a DELETE event
                                // carrying the article and closes the screen.
                                getP().articleDelete(-8, map);
                            })
                            .create(R.style.QMUI_Dialog).show();
                    break;
            }
        }).build().show();
    }

    private void onDeleteComment(int position, CommentBody item) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该评论吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // Saved only on confirm, so cancelling leaves the earlier value in place.
                    commentPo = position;
                    Map<String, String> map = new HashMap<>();
                    map.put("id", item.getId());
                    getP().articleDeleteComment(-7, map);
                })
                .create(R.style.QMUI_Dialog).show();
    }

    private void showNoComment() {
        // Shows the empty notice only when the adapter holds no comments.
        tvNoComment.setVisibility(adapter.getDataSource().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Errors for every tag share one message path, and the list state is left unchanged.
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        BaseModel model = (BaseModel) o;
        // Any code other than 200 stops here, so none of the tag handlers below run for a failed
        // reply.
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // Checked first because list replies use positive page tags, which the switch below does
        // not cover.
        if (o instanceof CommentList) {
            CommentList commentList = (CommentList) o;
            // Page 1, as in the initial load, replaces the list; pages 2 and up append.
            if (tag == 1) {
                adapter.setData(commentList.getResult().getList());
            } else {
                adapter.addData(commentList.getResult().getList());
            }
            // Passes the current page and the total page count to the list for load-more.
            recyclerView.setPage(tag, commentList.getResult().getPagination().getTotalPage());
            showNoComment();
            return;
        }
        switch (tag) {
            case -1:
            // -4 shares the detail path because the like reply is read as an ArticleDetail.
            case -4:
                initArticle(((ArticleDetail) o).getResult());
                break;
            case -3:
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The new comment is inserted at the top, then the detail is refetched so the
                // counts catch up.
                adapter.addElement(0, ((CommentResult) o).getResult());
                showNoComment();
                initRequest();
                break;
            case -5:
                QMUtil.showMsg(context, "转发成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                initRequest();
                break;
            case -7:
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Removes the row saved in commentPo, then updates the empty notice.
                adapter.removeElement(commentPo);
                showNoComment();
                break;
            case -8:
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                ArticleEvent event = new ArticleEvent(ArticleEvent.DELETE);
                event.setArticleItem(article);
                // Posts the DELETE event with the deleted article before finish closes this
                // screen.
                BusProvider.getBus().post(event);
                finish();
                break;
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail_sq;
    }
}
