/*
 * Shows one goods item: it is opened with a goods id extra, initData asks the PBlend presenter for
 * that item's detail, and the presenter answers through showData or showError of the IntfBlendV
 * view interface. showData stores the answer in the shared result field, fills the bound text and
 * image views, and loads the cleaned description HTML into the web view. The click handler and the
 * avatar listener read that same field. Share, comment and buy therefore do nothing until a detail
 * has arrived, and the avatar listener is attached only once one has.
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
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.activity.GoodsCommentActivity;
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
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class GoodsDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.webView)
    OSCWebView webView;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Image source URLs taken from the raw, uncleaned description HTML in showData; stays null
     * until a detail arrives.
     */
    private String[] imageUrls;

    /**
     * Detail of the item on screen; null until showData receives a GoodsDetail. Every click path
     * either checks it or runs only after it is set.
     */
    private GoodsDetail.ResultBean result;

    /**
     * One handler for four bound views, chosen by view id; share, comment and buy each need
     * result.
     */
    @OnClick({R.id.ll_chat,R.id.ll_comment,R.id.ll_share,R.id.tv_buy})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_share:
                // The share link, title and description all come from result, so a tap before the
                // detail loads is ignored.
                if (result == null) {
                    break;
                }
                UMWeb web = new UMWeb(result.getShareUrl());
                web.setTitle(result.getGoodsName());//标题
                web.setDescription(result.getGoodsName());//描述
                web.setThumb(new UMImage(context,"http://203.0.113.10:8480/static/images/logostrokewhite.png"));  //缩略图
                // Opens the share panel with five targets. The callbacks only give feedback: a
                // loading tip for 2000 ms on start, then a success, failure or cancel message.
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context,"启动分享...",2000L);
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context,"分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                QMUtil.showMsg(context,"分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context,"取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                            }
                        })
                        .open();
                break;
            case R.id.ll_chat:
                if(AccountManager.getInstance().isLogin(context)){
                }
                break;
            case R.id.ll_comment:
                // The comment and buy screens receive the whole result object, not just the id, so
                // they can use the loaded detail directly.
                if(result!=null){
                    GoodsCommentActivity.launch(context,result);
                }
                break;
            case R.id.tv_buy:
                if(result!=null) {
                    BuyActivity.launch(context, result);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Stores the id under the key "goodsId", which initData reads back; the two key strings must
     * stay identical.
     */
    public static void launch(Activity activity , String goodsId) {
        Router.newIntent(activity)
                .to(GoodsDetailActivity.class)
                .putString("goodsId",goodsId)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The up arrow enabled in initData arrives as android.R.id.home and simply closes the
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar with an up button and an empty title, so the goods
        // name shows only in the layout's own views.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // If the activity was started without the extra this is null, and null is placed in the
        // request map as is. The tag -1 is only passed through; showData ignores it.
        String goodsId = getIntent().getStringExtra("goodsId");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("goodsId", goodsId);
        getP().getGoodsDetail(-1, paramsMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored silently. Otherwise it is logged and its message is shown in a
        // failure tip.
        if (null != error) {
            Log.e("error",error.toString());
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Only GoodsDetail payloads are handled; any other object leaves the screen unchanged.
        if(o instanceof GoodsDetail){
            result = ((GoodsDetail) o).getResult();
            tvGoodsName.setText(result.getGoodsName());
            // Concatenating with an empty string turns the numbers into text. An int passed
            // directly would select the setText overload that expects a string resource id.
            tvPrice.setText(result.getSellingPrice()+"");
            tvYun.setText(result.getGoodsFreight()+"");
            // A suffix is added to the count, so 12 is shown as "12人购买" and 5 comments as "5条评价".
            tvSale.setText(result.getSalesValume()+"人购买");
            tvComment.setText(result.getCommentCount()+"条评价");
            // TextUtils.isEmpty is true for both null and "", so in either case the nickname is
            // shown instead of the name.
            if(TextUtils.isEmpty(result.getUser().getName())){
                tvName.setText(result.getUser().getNickname());
            }else{
                tvName.setText(result.getUser().getName());
            }
            tvCompany.setText(result.getUser().getCompany());
            tvJob.setText(result.getUser().getPosition());

            imageUrls= StringBrowserUtils.returnImageUrlsFromHtml(result.getGoodsDetail());

            // These settings are applied before the description is loaded. The cleaned HTML is
            // followed by an inline script that sets every img and iframe to 100% width and auto
            // height, and that script runs only because JavaScript is enabled here.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());

            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // The call is guarded because setMixedContentMode exists only from API level 21; older
            // devices keep their default behaviour.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // 让图片和 iframe 适应屏幕宽度
            webView.loadDataWithBaseURL(null,cleanGoodsHtml(result.getGoodsDetail())+"<script type=\"text/javascript\">"+
                "var tables = document.getElementsByTagName('img');" +
                "for(var i = 0; i<tables.length; i++){" +
                "tables[i].style.width = '100%';" +
                "tables[i].style.height = 'auto';" +
                "}" +
                "var iframe = document.getElementsByTagName('iframe');"+
                "for(var i = 0; i<iframe.length; i++){"+
                "iframe[i].style.width = '100%';"+
                "iframe[i].style.height = 'auto';"+
                "}"+
                "</script>", "text/html", "UTF-8", null);

            // The cover loads with a colour placeholder and no fade. The source data is cached on
            // disk, so reopening the same item reuses it.
            Glide.with(context)
                    .load(result.getGoodsCover())
                    .placeholder(R.color.text_disabled)// 占位符
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivPic){
                        // The override only delegates to the default target, which puts the
                        // drawable into the view.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            // The seller avatar uses the same placeholder and cache options as the cover.
            Glide.with(context)
                    .load(result.getUser().getAvatar())
                    .placeholder(R.color.text_disabled)// 占位符
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivHead){
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            // result is read at tap time. An identityType of 0 opens CommonPageActivity and any
            // other value opens BeautifulGirlPageActivity; both get the user id as a string.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(result.getUser().getIdentityType() == 0){
                        CommonPageActivity.launch(context,result.getUser().getId()+"");
                    }else{
                        BeautifulGirlPageActivity.launch(context,result.getUser().getId()+"");
                    }
                }
            });
        }

    }
    /**
     * A null description becomes "", so the web view loads only the sizing script. Otherwise
     * Jsoup.clean keeps the relaxed tag set plus iframes, which may only have the listed
     * attributes and an http or https src. A style attribute is kept on every tag so inline layout
     * survives. Everything else is removed.
     */
    private static String cleanGoodsHtml(String html) {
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
     * Sets width and height attributes on each img and returns the whole parsed document,
     * including the html, head and body wrappers that Jsoup.parse adds.
     */
    private String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }

    /**
     * Collects the src of every img in document order. An img without src contributes "" because
     * Jsoup's attr returns an empty string for a missing attribute. A parse exception is printed
     * and the method returns null, so callers must tell null apart from an empty list.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> imgSrcList = new ArrayList<>();
            imgSrcList.clear();
            for (int i = 0; i < elements.size(); i++) {
                //得到所有的图片
                Log.e("huangxiaoguo", "elements" + elements.get(i).attr("src"));
                imgSrcList.add(elements.get(i).attr("src"));
            }
            return imgSrcList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
