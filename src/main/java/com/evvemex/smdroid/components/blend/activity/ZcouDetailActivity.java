/*
 * Shows one funding item: its title, the amount raised against the goal, supporter and comment
 * counts, the end time, the organizer's details, a progress bar, HTML detail in a WebView, and the
 * cover and avatar images. launch passes the item id as the "fundId" extra, and initData reads it
 * back and asks the PBlend presenter for the detail. The presenter answers through showData or
 * showError. showData stores the result that the click handler and the avatar listener depend on,
 * so buy, comment and share do nothing until a detail has arrived.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.evvemex.smdroid.components.blend.model.ZcouDetail;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.activity.ZcouCommentActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Uses PBlend as its presenter and receives that presenter's results through the IntfBlendV
 * callbacks.
 */
public class ZcouDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zcou_detail;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cou_money)
    TextView tvCouMoney;
    @BindView(R.id.tv_zcou_money)
    TextView tvZcouMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rect_progressbar)
    QMUIProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Filled in showData with the image URLs found in the fund detail HTML.
     */
    private String[] imageUrls;

    /**
     * Stays null until showData receives a ZcouDetail, so the click paths check it first.
     */
    private ZcouDetail.ResultBean result;

    /**
     * One handler serves all four ids, and ButterKnife dispatches to it through the generated
     * binding.
     */
    @OnClick({R.id.ll_chat, R.id.tv_buy, R.id.ll_comment, R.id.ll_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_chat:
                if (AccountManager.getInstance().isLogin(context)) {
                    ZcouDetail.ResultBean user = result;
                }
                break;
            case R.id.tv_buy:
                if (result != null) {
                    // The activity type selects the purchase screen: 3 opens ZcouBuyActivity, 1
                    // opens ZcouBuyMomoActivity and 2 opens ZcouBuyYouActivity. Any other value
                    // opens nothing.
                    if (result.getIsActivityType() == 3)
                        ZcouBuyActivity.launch(context, result);
                    if (result.getIsActivityType() == 1)
                        ZcouBuyMomoActivity.launch(context, result);
                    if (result.getIsActivityType() == 2)
                        ZcouBuyYouActivity.launch(context, result);
                }
                break;
            case R.id.ll_comment:
                if (result != null) {
                    ZcouCommentActivity.launch(context, result);
                }
                break;
            case R.id.ll_share:
                // Sharing needs the loaded share URL and title, so it does nothing before
                // showData.
                if (result == null) {
                    break;
                }
                // The share card uses the fund title as both its title and its description, with a
                // fixed image as the thumbnail.
                UMWeb web = new UMWeb(result.getShareUrl());
                web.setTitle(result.getFundTitle());
                web.setDescription(result.getFundTitle());
                web.setThumb(new UMImage(context, "http://203.0.113.10:8480/static/images/logostrokewhite.png"));
                // Shows a share panel limited to five platforms, and the callback shows a tip
                // dialog when sharing starts, succeeds, fails or is cancelled.
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.SINA)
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
        }
    }

    /**
     * The "fundId" key must match the one initData reads.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(ZcouDetailActivity.class)
                .putString("fundId", id)
                .launch();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The action bar title is left empty, and the item's title goes into tvTitle once data
        // arrives.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        Intent intent = getIntent();
        // The id is passed to the presenter unchanged. The -1 tag comes back to showData and
        // showError, and neither of them reads it.
        String id = intent.getStringExtra("fundId");
        Map<String, String> map = new HashMap<>();
        map.put("fundId", id);
        getP().getZcouDetail(map, -1);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored; otherwise the error is logged and its message is shown in a
        // failure tip.
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Results of any other type are ignored.
        if (o instanceof ZcouDetail) {
            result = ((ZcouDetail) o).getResult();
            tvTitle.setText(result.getFundTitle());
            tvCouMoney.setText("¥" + result.getObtainAmount());
            tvZcouMoney.setText("¥" + result.getFundAmount());
            tvCount.setText(result.getSupportCount() + "");
            tvComment.setText(result.getCommentCount() + "条留言");
            // getEndTime must hold a numeric timestamp string, because Long.valueOf throws on
            // anything else.
            tvEndTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(result.getEndTime()), "yyyy-MM-dd HH:mm"));
            tvCompany.setText(result.getUser().getCompany());
            tvJob.setText(result.getUser().getPosition());
            // Falls back to the nickname when the name is null or empty.
            if (TextUtils.isEmpty(result.getUser().getName())) {
                tvName.setText(result.getUser().getNickname());
            } else {
                tvName.setText(result.getUser().getName());
            }

            // A zero amount shows an empty bar and "0%" directly and skips the division below.
            if (result.getObtainAmount() == 0) {
                progressBar.setProgress(0);
                tvProgress.setText("0%");
            }

            if (result.getObtainAmount() > 0) {
                // The percentage is raised amount × 100 ÷ goal. For example, 37 of 500 gives 3700
                // ÷ 500 = 7.4, which formats to "7.40", so the bar gets 7 and the label reads
                // "7.40%".
                double i = result.getObtainAmount() * 100;
                double x = result.getFundAmount();
                double y = i / x;
                // Locale.ROOT keeps '.' as the decimal separator so that parseDouble can read the
                // formatted text back. The "#.00" pattern has no required integer digit, so 0.1
                // formats as ".10".
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                double dl = Double.parseDouble(df.format(y));
                // Any positive amount shows at least 1 on the bar. For example, 1 of 1000 gives
                // 0.1, so the bar is set to 1 and the label reads ".10%". Above 1, the int cast
                // truncates, so 7.99 becomes 7.
                if (dl < 1) {
                    progressBar.setProgress(1);
                } else {
                    progressBar.setProgress((int) dl);
                }
                tvProgress.setText(df.format(y) + "%");
            }

            // Scans the raw detail HTML, before filterFundDetail cleans it.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(result.getFundDetail());

            // JavaScript is enabled so that the script appended to the loaded HTML can resize
            // images and iframes.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");

            webView.getSettings().setBlockNetworkImage(false);
            // Mixed-content mode exists only from API 21, so it is set only on those versions and
            // lets http resources load inside the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // scale images and iframes to the WebView width
            webView.loadDataWithBaseURL(null, filterFundDetail(result.getFundDetail()) + "<script type=\"text/javascript\">" +
                    "var tables = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<tables.length; i++){" +
                    "tables[i].style.width = '100%';" +
                    "tables[i].style.height = 'auto';" +
                    "}" +
                    "var iframe = document.getElementsByTagName('iframe');" +
                    "for(var i = 0; i<iframe.length; i++){" +
                    "iframe[i].style.width = '100%';" +
                    "iframe[i].style.height = 'auto';" +
                    "}" +
                    "</script>", "text/html", "UTF-8", null);

            // The cover loads with a grey placeholder and no fade, and its source data is cached
            // on disk. The target override only defers to the default behaviour.
            Glide.with(context)
                    .load(result.getFundCover())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivPic) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            // The organizer's avatar loads with the same settings as the cover.
            Glide.with(context)
                    .load(result.getUser().getAvatar())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            // Set on every showData call, so each call replaces the previous listener. Identity
            // type 0 opens CommonPageActivity and any other value opens BeautifulGirlPageActivity,
            // with the user id passed as a string.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((result.getUser().getIdentityType()) == 0) {
                        CommonPageActivity.launch(context, "" + result.getUser().getId());
                    } else {
                        BeautifulGirlPageActivity.launch(context, "" + result.getUser().getId());
                    }
                }
            });
        }
    }

    /**
     * Returns "" for null. Otherwise it cleans the HTML with jsoup's relaxed whitelist, extended
     * to allow iframes with http or https src and a style attribute on every tag. Script tags are
     * removed, which is why the resizing script is appended only after cleaning.
     */
    private String filterFundDetail(String html) {
        if (html == null) {
            return "";
        }
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https")
                .addAttributes(":all", "style");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * Sets width 100% and height auto as attributes on every img, then returns the whole parsed
     * document, including the html, head and body wrappers that jsoup adds.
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
     * Collects each img src in document order, with an empty string for an img that has no src. It
     * logs each one and returns null if parsing throws.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> srcs = new ArrayList<>();
            srcs.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("htmlImages", "elements" + elements.get(i).attr("src"));
                srcs.add(elements.get(i).attr("src"));
            }
            return srcs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
