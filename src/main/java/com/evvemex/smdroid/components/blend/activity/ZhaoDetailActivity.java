/*
 * Shows one business-opportunity post: a header with the author's profile, follow button and the
 * post's HTML body in a WebView, above a paged list of comments. initData asks the presenter for
 * the detail (tag -1) and the first comment page. showData then routes each result by its tag:
 * comment pages, detail, posted comment (-2), follow change (-11) and recorded share (-12). The
 * comment editor is a separate view added to and removed from the WindowManager by showEditor. The
 * shared `map` holds the request parameters for the detail and comment requests, and the paging
 * listeners change its pageNum.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.ArticleCommentsAdapter;
import com.evvemex.smdroid.components.blend.event.NotiRefreshEvent;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.ArticleComment;
import com.evvemex.smdroid.components.home.model.ArticleComments;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.Rule;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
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

public class ZhaoDetailActivity extends XActivity<PBlend> implements IntfBlendV{

    @BindView(R.id.toolbar_title)
    TextView tvTitleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Null until the first detail result arrives in showData; the comment and share buttons do
     * nothing while it is null.
     */
    private ArticleDetail.ResultBean item;
    ArticleCommentsAdapter adapter=null;
    /**
     * Read from the intent extra that launch puts under the same "newsId" key.
     */
    private String newsId;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvContent;
    private LinearLayout llContent;
    private FeedGridView listView;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the detail and comment-list requests; refresh and load-more
     * overwrite pageNum in place, so the detail request also carries whatever page was set last.
     */
    private Map<String,String> map;
    TextView tvCommentCount;
    TextView tvFocus;
    private TextView tvRead,tvCompany,tvJob;
    private ImageView ivReal,ivReal1,ivWork;
    private String[] imageUrls;
    /**
     * Image sources taken from the post HTML in document order, so a grid position indexes the
     * same image here when the zoom viewer opens.
     */
    private List<String> imageIdArr;

    private OSCWebView webView;

    /**
     * Tracks whether viewInput is currently attached to the WindowManager, so that every addView
     * in showEditor is matched by exactly one removeView.
     */
    private boolean isEditorShown = false;

    private WindowManager manager;
    WindowManagerView viewInput;
    EditText etInput;
    View viewTouch;
    TextView tvSubmitComment;

    /**
     * Set each time the editor opens; the submit handler sends its id as toUid, or an empty toUid
     * when it is null.
     */
    private ArticleComment.UserBean currentReplyUser;

    private CheckBox checkBoxAlipay, checkBoxWechat;

    private EditText etMoney;

    private CommonPopupWindow popupWindow;

    /**
     * Fetched lazily on the first paste and then reused.
     */
    private ClipboardManager mClipboard = null;

    /**
     * Long-pressing the comment input opens a one-item menu that pastes the clipboard text into
     * the input.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            QMUIDialog.MenuDialogBuilder menu = new QMUIDialog.MenuDialogBuilder(context);
            menu.addItem("粘贴",  new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // getSystemService is only reached on the first paste; later pastes reuse the
                    // stored manager.
                    if (mClipboard == null) {
                        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    String clipboardContent = "";
                    // With no primary clip, clipboardContent stays empty, so the code below
                    // inserts nothing.
                    if (!mClipboard.hasPrimaryClip()) {
                        ToastUtils.showShort("粘贴板无内容");
                    } else {
                        ClipData cdText = mClipboard.getPrimaryClip();

                        int cc = cdText.getItemCount();

                        // Each clip item is coerced to text and joined, so a clip with two items
                        // "ab" and "cd" pastes "abcd".
                        for (int i = 0; i < cc; i++) {
                            CharSequence str = cdText.getItemAt(i).coerceToText(context);
                            Log.i("sampleuser", "item : " + i + ": " + str);
                            clipboardContent += str;
                        }
                    }
                    // Because the cursor is moved to the end first, getSelectionStart equals the
                    // text length (for example 5 for "hello"), so the append branch below is the
                    // one taken.
                    etInput.setSelection(etInput.getText().length());//光标移动到末尾
                    //在光标处插入
                    int index = etInput.getSelectionStart();
                    Editable edit_text = etInput.getEditableText();
                    if (index < 0 || index >= edit_text.length() ) {
                        edit_text.append(clipboardContent);
                    } else {
                        edit_text.insert(index, clipboardContent);
                    }
                }
            });
            menu.show();
            // Returning false leaves the long press unconsumed, so the view's default long-click
            // handling still runs after the menu is shown.
            return false;
        }
    };

    /**
     * The back button finishes without posting the refresh event that the toolbar home item posts.
     * Comment and share work only once the detail has loaded and the post allows them.
     */
    @OnClick({R.id.rl_back, R.id.rl_comment, R.id.rl_share})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_comment:
                if (item != null) {
                    if (!item.isCommentLimit()) {
                        // Passing null opens the editor for a top-level comment with no reply
                        // target. If the editor is already open, the same call closes it instead.
                        showEditor(null);
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;

            case R.id.rl_share: // 通用分享
                if (item != null) {
                    if (!item.isForwardLimit()) {
                        // The share card uses the post title for both title and description, and a
                        // fixed remote logo as its thumbnail.
                        UMWeb web = new UMWeb(item.getShareUrl());
                        web.setTitle(item.getNewsTitle());//标题
                        web.setDescription(item.getNewsTitle());//描述
                        web.setThumb(new UMImage(context, "https://www.app.example/static/images/logostrokewhite.png"));
                        new ShareAction(context)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        QMUtil.showLoading(context, "启动分享...", 2000);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        // After a successful share the post id is sent with tag
                                        // -12; showData then reloads the detail on a 200 code,
                                        // which refreshes the forward count shown in tvShare.
                                        Map<String, String> mMap = new HashMap<>();
                                        mMap.put("id", item.getId()+ "");
                                        getP().shareNewsDynamic(mMap, -12);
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
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
        }
    }


    //返回键点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Posting NotiRefreshEvent before finishing lets event-bus subscribers elsewhere reload
        // their data when the user leaves through the toolbar home item.
        switch (item.getItemId()) {
            case android.R.id.home:
                BusProvider.getBus().post(new NotiRefreshEvent());
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen with the post id as the "newsId" string extra that initData reads back.
     */
    public static void launch(Activity activity, String newId) {
        Router.newIntent(activity).to(ZhaoDetailActivity.class)
                .putString("newsId", newId)
                .launch();
    }

    /**
     * The order matters: initAdapter must build the header views before any showData can fill
     * them, and the WindowManager and input overlay must exist before showEditor can run. The map
     * is filled last, just before the first detail and page-1 comment requests go out.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleBar.setText("商机详情");
        newsId = getIntent().getStringExtra("newsId");
        initAdapter();
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        tvSubmitComment = (TextView)viewInput.findViewById(R.id.tv_submit);
        // A back key inside the overlay calls showEditor while it is open, which closes it;
        // returning false leaves the key event unconsumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });

        // Touching the overlay's touch area likewise toggles the editor closed.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEditor(null);
            }
        });

        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected before anything else, and nothing is sent until the
                // detail has loaded, because the comment needs item's id.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (item == null) {
                    return;
                }
                // A fresh local map is used here so the comment post does not disturb the paging
                // parameters in the field map.
                Map<String, String> map = new HashMap<>();
                map.put("newsId", item.getId() + "");
                map.put("newsCommentContent", etInput.getText().toString());
                if (currentReplyUser != null) {
                    map.put("toUid", currentReplyUser.getId() + "");
                } else {
                    map.put("toUid", "");
                }
                // Tag -2 routes the server reply to the comment branch of showData, which on
                // success reloads the detail and the first comment page. The editor closes right
                // away, without waiting for that reply.
                getP().articleComment(-2, map);
                showEditor(null);
            }
        });




        // The same map, with pageSize 10 and pageNum 1, is sent to both the comment-list request
        // (page tag 1) and the detail request (tag -1).
        map = new HashMap<>();
        map.put("newsId",newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getZhaoCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }


    /**
     * 显示输入框
     *
     * @param toUser
     */
    public void showEditor(ArticleComment.UserBean toUser) {
        // The overlay is a sub-panel window anchored to the bottom and sized to its content. The
        // soft-input flags resize it above the keyboard and keep the keyboard shown.
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the activity window
            // behind it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            //获取焦点,并且点击其他区域隐藏
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            etInput.requestFocus();
            // The input is cleared and hidden before the window is added, then made visible 200 ms
            // later by the posted Runnable.
            etInput.setVisibility(View.INVISIBLE);
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            // The reply target is set only when opening, so the hint reads "回复 " plus the target's
            // nickname for a reply, or the plain comment hint otherwise.
            currentReplyUser = toUser;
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
            // Closing clears focus and text, detaches the overlay, resets the flag and hides the
            // keyboard. A toUser passed while the editor is open is therefore ignored.
            etInput.clearFocus();
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }
    /**
     * Inflates the overlay layout with no parent, since it is attached directly through the
     * WindowManager rather than into the activity's view tree.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the post header, keeps references to its views for showData, then sets up the
     * recycler with the comment adapter, paging listeners and the header.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_zhao_detail_header, null, false);
        ivAvatar = (QMUIRadiusImageView) view.findViewById(R.id.iv_avatar);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        webView = (OSCWebView) view.findViewById(R.id.webView);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        listView = (FeedGridView) view.findViewById(R.id.grid_view);
        tvRead = (TextView) view.findViewById(R.id.tv_read);
        tvFocus = (TextView) view.findViewById(R.id.tv_focus);
        tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        tvCompany = (TextView) view.findViewById(R.id.tv_company);
        tvJob = (TextView) view.findViewById(R.id.tv_job);
        ivReal = (ImageView) view.findViewById(R.id.iv_real);
        ivReal1 = (ImageView) view.findViewById(R.id.iv_real1);
        ivWork = (ImageView) view.findViewById(R.id.iv_work);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // These listeners read the field map lazily, so they work only after initData has created
        // it. That has already happened by the time the user can refresh or scroll.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to page 1 and reloads both the comments and the detail,
                // so counts and follow state are refreshed too.
                map.put("pageNum", "1");
                getP().getZhaoCommentList(map,1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more writes the requested page into the shared map and passes the same
                // number as the tag, so showData appends instead of replacing.
                map.put("pageNum", page + "");
                getP().getZhaoCommentList(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        /**
         * 刷新与加载更多的开关
         */
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        // The header is added as a recycler header view so it scrolls together with the comments.
        contentLayout.getRecyclerView().addHeaderView(view);
    }


    /**
     * Creates the adapter and its click callback once, then returns the same instance on every
     * call, including from showData.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tapping a comment written by the signed-in user only shows a message.
                    // Otherwise the editor opens as a reply to that comment's author.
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

    public void setLayoutManager(XRecyclerView recyclerView){
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhao_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Dismisses any pending tip dialog, then shows the error's message if an error object was
     * given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(this.tipDialog != null){
            this.tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
    /**
     * A positive tag is a comment page number, -1 is the detail, -2 is a posted comment, and -11
     * and -12 are follow and share results. Each result first clears the loading state.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(contentLayout != null){
            contentLayout.showContent();
        }
        if(this.tipDialog != null){
            this.tipDialog.dismiss();
        }
        // Page 1 replaces the adapter data and any later page appends. setPage receives the
        // current page and the server's total page count so the recycler can tell when no more
        // pages remain.
        if (o instanceof ArticleComments) {
            ArticleComments data = (ArticleComments) o;
            if(tagOrPage== 1){
                getAdapter().setData(data.getResult().getList());
            }else{
                getAdapter().addData(data.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
        }
        // Fills the header from the detail. The body is always shown in the WebView and the
        // llContent panel is hidden.
        if (-1 == tagOrPage) {
            ArticleDetail data = (ArticleDetail) o;
            item = data.getResult();
            tvTitle.setText(data.getResult().getNewsTitle());
            tvRead.setText(item.getReadCount() + "阅读");
            llContent.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
            if (!ObjectUtil.isEmpty(item.getTrUser())) {
                tvName.setText(item.getTrUser().getNickname());
                // The displayed name starts as the nickname and is replaced by getName when the
                // identity id is 3, 4 or 6.
                if (item.getTrUser().getUserIdentity().getIdentityId() == 3 || item.getTrUser().getUserIdentity().getIdentityId() == 4 || item.getTrUser().getUserIdentity().getIdentityId() == 6) {
                    tvName.setText(item.getTrUser().getName());
                }
                Glide.with(context).load(data.getResult().getTrUser().getAvatar()).placeholder(R.color.text_disabled).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar opens one of two profile screens depending on whether
                        // identityType is 0.
                        if (item.getTrUser().getIdentityType() == 0) {
                            //个人
                            CommonPageActivity.launch(context, item.getTrUser().getId() + "");
                        } else {
                            //模特
                            BeautifulGirlPageActivity.launch(context, item.getTrUser().getId() + "");
                        }
                    }
                });
                // The follow button's text, color and action depend on likeType. The values -1, 0
                // and 3 offer follow, while 2 and 4 offer cancel with two different labels; any
                // other value leaves the button as it was.
                if (item.getTrUser().getLikeType() == -1 || item.getTrUser().getLikeType() == 0 || item.getTrUser().getLikeType() == 3) {
                    tvFocus.setText("+ 关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关注
                            if (AccountManager.getInstance().getUserInfo().getId() == item.getTrUser().getId() ) {
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                            focus(item);
                        }
                    });
                }
                // Cancelling goes through the same -11 tag as following, so showData reloads the
                // detail and the button redraws from the new likeType.
                if (item.getTrUser().getLikeType() == 2) {
                    tvFocus.setText("已关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消
                            cancelFocus(item);
                        }
                    });
                }
                if (item.getTrUser().getLikeType() == 4) {
                    tvFocus.setText("互相关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消
                            cancelFocus(item);
                        }
                    });
                }
                // Both verification badges are shown together only when verifyStatus is 2.
                if (item.getTrUser().getVerifyStatus() == 2) {
                    ivReal.setVisibility(View.VISIBLE);
                    ivReal1.setVisibility(View.VISIBLE);
                } else {
                    ivReal.setVisibility(View.GONE);
                    ivReal1.setVisibility(View.GONE);
                }
                // The company row and its work icon appear together; the icon chosen depends on
                // whether workVerify is 2.
                if (!TextUtils.isEmpty(item.getTrUser().getCompany())) {
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(item.getTrUser().getCompany());
                    ivWork.setVisibility(View.VISIBLE);
                    if (item.getTrUser().getWorkVerify() == 2) {
                        ivWork.setImageResource(R.mipmap.icon_zhiwu);
                    } else {
                        ivWork.setImageResource(R.mipmap.icon_wzwrz);
                    }
                } else {
                    ivWork.setVisibility(View.GONE);
                    tvCompany.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getTrUser().getPosition())) {
                    tvJob.setVisibility(View.VISIBLE);
                    tvJob.setText(item.getTrUser().getPosition());
                } else {
                    tvJob.setVisibility(View.GONE);
                }
            }
            Rule rules = new Rule(); //创建rules
            webView.setRule(rules);
            // Parses image URLs from the post HTML into imageUrls; the grid below is filled from
            // getHtmlData instead.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(data.getResult().getNewsContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            // Each image src becomes one grid photo, using the same string for both model fields.
            // When getHtmlData returns null, the grid gets an empty list.
            List<FeedPhotoModel> dataList = new ArrayList<>();
            imageIdArr = getHtmlData(data.getResult().getNewsContent());
            if (imageIdArr != null) {
                for (String str : imageIdArr) {
                    FeedPhotoModel model = new FeedPhotoModel(str, str);
                    dataList.add(model);
                }

            }
            listView.setPhotoAdapter(dataList);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The tapped position picks its URL from imageIdArr, and the whole list goes
                    // to the zoom viewer so the user can page through every image.
                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            // JavaScript is enabled so the script appended to the body can run, and zoom controls
            // are turned off. From Lollipop on, mixed content is allowed, so http resources can
            // load inside the page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // The body is cleaned by sanitizeNewsContent, then a script is appended that stretches
            // iframes, and images that pass its check, to full width with auto height. A null base
            // URL loads the page without any base origin.
            webView.loadDataWithBaseURL(null, sanitizeNewsContent(data.getResult().getNewsContent()) + "<script type=\"text/javascript\">var tables = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<tables.length; i++){" +
                    "if(tables[i].style.vertical-align != 'middle' && tables[i].align != 'absmddle'){" +
                    "tables[i].style.width = '100%';" +
                    "tables[i].style.height = 'auto';}}var iframe = document.getElementsByTagName('iframe');" +
                    "for(var i = 0; i<iframe.length; i++){" +
                    "iframe[i].style.width = '100%';" +
                    "iframe[i].style.height = 'auto';}</script>", "text/html", "UTF-8", null);
            // The bottom bar shows the comment and forward counts, and the header repeats the
            // comment count inside its label.
            tvComment.setText(item.getCommentCount() + "");
            tvShare.setText(item.getForward() + "");
            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");
        }

        // On a 200 code the paging is reset to page 1 and both the detail and the comments are
        // reloaded; any other code shows the server message.
        if (-2 == tagOrPage) {
            BaseModel baseModel = (BaseModel)o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().getArticleDetail(map, -1);
                getP().getZhaoCommentList(map,1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Follow and unfollow share tag -11; a 200 code reloads only the detail, which redraws the
        // follow button.
        if(tagOrPage== -11){
            BaseModel baseModel = (BaseModel)o;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A recorded share reloads the detail so the forward count in tvShare updates.
        if (-12 == tagOrPage) {
            BaseModel baseModel = (BaseModel)o;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    /**
     * Sends the post's userId with tag -11 so the result lands in the follow branch of showData.
     */
    private void focus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
    }

    /**
     * Uses the same parameter and tag as focus, differing only in the presenter call.
     */
    private void cancelFocus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }


    /**
     * Wraps the whole text in a span that paints it in a fixed blue with no underline; its click
     * handler does nothing.
     */
    public SpannableString setClickableSpan(final String item, final Comment.UserBean bean) {
        final SpannableString spanableInfo = new SpannableString(item);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐藏锚点这段文字的点击事件
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);                      //设置文件颜色（蓝色）
                ds.setUnderlineText(false);                   //去掉下划线
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the colored span.
        spanableInfo.setSpan(clickableSpan, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
    /**
     * Returns null for null input. Otherwise Jsoup drops every tag and attribute not on the
     * whitelist before the HTML reaches the WebView.
     */
    private String sanitizeNewsContent(String html) {
        if (html == null) {
            return null;
        }
        // Starts from Jsoup's relaxed list, adds iframe with its size and fullscreen attributes,
        // allows only http and https iframe sources, and keeps style and align on every tag.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https")
                .addAttributes(":all", "style", "align");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * Parses the HTML, sets width 100% and height auto on every img, and returns the whole
     * re-serialized document.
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
     * Collects the src attribute of every img in document order, for example ["a.jpg","b.jpg"] for
     * two images. If parsing throws, it returns null instead of an empty list.
     */
    private ArrayList<String> getHtmlData(String content) {
        try {
            Document doc = Jsoup.parse(content);
            Elements elements = doc.select("img");
            ArrayList<String> list = new ArrayList<>();
            list.clear();
            // An img with no src still adds an entry, because Jsoup's attr returns an empty string
            // for a missing attribute.
            for (int i = 0; i < elements.size(); i++) {
                Log.e("demouser", "elements" + elements.get(i).attr("src"));
                list.add(elements.get(i).attr("src"));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
