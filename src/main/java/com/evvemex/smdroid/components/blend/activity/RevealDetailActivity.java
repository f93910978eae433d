/*
 * Shows one news item with its HTML body, author header, image grid and a pageable comment list,
 * and lets the user like, comment on, share and pay a reward for it. Every server call goes
 * through the presenter with an integer tag, and each reply comes back to showData, which branches
 * on that tag: positive tags are comment pages and negative tags are actions. The shared map
 * carries newsId and paging, and item holds the latest detail reply; like, comment, reward and
 * share need item to be set. Rewards run as: balance lookup, payment popup, buy(), the Alipay or
 * WeChat SDK or a balance payment, then a server check of the SDK result, then a fresh detail
 * reload.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.Rule;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MJavascriptInterface;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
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
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 新闻详情
 */
public class RevealDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Built lazily by getAdapter, so initAdapter and showData share one instance.
     */
    ArticleCommentsAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the comment-list and detail calls; pageNum in it is overwritten
     * by refresh, load-more and comment-success paths, so the detail request also carries whatever
     * page was last set.
     */
    private Map<String, String> map;
    /**
     * Comment input bar kept outside the activity layout; showEditor adds it to and removes it
     * from the WindowManager directly.
     */
    WindowManagerView viewInput;
    View viewTouch;
    EditText etInput;
    TextView tvSubmitComment;
    TextView tvCommentCount;
    private String newsId;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvName;
    private OSCWebView webView;
    private LinearLayout llContent;
    private TextView tvContent;
    private FeedGridView listView;
    private TextView tvStatus;
    private TextView tvRead;
    private TextView tvTime;
    /**
     * Stays null until the first detail reply arrives; the like, share and comment-submit paths
     * check it and return early while it is null.
     */
    private ArticleDetail.ResultBean item;
    /**
     * Image src list taken from the article HTML; the grid's click handler indexes into it by
     * position, so it must line up with the grid's photo list.
     */
    private List<String> imageIdArr;
    /**
     * Image URLs handed to the JavaScript bridge of the WebView for the current article.
     */
    private String[] imageUrls;

    private IWXAPI api;

    private CommonPopupWindow popupWindow;
    /**
     * Reward amount chips; buy() reads the checked one, and the chip click handlers keep at most
     * one checked.
     */
    private List<Money> moneylist;
    private FlexboxLayout flexboxMoney;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private LinearLayout llSmpay;
    private FinanceMsg.ResultBean finance;
    private TextView tvSmMoeny;
    /**
     * View that opened the reward flow, stored so the popup built later in showData has an anchor
     * to show against.
     */
    private View tagView;
    /**
     * Kept from the WeChat order reply because onWeChatPay needs its payOrderNo to check the
     * result with the server.
     */
    private WeixinPay weixinPay;
    /**
     * Kept from the Alipay order reply because mHandler needs its payOrderNo once the SDK returns.
     */
    private AliPay aliPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Bottom-bar and back handlers; like, share and comment-submit rely on item being loaded and
     * do nothing until it is.
     */
    @OnClick({R.id.rl_back, R.id.rl_comment, R.id.rl_share, R.id.rl_sang, R.id.rl_prise})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_comment:
                showEditor(null);
                break;
            // Sends tag -3; the reply branch in showData shows a liked or unliked message from
            // item's state before the toggle, then reloads the detail.
            case R.id.rl_prise:
                if (item == null) {
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("newsId", item.getId() + "");
                getP().articlePraise(-3, map);
                break;
            case R.id.rl_sang:

                // The reward flow starts only for a logged-in user; otherwise the tap does nothing
                // here.
                if (AccountManager.getInstance().isLogin(context)) {
                    showPay(view);
                }

                break;
            case R.id.rl_share:
                if (item == null) {
                    break;
                }
                // Builds a web share card from the article's share URL and title, with the title
                // reused as the description.
                UMWeb web = new UMWeb(item.getShareUrl());
                web.setTitle(item.getNewsTitle());//标题
                web.setDescription(item.getNewsTitle());//描述
                web.setThumb(new UMImage(context, "https://app.example/static/images/logostrokewhite.png"));
                //打开分享
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context, "启动分享...", 2000);
                            }

                            // A successful share is reported to the server under tag -12, and that
                            // reply reloads the detail so the forward count updates.
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                                Map<String, String> stringStringMap = new HashMap<>();
                                stringStringMap.put("id", item.getId() + "");
                                getP().shareNewsDynamic(stringStringMap, -12);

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
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns RESULT_OK so the caller started through launch with a request code gets a
            // result.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen for a result; the newsId extra put here is what initData reads back.
     */
    public static void launch(Activity activity, String newId, int requestCode) {
        Router.newIntent(activity)
                .to(RevealDetailActivity.class)
                .putString("newsId", newId)
                .requestCode(requestCode)
                .launch();
    }


    /**
     * Does not open the popup itself: it records the anchor and asks for the balance, and showData
     * opens the popup when the -6 reply arrives.
     */
    private void showPay(View view) {

        tagView = view;
        getP().getFinanceMsg(-6);


    }



    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商爆详情");

        // Every request below depends on this id; it is copied into the shared map before the
        // first loads.
        newsId = getIntent().getStringExtra("newsId");

        // Registers this instance as the app-wide WeChat pay receiver, so the payment result is
        // delivered to onWeChatPay; onDestroy undoes this.
        App.getInstance().weChatPayCallback = this;

        // Must run before the first requests so the header views exist and are cached in fields by
        // the time showData fills them.
        initAdapter();

        // The window manager has to be set before any showEditor call, because showEditor adds and
        // removes the input bar through it.
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);

        // Back toggles the editor; since showEditor flips its state, this closes the bar when it
        // is open. The listener returns false in every case.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);

                }
                return false;
            }
        });


        // Tapping the touch area of the input bar closes the editor through the same toggle.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        // An empty comment is rejected with a hint and a missing article is ignored; otherwise the
        // comment is sent under tag -2 and the editor is closed right away, before the reply.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (item == null) {
                    return;
                }
                Map<String, String> maps = new HashMap<>();
                maps.put("newsId", item.getId() + "");
                maps.put("newsCommentContent", etInput.getText().toString());

                // A reply carries the target user's id; a top-level comment sends toUid as an
                // empty string.
                if (currentReplyUser != null) {
                    maps.put("toUid", currentReplyUser.getId() + "");
                } else {
                    maps.put("toUid", "");
                }
                getP().articleComment(-2, maps);
                showEditor(null);
            }
        });


        // Page 1 is requested first, which makes showData replace the adapter data, and the detail
        // is requested with the same map under tag -1.
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getRevealCommentList(map, 1);
        getP().getArticleDetail(map, -1);

    }


    private WindowManager manager;
    /**
     * Tracks whether the input bar is attached; showEditor reads it to decide between adding and
     * removing, so each call flips it.
     */
    private boolean isEditorShown = false;

    /**
     * Set by showEditor when the bar opens and read when the comment is submitted to pick toUid;
     * null means a top-level comment.
     */
    private ArticleComment.UserBean currentReplyUser;
    /**
     * Fetched on first paste and reused afterwards.
     */
    private ClipboardManager mClipboard = null;

    /**
     * Long-press on the input shows a one-item paste menu; all clip items are turned to text and
     * joined before insertion.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {


            new QMUIDialog.MenuDialogBuilder(context).addItem("粘贴", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    if (mClipboard == null) {
                        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    }

                    // With an empty clipboard this stays empty, so appending it below leaves the
                    // input unchanged after the toast.
                    String article = "";
                    if (!mClipboard.hasPrimaryClip()) {
                        ToastUtils.showShort("粘贴板无内容");

                    } else {
                        ClipData clipData = mClipboard.getPrimaryClip();
                        int count = clipData.getItemCount();
                        // Items are joined with no separator; a clip of "ab" and "cd" pastes
                        // "abcd".
                        for (int i = 0; i < count; i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            CharSequence str = item.coerceToText(context);
                            Log.i("mengdd", "item : " + i + ": " + str);
                            article += str;
                        }

                    }

                    // 将光标定位到文字最后
                    etInput.setSelection(etInput.getText().length());
                    // 获取光标当前位置
                    int index = etInput.getSelectionStart();
                    Editable editable = etInput.getEditableText();
                    // The cursor was just moved to the end, so index equals the length (for
                    // "hello" both are 5) and the pasted text is appended.
                    if (index < 0 || index >= editable.length()) {
                        editable.append(article);
                    } else {
                        editable.insert(index, article);
                    }

                }
            }).show();


            // Returning false leaves the long press unconsumed, so the view's own long-press
            // handling still runs.
            return false;
        }
    };

    /**
     * Toggles the bottom comment bar: when hidden it is added as a sub-panel window at the bottom
     * with the soft keyboard kept visible and the window resized for it; when shown it is removed
     * and the keyboard hidden. The argument picks the reply target and only matters when opening.
     */
    public void showEditor(ArticleComment.UserBean userBean) {
        if (!isEditorShown) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            // Not-touch-modal lets touches outside the bar reach the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            //输入框先隐藏一段时间再显示
            etInput.setVisibility(View.INVISIBLE);
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);


            // A null user means a plain comment with the hint for writing a comment; otherwise the
            // hint names the user being replied to.
            currentReplyUser = userBean;
            if (userBean != null) {
                etInput.setHint("回复 " + userBean.getNickname());
            } else {
                etInput.setHint("写评论");
            }


            manager.addView(viewInput, layoutParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            //标志位置为true
            isEditorShown = true;
        } else {
            //清空View的焦点
            etInput.clearFocus();
            // Text is cleared when closing too, so a cancelled draft does not show again; the
            // reply target is left as is and replaced when the bar next opens.
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);

            //移除输入框View
            manager.removeView(viewInput);
            //标志位置为false
            isEditorShown = false;
            //隐藏键盘
            ScreenUtil.HideKeyboard(etInput);
        }
    }


    /**
     * @return 获取新的View
     */
    public WindowManagerView getEditView() {
        // Inflated with no parent because the view is attached to the window manager, not to the
        // activity layout.
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }


    /**
     * Inflates the article header, caches its child views in fields for showData, and wires the
     * recycler: refresh reloads page 1 and the detail, load-more fetches only the next comment
     * page.
     */
    private void initAdapter() {

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_reveal_detail_header, null, false);

        ivAvatar = (QMUIRadiusImageView) inflate.findViewById(R.id.iv_avatar);
        tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        tvName = (TextView) inflate.findViewById(R.id.tv_name);
        webView = (OSCWebView) inflate.findViewById(R.id.webView);
        llContent = (LinearLayout) inflate.findViewById(R.id.ll_content);
        tvContent = (TextView) inflate.findViewById(R.id.tv_content);
        listView = (FeedGridView) inflate.findViewById(R.id.grid_view);
        tvStatus = (TextView) inflate.findViewById(R.id.tv_status);
        tvRead = (TextView) inflate.findViewById(R.id.tv_read);
        tvTime = (TextView) inflate.findViewById(R.id.tv_time);
        tvCommentCount = (TextView) inflate.findViewById(R.id.tv_comment_count);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 1 makes the comment reply replace the list rather than
                // append to it.
                map.put("pageNum", "1");
                getP().getRevealCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler passes the page to load; it is written into the shared map and used
                // as the tag, so showData appends it and passes it to setPage.
                map.put("pageNum", page + "");
                getP().getRevealCommentList(map, page);
            }
        });


        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // The header is added after the adapter, so it sits above the comments.
        contentLayout.getRecyclerView().addHeaderView(inflate);
    }


    /**
     * Lazily creates the comment adapter; tapping a comment opens the editor as a reply to its
     * author, unless the author is the logged-in user, in which case only a hint is shown.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    if(model.getFromUid()==AccountManager.getInstance().getUserInfo().getId()){
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }else{
                        showEditor(model.getFromUser());
                    }

                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorTag, NetError error) {

        // Closes any progress dialog before showing the error message; a null error only closes
        // the dialog.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Single callback for every presenter reply; the tag picks the branch. Comment pages are
     * matched by type and use positive tags, while each action uses its own negative tag, so a
     * comment page never falls into an action branch.
     */
    @Override
    public void showData(int pageIndex, final Object o) {

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (o instanceof ArticleComments) {
            ArticleComments model = (ArticleComments) o;
            // Page 1 replaces the list and later pages append; setPage gets the server's total so
            // the recycler can stop offering more pages.
            if (pageIndex == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }

            contentLayout.getRecyclerView().setPage(pageIndex, model.getResult().getPagination().getTotalPage());
        }

        // Detail reply: stores item, fills the header, renders the HTML and sets the counters.
        // Every later reload through tag -1 lands here again.
        if (-1 == pageIndex) {
            ArticleDetail ad = (ArticleDetail) o;
            item = ad.getResult();

            tvTitle.setText(ad.getResult().getNewsTitle());
            tvRead.setText(ad.getResult().getReadCount() + "阅读");
            tvTime.setText(TimeUtil.getTimeFormatText(ad.getResult().getCreateTime()));
            // Name and avatar are set only when the author object is present; otherwise the header
            // keeps whatever it showed before.
            if (!ObjectUtil.isEmpty(item.getTrUser())) {
                tvName.setText(ad.getResult().getTrUser().getNickname());
                Glide.with(context)
                        .load(ad.getResult().getTrUser().getAvatar())
                        .placeholder(R.color.text_disabled)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                                    GlideDrawable> anim) {
                                super.onResourceReady(resource, anim);
                            }
                        });
            }

            // The HTML is always shown in the WebView; the plain text block is hidden, and its
            // click handler only switches back to the WebView.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            Rule rule = new Rule();
            webView.setRule(rule);

            // Image URLs are taken from the raw content before sanitizing and handed to the
            // JavaScript bridge below.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(ad.getResult().getNewsContent());

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });

            List<FeedPhotoModel> photoModels = new ArrayList<>();
            // getHtmlData returns null if parsing throws, in which case the grid gets an empty
            // photo list.
            List<String> imageList = getHtmlData(ad.getResult().getNewsContent());
            imageIdArr = imageList;
            if (imageList != null) {
                for (String str : imageList) {
                    photoModels.add(new FeedPhotoModel(str, str));
                }
            }
            listView.setPhotoAdapter(photoModels);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the zoom viewer at the tapped image with the full list, so the user
                    // can page through all article images.
                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            /** 用于设置webView是否开启JavaScript */
            webView.getSettings().setJavaScriptEnabled(true);

            /** 设置为true时,webView支持<meta>标签的viewport属性 */
            webView.getSettings().setUseWideViewPort(false);

            /** 设置webView是否自适应屏幕大小 */
            webView.getSettings().setLoadWithOverviewMode(false);

            /** 设置webView是否启用内置缩放 */
            webView.getSettings().setBuiltInZoomControls(false);

            /** 设置webView是否显示自带的放大按钮 */
            webView.getSettings().setDisplayZoomControls(false);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            webView.setWebChromeClient(new WebChromeClient());
            // Exposes an object named imagelistener to page scripts, with the image URLs, which is
            // why JavaScript is enabled above.
            webView.addJavascriptInterface(new MJavascriptInterface(RevealDetailActivity.this, imageUrls), "imagelistener");
            webView.setWebViewClient(new MyWebViewClient());
            WebSettings settings = webView.getSettings();

            settings.setDefaultTextEncodingName("UTF-8");

            //允许加载网络图片
            settings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {    //允许HTTPS页面中加载HTTP资源
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Wraps the sanitized body in a page whose style caps images at full width and whose
            // viewport is fixed to the device width without user scaling; the base URL is null.
            webView.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\t<head>\n" +
                    "\t\t<meta charset=\"utf-8\">\n" +
                    "<style>img{max-width:100% !important;}</style>\t\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1, user-scalable=no\"></head><body>\n" + sanitizeNewsContent(ad.getResult().getNewsContent()) + "</body><html>", "text/html", "UTF-8", null);

            // A zero count shows the action label instead of a number, so a like count of 0 reads
            // as the like label and 12 reads as "12".
            if (item.getLikeCount() == 0) {
                tvPrise.setText("点赞");
            } else {
                tvPrise.setText(item.getLikeCount() + "");
            }
            if (item.getCommentCount() == 0) {
                tvComment.setText("评论");
            } else {
                tvComment.setText(item.getCommentCount() + "");
            }
            if (item.getRewardCount() == 0) {
                tvSang.setText("打赏");
            } else {
                tvSang.setText(item.getRewardCount() + "");
            }
            if (item.getForward() == 0) {
                tvShare.setText("分享");
            } else {
                tvShare.setText(item.getForward() + "");
            }

            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");
        }
        // Comment-submit reply: on success the list is reloaded from page 1 so the new comment
        // appears; otherwise the server message is shown.
        if (-2 == pageIndex) {
            BaseModel bm = (BaseModel) o;
            if (bm.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().getRevealCommentList(map, 1);
            } else {
                QMUtil.showMsg(context, bm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // item still holds the state from before the toggle, so an item that was not liked means
        // the like has just been added; the detail reload then refreshes item and the counter.
        if (pageIndex == -3) {
            if (!item.isLiked()) {
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }

            getP().getArticleDetail(map, -1);
        }

        // Share report reply: on success the detail is reloaded so the forward count updates.
        if (pageIndex == -12) {
            BaseModel bm = (BaseModel) o;
            if (bm.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, bm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat order reply: the stored object is needed later in onWeChatPay, and on success the
        // signed fields go to the WeChat SDK.
        if (pageIndex == -4) {
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Alipay order reply: on success the order string goes to the Alipay SDK on a worker
        // thread.
        if (pageIndex == -5) {
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());

            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance reply: a new popup is built on every reward tap and shown at the center over the
        // stored anchor. tvSmMoeny and llSmpay used below are assigned only in getChildView, which
        // binds the popup layout through this activity's view interface.
        if (pageIndex == -6 && ((FinanceMsg) o).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) o;
            finance = financeMsg.getResult();
            //获得PopupWindow实例
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置弹窗的宽度和高度
                    .setViewOnclickListener(this)//设置弹窗布件点击监听
                    .setOutsideTouchable(true)//设置外部是否可点击
                    .setBackGroundLevel(0.7f)//背景变暗程度
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("¥" + financeMsg.getResult().getAvailableAmount());
                // Balance payment is made unclickable when the balance parses to zero; "0.00"
                // parses to 0.0, which equals 0, while "0.01" keeps it clickable.
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }


        }
        // Balance payment reply: success closes the popup and reloads the detail so the reward
        // count updates.
        if (pageIndex == -7) {
            SmPay smPay = (SmPay) o;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Alipay check reply: the server echoes a pay code, and this branch treats "9000" as paid
        // and "6001" as cancelled; any other code is reported as a failure.
        if (pageIndex == -9) {

            PayVerify mPayVerify = (PayVerify) o;
            if (mPayVerify.getCode() == 200) {
                if (TextUtils.equals(mPayVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(mPayVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, mPayVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // WeChat check reply, with the same handling as the Alipay branch but using "0" for paid
        // and "-2" for cancelled.
        if (pageIndex == -10) {

            PayVerify mPayVerify = (PayVerify) o;
            if (mPayVerify.getCode() == 200) {
                if (TextUtils.equals(mPayVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(mPayVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, mPayVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    /**
     * Wraps the whole string in one clickable span drawn in a fixed blue with no underline; its
     * click handler does nothing. The user argument is not read.
     */
    public SpannableString setClickableSpan(String item, Comment.UserBean userBean) {
        SpannableString spannableString = new SpannableString(item);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                //设置是否有下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Passes null through; otherwise Jsoup strips every tag and attribute outside its relaxed
     * whitelist before the HTML reaches the WebView.
     */
    private String sanitizeNewsContent(String html) {
        if (html == null) {
            return null;
        }
        return Jsoup.clean(html, Whitelist.relaxed());
    }

    /**
     * Sets width 100% and height auto on every img and returns the whole re-serialized document,
     * including the html, head and body wrappers Jsoup adds.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    /**
     * Collects the src of each img in document order; any exception during parsing is logged and
     * turned into null, which callers must handle.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> imageSources = new ArrayList<String>();
            imageSources.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("huangxiaoguo", "elements" + elements.get(i).attr("src"));
                imageSources.add(elements.get(i).attr("src"));
            }
            return imageSources;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Binds the payment popup: the three method rows act as a single choice by checking their own
     * box and clearing the other two, the close icon dismisses the popup, and confirm calls buy().
     * The six amount chips are rebuilt from scratch each time the popup is bound.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object bm) {
        if (R.layout.popup_pay == layoutResId) {
            TextView enter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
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
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });

            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            // A new list is made each time, so an amount picked in an earlier popup is not carried
            // over.
            moneylist = new ArrayList<>();

            Money lable = new Money();
            lable.setMoney("1");

            Money lable1 = new Money();
            lable1.setMoney("5");


            Money lable2 = new Money();
            lable2.setMoney("10");

            Money lable3 = new Money();
            lable3.setMoney("20");

            Money lable4 = new Money();
            lable4.setMoney("50");

            Money lable5 = new Money();
            lable5.setMoney("100");


            moneylist.add(lable);
            moneylist.add(lable1);
            moneylist.add(lable2);
            moneylist.add(lable3);
            moneylist.add(lable4);
            moneylist.add(lable5);

            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

        }
    }

    /**
     * Inflates one chip, tags it with its Money object, and styles it as selected or not from
     * isChecked; the click handler closes over the Money so it can update the model.
     */
    private void addMoneyFlexBox(Money lable) {
        View child = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView t = (TextView) child.findViewById(R.id.tv_name);
        t.setText(lable.getMoney() + "元");
        child.setTag(lable);
        if (lable.isChecked()) {
            t.setBackgroundResource(com.evvemex.smdroid.R.drawable.shape_evaluate_lable);
            t.setTextColor(Color.parseColor("#E16235"));
        } else {
            t.setBackgroundResource(com.evvemex.smdroid.R.drawable.shape_evaluate_item);
            t.setTextColor(Color.parseColor("#979797"));
        }

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks this chip, clears every other entry, then rebuilds all chips so the
                // styles match the model.
                lable.setChecked(true);
                for (Money m : moneylist) {
                    if (!m.equals(lable)) {
                        m.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(child);
    }

    /**
     * Drops all chips and re-adds them from moneylist, so each chip's look follows its current
     * checked flag.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money f : moneylist) {
            addMoneyFlexBox(f);
        }
    }


    /**
     * Reads the checked amount, stops with a hint if none is picked, then starts a payment for
     * each checked method, each using source "3", the amount and the article id.
     */
    public void buy() {
        String money = null;

        for (Money fModel : moneylist) {
            if (fModel.isChecked()) {
                money = fModel.getMoney();
            }
        }

        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }

        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "3");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().aliPay(map, -5);
        }

        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "3");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().weixinPay(map, -4);
        }

        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder1 = new QMUIDialog.MessageDialogBuilder(context);
            builder1.setTitle("余额支付");
            builder1.setMessage("是否使用商联会余额支付？");
            // Copied into a new local because the lambda below needs an effectively final value
            // and money is reassigned in the loop.
            String finalMoney = money;
            // Balance payment asks for confirmation first; the request under tag -7 is sent only
            // from the confirm action.
            builder1.addAction("取消", (dialog, index) -> {

                dialog.dismiss();
            }).addAction("确定", (dialog, index) -> {


                Map<String, String> map = new HashMap<>();
                map.put("amountSource", "3");
                map.put("amount", finalMoney);
                map.put("othId", item.getId() + "");
                getP().smPay(map, -7);

                dialog.dismiss();
            });
            QMUIDialog dialog1 = builder1.create(R.style.QMUI_Dialog);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setCancelable(true);
            dialog1.show();
        }

    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread with the activity, so the SDK result is handled there; it
     * forwards the Alipay resultStatus and the stored payOrderNo to the server under tag -9
     * instead of trusting the client result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                    // 将支付宝返回的状态交给服务端校验
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map, -9);
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread; its result map is
     * passed back through mHandler, and the presenter call happens on the main thread.
     */
    private void aliPay(String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RevealDetailActivity.this.context);
                Map<String, String> result = alipay.payV2(data, true);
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

    /**
     * Registers the app with the WeChat SDK and sends a pay request built from the server's prepay
     * id, nonce, timestamp and signature, with the fixed package value that goes with a
     * server-made signature.
     */
    public void wexinPay(WeixinPay.ResultBean data) {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        //支付的方法
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = data.getPrepay_id();
        request.nonceStr = data.getNonce_str();
        request.timeStamp = data.getTimeStamp();
        request.packageValue = "Sign=WXPay";
        request.sign = data.getSign();
        api.sendReq(request);
    }

    /**
     * Reached through the app-wide callback registered in initData; the SDK error code and the
     * stored order number go to the server under tag -10, and the reply branch in showData decides
     * what to show.
     */
    @Override
    public void onWeChatPay(int error_code) {

        Map<String, String> map = new HashMap<>();
        map.put("code", error_code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
        // 0 成功，-2 用户取消
    }

    @Override
    protected void onDestroy() {
        // Clears the app-wide callback only if it still points here, so a newer detail screen that
        // registered itself keeps its registration.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
