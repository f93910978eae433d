/*
 * Shows the detail of one reply to an inquiry and lets the user follow or unfollow the reply's
 * author. launch passes a title and a serialized list item, and initData requests the detail under
 * tag -1. showData hands a successful result to init, which fills the header, follow button,
 * company rows, adoption status, avatar and the HTML answer body. Follow and unfollow requests use
 * tag -11; on success showData requests the detail again with the same item id and posts an
 * UpdateReplayAskEvent on the bus. The item field is set once in initData, while the data field is
 * replaced on every init.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.evvemex.smdroid.components.blend.event.UpdateReplayAskEvent;
import com.evvemex.smdroid.components.blend.model.Answer;
import com.evvemex.smdroid.components.blend.model.AskDetail;
import com.evvemex.smdroid.components.blend.model.ReplayAskDel;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.adapter.CompanylistAdapter;
import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MJavascriptInterface;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ReplayAskDetailActivity extends XActivity<PBlend> implements IntfBlendV {
    /**
     * The extra keys "title" and "data" must match the ones read in initData, and the list bean
     * must be Serializable for putSerializable.
     */
    public static void launch(Activity activity, String title, Answer.ResultBean.ListBean listBean){
        Router.newIntent(activity)
                .to(ReplayAskDetailActivity.class)
                .putString("title",title)
                .putSerializable("data",listBean)
                .launch();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    OSCWebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.ll_more1)
    LinearLayout ll_more1;

    @BindView(R.id.ll_more2)
    LinearLayout ll_more2;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_job)
    TextView tvJob;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_focus)
    TextView tvFocus;


    @BindView(R.id.tv_pub_date)
    TextView tvPubTime;

    private QMUITipDialog tipDialog;
    /**
     * Image URLs taken from the answer HTML, handed to the JavaScript bridge registered as
     * "imagelistener".
     */
    private String[] imageUrls;
    private Map<String, String> map;
    private String title;


    //询单信息
    private String consultationId;
    private AskDetail askDetail;
    /**
     * The list entry from the intent; its id keys both the first load and every reload after a
     * follow change.
     */
    private Answer.ResultBean.ListBean item;
    /**
     * The latest detail result; the click listeners read this field when clicked, so after a
     * reload they act on the newest author data.
     */
    private ReplayAskDel.ResultBean data;



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow, enabled in initData, arrives here as android.R.id.home and
        // closes the screen.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_replay_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sends the author's id as a string under tag -11, so the reply lands in the reload branch of
     * showData.
     */
    private void focus(ReplayAskDel.ResultBean data) {
        Map map = new HashMap();
        map.put("userId", data.getAnswerUserId()+"");
        getP().focus(-11,map);
    }

    /**
     * Uses the same tag -11 as focus, so following and unfollowing share one success path.
     */
    private void cancelFocus(ReplayAskDel.ResultBean data) {
        Map map = new HashMap();
        map.put("userId", data.getAnswerUserId()+"");
        getP().cancelFocus(-11,map);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The action bar title is cleared because the screen title is shown in tvTitle instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        title = getIntent().getStringExtra("title");
        // getSerializableExtra returns null when the "data" extra is missing, and item.getId() on
        // the next lines would then throw.
        item = (Answer.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        tvTitle.setText(title);
        Map map = new HashMap();
        map.put("id", item.getId()+"");
        // Tag -1 makes showData pass the response to init.
        getP().getReplayAskDel(map,-1);

    }

    /**
     * Called from showData only when the detail response has code 200; it may run again after each
     * follow change, replacing the data field and the button's click listener.
     */
    public void init(ReplayAskDel replayAskDel) {
        data = replayAskDel.getResult();

        tvName.setText(data.getTrUser().getNickname());
        tvPubTime.setText(TimeUtil.getTimeFormatText(data.getAnswerTime()));

        // likeType -1, 0 or 3 shows the follow button, 2 shows followed, 4 shows mutual follow;
        // any other value leaves the button as it was.
        if (data.getTrUser().getLikeType() == -1 ||data.getTrUser().getLikeType() == 0||data.getTrUser().getLikeType() == 3 ) {
            tvFocus.setText("关注");
            tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trying to follow yourself shows a message and sends no request.
                    if(AccountManager.getInstance().getUserInfo().getId() == data.getTrUser().getId()){
                        QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    focus(data);
                }
            });
        }
        if(data.getTrUser().getLikeType() == 2){
            tvFocus.setText("已关注");
            tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelFocus(data);
                }
            });
        }
        if(data.getTrUser().getLikeType() == 4){
            tvFocus.setText("互相关注");
            tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelFocus(data);
                }
            });
        }


        // The first company entry fills the company and job lines; with two or more entries the
        // more icon appears and both rows open the full list, and with zero or one the icon is
        // hidden.
        if( (data.getTrUser().getCompanyPositionList() != null &&data.getTrUser().getCompanyPositionList().size() >0)){
            tvCompany.setText(((Company) data.getTrUser().getCompanyPositionList().get(0)).getCompany());
            tvJob.setText(((Company) data.getTrUser().getCompanyPositionList().get(0)).getPosition());
            if(data.getTrUser().getCompanyPositionList().size() >1){
                ivMore.setVisibility(View.VISIBLE);
                ll_more1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click inflates a new view and builds a new cancelable dialog
                        // listing every company entry.
                        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(new CompanylistAdapter(context,data.getTrUser().getCompanyPositionList()));
                        Dialog dialog = new AlertDialog.Builder(context)
                                .setView(customView)
                                .setCancelable(true)
                                .create();
                        dialog.show();

                    }
                });

                ll_more2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(new CompanylistAdapter(context,data.getTrUser().getCompanyPositionList()));
                        Dialog dialog = new AlertDialog.Builder(context)
                                .setView(customView)
                                .setCancelable(true)
                                .create();
                        dialog.show();
                    }
                });
            }else{
                ivMore.setVisibility(View.GONE);
            }
        }else{
            ivMore.setVisibility(View.GONE);
        }
        // askDetail 在本页面从未赋值，需判空
        if (askDetail != null) {
            tvCompany.setText(askDetail.getResult().getTrUser().getCompany());
            tvJob.setText(askDetail.getResult().getTrUser().getPosition());
        }
        // adoptStatu -1 means pending and 1 means adopted; any other value, such as 0, shows not
        // adopted.
        if(-1 == data.getAdoptStatu()){
            tvStatus.setText("待采纳");
        }else if(1 == data.getAdoptStatu()){
            tvStatus.setText("已采纳");
        }else{
            tvStatus.setText("未采纳");
        }
        // Loads the avatar with a color placeholder and no fade, caching the source image on disk;
        // the target override only delegates to its parent.
        Glide.with(context)
                .load(data.getTrUser().getAvatar())
                .placeholder(R.color.text_disabled)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });


        // The URLs come from the raw answer content, before getNewContent cleans it.
        imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(data.getAnswerContent());
        // The imagelistener bridge added below can only be called from page JavaScript, so
        // JavaScript must be on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new MJavascriptInterface(ReplayAskDetailActivity.this,imageUrls), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A null base URL is passed, and the HTML is the cleaned content with images resized by
        // getNewContent.
        webView.loadDataWithBaseURL(null,getNewContent(data.getAnswerContent()), "text/html", "UTF-8",null);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
         // The tip dialog is dismissed only if one was created.
         if(tipDialog!=null){
            tipDialog.dismiss();
        }
         // A null error shows no message.
         if(error!=null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null){
           tipDialog.dismiss();
       }
        if (tagOrPage == -1) {
            ReplayAskDel replayAskDel = (ReplayAskDel) data;
            if(replayAskDel.getCode() == 200){
                init(replayAskDel);
            }else{
                QMUtil.showMsg(context, replayAskDel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if(tagOrPage ==-11 ){
            BaseModel baseModel = (BaseModel) data;
            if(baseModel.getCode() == 200){
               // Instead of toggling the button locally, the detail is fetched again so the button
               // is redrawn from the author's new likeType.
               Map map = new HashMap();
               map.put("id", item.getId()+"");
               getP().getReplayAskDel(map,-1);
               // Posted only after a successful follow change, for other screens subscribed to
               // this event.
               BusProvider.getBus().post(new UpdateReplayAskEvent());
            }else{
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }






    /**
     * 让正文中的图片宽度撑满、高度自适应
     */
    private String getNewContent(String htmltext) {
        // A null body becomes an empty string; the relaxed whitelist drops tags it does not allow,
        // such as script, and style is kept on all elements.
        String content = Jsoup.clean(htmltext == null ? "" : htmltext,
                Whitelist.relaxed().addAttributes(":all", "style"));
        Document doc = Jsoup.parse(content);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // For example, <img src="a.png" width="300"> becomes <img src="a.png" width="100%"
            // height="auto">, so each image fills the WebView's width.
            element.attr("width", "100%").attr("height", "auto");
        }
        // Returns the whole parsed document, including the html, head and body wrapper that
        // Jsoup.parse adds.
        return doc.toString();
    }

}
