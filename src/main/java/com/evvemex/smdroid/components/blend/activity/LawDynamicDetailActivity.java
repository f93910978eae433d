/*
 * Shows one article's detail and its paged comment list, and lets the user like, comment on, reply
 * to and share the article, start a tip, and follow or unfollow its author. initData reads the
 * article id from the intent, builds the header and adapter, then asks the PBlend presenter for
 * the first comment page and the detail, using the shared map field as parameters. Each presenter
 * call carries an int tag, and showData branches on that tag, or on the result type for comment
 * pages, to fill the header, reload data or show a message. The comment editor is a separate view
 * that showEditor adds to and removes from the window manager. The loaded detail is kept in item,
 * and the like, comment and follow actions read it.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.ArticleCommentsAdapter;
import com.evvemex.smdroid.components.blend.model.AliPay;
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
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
 * Implements the IntfBlendV callbacks showData and showError, through which results of the
 * presenter created in newP come back.
 */
public class LawDynamicDetailActivity extends XActivity<PBlend>
        implements IntfBlendV {

    /**
     * Request parameters shared by the comment list and the detail: newsId, pageSize 10 and
     * pageNum. Refresh, load-more and a successful comment all rewrite pageNum, so a later detail
     * request carries whatever page was set last.
     */
    private Map<String, String> map;
    private String newsId;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so every caller gets the same instance.
     */
    ArticleCommentsAdapter adapter = null;
    /**
     * Detail of the loaded article. It stays null until the first tag -1 result, and the like and
     * comment submit handlers send nothing while it is null.
     */
    private ArticleDetail.ResultBean item;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private WindowManager manager;
    /**
     * Bottom input panel that is not part of the activity layout. It is inflated once in initData
     * and attached and detached by showEditor.
     */
    WindowManagerView viewInput;
    EditText etInput;
    TextView tvSubmitComment;
    View viewTouch;
    private CommonPopupWindow popupWindow;
    /**
     * Records whether viewInput is attached, so showEditor knows whether to add it or remove it.
     * WindowManager throws if asked to remove a view it does not hold.
     */
    private boolean isEditorShown = false;
    /**
     * Comment author being replied to, or null for a comment on the article itself. The submit
     * handler reads it to fill toUid.
     */
    private ArticleComment.UserBean currentReplyUser;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle, tvName, tvCome, tvMoney;
    private OSCWebView webView;
    private EditText etMoney;
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private LinearLayout llAlipay, llWechat, llSmpay, llCome;
    private TextView tvSmMoeny, tvAluth, tvRead, tvTime, tvOrigin, tvFocus, tvCommentCount;
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private FinanceMsg.ResultBean finance;
    private String money;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    /**
     * Image URLs found in the article HTML, handed to the JavaScript interface registered on
     * webView.
     */
    private String[] imageUrls;
    private LinearLayout llContent;
    private TextView tvContent;
    private FeedGridView listView;
    private QMUITipDialog tipDialog;
    /**
     * Set by showPay to the view that started the tip.
     */
    private View tagView;
    private TextView tvStatus;

    /**
     * Handles the four bottom bar buttons bound through ButterKnife.
     */
    @OnClick({R.id.rl_share, R.id.rl_sang, R.id.rl_prise, R.id.rl_comment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                // Builds a web share card with a fixed title and description and no thumbnail,
                // offered on five targets. Only share errors are acted on, by logging the message.
                UMWeb web = new UMWeb("http://www.app.example");
                web.setTitle("商联会互动交友");//标题
                web.setThumb(null);  //缩略图
                web.setDescription("商联会找你所需，你想要的都在。");//描述

                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Log.e("kdfh", throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        }).open();

                break;
            case R.id.rl_sang:
                //打赏
                if (AccountManager.getInstance().isLogin(context)){
                    showPay(view);
                }
                break;
            case R.id.rl_prise:
                //点赞、取消点赞
                if (item == null) {
                    break;
                }
                Map map = new HashMap();
                map.put("newsId", item.getId()+"");
                // Tag -3 sends the answer to the showData branch that reports the result and
                // reloads the detail.
                getP().articlePraise(-3, map);
                break;
            case R.id.rl_comment:
                //评论
                showEditor(null);
                break;
        }
    }

    /**
     * Remembers the tapped view and asks the presenter for the user's finance message under tag
     * -6.
     */
    private void showPay(View v) {
        tagView = v;
        getP().getFinanceMsg(-6);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The id travels as the newsId extra, which initData reads back.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(LawDynamicDetailActivity.class)
                .putString("newsId", id)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar with an up arrow and no title, and
        // onOptionsItemSelected finishes the activity when that arrow is pressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        newsId = getIntent().getStringExtra("newsId");
        initAdapter();
        // manager hosts the floating input panel. viewInput is inflated once here and reused every
        // time the editor opens.
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // The back key, a tap on the touch area and a submit all call showEditor(null), which
        // closes the panel while it is open. Returning false lets the back event continue to
        // normal handling.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field only shows a prompt and keeps the editor open. A missing detail
                // returns silently, because the request needs the article id.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context,"请输入评论内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (item == null) {
                    return;
                }
                // toUid is the replied-to user's id, or an empty string for a top-level comment.
                Map map = new HashMap();
                map.put("newsId", item.getId()+"");
                map.put("newsCommentContent",etInput.getText().toString());
                if(currentReplyUser!=null){
                    map.put("toUid",currentReplyUser.getId()+"");
                }else{
                    map.put("toUid","");
                }
                // Under tag -2, showData reloads the first comment page on success. The editor
                // closes right after sending, without waiting for the answer.
                getP().articleComment(-2, map);
                showEditor(null);
            }
        });

        // 加载评论数据
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getArticleCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }

    /**
     * Toggles the bottom input panel. When closed, it attaches viewInput at the bottom of the
     * window and records who is being replied to. When open, it detaches the panel and hides the
     * keyboard. The argument is used only on opening, so calling this with a user while the panel
     * is open just closes it.
     */
    public void showEditor(ArticleComment.UserBean toUser) {
        if (false == isEditorShown) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            // Adjust-resize with an always-visible keyboard keeps the keyboard up with the panel
            // above it. The sub-panel type places the panel over the activity window, and
            // not-touch-modal lets touches outside the panel reach the activity.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field is hidden while the panel attaches and made visible 200 ms later by the
            // posted runnable.
            etInput.setVisibility(View.INVISIBLE);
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
            // Closing clears focus, detaches the panel, resets the flag and hides the keyboard
            // through ScreenUtil.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Inflated with no parent because the view is attached straight to the window manager. The
     * cast needs the layout's root to be a WindowManagerView.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the article header once and caches its child views in fields for showData to fill.
     * Then it sets up the recycler with the vertical layout, the adapter, paging callbacks and
     * that header.
     */
    private void initAdapter() {
        View tagView = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);
        ivAvatar = tagView.findViewById(R.id.iv_avatar);
        tvTitle = tagView.findViewById(R.id.tv_title);
        tvName = tagView.findViewById(R.id.tv_name);
        tvMoney = tagView.findViewById(R.id.tv_money);
        webView = tagView.findViewById(R.id.webView);
        llContent = tagView.findViewById(R.id.ll_content);
        tvContent = tagView.findViewById(R.id.tv_content);
        listView = tagView.findViewById(R.id.grid_view);
        tvStatus = tagView.findViewById(R.id.tv_status);
        llCome = tagView.findViewById(R.id.ll_come);
        tvRead = tagView.findViewById(R.id.tv_read);
        tvAluth = tagView.findViewById(R.id.tv_aluth);
        tvOrigin = tagView.findViewById(R.id.tv_origin);
        tvCome = tagView.findViewById(R.id.tv_come);
        tvTime = tagView.findViewById(R.id.tv_time);
        tvFocus = tagView.findViewById(R.id.tv_focus);
        tvCommentCount = tagView.findViewById(R.id.tv_comment_count);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh resets to page 1 and reloads both the comments and the detail,
                // so counts and follow state are refreshed too.
                map.put("pageNum", "1");
                getP().getArticleCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more writes the requested page into the shared map and passes the same
                // number as the tag. Any tag other than 1 makes showData append rather than
                // replace.
                map.put("pageNum", page + "");
                getP().getArticleCommentList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(tagView);
    }

    /**
     * Builds the comments adapter on first call and wires its item click; later calls return the
     * same adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tapping a comment opens a reply to its author, except on the user's own
                    // comments, which are detected by comparing fromUid with the logged-in user's
                    // id.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context,"不能评论自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    showEditor(model.getFromUser());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        //设置布局管理器
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    /**
     * 关注
     * @param item
     */
    private void focus(ArticleDetail.ResultBean item) {
        // Sends the author's user id under tag -11, the same tag cancelFocus uses. showData
        // handles both in one branch, which reloads the detail on code 200 so the follow button is
        // redrawn from the new state.
        Map map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
    }

    /**
     * 取消关注
     * @param item
     */
    private void cancelFocus(ArticleDetail.ResultBean item) {
        // Same request shape and tag as focus, sent to the presenter's unfollow call.
        Map map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    @Override
    public void showData(int tag, Object o) {
        // Every result first restores the content view and dismisses any tip dialog, and then each
        // branch below checks its own tag or type.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if(tag==-11){
            BaseModel baseModel = (BaseModel) o;
            if(baseModel.getCode()==200){
                //请求文章详情
                getP().getArticleDetail(map, -1);
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Comment pages are recognised by type rather than tag, because their tag is the page
        // number. Page 1 replaces the list, and any other page appends. For example, tag 3 appends
        // the third page after the first two, and setPage gets that page with the total page
        // count.
        if(o instanceof ArticleComments) {
            ArticleComments infoModel = (ArticleComments) o;
            if (tag == 1) {
                getAdapter().setData(infoModel.getResult().getList());
            } else {
                getAdapter().addData(infoModel.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, infoModel.getResult().getPagination().getTotalPage());
        }


        // Tag -1 replaces item with the new detail and fills the header and bottom bar from it.
        if (-1 == tag) {
            ArticleDetail article = (ArticleDetail) o;
            item = article.getResult();
            tvTitle.setText(article.getResult().getNewsTitle());
            tvName.setText(article.getResult().getTrUser().getNickname());

            // likeType -1, 0 or 3 gets the follow style and sends focus. likeType 2 gets the
            // followed label and likeType 4 the mutual label, and both send cancelFocus. Any other
            // value leaves the button as it was.
            if (item.getTrUser().getLikeType() == -1||item.getTrUser().getLikeType() == 0||item.getTrUser().getLikeType() == 3) {
                //关注
                tvFocus.setText("关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Following oneself is blocked by comparing the logged-in user's id with
                        // the author's id.
                        if (AccountManager.getInstance().getUserInfo().getId() == item.getTrUser().getId()) {
                            QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                            return;
                        }
                        focus(item);
                    }
                });
            }
            if (item.getTrUser().getLikeType() == 2) {
                //已关注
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
            if (item.getTrUser().getLikeType() == 4) {
                //互相关注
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

            // isOriginal 0 shows the original author and source row and marks the post 转. Any
            // other value hides that row and marks it 原.
            if (item.getIsOriginal() == 0) {
                //不隐藏
                llCome.setVisibility(View.VISIBLE);
                tvAluth.setText(item.getOriginalAuthor());
                tvOrigin.setText(item.getOriginalSource());
                tvCome.setText("转");
            } else {
                llCome.setVisibility(View.GONE);
                tvCome.setText("原");
            }
            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
            tvRead.setText(item.getReadCount() + "阅读");
            // The text-and-grid block is hidden and the web view shown. A tap on llContent
            // switches back to this same state.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(article.getResult().getNewsContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            List<FeedPhotoModel> models = new ArrayList<>();
            // Each img src in the content becomes a grid photo that uses the URL for both fields.
            // Tapping one opens the zoom viewer at that URL with the whole list. A null result
            // from getHtmlData leaves the grid with no photos.
            final List<String> imageIdArr = getHtmlData(article.getResult().getNewsContent());
            if(imageIdArr!=null) {
            for (String item : imageIdArr) {
                models.add(new FeedPhotoModel(item, item));
                }
            }
            listView.setPhotoAdapter(models);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ImageZoom.show(context,imageIdArr.get(position),  imageIdArr);
                }
            });
            // Wide viewport with overview mode fits the page to the screen width. Zoom works by
            // gesture, with the on-screen controls hidden.
            webView.getSettings().setJavaScriptEnabled(true);//开启支持JavaScript
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultFontSize(40);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条样式
            webView.setWebChromeClient(new WebChromeClient());
            // Page scripts can reach this object as the global imagelistener, and it holds the
            // image URLs collected above.
            webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");

            //监听
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");

            webView.getSettings().setBlockNetworkImage(false);

            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // Loads the content after getNewContent has cleaned it and resized its images, as
            // UTF-8 HTML with a null base URL.
            webView.loadDataWithBaseURL(null, getNewContent(article.getResult().getNewsContent()), "text/html", "UTF-8", null);

            // Loads the author's avatar with a colour placeholder and no fade, and keeps the
            // source image in the disk cache.
            Glide.with(context)
                    .load(article.getResult().getTrUser().getAvatar())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivAvatar) {
                        @Override
                        public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the avatar opens the author's page, passing the author's id as a
                    // string and 0.
                    SomeonePageActivity.launch(context, article.getResult().getTrUser().getId() + "", 0);
                }
            });

            // Each bottom button shows its count, or its plain label when the count is 0. For
            // example, 0 likes shows 点赞 and 12 likes shows 12.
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
            tvCommentCount.setText("评论 " + item.getCommentCount()+ "条");
        }



        // Tag -2 confirms the comment and reloads page 1, so the new comment appears and load-more
        // starts over.
        if (-2 == tag) {
            QMUtil.showMsg(context,"评论成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            //请求评论列表
            map.put("pageNum", "1");
            getP().getArticleCommentList(map, 1);
        }

        // The message is chosen from item as it was before the toggle, so an article not yet liked
        // means the tap liked it. The detail is then reloaded, which replaces item with the new
        // like state.
        if (-3 == tag) {
            if(!item.isLiked()){
                QMUtil.showMsg(context,"点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,"取消点赞",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            getP().getArticleDetail(map, -1);
        }
    }

    /**
     * Wraps the whole string in one clickable span drawn in a fixed colour without underline. The
     * tag argument is not read.
     */
    public SpannableString setClickableSpan(final String s, final Comment.UserBean tag) {
        SpannableString str = new SpannableString(s);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);//设置字体颜色
                ds.setUnderlineText(false);//去下划线
            }

            @Override
            public void onClick(View widget) {
            }
        };
        str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    private String getNewContent(String htmltext) {
        // A null input becomes an empty string. The relaxed whitelist also keeps style and class
        // on every tag. Each img is then forced to full width, so a tag with width 800 comes out
        // with width 100% and height auto.
        String bodyHtml = Jsoup.clean(htmltext == null ? "" : htmltext,
                Whitelist.relaxed().addAttributes(":all", "style", "class"));
        Document doc = Jsoup.parse(bodyHtml);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * 获取html中的图片
     *
     * @return
     */
    private ArrayList<String> getHtmlData(String msg) {
        // Collects the src attribute of every img in document order, so content with two images
        // gives a two-element list. Any exception is printed and turns the result into null, which
        // the caller checks before building the grid.
        try {
            Document doc = Jsoup.parse(msg);
            Elements img_str = doc.select("img");
            ArrayList<String> list = new ArrayList<String>();
            list.clear();
            for (int i = 0; i < img_str.size(); i++) {
                Log.e("sample_dev", "elements" + img_str.get(i).attr("src"));
                list.add(img_str.get(i).attr("src"));
            }
            return list;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
