/*
 * Shows one post's detail screen: a header with title, author, follow button, HTML body in a
 * WebView and an image grid, above a paged comment list, plus a comment box added to the window as
 * a separate panel. Requests go to the PBlend presenter with an integer tag, and results come back
 * through showData(tag, data) or showError. In showData, -1 is the post detail, -2 a posted
 * comment, -3 a like toggle, -11 a follow change, and positive values are comment page numbers.
 * The request map built in initData is reused by every detail and comment-list request, and item
 * stays null until a detail result arrives.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.LawyerCommentsAdapter;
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
 * 晒场详情
 */
public class LawyerDynamicDetailActivity extends XActivity<PBlend> implements IntfBlendV {

  /**
   * Hosts the XRecyclerView that shows the comments and carries the header built in initAdapter.
   */
  @BindView(R.id.content_layout)
  XRecyclerContentLayout contentLayout;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView titleBar;

  /**
   * Header views, bound by hand in initAdapter because they live in the inflated header layout,
   * not the activity layout.
   */
  private TextView tvTitle, tvAluth, tvCome, tvTime, tvOrigin, tvContent, tvName, tvRead, tvStatus, tvMoney;
  private TextView tvSmMoeny;
  /**
   * Image URLs taken from the post HTML and handed to the WebView's JavaScript interface.
   */
  private String[] imageUrls;
  private QMUIRadiusImageView ivAvatar;
  private TextView tvFocus;
  private EditText etMoney;
  /**
   * Last loaded post detail; null until a -1 result arrives, which is why comment submit checks it
   * before use.
   */
  private ArticleDetail.ResultBean item;
  private LinearLayout llContent, llCome;
  private OSCWebView webView;

  /**
   * Comment input view, inflated once in initData and added to or removed from the WindowManager
   * on each showEditor toggle.
   */
  WindowManagerView viewInput;
  EditText etInput;
  TextView tvCommentCount;
  View viewTouch;
  TextView tvSubmitComment;

  LawyerCommentsAdapter adapter = null;
  private String newsId;
  /**
   * Shared request parameters (newsId, pageSize 10, pageNum). Refresh and load-more overwrite
   * pageNum in place, so a detail request sends whatever page was last set.
   */
  private Map<String, String> map;
  /**
   * Target of the current reply; null means a top-level comment, so submit sends an empty toUid.
   */
  private ArticleComment.UserBean currentReplyUser;
  private WindowManager manager;
  /**
   * Must match whether viewInput is attached to the WindowManager; showEditor adds or removes the
   * view based only on this flag.
   */
  private boolean isEditorShown = false;
  private QMUITipDialog tipDialog;
  private FeedGridView listView;

  private AliPay aliPay;
  private WeixinPay weixinPay;
  private FinanceMsg.ResultBean finance;
  private CommonPopupWindow popupWindow;
  private String money;
  private LinearLayout llSmpay, llAlipay, llWechat;
  private CheckBox checkBoxSmpay, checkBoxAlipay, checkBoxWechat;


  /**
   * Tapping the reply bar calls showEditor(null), which opens the editor for a top-level comment,
   * or closes it if it is already open.
   */
  @OnClick({R.id.ll_replay
  })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ll_replay:
        showEditor(null);
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_ask_lawyer_detail;
  }

  /**
   * Stores the tapped view in tagView and asks the presenter for finance info; the reply comes
   * back to showData with tag -6.
   */
  private void showPay(View view) {
    tagView = view;
    getP().getFinanceMsg(-6);
  }

  private View tagView;

  /**
   * The toolbar's up arrow reports android.R.id.home, so that item closes the screen.
   */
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
   * Starts this screen from the given activity via Router, adding no extras.
   */
  public static void launch(Activity from) {
    Router.newIntent(from)
        .to(LawyerDynamicDetailActivity.class)
        .launch();
  }

  /**
   * Order matters here: initAdapter must run before any header view is touched, and the editor
   * child views are looked up only after getEditView has inflated them.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");
    titleBar.setText("晒场详情");
    // Post id from the launching Intent; it goes into the shared map for every later request.
    newsId = getIntent().getStringExtra("newsId");
    initAdapter();
    manager = getWindowManager();
    viewInput = getEditView();
    viewTouch = viewInput.findViewById(R.id.view_touch);
    etInput = viewInput.findViewById(R.id.et_input);
    tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
    // Back, either pressed inside the window-managed panel or tapped on the dim area, calls
    // showEditor(null). The editor is open at that point, so the call closes it. Returning false
    // lets other handlers see the key too.
    viewInput.setKeyEvent(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          showEditor(null);
        }
        return false;
      }
    });
    //点击输入法以外区域，返回
    viewTouch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showEditor(null);
      }
    });

    //评论详情页评论
    tvSubmitComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Empty text shows a hint and sends nothing. A null item also sends nothing, because
        // newsId is read from the loaded detail.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
          QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
          return;
        }
        if (item == null) {
          return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("newsId", item.getId() + "");
        map.put("newsCommentContent", etInput.getText().toString());
        if (currentReplyUser != null) {
          map.put("toUid", currentReplyUser.getId() + "");
        } else {
          map.put("toUid", "");
        }
        // Tag -2 routes the result to showData, which shows a success message and reloads comment
        // page 1. The editor is closed right away rather than after the reply.
        getP().articleComment(-2, map);
        showEditor(null);
      }
    });

    // The map is filled before the adapter gets data, so the refresh listener set in initAdapter
    // can use it.
    map = new HashMap<>();
    map.put("newsId", newsId);
    map.put("pageSize", "10");
    map.put("pageNum", "1");
    // Before any comment page arrives, the list is filled with the twelve strings "0" to "11".
    List<String> list = new ArrayList<>();
    for (int i = 0; i < 12; i++) {
      list.add("" + i);
    }
    getAdapter().setData(list);
  }

  /**
   * 显示或隐藏评论输入框
   *
   * @param currentUser currentUser为空时是 发表主题评论，否则是回复评论
   */
  public void showEditor(ArticleComment.UserBean currentUser) {
    //主体部分，不显示输入框，显示输入框，并设置回复对象
    if (!isEditorShown) {
      // Builds a bottom panel window that sizes to its content. FLAG_NOT_TOUCH_MODAL passes
      // touches outside the panel to the windows behind it. ADJUST_RESIZE together with
      // ALWAYS_VISIBLE keeps the soft keyboard up and moves the panel above it.
      WindowManager.LayoutParams params =
          new WindowManager.LayoutParams();
      params.gravity = Gravity.BOTTOM;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.format = PixelFormat.RGBA_8888;
      params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
          | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
      params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      etInput.requestFocus();
      // The field is hidden while the window is added, then made visible by a Handler 200 ms
      // later. currentReplyUser is set here so that submit knows whom to address.
      etInput.setVisibility(View.INVISIBLE);
      currentReplyUser = currentUser;
      if (currentUser != null) {
        etInput.setHint("回复 " + currentUser.getNickname());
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
      // Closing ignores the argument: focus is cleared, the view is detached and the keyboard is
      // hidden, so the next call opens the editor again.
      etInput.clearFocus();
      manager.removeView(viewInput);
      isEditorShown = false;
      ScreenUtil.HideKeyboard(etInput);

    }

  }

  /**
   * Inflates the bottom input layout with no parent; the root must be a WindowManagerView or the
   * cast fails.
   */
  public WindowManagerView getEditView() {
    return (WindowManagerView) LayoutInflater.from(LawyerDynamicDetailActivity.this).inflate(R.layout.layout_input_bottom, null);
  }

  /**
   * Builds the article header, binds its views into fields, and wires pull-to-refresh and
   * load-more to the presenter. The header is added last as a header view of the comment list.
   */
  private void initAdapter() {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);
    ivAvatar = view.findViewById(R.id.iv_avatar);
    tvTitle = view.findViewById(R.id.tv_title);
    tvName = view.findViewById(R.id.tv_name);
    webView = view.findViewById(R.id.webView);
    llContent = view.findViewById(R.id.ll_content);
    listView = view.findViewById(R.id.grid_view);
    llCome = view.findViewById(R.id.ll_come);
    tvRead = view.findViewById(R.id.tv_read);
    tvAluth = view.findViewById(R.id.tv_aluth);
    tvOrigin = view.findViewById(R.id.tv_origin);
    tvCome = view.findViewById(R.id.tv_come);
    tvTime = view.findViewById(R.id.tv_time);
    tvFocus = view.findViewById(R.id.tv_focus);
    setLayoutManager(contentLayout.getRecyclerView());
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    // Refresh resets pageNum to 1 and requests both comment page 1 and the detail (tag -1).
    // Load-more requests only comments, using the page number as the tag so that showData can tell
    // append from replace.
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        map.put("pageNum", "1");
        getP().getArticleCommentList(map, 1);
        getP().getArticleDetail(map, -1);
      }

      @Override
      public void onLoadMore(int page) {
        map.put("pageNum", page + "");
        getP().getArticleCommentList(map, page);
      }
    });
    contentLayout.getRecyclerView().useDefLoadMoreView();
    contentLayout.getRecyclerView().setRefreshEnabled(true);
    contentLayout.getRecyclerView().noDivider();
    contentLayout.getRecyclerView().addHeaderView(view);

  }

  /**
   * Creates the adapter lazily, so initAdapter and initData share one instance whichever calls it
   * first.
   */
  public SimpleRecAdapter getAdapter() {
    if (adapter == null) {
      adapter = new LawyerCommentsAdapter(context);
    }
    return adapter;
  }


  public void setLayoutManager(XRecyclerView recyclerView) {
    recyclerView.verticalLayoutManager(context);
  }

  @Override
  public PBlend newP() {
    return new PBlend(context);
  }

  /**
   * Dismisses any tip dialog, then shows the error text; a null error dismisses the dialog and
   * shows nothing.
   */
  @Override
  public void showError(int tag, NetError error) {
    if (tipDialog != null)
      tipDialog.dismiss();
    if (error != null)
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  /**
   * Follow and unfollow both send the author's userId with tag -11; on code 200, showData reloads
   * the detail to redraw the follow button.
   */
  private void focus(ArticleDetail.ResultBean item) {
    Map<String, String> map = new HashMap<>();
    map.put("userId", item.getUserId() + "");
    getP().focus(-11, map);
  }

  private void cancelFocus(ArticleDetail.ResultBean item) {
    Map<String, String> map = new HashMap<>();
    map.put("userId", item.getUserId() + "");
    getP().cancelFocus(-11, map);
  }

  /**
   * Each result first shows the list content and dismisses any tip dialog, then is routed by tag.
   * The comment branch checks the data type rather than the tag, because comment pages arrive with
   * their page number as the tag.
   */
  @Override
  public void showData(int tagOrPage, Object data) {
    if (contentLayout != null)
      contentLayout.showContent();
    if (tipDialog != null)
      tipDialog.dismiss();

    if (tagOrPage == -11) {
      BaseModel baseModel = (BaseModel) data;
      if (baseModel.getCode() == 200) {
        getP().getArticleDetail(map, -1);
      } else {
        QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }

    }

    if (data instanceof ArticleComments) {
      ArticleComments msg = (ArticleComments) data;
      // Page 1 replaces the list and later pages append; setPage gets the current page and the
      // total page count so the view knows when loading more must stop.
      if (tagOrPage == 1) {
        getAdapter().setData(msg.getResult().getList());
      } else {
        getAdapter().addData(msg.getResult().getList());
      }
      contentLayout.getRecyclerView().setPage(tagOrPage, msg.getResult().getPagination().getTotalPage());
    }
    if (-1 == tagOrPage) {
      ArticleDetail msg = (ArticleDetail) data;
      item = msg.getResult();
      tvTitle.setText(msg.getResult().getNewsTitle());
      tvName.setText(msg.getResult().getTrUser().getNickname());

      // likeType -1, 0 or 3 shows "关注" (follow); 2 shows "已关注" and 4 shows "互相关注", both
      // unfollowing on tap. Any other value leaves the button as it was.
      if (item.getTrUser().getLikeType() == -1 || item.getTrUser().getLikeType() == 0 || item.getTrUser().getLikeType() == 3) {
        tvFocus.setText("关注");
        tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
        tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvFocus.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The logged-in user's id is compared with the author's id so that a user cannot
            // follow themselves.
            if (AccountManager.getInstance().getUserInfo().getId()
                == (item.getTrUser().getId())) {
              QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
              return;
            }
            focus(item);
          }
        });
      }
      if (item.getTrUser().getLikeType() == 2) {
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

      // isOriginal 0 marks a repost: the author/source row is shown and labelled "转". Any other
      // value hides the row and shows "原".
      if (item.getIsOriginal() == 0) {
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
      // The content is always shown in the WebView; the collapsed llContent is hidden at once, and
      // tapping it does the same.
      llContent.setVisibility(View.GONE);
      webView.setVisibility(View.VISIBLE);
      Rule rule = new Rule();
      webView.setRule(rule);
      imageUrls = StringBrowserUtils.
          returnImageUrlsFromHtml(msg.getResult().getNewsContent());
      llContent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          llContent.setVisibility(View.GONE);
          webView.setVisibility(View.VISIBLE);
        }
      });


      // Each img src from the body becomes a grid photo, with the URL used as both arguments. A
      // null result from getHtmlData leaves the grid empty.
      List<FeedPhotoModel> list = new ArrayList<>();
      final List<String> imageIdArr = getHtmlData(msg.getResult().getNewsContent());
      if (imageIdArr != null) {
        for (String url : imageIdArr) {
          list.add(new FeedPhotoModel(url, url));
        }

      }
      listView.setPhotoAdapter(list);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Opens the zoom viewer at the tapped image, with the whole URL list to page through.
          ImageZoom.show(context, imageIdArr.get(position), imageIdArr);  //显示图片

        }
      });
      // Wide viewport together with overview mode fits the page to the screen width. Zoom gestures
      // stay on while the on-screen zoom buttons are hidden.
      webView.getSettings().setJavaScriptEnabled(true);//支持javascript
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setDefaultFontSize(40);
      webView.getSettings().setBuiltInZoomControls(true);
      webView.getSettings().setDisplayZoomControls(false);
      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

      webView.setWebChromeClient(new WebChromeClient());
      // Exposes MJavascriptInterface to page scripts under the name "imagelistener", with the URLs
      // gathered above.
      webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");

      webView.setWebViewClient(new MyWebViewClient());
      webView.getSettings().setDefaultTextEncodingName("UTF-8");
      webView.getSettings().setBlockNetworkImage(false);
      // Mixed-content mode exists only from Lollipop, hence the version check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      }
      // Loads the cleaned HTML with no base URL, so the page's images need absolute URLs to load.
      webView.loadDataWithBaseURL(null, getNewContent(msg.getResult().getNewsContent()), "text/html", "UTF-8", null);

      // Avatar uses a colour placeholder and caches the original source on disk.
      Glide.with(context)
          .load(msg.getResult().getTrUser().getAvatar())
          .placeholder(R.color.text_disabled)
          .dontAnimate()
          .skipMemoryCache(false)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(new GlideDrawableImageViewTarget(ivAvatar) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
              super.onResourceReady(resource, anim);


            }
          });
      ivAvatar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Opens the author's page with their id as a string and 0 as the extra argument.
          SomeonePageActivity.launch(context, msg.getResult().getTrUser().getId() + "", 0);
        }
      });

    }


    if (-2 == tagOrPage) {
      QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      map.put("pageNum", "1");
      getP().getArticleCommentList(map, 1);
    }
    if (tagOrPage == -3) {
      // item still holds the state from before the toggle, so not-liked-before means the request
      // just liked the post. The detail is then reloaded to refresh item.
      if (!item.isLiked())
        QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      else
        QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      getP().getArticleDetail(map, -1);
    }

  }

  /**
   * 生成带颜色、无下划线的可点击文本
   */
  public SpannableString setClickableSpan(final String item, final Comment.UserBean bean) {
    SpannableString ss = new SpannableString(item);
    // 点击
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xff387dcc);
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(@NonNull View widget) {
      }

    };

    ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  /**
   * 处理图片大小等
   **/
  private String getNewContent(String htmltext) {
    // Null HTML is treated as empty. Jsoup's relaxed whitelist, with style allowed on all
    // elements, removes other tags and attributes before parsing.
    String cleaned = Jsoup.clean(htmltext == null ? "" : htmltext,
        Whitelist.relaxed().addAttributes(":all", "style"));
    Document doc = Jsoup.parse(cleaned);
    Elements elements = doc.getElementsByTag("img");
    // Every img is forced to full width with auto height, so wide images fit the viewport.
    for (Element element : elements) {
      element.attr("width", "100%").attr("height", "auto");
    }
    return doc.toString();
  }

  // 解析html
  private ArrayList<String> getHtmlData(String html) {
    try {
      Document doc = Jsoup.parse(html);
      Elements elements = doc.select("img");
      ArrayList<String> urlArr = new ArrayList<>();
      urlArr.clear();
      for (int i = 0; i < elements.size(); i++) {
        Log.e("htmlimg", "elements" + elements.get(i).attr("src"));
        urlArr.add(elements.get(i).attr("src"));
      }

      return urlArr;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }


}
