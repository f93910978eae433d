/*
 * Shows one consultation question with its paged list of answers. initData reads consultationId
 * from the launching intent, builds one shared request map and asks the PBlend presenter for page
 * 1 of the answers and for the question details. Results come back through showData, where the tag
 * and the object type pick the branch: an Answer fills or extends the list, -1 fills the header
 * with the question, and -2 marks a remembered answer as adopted. Tapping an answer opens
 * ReplayAskDetailOpActivity with request code 1000, and an OK result reloads page 1 and the
 * details.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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
import com.evvemex.smdroid.components.blend.adapter.AnswerOperationAdapter;
import com.evvemex.smdroid.components.blend.model.Answer;
import com.evvemex.smdroid.components.blend.model.AskDetail;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.HtmlUtil;
import com.evvemex.smdroid.widget.Rule;
import com.evvemex.smdroid.widget.StateView;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MJavascriptInterface;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyAskDetailActivity extends XActivity<PBlend> implements IntfBlendV {
    AnswerOperationAdapter adapter = null;

    /**
     * The answer whose agree action was tapped last, with its adapter position in po; the -2
     * branch of showData reads po to find the row to update.
     */
    Answer.ResultBean.ListBean tagItem;
    int po = 0;

    /**
     * Request parameters shared by every presenter call in this class; pageNum is overwritten in
     * place before each request, while consultationId and pageSize stay as set in initData.
     */
    private Map<String, String> map;

    StateView errorView;
    EmptyLayout emptyView;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * These header views are bound in initAdapter and written only by the -1 branch of showData.
     */
    private TextView tvTitle,tvContent,tvPubTime,tvMoney,tvStatus,tvAnswerCount,tvName;
    private QMUIRadiusImageView  ivAvatar;
    private AskDetail askDetail;
    private String consultationId;

    private OSCWebView webView;

    private LinearLayout llContent;
    private FeedGridView listView;

    /**
     * Puts the id under the "consultationId" key, the same key initData reads back.
     */
    public static void launch(Activity activity, String consultationId) {
        Router.newIntent(activity)
                .to(MyAskDetailActivity.class)
                .putString("consultationId",consultationId)
                .launch();
    }
    /**
     * Image URLs pulled from the question HTML and handed to the JavaScript bridge registered on
     * the web view.
     */
    private String[] imageUrls;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_myask_detail;
    }

    /**
     * initAdapter must run before the requests, because showData writes into the header views and
     * the adapter it creates. The answer list is tagged 1 and the detail request -1, the tags
     * showData uses to tell the two results apart.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        consultationId=getIntent().getStringExtra("consultationId");
        initAdapter();
        map = new HashMap<>();
        map.put("consultationId", consultationId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getAskAnswerList(1, map);
        getP().getAskDeatil(-1,map);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private QMUITipDialog tipDialog;

    /**
     * Inflates the question header, keeps its views for showData, and sets up the recycler view
     * with paging, a divider and the empty, error and loading views.
     */
    private void initAdapter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_myask_detail_header, null, false);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvName = headerView.findViewById(R.id.tv_name);
        tvMoney = headerView.findViewById(R.id.tv_money);
        webView = headerView.findViewById(R.id.webView);
        llContent = headerView.findViewById(R.id.ll_content);
        tvContent = headerView.findViewById(R.id.tv_content);
        listView = headerView.findViewById(R.id.grid_view);
        tvPubTime = headerView.findViewById(R.id.tv_pub_date);
        tvStatus = headerView.findViewById(R.id.tv_status);
        tvAnswerCount = headerView.findViewById(R.id.tv_answer_count);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        // Refresh is off while the listener is attached and switched back on below, so the final
        // state has refresh enabled.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1 and reloads the details too, so the header's answer
                // count and status are refreshed along with the list.
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
                getP().getAskDeatil(-1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes into both the map and the tag, so showData appends page 2
                // and later pages rather than replacing the list.
                map.put("pageNum", "" + page);
                getP().getAskAnswerList(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().addHeaderView(headerView);
        // Empty and error views are created only when still null, so a repeated call reuses the
        // same instances.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    }

    /**
     * Creates the adapter on the first call only. Both click paths return early while askDetail is
     * null, because the launched screen needs the question title and reward from it.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AnswerOperationAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Answer.ResultBean.ListBean, AnswerOperationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Answer.ResultBean.ListBean model, int tag, AnswerOperationAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (askDetail == null) return;
                    // Request code 1000 routes the result back to onActivityResult, which reloads
                    // the list.
                    ReplayAskDetailOpActivity.launch(MyAskDetailActivity.this.context,
                            askDetail.getResult().getConsultationTitle(), model,
                            askDetail.getResult().getRewardMoney(),1000);
                }
            });
            adapter.setOnAgreeListener(new AnswerOperationAdapter.OnAgreeListener() {
                @Override
                public void onAgree(Answer.ResultBean.ListBean item, int position) {
                    if (askDetail == null) return;
                    // Kept so a later -2 result can mark this same row as adopted.
                    tagItem = item;
                    po = position;
                    ReplayAskDetailOpActivity.launch(MyAskDetailActivity.this.context,
                            askDetail.getResult().getConsultationTitle(), item,
                            askDetail.getResult().getRewardMoney(),1000);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    /**
     * Only an OK result for request 1000 reloads; page 1 replaces the list and the -1 request
     * refreshes the header.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000 && resultCode==RESULT_OK){
            map.put("pageNum", "1");
            getP().getAskAnswerList(1, map);
            getP().getAskDeatil(-1,map);
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Dismisses any tip dialog and shows the error text as a failure tip; the list and header keep
     * what they already show.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
    /**
     * Every call first shows the content and dismisses the tip dialog, then the type of o and the
     * tag select the branches below.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        // Page 1 replaces the adapter data and any other page appends. For example, tag 3 appends
        // the third page and passes 3 with the server's total page count to setPage, which lets
        // load more stop at the last page.
        if (o instanceof Answer) {
            Answer mMessage = (Answer) o;
            if (tagOrPage == 1) {
                getAdapter().setData(mMessage.getResult().getList());
            } else {
                getAdapter().addData(mMessage.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, mMessage.getResult().getPagination().getTotalPage());
        }
        // A -2 result sets adoptStatu to 1 on the row at po, the position stored by the agree
        // listener, and redraws only that row.
        if (-2 == tagOrPage) {
            Answer.ResultBean.ListBean listBean = adapter.getDataSource().get(po);
            listBean.setAdoptStatu(1);
            adapter.updateElement(listBean, po);
        }

        if (-1 == tagOrPage) {
            askDetail = (AskDetail) o;
            tvTitle.setText(askDetail.getResult().getConsultationTitle());
            tvName.setText(askDetail.getResult().getTrUser().getNickname());
            tvPubTime.setText(askDetail.getResult().getCreateTime());
            // The reward arrives as a string; a value that parses to zero, such as "0" or "0.00",
            // shows the free label, and any other value is shown after the reward label and yuan
            // sign.
            if (0.0==Double.parseDouble(askDetail.getResult().getRewardMoney())){
                tvMoney.setText("免费");
            }else {
                tvMoney.setText("悬赏 ¥" + askDetail.getResult().getRewardMoney());
            }
            // Status 1 and 2 each set their own label and background; any other value leaves the
            // label and background unchanged.
            if (1==askDetail.getResult().getConsultationStatu()){
                tvStatus.setText("进行中");
                tvStatus.setBackgroundResource(R.drawable.shape_button_r9);
            }
            if (2==askDetail.getResult().getConsultationStatu()){
                tvStatus.setText("已结束");
                tvStatus.setBackgroundResource(R.drawable.shape_button_gray9);
            }
            tvAnswerCount.setText("收到回答（"+askDetail.getResult().getAnswerCount()+"）");

            // Long content is shown truncated with a "show all" link until tapped
            String content = HtmlUtil.html2Text(askDetail.getResult().getConsultationContent());
            // Text longer than 80 characters shows its first 79 characters and a blue link span in
            // the collapsed llContent row, with the web view hidden; shorter text skips the
            // collapsed row and shows the full HTML in the web view. For example, 120 characters
            // of text show characters 0 to 78 and then the link.
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (content.length() > 80) {
                llContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                spannableString.append(content.substring(0, 79));
                spannableString.append(setClickableSpan("查看全部", null));
            } else {
                llContent.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            tvContent.setText(spannableString);

            Rule rule = new Rule();
            webView.setRule(rule);
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(askDetail.getResult().getConsultationContent());
            // Tapping the collapsed row swaps it for the web view, which holds the full content.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            List<FeedPhotoModel> photoList = new ArrayList<FeedPhotoModel>();
            // Each img src becomes a photo model that uses the URL for both fields; a null result
            // from a parse failure leaves the grid empty.
            List<String> imageIdArr = this.getHtmlData(askDetail.getResult().getConsultationContent());
            if (imageIdArr!=null){
                for (String strId : imageIdArr) {
                    photoList.add(new FeedPhotoModel(strId, strId));
                }
            }

            listView.setPhotoAdapter(photoList);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The grid position indexes the same src list the photo models were built
                    // from, so the tapped image opens zoomed along with the whole list.
                    ImageZoom.show(MyAskDetailActivity.this.context, imageIdArr.get(position), imageIdArr);
                }

            });
            webView.getSettings().setJavaScriptEnabled(true);
            //设置此属性，可任意比例缩放
            webView.getSettings().setUseWideViewPort(true);
            //设置此属性，页面宽度自适应屏幕
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultFontSize(40);
            //设置支持缩放
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            //添加js监听 这样html就能调用客户端
            webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
            webView.setWebViewClient(new MyWebViewClient());

            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // The content is cleaned and its images resized before loading; a null base URL means
            // relative links resolve against no site.
            String data = getNewContent(askDetail.getResult().getConsultationContent());
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            // Skips the avatar load once the activity is finishing, so no image request starts for
            // a closing screen.
            if (!isFinishing()) {
                Glide.with(context)
                        .load(askDetail.getResult().getTrUser().getAvatar())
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
            }

        }
        // Set again on every result; tapping the empty view shows the loading view and reloads
        // page 1 of answers only, not the details.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentLayout != null)
                    contentLayout.showLoading();
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            }
        });
    }


    /**
     * Wraps the text in a clickable span drawn in a fixed blue with no underline. The span's own
     * onClick does nothing, and expanding the content is done by the click listener on llContent.
     */
    public SpannableString setClickableSpan(final String item, final Comment.UserBean userBean) {
        SpannableString spanString = new SpannableString(item);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text appended after this span outside it.
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Parses the HTML with Jsoup, drops whole elements of the listed tags, strips every attribute
     * that isScriptAttribute flags, then gives each img a 100% width and auto height so images fit
     * the web view width; the serialized document is what gets loaded.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        doc.select("script, iframe, frame, frameset, object, embed, applet, base, meta").remove();
        for (Element element : doc.getAllElements()) {
            // Keys are collected first and removed after the inner loop, so the attribute
            // collection is not changed while it is being iterated.
            List<String> removeKeys = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                if (isScriptAttribute(attribute)) {
                    removeKeys.add(attribute.getKey());
                }
            }
            for (String key : removeKeys) {
                element.removeAttr(key);
            }
        }
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Flags attributes whose key starts with "on", such as onclick, and values starting with a
     * script or HTML data scheme. Characters 0x00 to 0x20 are removed from the value first, so "
     * JavaScript:x" becomes "javascript:x" and is flagged.
     */
    private boolean isScriptAttribute(Attribute attribute) {
        String key = attribute.getKey().toLowerCase(Locale.ROOT);
        String value = attribute.getValue() == null ? ""
                : attribute.getValue().replaceAll("[\\x00-\\x20]", "").toLowerCase(Locale.ROOT);
        return key.startsWith("on") || value.startsWith("javascript:")
                || value.startsWith("vbscript:") || value.startsWith("data:text/html");
    }

    /**
     * Returns every img src in document order, an empty list when there are none, or null if
     * parsing throws; an img without src adds an empty string.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {//获取html数据
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("ContentImages", "elements" + elements.get(i).attr("src"));
                list.add(elements.get(i).attr("src"));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
