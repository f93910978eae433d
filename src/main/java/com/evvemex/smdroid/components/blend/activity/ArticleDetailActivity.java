/*
 * Shows one news article with its comment list, and lets the reader like, comment, reply, share,
 * follow the author and tip the article. Every server call goes through the PBlend presenter with
 * an integer tag, and each reply comes back through showData or showError, which branch on that
 * tag; comment-list replies instead carry their page number and are recognised by type. The shared
 * map field holds newsId and paging for the detail and list requests. The item field caches the
 * last loaded article, and later like, comment, share and payment requests read it. Tipping opens
 * a popup for amount and channel; Alipay results return through a worker thread and mHandler,
 * WeChat results through the app-wide onWeChatPay callback, and both are then verified by the
 * server.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.adapter.ArticleCommentsAdapter;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.ArticleComment;
import com.evvemex.smdroid.components.home.model.ArticleComments;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.Rule;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Tags used with the presenter: -1 detail, positive page numbers for the comment list, -2 comment
 * post, -3 like, -4 WeChat order, -5 Alipay order, -6 balance lookup, -7 balance payment, -9
 * Alipay verify, -10 WeChat verify, -11 follow or unfollow, -12 share record. A request and its
 * handler in showData must use the same number.
 */
public class ArticleDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    /**
     * Dispatches the bottom bar and back button. Like, comment and share do nothing until the
     * detail has loaded (item or articleDetail non-null), because they need the article id and its
     * restriction flags.
     */
    @OnClick({R.id.rl_back, R.id.rl_comment, R.id.rl_prise, R.id.rl_share, R.id.rl_sang})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_prise:
                Map<String, String> map3 = new HashMap<>();
                if (null != item) {
                    map3.put("newsId", "" + item.getId());
                    getP().articlePraise(-3, map3);
                }
                break;
            case R.id.rl_comment:
                if (null != articleDetail) {
                    // When commenting is restricted for this article only the notice shows;
                    // otherwise showEditor(null) opens the editor for a top-level comment, since
                    // no reply target is passed.
                    if (articleDetail.getResult().isCommentLimit()) {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        showEditor(null);
                    }
                }
                break;
            case R.id.rl_sang:
                // Tipping needs a logged-in user; when isLogin returns false nothing further
                // happens here.
                if (AccountManager.getInstance().isLogin(context)) {
                    showPay(view);
                }
                break;
            case R.id.rl_share:
                if (null != articleDetail) {
                    // Sharing honours the forward restriction the same way; otherwise a web card
                    // built from the share URL and title is offered on five targets.
                    if (articleDetail.getResult().isForwardLimit()) {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        UMWeb web = new UMWeb(item.getShareUrl());
                        web.setTitle(item.getNewsTitle());//标题
                        web.setDescription(item.getNewsTitle());//描述
                        web.setThumb(new UMImage(context, "https://www.brand.example/static/images/logostrokewhite.png"));
                        new ShareAction(context).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        QMUtil.showLoading(context, "启动分享...", 2000L);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        Map<String, String> map = new HashMap<>();
                                        map.put("id", "" + item.getId());
                                        getP().shareNewsDynamic(map, -12);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }
                                })
                                .open();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the tapped button as the anchor for the payment popup, then asks for the user's
     * balance (tag -6); the popup is built only when that reply arrives.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitleBar;
    private TextView tvTitle,tvName,tvOrigin,tvAluth,tvRead,tvCome,tvContent,tvCompany,tvJob;
    private QMUIRadiusImageView ivAvatar;
    ArticleCommentsAdapter adapter = null;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Bottom comment editor, attached to and detached from the window manager as its own window
     * rather than living in the activity layout.
     */
    WindowManagerView viewInput;
    /**
     * True while viewInput is attached; showEditor toggles on it, so add and remove calls
     * alternate and viewInput is not added twice.
     */
    private boolean isEditorShown = false;
    private WindowManager manager;
    View viewTouch;
    EditText etInput;
    TextView tvSubmitComment;
    private OSCWebView webView;
    private LinearLayout llContent,llCome;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private String[] imageUrls;//文章中所有图片路径
    private List<String> imageIdArr;
    private ArticleDetail articleDetail;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;
    TextView tvCommentCount;
    private ImageView ivReal,ivReal1,ivWork;
    private TextView tvFocus;
    private QMUITipDialog tipDialog;

    /**
     * Opens the detail for a news id with a request code, so the caller can receive the result set
     * when the toolbar home item finishes this screen.
     */
    public static void launch(Activity from, String id, int code) {
        Router.newIntent(from).to(ArticleDetailActivity.class)
                .putString("newsId", id)
                .requestCode(code)
                .launch();
    }

    private String newsId;
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleBar.setText("商道详情");
        this.newsId = getIntent().getStringExtra("newsId");
        // Registers this screen as the app-wide WeChat payment receiver; onDestroy clears it only
        // if it still points here.
        App.getInstance().weChatPayCallback = this;
        initAdapter();
        manager = getWindowManager();
        // The editor view is inflated once here and reused every time showEditor opens it.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);

        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // Back pressed inside the editor window, and a tap on its touch area, both call
        // showEditor(null), which closes the editor because it is shown at that moment. Returning
        // false leaves the key event unconsumed.
        viewInput.setKeyEvent((wv, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showEditor(null);
            }
            return false;
        });
        viewTouch.setOnClickListener(view -> showEditor(null));
        // Empty input only shows a prompt. Otherwise the comment is posted (tag -2) with toUid set
        // to the reply target's id, or an empty string for a top-level comment, and the editor
        // closes at once without waiting for the reply.
        tvSubmitComment.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etInput.getText().toString())) {
                QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            } else if (null != item) {
                Map<String, String> map3 = new HashMap<>();
                map3.put("newsId", "" + item.getId());
                map3.put("newsCommentContent", etInput.getText().toString());
                if (null != currentReplyUser) {
                    map3.put("toUid", "" + currentReplyUser.getId());
                } else {
                    map3.put("toUid", "");
                }
                getP().articleComment(-2, map3);
                showEditor(null);
            }
        });

        // One map serves both the detail and the comment-list requests, so a pageNum written by
        // paging is also sent with later detail requests. Page size is fixed at 10.
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getArticleCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }

    /**
     * User being replied to while the editor is open; null means a top-level comment. Overwritten
     * each time the editor opens.
     */
    private ArticleComment.UserBean currentReplyUser;

    /**
     * Toggles the editor: when closed it opens, when open it closes and the toUser argument is
     * ignored. Opening attaches viewInput as a bottom-aligned sub-panel window with the keyboard
     * forced visible and the window resized around it; FLAG_NOT_TOUCH_MODAL lets touches outside
     * the panel reach the activity below.
     */
    public void showEditor(ArticleComment.UserBean toUser) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The input is cleared and hidden here, and made visible again 200 ms after the window
            // is added.
            etInput.setVisibility(View.INVISIBLE);
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            currentReplyUser = toUser;
            // The hint names the reply target's nickname when there is one, or falls back to the
            // generic comment hint when toUser is null.
            if (toUser != null) {
                etInput.setHint("回复 " + toUser.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, params);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            // Closing clears the text, detaches the window, resets the flag and hides the keyboard
            // for the input.
            etInput.clearFocus();
            etInput.setText("");
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
            etInput.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar home item returns RESULT_OK, unlike the rl_back button, which finishes
            // without setting a result.
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }


    /**
     * Casts the inflated root, so layout_input_bottom must have a WindowManagerView as its root or
     * this throws ClassCastException.
     */
    public WindowManagerView getEditView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
        return (WindowManagerView) view;
    }


    /**
     * Builds the article header (author, title, web content, counters) as a header view of the
     * recycler, so the comments scroll below the article. The header views are kept in fields for
     * showData to fill.
     */
    private void initAdapter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvName = headerView.findViewById(R.id.tv_name);
        webView = headerView.findViewById(R.id.webView);
        llContent = headerView.findViewById(R.id.ll_content);
        tvContent = headerView.findViewById(R.id.tv_content);
        llCome = headerView.findViewById(R.id.ll_come);
        tvRead = headerView.findViewById(R.id.tv_read);
        tvAluth = headerView.findViewById(R.id.tv_aluth);
        tvOrigin = headerView.findViewById(R.id.tv_origin);
        tvCome = headerView.findViewById(R.id.tv_come);
        tvFocus = headerView.findViewById(R.id.tv_focus);
        tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        tvCompany = headerView.findViewById(R.id.tv_company);
        tvJob = headerView.findViewById(R.id.tv_job);
        ivReal = headerView.findViewById(R.id.iv_real);
        ivReal1 = headerView.findViewById(R.id.iv_real1);
        ivWork = headerView.findViewById(R.id.iv_work);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull to refresh resets to page 1 and reloads both comments and detail. Load more fetches
        // only the given comment page, and that page number returns as the tag, so showData
        // appends rather than replaces.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getArticleCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getArticleCommentList(map, page);

            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headerView);
    }

    /**
     * Creates the adapter lazily and returns the same instance afterwards, so initAdapter and
     * showData work on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A tap on your own comment is refused; any other comment opens the editor
                    // replying to its author, whose id later goes out as toUid.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        showEditor(model.getFromUser());
                    }

                }
            });
        }

        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Presenter bound to this view; every request method takes the tag that comes back in showData
     * or showError.
     */
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    @Override
    public void showError(final int tagOrPage, final NetError error) {

        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Sends the follow request (tag -11) for the article author. The loading dialog is shown only
     * when a user token exists; showData or showError dismisses it when the reply arrives.
     */
    private void focus(ArticleDetail.ResultBean item) {
        Map<String, String> map3 = new HashMap<>();
        map3.put("userId", "" + item.getUserId());
        getP().focus(-11, map3);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same flow as focus but for unfollow; both use tag -11, so one handler reloads the detail and
     * redraws the follow button either way.
     */
    private void cancelFocus(ArticleDetail.ResultBean item) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", "" + item.getUserId());
        getP().cancelFocus(-11, map1);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    /**
     * Request parameters shared by the detail and comment-list calls; filled in initData and
     * updated by paging.
     */
    private Map<String, String> map;
    /**
     * Article from the last detail reply; null until then, and read by like, comment, share and
     * tip requests for its id.
     */
    private ArticleDetail.ResultBean item;
    /**
     * WeChat order from the -4 reply, kept so onWeChatPay can send its payOrderNo for
     * verification.
     */
    private WeixinPay weixinPay;
    @Override
    public void showData(final int tagOrPage, Object object) {

        if (null != contentLayout) {
            contentLayout.showContent();
        }

        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        if (tagOrPage == -11) {
            // Follow and unfollow replies: code 200 reloads the detail, which redraws the follow
            // button with the new like type; any other code shows the server message.
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -12) {
            // Share record reply, handled like -11: success reloads the detail so the forward
            // count refreshes.
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        if (object instanceof ArticleComments) {
            ArticleComments comments = (ArticleComments) object;

            if (tagOrPage == 1) {
                getAdapter().setData(comments.getResult().getList());
            } else {
                getAdapter().addData(comments.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, comments.getResult().getPagination().getTotalPage());
        }

        // Detail reply: caches item and fills the header, follow button, badges, web content and
        // bottom counters.
        if (-1 == tagOrPage) {
            articleDetail = (ArticleDetail) object;
            item = articleDetail.getResult();
            tvTitle.setText(articleDetail.getResult().getNewsTitle());

            // The author block runs only when the author object is present; otherwise those views
            // keep whatever they showed before.
            if(!ObjectUtil.isEmpty(item.getTrUser())){
                tvName.setText(articleDetail.getResult().getTrUser().getNickname());
                tvName.setText(item.getTrUser().getNickname());
                // For identity ids 3, 4 and 6 the name field replaces the nickname set just above.
                if(item.getTrUser().getUserIdentity().getIdentityId() == 3
                        || item.getTrUser().getUserIdentity().getIdentityId() == 4
                        || item.getTrUser().getUserIdentity().getIdentityId() == 6
                ){
                    tvName.setText(item.getTrUser().getName());
                }
                Glide.with(context).load(articleDetail.getResult().getTrUser().getAvatar()).placeholder(R.color.text_disabled)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                                super.onResourceReady(resource, anim);
                            }
                        });
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time from the item field, so the target page follows the
                        // most recently loaded detail.
                        int identityType = item.getTrUser().getIdentityType();
                        if(identityType == 0){//普通用户
                            CommonPageActivity.launch(context,item.getTrUser().getId()+"");
                        }else {//美女主播
                            BeautifulGirlPageActivity.launch(context,item.getTrUser().getId()+"");
                        }
                    }
                });
                //关注状态(0.未关注 1.取消关注 2.已关注 3.粉丝 4.互相关注)
                if(item.getTrUser().getLikeType() == -1
                        || item.getTrUser().getLikeType() == 0
                        || item.getTrUser().getLikeType() == 3){
                    // Like types -1, 0 and 3 show this follow button; 2 and 4 below show a
                    // followed state whose tap unfollows. Any other value, such as 1, leaves the
                    // text, colour and listener from the previous render.
                    tvFocus.setText("+ 关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Following yourself is refused by comparing the logged-in user id
                            // with the author id.
                            if(AccountManager.getInstance().getUserInfo().getId() == item.getTrUser().getId()){
                                QMUtil.showMsg(context,"不能关注自己哦！",QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                            focus(item);
                        }
                    });
                }


                if(item.getTrUser().getLikeType() == 2){
                    tvFocus.setText("已关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }
                if(item.getTrUser().getLikeType() == 4){
                    tvFocus.setText("互相关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }
                // verifyStatus 2 shows both verified icons; any other value hides them.
                if(item.getTrUser().getVerifyStatus() == 2){
                    ivReal.setVisibility(View.VISIBLE);
                    ivReal1.setVisibility(View.VISIBLE);
                }else {
                    ivReal.setVisibility(View.GONE);
                    ivReal1.setVisibility(View.GONE);
                }

                // The company line and its work icon appear together; workVerify 2 picks
                // icon_zhiwu, any other value icon_wzwrz.
                if(!TextUtils.isEmpty(item.getTrUser().getCompany())){
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(item.getTrUser().getCompany());
                    ivWork.setVisibility(View.VISIBLE);
                    if(item.getTrUser().getWorkVerify() == 2){
                        ivWork.setImageResource(R.mipmap.icon_zhiwu);
                    }else {
                        ivWork.setImageResource(R.mipmap.icon_wzwrz);
                    }
                }else {
                    ivWork.setVisibility(View.GONE);
                    tvCompany.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(item.getTrUser().getPosition())){
                    tvJob.setVisibility(View.VISIBLE);
                    tvJob.setText(item.getTrUser().getPosition());
                }else {
                    tvJob.setVisibility(View.GONE);
                }
            }


            // isOriginal 0 shows the source block with original author and source and marks the
            // article 转; any other value hides the block and marks it 原.
            if (item.getIsOriginal() == 0) {//0 转载
                llCome.setVisibility(View.VISIBLE);
                tvAluth.setText(item.getOriginalAuthor());
                tvOrigin.setText(item.getOriginalSource());
                tvCome.setText("转");
            } else {
                llCome.setVisibility(View.GONE);
                tvCome.setText("原");
            }
            tvRead.setText(item.getReadCount() + "阅读");
            // The web view is always the visible body; llContent is hidden here.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            Rule rule = new Rule();
            webView.setRule(rule);
            // Image URLs are pulled from the raw HTML, before cleaning, into imageUrls.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(articleDetail.getResult().getNewsContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

                }
            });

            // JavaScript stays on; zoom controls are off, matching the fixed-scale viewport in the
            // wrapper page below.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // The mixed-content setting exists from API 21, so it is only set there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The cleaned article body is wrapped in a minimal page whose style caps every image
            // at the screen width and whose viewport fixes the scale at 1.
            String data = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\t<head>\n" +
                    "\t\t<meta charset=\"utf-8\">\n" +
                    "<style>img{max-width:100% !important;}</style>" +
                    "\t\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1, user-scalable=no\"></head><body>\n" +
                    cleanArticleHtml(articleDetail.getResult().getNewsContent()) + "</body><html>";
            // With a null base URL, relative links in the article have no site to resolve against,
            // so only absolute image and link URLs load.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            // Bottom bar and header counters all come from the same detail reply, so any reload of
            // the detail refreshes them together.
            tvPrise.setText(item.getLikeCount() + "");
            tvComment.setText(item.getCommentCount() + "");
            tvSang.setText(item.getRewardCount() + "");
            tvShare.setText(item.getForward() + "");
            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");
        }

        // Comment posted: success resets pageNum to 1 and reloads the detail and first comment
        // page, so the new comment and counts appear; failure shows the server message.
        if (-2 == tagOrPage) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum","1");
                getP().getArticleDetail(map, -1);
                getP().getArticleCommentList(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -3) {
            // item still holds the state from before the like request, so not-liked means the tap
            // just liked it; the reload that follows updates item.
            if (!item.isLiked()) {
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            getP().getArticleDetail(map, -1);
        }
        // WeChat order created: code 200 hands the prepay data to the WeChat app; weixinPay is
        // kept for the later verification.
        if (tagOrPage == -4) {
            weixinPay = (WeixinPay) object;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Alipay order created: the order string goes to the Alipay SDK on a worker thread; aliPay
        // is kept for the later verification.
        if (tagOrPage == -5) {
            aliPay = (AliPay) object;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A balance reply with a result builds a new popup each time and shows it centred,
        // anchored on tagView. If result is null nothing opens.
        if (tagOrPage == -6 && ((FinanceMsg) object).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) object;
            finance = financeMsg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();

            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);


            // tvSmMoeny and llSmpay belong to the popup layout and are assigned in getChildView. A
            // balance of exactly zero disables the balance row: "0.00" parses to 0, while "12.5"
            // keeps it clickable.
            if (null != popupWindow) {
                tvSmMoeny.setText("¥" + financeMsg.getResult().getAvailableAmount());
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }

        }

        // Balance payment: success closes the popup and reloads the detail so the reward count
        // updates.
        if (tagOrPage == -7) {
            SmPay pay = (SmPay) object;
            if (pay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getP().getArticleDetail(map, -1);

            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Alipay verification: with code 200, payCode 9000 is treated as success and 6001 as
        // cancel; any other payCode is a failure. The popup closes only on success, so the user
        // can try again.
        if (tagOrPage == -9) {

            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    //支付成功
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // WeChat verification, same shape: payCode 0 is success, -2 cancel, anything else failure.
        if (tagOrPage == -10) {

            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    //支付成功
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    /**
     * Returns s with one clickable span over its whole length, drawn in 0xFF387DCC without
     * underline.
     */
    public SpannableString setClickableSpan(final String s, final Comment.UserBean item) {
        SpannableString string = new SpannableString(s);
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }


    /**
     * Runs the HTML through Jsoup's relaxed whitelist, extended to keep style and class on every
     * element, so inline formatting survives while tags and attributes outside the list are
     * dropped. Null or empty input gives an empty string.
     */
    private String cleanArticleHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Whitelist whitelist = Whitelist.relaxed().addAttributes(":all", "style", "class");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * Parses the HTML and sets width 100% and height auto on every img, then returns the whole
     * re-serialised document, including the html and body wrappers that Jsoup adds.
     */
    private String getNewContent(String htmltext) {

        org.jsoup.nodes.Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");
        for (org.jsoup.nodes.Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");

        }
        return doc.toString();
    }

    /**
     * Collects the src attribute of every img in document order; an img without src contributes an
     * empty string. Any exception while parsing returns null instead of a list.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        Elements imgs = null;
        try {
            Document doc = Jsoup.parse(bodyHTML);
            imgs = doc.select("img");

            ArrayList<String> imagers = new ArrayList<>();
            imagers.clear();

            for (int i = 0; i < imgs.size(); i++) {
                //获取对应的图片
                Log.e("bob", "elements" + imgs.get(i).attr("src"));
                imagers.add(imgs.get(i).attr("src"));
            }
            return imagers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Button tapped to start tipping; anchors the payment popup.
     */
    private View tagView;
    private CommonPopupWindow popupWindow;
    /**
     * Channel checkboxes; each row listener checks one and clears the other two, and buy sends a
     * request for every box that is checked.
     */
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private LinearLayout llSmpay,llAlipay,llWechat;
    private FlexboxLayout flexboxMoney;
    /**
     * Amount entries behind the flexbox chips; after any chip tap exactly one is checked.
     */
    private List<Money> moneylist;
    private TextView tvSmMoeny;
    /**
     * Balance from the last -6 reply.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Alipay order from the -5 reply; mHandler reads its payOrderNo when the SDK result returns.
     */
    private AliPay aliPay;

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);
            View ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });

            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });

            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });
            flexboxMoney = view.findViewById(R.id.flexboxMoney);
            moneylist = new ArrayList<>();
            Money money0 = new Money();
            money0.setMoney("1");
            Money money = new Money();
            money.setMoney("5");
            Money money1 = new Money();
            money1.setMoney("10");
            Money money2 = new Money();
            money2.setMoney("20");
            Money money3 = new Money();
            money3.setMoney("50");
            Money money4 = new Money();
            money4.setMoney("100");
            moneylist.add(money0);
            moneylist.add(money);
            moneylist.add(money1);
            moneylist.add(money2);
            moneylist.add(money3);
            moneylist.add(money4);
            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    buy();
                }
            });
        }
    }

    /**
     * Inflates one chip for money, styled by its checked flag. A tap marks it checked, clears
     * every other entry, and rebuilds all chips through checkLabeel1, since the existing chips do
     * not restyle themselves.
     */
    private void addMoneyFlexBox(final Money money) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(money.getMoney() + "元");
        view.setTag(money);
        if (money.isChecked()) {
            tv_name.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv_name.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv_name.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv_name.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money.setChecked(true);
                for (Money other : moneylist) {
                    if (!other.equals(money)) {
                        other.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(view);
    }

    /**
     * Removes all chips and re-adds one per moneylist entry in order, so each chip's style matches
     * its current checked flag.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Takes the checked amount, prompts if none, then starts a payment for each checked channel
     * with amountSource 2, the amount, and the article id as othId. Alipay (tag -5) and WeChat
     * (tag -4) request an order first; balance payment asks for confirmation and only then posts
     * (tag -7).
     */
    public void buy() {
        String amount = null;
        // If several entries were checked, the last one in list order would win.
        for (Money money : moneylist) {
            if (money.isChecked()) {
                amount = money.getMoney();
            }
        }
        if (TextUtils.isEmpty(amount)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }

        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map3 = new HashMap<>();
            map3.put("amountSource", "2");//充值来源1、充值2、打赏3、发包
            map3.put("amount", amount);//打赏金额
            map3.put("othId", "" + item.getId());//他人Id
            getP().aliPay(map3, -5);
        }

        if (checkBoxWechat.isChecked()) {
            Map<String, String> map3 = new HashMap<>();
            map3.put("amountSource", "2");//充值来源1、充值2、打赏3、发包
            map3.put("amount", amount);//打赏金额
            map3.put("othId", "" + item.getId());//他人Id
            getP().weixinPay(map3, -4);
        }

        if (checkBoxSmpay.isChecked()) {
            // amount is reassigned in the loop, so the anonymous listener below cannot capture it;
            // this copy is effectively final and can be captured.
            String finalAmount = amount;

            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商联会余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("amountSource", "2");//充值来源1、充值2、打赏3、发包
                    map3.put("amount", finalAmount);//打赏金额
                    map3.put("othId", "" + item.getId());//他人Id
                    getP().smPay(map3, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // Outside taps do not dismiss the dialog, but the back key does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created as a field on the main thread, so handleMessage runs there and may touch views and
     * the presenter. Only SDK_PAY_FLAG does work: it sends resultStatus with the order number from
     * aliPay for server verification (tag -9).
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String code = result.get("resultStatus");
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("code", code);
                    map3.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map3, -9);
                    break;
                }
                case SDK_AUTH_FLAG: {

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread, and the result map
     * is posted back through mHandler as SDK_PAY_FLAG. The true argument asks the SDK to show its
     * own loading indicator.
     */
    private void aliPay(final String str) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ArticleDetailActivity.this.context);
                final Map<String, String> result = alipay.payV2(str, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI api;

    /**
     * Builds a WeChat PayReq from the server's prepay id, nonce, timestamp and signature, plus the
     * app and partner ids and the fixed package value, and hands it to the WeChat app. The outcome
     * arrives later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = wxpay.getPrepay_id();
        req.nonceStr = wxpay.getNonce_str();
        req.timeStamp = wxpay.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxpay.getSign();
        api.sendReq(req);

    }

    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map3 = new HashMap<>();
        map3.put("code", code + "");
        map3.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map3, -10);
    }

    @Override
    protected void onDestroy() {
        // Clears the global callback only if it still refers to this screen, so a newer instance
        // that registered later stays in place.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Fetched lazily on the first paste and reused afterwards.
     */
    private ClipboardManager mClipboard = null;
    //region 长按粘贴
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        // Long-press on the input offers a paste menu. The paste action joins the text of every
        // clip item, moves the cursor to the end and appends, so "ab" plus a clip "cd" gives
        // "abcd". An empty clipboard shows a toast and appends nothing. Returning false leaves the
        // long click unconsumed.
        @Override
        public boolean onLongClick(View v) {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("粘贴", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String copyContent = "";
                            if (mClipboard == null) {
                                mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            }

                            if (!mClipboard.hasPrimaryClip()) {
                                ToastUtils.showShort("粘贴板无内容");
                            } else {
                                ClipData cd = mClipboard.getPrimaryClip();
                                int itemCount = cd.getItemCount();
                                for (int i = 0; i < itemCount; i++) {
                                    CharSequence str = cd.getItemAt(i).coerceToText(context);
                                    Log.i("alice", "item : " + i + ": " + str);
                                    copyContent += str;
                                }
                            }

                            // The cursor is forced to the end, so selectionStart equals the length
                            // and the append branch runs; the insert branch is taken only when the
                            // selection sits before the end.
                            etInput.setSelection(etInput.getText().length());

                            Editable ea = etInput.getEditableText();
                            int selectionStart = etInput.getSelectionStart();
                            if (selectionStart < 0 || selectionStart >= ea.length()) {
                                ea.append(copyContent);
                            }
                            else {
                                ea.insert(selectionStart, copyContent);
                            }

                        }
                    })
                    .show();
            return false;
        }
    };
}
