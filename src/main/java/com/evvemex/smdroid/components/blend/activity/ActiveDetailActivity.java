/*
 * Shows the detail screen for one event: the event id comes from the launch intent, and the PBlend
 * presenter is asked for details every time the screen resumes. When the presenter calls showData,
 * the code fills the text views, loads the cover and avatar images, and loads the details HTML
 * into a WebView. The HTML first goes through a Jsoup whitelist, and a script is then appended
 * that stretches images and iframes to the screen width. The loaded result is kept in a field that
 * the share, enroll and avatar handlers read, so share and enroll do nothing before the first
 * response. Failed requests show a failure tip instead.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.ActiveDetail;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

/**
 * Acts as the presenter's view through IntfBlendV: PBlend reports back through showData on success
 * and showError on failure.
 */
public class ActiveDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Taken from the intent in initData and sent as the only request parameter on every reload.
     */
    private String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * The extra key "activityId" must match the key read back in initData, or the screen requests
     * details with a null id.
     */
    public static void launch(Activity aty, String activityId) {
        Router.newIntent(aty)
                .to(ActiveDetailActivity.class)
                .putString("activityId", activityId)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in initData, arrives as android.R.id.home and simply
        // closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // The toolbar title is cleared, so the toolbar shows only the up arrow; the event title is
        // shown in tvTitle instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        activityId = getIntent().getStringExtra("activityId");
    }



    /**
     * Builds a one-entry parameter map; if the intent had no id, the value is null and is sent as
     * is.
     */
    private void init(){
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        getP().getActiveDetail(map, -1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once means details such as the signed-up state and sign-up
        // count are reloaded whenever the user comes back to this screen, for example from the
        // enroll page.
        init();
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Logs the error and shows its message in a failure tip; a null error is ignored without
     * feedback.
     */
    @Override
    public void showError(int tagOrPage, NetError error) {
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_addr)
    TextView tvAddr;

    @BindView(R.id.tv_high)
    TextView tvHigh;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_enroll)
    TextView tvEnroll;

    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_main)
    TextView tvMain;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_rmb)
    TextView tvRmb;

    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivHead;

    @BindView(R.id.tv_job)
    TextView tvJob;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Last loaded event detail; it stays null until the first successful response and is read
     * later by the click handlers.
     */
    private ActiveDetail.ResultBean result;

    /**
     * Ignores any model that is not an ActiveDetail; each successful response overwrites result
     * and refills every view.
     */
    @Override
    public void showData(int tagOrPage, Object model) {
        if (model instanceof ActiveDetail) {
            result = ((ActiveDetail) model).getResult();
            tvTitle.setText(result.getTitle());
            tvAddr.setText(result.getCityName());
            tvAddrDetail.setText(result.getAddressDetail());
            // The sign-up count is followed by a fixed suffix, so a count of 12 shows as "12人报名".
            tvCount.setText(result.getSignUpCount()+"人报名");
            // TextUtils.isEmpty treats both null and "" as empty, so the nickname is shown
            // whenever the real name is missing.
            if (TextUtils.isEmpty(result.getUser().getName())) {
                tvName.setText(result.getUser().getNickname());
            } else {
                tvName.setText(result.getUser().getName());
            }


            tvEndTime.setText(result.getBeginTime()+"-"+result.getEndTime());
            // Only status codes "2" to "5" set a label: sign-up open, sign-up closed, in progress,
            // ended. Any other code leaves tvTime with its previous text.
            if ("2".equals(result.getStatus())) tvTime.setText("报名中");
            if ("3".equals(result.getStatus())) tvTime.setText("报名结束");
            if ("4".equals(result.getStatus())) tvTime.setText("进行中");
            if ("5".equals(result.getStatus())) tvTime.setText("已结束");



            tvMain.setText(result.getOrganizers());
            // Exact comparison: only a price of exactly zero shows the free label and hides the
            // currency view; any other value, even 0.01, shows the number.
            if (result.getPrice() == 0.00) {
                tvRmb.setVisibility(View.GONE);
                tvPrice.setText("免费");
            } else {
                tvRmb.setVisibility(View.VISIBLE);
                tvPrice.setText(result.getPrice()+"");
            }
            // An event the user has already joined gets a non-clickable enroll button; otherwise
            // the button is made clickable again, because the view is reused across reloads.
            if (result.isSignedUp()){
                tvEnroll.setText("已报名");
                tvEnroll.setClickable(false);
            }else{
                tvEnroll.setText("立即报名");
                tvEnroll.setClickable(true);
            }
            tvCompany.setText(result.getUser().getCompany());
            tvJob.setText(result.getUser().getPosition());

            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(result.getActivityDetails());
            // JavaScript must be on for the appended sizing script to run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);// 不显示放大缩小
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认编码
            webView.getSettings().setBlockNetworkImage(false);//打开图片加载
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content mode exists only from API 21; it lets the page load http resources
                // as well as https ones.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }


            // 让图片和 iframe 适应屏幕宽度
            String cssStyle = "var tables = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<tables.length; i++){" +
                    "tables[i].style.width = '100%';" +
                    "tables[i].style.height = 'auto';" +
                    "}" +

                    "var iframe = document.getElementsByTagName('iframe');" +
                    "for(var i = 0; i<iframe.length; i++){" +
                    "iframe[i].style.width = '100%';" +
                    "iframe[i].style.height = 'auto';" +
                    "}";

            // Sanitizing happens before the script is appended, because the whitelist has no
            // script tag and Jsoup.clean would strip it.
            String html = sanitizeDetails(result.getActivityDetails());
            // With a null base URL, relative links in the details cannot resolve. The script sits
            // after the content, so the img and iframe elements exist when it runs and each gets
            // width 100% and auto height.
            webView.loadDataWithBaseURL(null, html + "<script type=\"text/javascript\">" + cssStyle + "</script>", "text/html", "UTF-8", null);



            // A colour placeholder shows while loading; DiskCacheStrategy.SOURCE caches only the
            // downloaded original, not resized copies. The anonymous target only calls super, so
            // it behaves like loading straight into ivPic.
            Glide.with(context).load(result.getCover())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false)//允许使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只允许存储原始缓存
                    .into(new GlideDrawableImageViewTarget(ivPic) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });

            Glide.with(context).load(result.getUser().getAvatar())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false)//允许使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只允许存储原始缓存
                    .into(new GlideDrawableImageViewTarget(ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });

            // The listener is set only once data has arrived and reads the result field at click
            // time, so it always uses the latest loaded user.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Identity type 0 opens CommonPageActivity; any other value opens
                    // BeautifulGirlPageActivity. Both receive the user id as a string.
                    if (result.getUser().getIdentityType() == 0){
                        CommonPageActivity.launch(context,result.getUser().getId()+"");
                    }else{
                        BeautifulGirlPageActivity.launch(context,result.getUser().getId()+"");
                    }

                }
            });

        }
    }


    @BindView(R.id.webView)
    OSCWebView webView;

    private String[] imageUrls;

    /**
     * Returns null for null input. Anything else comes back as cleaned body HTML.
     */
    private String sanitizeDetails(String html) {
        if (html == null) {
            return null;
        }
        // Starts from Jsoup's relaxed list and adds four things: iframes whose src may only be
        // http or https, img src allowing data: URIs, and style and class on every tag. Any other
        // tag or attribute is dropped, so an onclick attribute or a script element disappears.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https")
                .addProtocols("img", "src", "data")
                .addAttributes(":all", "style", "class");
        // Jsoup.clean returns only the cleaned body content, without html or head wrappers.
        return Jsoup.clean(html, whitelist);
    }

    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> imagesResources = new ArrayList<String>();
            imagesResources.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("htmlImages", "elements" + elements.get(i).attr("src"));
                imagesResources.add(elements.get(i).attr("src"));
            }
            return imagesResources;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The annotation binds one method to three views, and the branch is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.ll_chat, R.id.ll_share, R.id.tv_enroll})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_chat:
                if (AccountManager.getInstance().isLogin(context)) {

                }
                break;
            case R.id.ll_share:
                // Sharing before the first response is ignored, because the share URL and title
                // come from result.
                if (result == null) {
                    break;
                }

                UMWeb web = new UMWeb(result.getShareUrl());
                web.setTitle(result.getTitle());//标题
                web.setDescription(result.getTitle());//描述
                // The thumbnail is a fixed remote image, not the event cover.
                web.setThumb(new UMImage(context, "https://www.shopapp.example/static/images/logostrokewhite.png"));  //缩略图

                // Opens the share panel with five targets. The callback shows a 2000 ms loading
                // tip on start, then a success, failure or cancel tip; cancel also uses the
                // failure icon.
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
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
                        })
                        .open();
                break;
            case R.id.tv_enroll:
                if (result != null) {
                    // Only status "2" (sign-up open) opens the enroll screen, passing the whole
                    // result. Every other status shows a "sign-up stopped" tip, and nothing
                    // happens at all while result is still null.
                    if ("2".equals(result.getStatus())) {
                        ActiveEnrollActivity.launch(context,result);
                    } else {
                        QMUtil.showMsg(context, "已停止报名", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;

        }
    }
}
