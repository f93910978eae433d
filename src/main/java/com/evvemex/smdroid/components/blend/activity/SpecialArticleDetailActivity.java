/*
 * Shows one article in full: an author header, the HTML body in a WebView, a grid of the body's
 * images, paged comments, and bottom actions to comment, share, like and tip. Every server call
 * goes through the presenter with an integer tag, and the reply comes back to showData or
 * showError. showData branches on that tag: negative tags name the action, and positive tags are
 * comment page numbers. The shared map field carries the article id and paging values, and it is
 * reused for every detail and comment-list reload. Tipping runs in order: balance fetch, popup,
 * amount and method choice, order request, payment SDK, then server verification.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evvemex.smdroid.components.blend.adapter.SpecialArticleCommentsAdapter;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.SpecialArticleDetail;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.adapter.CompanylistAdapter;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.components.home.model.SpecialArticleComment;
import com.evvemex.smdroid.components.home.model.SpecialArticleComments;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.TimeUtil;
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
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Acts as the presenter's view (showData/showError), as the builder of the payment popup's content
 * (getChildView) and as the receiver of WeChat payment results (onWeChatPay), so all three flows
 * report back into this one activity.
 */
public class SpecialArticleDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Payment popup, built anew on every tag -6 balance response; the -7, -9 and -10 success
     * branches read it to dismiss it.
     */
    private CommonPopupWindow popupWindow;
    private LinearLayout llAlipay, llWechat, llSmpay;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private FlexboxLayout flexboxMoney;
    private TextView tvName, tvCompany, tvJob, tvRead, tvCome, tvTime, tvStatus;
    private FeedGridView listView;
    private OSCWebView webView;
    private ImageView ivReal, ivMore;
    private LinearLayout llContent, ll_more1, ll_more2,llCome;
    private TextView tvContent, tvMoney, tvTitle, tvAluth, tvOrigin, tvFocus,tvCommentCount;
    private QMUIRadiusImageView ivAvatar;
    private View tagView;
    /**
     * The tip amounts offered in the popup; which one is selected is stored on the Money objects
     * themselves, not in a separate index.
     */
    private List<Money> moneylist;
    /**
     * Latest article detail, null until the first tag -1 response arrives; the share, like and
     * comment-submit paths check for null before using it.
     */
    private SpecialArticleDetail.ResultBean item;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    /**
     * Balance info from the last tag -6 response; its available amount decides whether the
     * balance-pay row is clickable.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Kept from the tag -4 order response so that onWeChatPay, which fires later, can send that
     * order's payOrderNo for verification.
     */
    private WeixinPay weixinPay;
    /**
     * Taken from the launch intent, defaulting to 1; buy maps 1 to amountSource "14" and 2 to
     * "15", and sends no amountSource for any other value.
     */
    private int type;
    private TextView tvSmMoeny;
    private QMUITipDialog tipDialog;
    /**
     * Article id from the intent; it goes into the shared request map once in initData.
     */
    private String bleacheryId;
    /**
     * Image URLs pulled from the article HTML and handed to the WebView's JavaScript interface on
     * each detail load.
     */
    private String[] imageUrls;
    SpecialArticleCommentsAdapter adapter = null;
    WindowManagerView viewInput;
    EditText etInput;
    TextView tvSubmitComment;
    private IWXAPI api;
    /**
     * Values for Message.what posted to mHandler; SDK_PAY_FLAG carries the Alipay result map, and
     * the SDK_AUTH_FLAG branch does nothing.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Comment author being replied to, set each time the editor opens; null means a top-level
     * comment and makes the submit send an empty toUid.
     */
    private SpecialArticleComment.UserBean currentReplyUser;
    /**
     * Shared request parameters (bleacheryId, pageSize "10", pageNum). Refresh and load-more
     * overwrite pageNum, and every detail reload passes this same map.
     */
    private Map<String, String> map;
    /**
     * Kept from the tag -5 order response so that mHandler can attach its payOrderNo when
     * verifying the SDK result.
     */
    private AliPay aliPay;
    private WindowManager manager;
    /**
     * True while viewInput is attached to the WindowManager; showEditor relies on it to pair each
     * addView with exactly one removeView.
     */
    private boolean isEditorShown = false;
    View viewTouch;

    /**
     * Bottom action bar. Sharing and liking do nothing until the detail has loaded; tipping does
     * nothing unless the user is logged in.
     */
    @OnClick({R.id.rl_comment, R.id.rl_share, R.id.rl_prise, R.id.rl_sang})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                // showEditor is a toggle: it opens the floating input here, because the input is
                // closed whenever this bar can be tapped.
                showEditor(null);
                break;
            case R.id.rl_share:
                if (item == null) {
                    break;
                }
                // Builds the share card from the loaded article's share URL, title and content,
                // with a fixed logo image as the thumbnail.
                UMWeb web = new UMWeb(item.getShareUrl());
                web.setTitle(item.getTitle());//标题
                web.setDescription(item.getContent());//描述
                web.setThumb(new UMImage(context, "https://app.example/static/images/logo.jpg"));
                new ShareAction(context).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context, "启动分享...", 2000);
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                // A completed share is reported to the server under tag -12; when
                                // that succeeds, showData reloads the detail so the forward count
                                // updates.
                                Map<String, String> map = new HashMap<>();
                                map.put("id", "" + item.getId());
                                getP().shareSpa(map, -12);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                            }
                        }).open();
                break;
            case R.id.rl_prise:
                if (item == null) {
                    break;
                }
                // The same request is sent whether the article is liked or not; the server toggles
                // it, and the tag -3 branch picks the message from the old liked state.
                Map<String, String> map = new HashMap<>();
                map.put("bleacheryId", "" + item.getId());
                getP().spPrise(map, -3);
                break;
            case R.id.rl_sang:
                if (AccountManager.getInstance().isLogin(context)) {
                    showPay(view);
                }
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Saves the tapped view as the popup anchor, then fetches the balance; the popup opens only
     * when the tag -6 response arrives.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys written here, "bleacheryId" and "type", are the ones initData reads back.
     */
    public static void launch(Activity mActivity, String id, int type) {
        Router.newIntent(mActivity).to(SpecialArticleDetailActivity.class).putString("bleacheryId", id).putInt("type", type).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("详情");
        // An intent without "type" is treated as type 1, which selects amountSource "14" when
        // paying.
        type = getIntent().getIntExtra("type", 1);
        bleacheryId = getIntent().getStringExtra("bleacheryId");
        // Registers this instance as the app-wide WeChat payment receiver; onDestroy clears it
        // only if no newer instance has replaced it.
        App.getInstance().weChatPayCallback = this;
        // Runs before any request goes out, because showData writes into the header views that
        // initAdapter finds and binds.
        initAdapter();
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // Returning false lets the back key go on being handled after the editor is closed; since
        // showEditor toggles, this closes the open input.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // Touching the view_touch area of the floating input also toggles it closed.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected with a hint and the editor stays open; a missing detail
                // ends the handler silently.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (item == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("bleacheryId", "" + item.getId());
                map.put("commentContent", etInput.getText().toString());
                // Replies carry the replied-to user's id as toUid; top-level comments send an
                // empty string rather than leaving the key out.
                if (currentReplyUser != null) {
                    map.put("toUid", "" + currentReplyUser.getId());
                } else {
                    map.put("toUid", "");
                }
                getP().bleaComment(-2, map);
                // Closes the editor right after sending, without waiting for the tag -2 result.
                showEditor(null);
            }
        });
        // Built after the listeners but before the first requests; the refresh listener and
        // showData later modify and reuse this same instance.
        map = new HashMap<>();
        map.put("bleacheryId", bleacheryId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The comment list is requested with tag 1, so showData replaces the adapter data and
        // treats the reply as page 1.
        getP().getBleacheryCommentList(map, 1);
        //获取详情
        getP().getBleacheryDetail(map, -1);
    }

    /**
     * Toggles the floating comment input. When closed, it attaches viewInput at the bottom of the
     * window and stores the reply target; when open, it detaches it and hides the keyboard,
     * ignoring the argument.
     */
    public void showEditor(SpecialArticleComment.UserBean user) {
        if (!isEditorShown) {
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
            localLayoutParams.gravity = Gravity.BOTTOM;
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            localLayoutParams.format = 1;
            // ADJUST_RESIZE with ALWAYS_VISIBLE makes the soft keyboard appear and resize the
            // panel so the input sits above it.
            localLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the input panel still reach the activity
            // underneath.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field stays invisible for 200 ms after being attached and is then shown by the
            // delayed Runnable below.
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = user;
            if (user != null) {
                etInput.setHint("回复 " + user.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            // Attaching is only safe while isEditorShown is false; adding the same view twice
            // would throw, which the flag prevents.
            manager.addView(viewInput, localLayoutParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            // Focus is cleared before the view is detached, then the keyboard is hidden using the
            // now-detached field.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Inflated with a null parent because the view goes straight into the WindowManager rather
     * than the activity layout.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(SpecialArticleDetailActivity.this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the article header once and stores its child views in fields. It then sets up the
     * comment RecyclerView with refresh, load-more and the header attached.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);
        ivAvatar = (QMUIRadiusImageView) view.findViewById(R.id.iv_avatar);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        webView = (OSCWebView) view.findViewById(R.id.webView);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        listView = (FeedGridView) view.findViewById(R.id.grid_view);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        llCome = (LinearLayout) view.findViewById(R.id.ll_come);

        tvRead = (TextView) view.findViewById(R.id.tv_read);
        tvAluth = (TextView) view.findViewById(R.id.tv_aluth);
        tvOrigin = (TextView) view.findViewById(R.id.tv_origin);
        tvCome = (TextView) view.findViewById(R.id.tv_come);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvFocus = (TextView) view.findViewById(R.id.tv_focus);
        // The source row and its label are always hidden on this screen.
        view.findViewById(R.id.rl_come).setVisibility(View.GONE);
        tvCommentCount=(TextView)view.findViewById(R.id.tv_comment_count);
        llCome.setVisibility(View.GONE);
        tvCome.setVisibility(View.GONE);
        ll_more1 = (LinearLayout) view.findViewById(R.id.ll_more1);
        ll_more2 = (LinearLayout) view.findViewById(R.id.ll_more2);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
        tvCompany = (TextView) view.findViewById(R.id.tv_company);
        tvJob = (TextView) view.findViewById(R.id.tv_job);
        ivReal = (ImageView) view.findViewById(R.id.iv_real);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh resets to page 1 and reloads both comments and detail; load-more fetches
        // only comments.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getBleacheryCommentList(map, 1);
                //获取详情
                getP().getBleacheryDetail(map, -1);
            }

            @Override
            public void onLoadMore(int p) {
                // The page number doubles as the tag, for example p = 2 sends pageNum "2" with tag
                // 2, so showData appends instead of replacing.
                map.put("pageNum", "" + p);
                getP().getBleacheryCommentList(map, p);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // The header goes in as a RecyclerView header view, so it scrolls together with the
        // comments.
        contentLayout.getRecyclerView().addHeaderView(view);
    }

    /**
     * Creates the comments adapter lazily on first call and returns the same instance after that;
     * showData reaches the adapter only through here.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticleComment, SpecialArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticleComment model, int tag, SpecialArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tapping a comment opens a reply to its author, unless the author's id equals
                    // the logged-in user's id.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    showEditor(model.getFromUser());

                }
            });
        }
        return adapter;
    }

    /**
     * Gives the comment list a vertical linear layout.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Any failed request, whatever its tag, closes the tip dialog if there is one and shows the
     * error message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Follows the article's author by user id; the tag -11 reply reloads the detail so the button
     * state refreshes.
     */
    private void focus(SpecialArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + item.getUserId());
        getP().focus(-11, map);
    }

    /**
     * Shares tag -11 with focus, so follow and unfollow get the same reload-on-success handling.
     */
    private void cancelFocus(SpecialArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + item.getUserId());
        getP().cancelFocus(-11, map);
    }

    /**
     * Single entry point for every presenter reply. Each block checks its own tag, so exactly one
     * block does work per call. Tag 1 and above are comment pages; negative tags are detail,
     * comment, like, follow, share, payment order, balance and verification replies.
     */
    @Override
    public void showData(int tag, Object data) {
        if (null != contentLayout) {
            contentLayout.showContent();
        }
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // Follow or unfollow reply: code 200 reloads the detail to redraw the follow button; any
        // other code shows the server message.
        if (tag == -11) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Share-recorded reply: on success the detail is reloaded so the share count reflects the
        // new forward.
        if (tag == -12) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Comment pages are recognised by type, not by tag. Tag 1 replaces the list and tag 2 or
        // more appends, and setPage uses the tag with totalPage to decide whether more can load.
        if (data instanceof SpecialArticleComments) {
            SpecialArticleComments comments = (SpecialArticleComments) data;
            if (tag == 1) {
                getAdapter().setData(comments.getResult().getList());
            } else {
                getAdapter().addData(comments.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, comments.getResult().getPagination().getTotalPage());
        }
        //获取详情
        if (-1 == tag) {
            // Detail reply: updates item, which later clicks read, then redraws the header, the
            // WebView body, the image grid and the four action-bar counters.
            SpecialArticleDetail detail = (SpecialArticleDetail) data;
            item = detail.getResult();
            tvTitle.setText(detail.getResult().getTitle());
            if (!ObjectUtil.isEmpty(item.getUser())) {
                tvName.setText(item.getUser().getNickname());
                // Authors whose identity id is 3, 4 or 6 are shown by real name instead of
                // nickname.
                if (item.getUser().getUserIdentity().getIdentityId() == 3 || item.getUser().getUserIdentity().getIdentityId() == 4 || item.getUser().getUserIdentity().getIdentityId() == 6) {
                    tvName.setText(item.getUser().getName());
                }
                // The verified badge appears only when verifyStatus is 2.
                if (item.getUser().getVerifyStatus() == 2) {
                    ivReal.setVisibility(View.VISIBLE);
                } else {
                    ivReal.setVisibility(View.GONE);
                }
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // identityType 0 opens one profile screen, and any other value opens the
                        // other.
                        if (item.getUser().getIdentityType() == 0) {
                            CommonPageActivity.launch(context, item.getUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, item.getUser().getId() + "");
                        }
                    }
                });
                // The avatar placeholder is a plain colour, and the source image is cached on
                // disk.
                Glide.with(context)
                        .load(detail.getResult().getUser().getAvatar())
                        .placeholder(R.color.text_disabled)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始资源图片
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                super.onResourceReady(drawable, anim);
                            }
                        });
                // likeType -1, 0 and 3 show the follow button, 2 shows following, and 4 shows
                // mutual following. Any other value leaves the button as the previous load set it.
                if (item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == 3) {
                    tvFocus.setText("关注");
                    tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The follow button refuses to follow when the author's id matches the
                            // logged-in user's id.
                            if (AccountManager.getInstance().getUserInfo().getId() == item.getUser().getId()) {
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                            focus(item);
                        }
                    });
                }
                if (item.getUser().getLikeType() == 2) {
                    tvFocus.setText("已关注");
                    tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }
                if (item.getUser().getLikeType() == 4) {
                    tvFocus.setText("互相关注");
                    tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }
                // The first company and position entry goes in the header. With two or more
                // entries, the more icon shows and both rows open a dialog listing them all.
                if (item.getUser().getCompanyPositionList() != null && item.getUser().getCompanyPositionList().size() > 0) {
                    tvCompany.setText(item.getUser().getCompanyPositionList().get(0).getCompany());
                    tvJob.setText(item.getUser().getCompanyPositionList().get(0).getPosition());
                    if (item.getUser().getCompanyPositionList().size() > 1) {
                        ivMore.setVisibility(View.VISIBLE);
                        ll_more1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, item.getUser().getCompanyPositionList()));
                                AlertDialog alertDialog = new AlertDialog.Builder(context)
                                        .setView(view)
                                        .setCancelable(true)
                                        .create();
                                alertDialog.show();
                            }
                        });
                        ll_more2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, item.getUser().getCompanyPositionList()));
                                AlertDialog alertDialog = new AlertDialog.Builder(context)
                                        .setView(view)
                                        .setCancelable(true)
                                        .create();
                                alertDialog.show();
                            }
                        });
                    } else {
                        ivMore.setVisibility(View.GONE);
                    }
                } else {
                    // With no position list, the author's single company and position fields are
                    // used instead.
                    ivMore.setVisibility(View.GONE);
                    tvCompany.setText(item.getUser().getCompany());
                    tvJob.setText(item.getUser().getPosition());
                }
            }
            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
            tvRead.setText(item.getReadCount() + "阅读");
            // The body always shows in the WebView; the llContent click handler below only repeats
            // this switch.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);
            // Image URLs are taken from the raw HTML, before cleaning, and go to the JavaScript
            // interface added below.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(detail.getResult().getContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            List<FeedPhotoModel> photoModels = new ArrayList<>();
            // Each img src becomes a grid item whose thumbnail and full image use the same URL; a
            // parse failure gives a null list and an empty grid.
            List<String> imageIdArr = getHtmlData(detail.getResult().getContent());
            if (imageIdArr != null) {
                for (String imageUrl : imageIdArr) {
                    photoModels.add(new FeedPhotoModel(imageUrl, imageUrl));
                }
            }
            listView.setPhotoAdapter(photoModels);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the zoom viewer on the tapped image, with all body images available
                    // for paging.
                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });
            // JavaScript is on so the page can call the "imagelistener" interface; wide viewport,
            // overview mode and zoom controls are off.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(false);
            settings.setLoadWithOverviewMode(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            // Exposes an object built from this activity and imageUrls to page scripts under the
            // name "imagelistener".
            webView.addJavascriptInterface(new MJavascriptInterface(SpecialArticleDetailActivity.this, imageUrls), "imagelistener");
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The HTML is first cleaned and resized by getNewContent; a null base URL means
            // relative links have no page origin to resolve against.
            webView.loadDataWithBaseURL(null, getNewContent(detail.getResult().getContent()), "text/html", "UTF-8", null);
            tvPrise.setText("" + item.getLikeCount());
            tvComment.setText("" + item.getCommentCount());
            tvSang.setText("" + item.getRewardCount());
            tvShare.setText("" + item.getForward());
            // Comment count header, for example a commentCount of 7 shows "评论 7条".
            tvCommentCount.setText("评论 "+item.getCommentCount()+"条");
        }
        //评论
        if (-2 == tag) {
            // New-comment reply: on success the list goes back to page 1 and the detail is
            // reloaded so counts include the new comment.
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().getBleacheryCommentList(map, 1);
                //获取详情
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //点赞
        if (-3 == tag) {
            // Like-toggle reply. item still holds the state from before the toggle, so an article
            // that was not liked gets the "liked" message, and then the detail reloads.
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                if (!item.isLiked()) {
                    QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                } else {
                    QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }
                //获取详情
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat order reply: it is stored in weixinPay before the SDK is called, because
        // onWeChatPay later reads its payOrderNo.
        if (tag == -4) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Alipay order reply: it is stored in aliPay before the payment thread starts, because
        // mHandler later reads its payOrderNo.
        if (tag == -5) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance reply: builds and shows the payment popup centred on the tapped action.
        // tvSmMoeny and llSmpay are the fields bound in getChildView for this popup.
        if (tag == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_pay).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setViewOnclickListener(this).setOutsideTouchable(true).setBackGroundLevel(0.7f).create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
                // An available amount of "0.00" parses to 0.0 and makes the balance row
                // unclickable; "12.50" keeps it clickable.
                if (0.00 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Balance-payment reply: on success it closes the popup and reloads the detail so the
        // reward count updates.
        if (tag == -7) {
            SmPay pay = (SmPay) data;
            if (pay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Alipay verification reply. The server returns the SDK result code: "9000" is shown as
        // success, "6001" as cancelled, and anything else as failure.
        if (tag == -9) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                if (TextUtils.equals(verify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat verification reply: the code "0" is shown as success, "-2" as cancelled, and
        // anything else as failure.
        if (tag == -10) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                if (TextUtils.equals(verify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Wraps the whole text in one span drawn in blue with no underline; the span's click does
     * nothing.
     */
    public SpannableString setClickableSpan(final String t, final Comment.UserBean user) {
        SpannableString spanableInfo = new SpannableString(t);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);
            }

            public void onClick(View view) {
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    // 让正文中的图片宽度撑满屏幕、高度自适应
    private String getNewContent(String htmltext) {
        // Jsoup's relaxed tag list, with style and class also allowed on every tag, decides which
        // markup survives cleaning.
        Whitelist whitelist = Whitelist.relaxed().addAttributes(":all", "style", "class");
        // Null content becomes an empty string before cleaning, and the cleaned fragment is parsed
        // back into a full document.
        Document doc = Jsoup.parse(Jsoup.clean(htmltext == null ? "" : htmltext, whitelist));
        Elements elements = doc.getElementsByTag("img");
        // Every img gets width 100% and height auto, so images fill the WebView width and keep
        // their aspect ratio.
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Returns each img src in document order, for example two images give a two-item list. Any
     * exception during parsing returns null instead of a partial list.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        Document doc = null;
        try {
            //将HTML内容解析为一个Document对象
            doc = Jsoup.parse(bodyHTML);
            //选择所有<img>标签
            Elements links = doc.select("img");
            ArrayList<String> urlList = new ArrayList<>();
            urlList.clear();
            for (int i = 0; i < links.size(); i++) {
                Log.e("sampleuser", "elements" + links.get(i).attr("src"));
                urlList.add(links.get(i).attr("src"));
            }
            return urlList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);
            // Each row checks its own box and unchecks the other two, so tapping rows keeps at
            // most one method selected.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });
            flexboxMoney = view.findViewById(R.id.flexboxMoney);
            // The list is rebuilt each time the popup is filled, with amounts 1, 5, 10, 20, 50 and
            // 100 in that order.
            moneylist = new ArrayList<>();
            Money m = new Money();
            m.setMoney("1");
            Money m1 = new Money();
            m1.setMoney("5");
            Money m2 = new Money();
            m2.setMoney("10");
            Money m3 = new Money();
            m3.setMoney("20");
            Money m4 = new Money();
            m4.setMoney("50");
            Money m5 = new Money();
            m5.setMoney("100");
            moneylist.add(m);
            moneylist.add(m1);
            moneylist.add(m2);
            moneylist.add(m3);
            moneylist.add(m4);
            moneylist.add(m5);
            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buy();
                }
            });

        }
    }

    /**
     * Inflates one amount chip, styled by the amount's checked flag, and adds it to the flexbox.
     * Tapping it marks only that amount as checked and redraws every chip.
     */
    private void addMoneyFlexBox(final Money money) {
        View item;
        //设置显示内容的TextView
        item = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView textView = (TextView) item.findViewById(R.id.tv_name);
        textView.setText(money.getMoney() + "元");
        //绑定对应的实体类数据
        item.setTag(money);
        if (money.isChecked()) {
            textView.setBackgroundResource(R.drawable.shape_evaluate_lable);
            textView.setTextColor(Color.parseColor("#E16235"));
        } else {
            textView.setBackgroundResource(R.drawable.shape_evaluate_item);
            textView.setTextColor(Color.parseColor("#979797"));
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //把点击到的设置成选中的，其他都设为非选中
                money.setChecked(true);
                // Unchecks every other amount, found by equals, so one selection remains before
                // the chips are redrawn.
                for (Money mone : moneylist) {
                    if (!mone.equals(money)) {
                        mone.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(item);
    }

    //设置选中的样式
    private void checkLabeel1() {
        // Redraws by removing all chips and re-adding one per amount, so styles follow the checked
        // flags and list order is kept.
        flexboxMoney.removeAllViews();
        for (Money mone : moneylist) {
            addMoneyFlexBox(mone);
        }
    }

    /**
     * Takes the checked amount, then sends an order for each checked payment method. Alipay and
     * WeChat go straight to order requests; balance payment first asks for confirmation.
     */
    public void buy() {
        String money = null;
        // The loop does not stop early, so if several amounts were checked the last one in list
        // order wins.
        for (Money m : moneylist) {
            if (m.isChecked()) {
                money = m.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // The order carries the amount, the article id and the amountSource from type; the reply
        // comes back as tag -5.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            if (type == 2) {
                map.put("amountSource", "15");
            }
            if (type == 1) {
                map.put("amountSource", "14");
            }
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            if (type == 2) {
                map.put("amountSource", "15");
            }
            if (type == 1) {
                map.put("amountSource", "14");
            }
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().weixinPay(map, -4);
        }
        // A confirmation dialog comes first, and only its confirm action sends the balance payment
        // under tag -7.
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商联会余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            // The amount is copied into a final local so the confirm listener can capture it.
            final String finalMoney = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    if (type == 2) {
                        map.put("amountSource", "15");
                    }
                    if (type == 1) {
                        map.put("amountSource", "14");
                    }
                    map.put("amount", finalMoney);
                    map.put("othId", item.getId() + "");
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Runs the Alipay SDK on a new thread because payV2 blocks until the user finishes paying. The
     * result comes back to the main thread through mHandler.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // The true argument asks the SDK to show its loading indicator while the payment
                // page opens.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // A message rather than a direct call returns the result map to mHandler, which is
                // bound to the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created when the activity is constructed, so it runs on the main thread and can use views
     * and the presenter. It sends the SDK resultStatus together with aliPay's payOrderNo to the
     * server under tag -9.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map, -9);
                    break;
                }
                case SDK_AUTH_FLAG: {

                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Sends a payment request to the WeChat app using the order fields from the server; the
     * outcome arrives later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = wxpay.getPrepay_id();
        request.nonceStr = wxpay.getNonce_str();
        request.timeStamp = wxpay.getTimeStamp();
        // The package value is the fixed "Sign=WXPay" string expected by the WeChat pay request.
        request.packageValue = "Sign=WXPay";
        request.sign = wxpay.getSign();
        api.sendReq(request);
    }

    /**
     * Called through the app-wide callback with the WeChat result code. It forwards that code and
     * the pending order number under tag -10, so weixinPay must already be set by a tag -4
     * response.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }

    /**
     * Clears the app-wide WeChat callback only if it still points here, so a newer instance's
     * registration is not removed.
     */
    @Override
    protected void onDestroy() {
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

}
