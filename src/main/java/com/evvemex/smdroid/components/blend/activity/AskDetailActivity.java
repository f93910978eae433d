/*
 * Shows one question thread: a header with the asker, reward, status and the question's HTML
 * content, above a paged list of answers, and lets the user pay to see all answers. Each presenter
 * call carries an integer tag, and showData branches on that tag: 1 and higher are answer pages,
 * and negative values are the detail, balance, payment-order, payment-verify and follow requests.
 * The field map holds consultationId, pageSize and pageNum and is reused by detail and list
 * requests, so pageNum is reset before every first-page reload. Paying runs tvPay, then showPay
 * (balance, -6), then the popup and getChildView, then buy, then the payment SDK, then server
 * verification (-9 or -10) or the balance result (-7). After a successful payment the detail and
 * first answer page are fetched again.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.adapter.AskAnswerAdapter;
import com.evvemex.smdroid.components.blend.event.ReplayAskEvent;
import com.evvemex.smdroid.components.blend.event.UpdateReplayAskEvent;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Answer;
import com.evvemex.smdroid.components.blend.model.AskDetail;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.adapter.CompanylistAdapter;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringBrowserUtils;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.HtmlUtil;
import com.evvemex.smdroid.widget.Rule;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.widget.webview.MyWebViewClient;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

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
 * 描述：问答详情
 */

public class AskDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    @OnClick({R.id.ll_replay})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.ll_replay:

                break;
        }
    }

    /**
     * Views bound from the activity layout. The header views further down come from a separately
     * inflated layout.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    /**
     * Popup views assigned only in getChildView. They stay null until the popup_pay2 layout has
     * been inflated once.
     */
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private LinearLayout llAlipay, llWechat, llSmpay;
    /**
     * etMoney shows the amount to pay inside the popup, and tvSmMoeny shows the available balance.
     */
    private TextView etMoney, tvSmMoeny;
    /**
     * Rebuilt on every -6 result. The payment branches dismiss it after a success.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Latest balance result, kept from the -6 branch.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * Order responses are kept so the later verify calls can read their payOrderNo.
     */
    private WeixinPay weixinPay;
    private AliPay aliPay;
    AskAnswerAdapter adapter = null;
    /**
     * Anchor view passed to showAtLocation when the popup opens.
     */
    private View tagView;
    private QMUITipDialog tipDialog;

    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle, tvName, tvTime, tvMoney, tvContent, tvStatus, tvAnswerCount, tvPay, tvCompany, tvJob;
    private OSCWebView webView;
    /**
     * Shared request parameters for the detail and answer-list calls. The follow and payment calls
     * build their own maps so this one keeps only these keys.
     */
    private Map<String, String> map;
    private LinearLayout llContent;
    private FeedGridView listView;
    private LinearLayout ll_more1, ll_more2;
    private ImageView ivMore;
    /**
     * Message code used to route the payment SDK result from the worker thread into mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Question id read from the intent extra that launch writes.
     */
    private String consultationId;
    /**
     * Set by the -1 branch. The item clicks, popup, buy and pay flows all read it, so they need
     * the detail response to have arrived first.
     */
    private AskDetail askDetail;
    private IWXAPI api;
    private String[] imageUrls;
    /**
     * Holds the event-bus subscriptions so onDestroy can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Single entry point. The id is stored under the same "consultationId" key that initData reads
     * back.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(AskDetailActivity.class)
                .putString("consultationId", id)
                .launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_detail;
    }

    /**
     * initAdapter must run before the first requests, because showData writes into header views
     * that initAdapter creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // Registered so the app can route the WeChat payment result back to onWeChatPay. onDestroy
        // clears it again.
        App.getInstance().weChatPayCallback = this;
        consultationId = getIntent().getStringExtra("consultationId");

        initAdapter();

        // First request asks for page 1 with 10 answers. Tag 1 tells showData to replace the list,
        // and -1 marks the detail response.
        map = new HashMap<>();
        map.put("consultationId", consultationId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getAskAnswerList(1, map);
        getP().getAskDeatil(-1, map);

        // A posted reply resets to page 1 and reloads the answer list, so the new answer appears
        // without a manual refresh.
        disposables.add(BusProvider.getBus().toFlowable(ReplayAskEvent.class).subscribe(new Consumer<ReplayAskEvent>() {
            @Override
            public void accept(ReplayAskEvent updateInfoEvent) throws Exception {
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            }
        }));

        // An edited reply triggers the same first-page reload.
        disposables.add(BusProvider.getBus().toFlowable(UpdateReplayAskEvent.class).subscribe(new Consumer<UpdateReplayAskEvent>() {
            @Override
            public void accept(UpdateReplayAskEvent updateInfoEvent) throws Exception {
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            }
        }));
    }

    /**
     * The popup is not shown here. It is built only when the balance response (-6) arrives,
     * anchored at the stored view.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    /**
     * Inflates the question header with no parent and caches its views in fields, then attaches it
     * as the recycler's header view so it scrolls with the answers.
     */
    private void initAdapter() {
        View header = LayoutInflater.from(context).inflate(R.layout.layout_ask_detail_header, null, false);
        ivAvatar = header.findViewById(R.id.iv_avatar);
        tvTitle = header.findViewById(R.id.tv_title);
        tvName = header.findViewById(R.id.tv_name);
        tvTime = header.findViewById(R.id.tv_time);
        tvMoney = header.findViewById(R.id.tv_money);
        webView = header.findViewById(R.id.webView);
        llContent = header.findViewById(R.id.ll_content);
        tvContent = header.findViewById(R.id.tv_content);
        listView = header.findViewById(R.id.grid_view);
        tvStatus = header.findViewById(R.id.tv_status);
        tvAnswerCount = header.findViewById(R.id.tv_answer_count);
        tvPay = header.findViewById(R.id.tv_pay);

        ll_more1 = header.findViewById(R.id.ll_more1);
        ll_more2 = header.findViewById(R.id.ll_more2);
        ivMore = header.findViewById(R.id.iv_more);

        tvCompany = header.findViewById(R.id.tv_company);
        tvJob = header.findViewById(R.id.tv_job);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets pageNum and reloads both the answers and the header
                // detail.
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
                getP().getAskDeatil(-1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the pageNum parameter and the tag, so showData appends
                // for any page other than 1. For example, page 3 sends pageNum "3" with tag 3.
                map.put("pageNum", page + "");
                getP().getAskAnswerList(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().addHeaderView(header);

    }

    /**
     * Uses a local map that shadows the field, so userId never enters the shared list parameters.
     * Follow and unfollow share tag -11, and a success reloads the first page to refresh follow
     * state.
     */
    private void focus(Answer.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getAnswerUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(Answer.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getAnswerUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Creates the adapter lazily and wires its callbacks once. An item tap opens the reply screen
     * with the question title, which needs askDetail to be loaded.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAnswerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Answer.ResultBean.ListBean, AskAnswerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Answer.ResultBean.ListBean model, int tag, AskAnswerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    ReplayAskDetailActivity.launch(context, askDetail.getResult().getConsultationTitle(), model);
                }
            });
            adapter.setOnCancelFocusListener(new AskAnswerAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Answer.ResultBean.ListBean item, int position) {
                    cancelFocus(item);
                }
            });
            adapter.setOnFocusListener(new AskAnswerAdapter.OnFocusListener() {
                @Override
                public void onFocus(Answer.ResultBean.ListBean item, int position) {
                    focus(item);
                }
            });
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
     * Any failure closes the progress dialog, if one exists, before showing the error text.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    /**
     * Central result handler. The Answer check runs by type, then each tag block handles its own
     * response. The list's setPage receives the current page and totalPage, so with page 2 of 3
     * more can still load, and at page 3 of 3 loading stops.
     */
    @Override
    public void showData(int tagOrPage, Object model) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (model instanceof Answer) {
            Answer answer = (Answer) model;
            if (tagOrPage == 1) {
                getAdapter().setData(answer.getResult().getList());
            } else {
                getAdapter().addData(answer.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, answer.getResult().getPagination().getTotalPage());
        }

        // Question detail. Fills the header, the asker block, the content web view, the image grid
        // and the pay button.
        if (-1 == tagOrPage) {
            askDetail = (AskDetail) model;
            tvTitle.setText(askDetail.getResult().getConsultationTitle());
            tvTime.setText(askDetail.getResult().getCreateTime());
            // The reward string is compared numerically, so "0" and "0.00" both show 免费. Any other
            // value is shown raw, for example "5.00" becomes "悬赏 ¥5.00".
            if (0 == Double.parseDouble(askDetail.getResult().getRewardMoney())) {
                tvMoney.setText("免费");
            } else {
                tvMoney.setText("悬赏 ¥" + askDetail.getResult().getRewardMoney());
            }
            // Status 1 shows the reply bar and status 2 hides it. Any other value leaves the label
            // and bar as they were.
            if (1 == askDetail.getResult().getConsultationStatu()) {
                tvStatus.setText("进行中");
                tvStatus.setBackgroundResource(R.drawable.shape_button_r9);
                llReplay.setVisibility(View.VISIBLE);
            }

            if (2 == askDetail.getResult().getConsultationStatu()) {
                tvStatus.setText("已结束");
                tvStatus.setBackgroundResource(R.drawable.shape_button_gray9);
                llReplay.setVisibility(View.GONE);
            }

            // The asker block is filled only when trUser is present.
            if (!ObjectUtil.isEmpty(askDetail.getResult().getTrUser())) {
                tvName.setText(askDetail.getResult().getTrUser().getNickname());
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
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //身份类型为0进入普通主页，否则进入佳丽主页
                        if (askDetail.getResult().getTrUser().getIdentityType() == 0) {
                            CommonPageActivity.launch(context, askDetail.getResult().getTrUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, askDetail.getResult().getTrUser().getId() + "");
                        }
                    }
                });


                // With a non-empty position list, the first entry fills the company and job
                // labels. With more than one entry, the arrow shows and both rows open a dialog
                // listing every entry.
                if (askDetail.getResult().getTrUser().getCompanyPositionList() != null && askDetail.getResult().getTrUser().getCompanyPositionList().size() > 0) {
                    tvCompany.setText(askDetail.getResult().getTrUser().getCompanyPositionList().get(0).getCompany());
                    tvJob.setText(askDetail.getResult().getTrUser().getCompanyPositionList().get(0).getPosition());
                    if (askDetail.getResult().getTrUser().getCompanyPositionList().size() > 1) {
                        ivMore.setVisibility(View.VISIBLE);
                        ll_more1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog's list gets its own vertical layout manager and an
                                // adapter over the full position list.
                                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, askDetail.getResult().getTrUser().getCompanyPositionList()));
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).setCancelable(true).create();
                                alertDialog.show();
                            }
                        });
                        ll_more2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, askDetail.getResult().getTrUser().getCompanyPositionList()));
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).setCancelable(true).create();
                                alertDialog.show();
                            }
                        });
                    } else {
                        ivMore.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty list falls back to the user's single company and position
                    // fields and hides the arrow.
                    ivMore.setVisibility(View.GONE);
                    tvCompany.setText(askDetail.getResult().getTrUser().getCompany());
                    tvJob.setText(askDetail.getResult().getTrUser().getPosition());
                }
            }

            HtmlUtil.html2Text(askDetail.getResult().getConsultationContent());
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The text panel is hidden and the web view shown, so the HTML rendering is what the
            // user sees. The click handler below switches back to the same state.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            tvContent.setText(ssb);
            Rule rule = new Rule();
            webView.setRule(rule);
            // Collects image URLs from the raw HTML before it is sanitized.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(askDetail.getResult().getConsultationContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });


            // Builds the grid from every img src in the raw content, using each URL for both
            // fields of FeedPhotoModel. If getHtmlData returns null the grid is empty.
            List<FeedPhotoModel> feedPhotoModels = new ArrayList<>();
            final List<String> imageIdArr = getHtmlData(askDetail.getResult().getConsultationContent());
            if (imageIdArr != null) {
                for (String string : imageIdArr) {
                    feedPhotoModels.add(new FeedPhotoModel(string, string));
                }
            }
            listView.setPhotoAdapter(feedPhotoModels);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the zoom viewer at the tapped URL, with the full list available for
                    // paging.
                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            // The pay label shows the price, for example "2" gives "2元查看全部答案". The two checks
            // after it can only hide it: an already-paid question or a viewer who is the asker
            // never sees it.
            if (Double.parseDouble(askDetail.getResult().getSeeAnswerMoney()) == 0) {
                tvPay.setVisibility(View.GONE);
            } else {
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText(askDetail.getResult().getSeeAnswerMoney() + "元查看全部答案");
            }

            if (askDetail.getResult().isPay()) {
                tvPay.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                // Ids are compared as strings, so a logged-in viewer whose id equals the
                // question's userId counts as the asker.
                if ((AccountManager.getInstance().getUserInfo().getId() + "").equals(askDetail.getResult().getUserId() + "")) {
                    tvPay.setVisibility(View.GONE);
                }
            }

            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPay(view);
                }
            });

            tvAnswerCount.setText(askDetail.getResult().getAnswerCount() + "个回答");
            tvTime.setText(askDetail.getResult().getCreateTime());
            // JavaScript is enabled so the scaling script appended below can run. On API 21 and
            // later, http images load inside content that would otherwise block them.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);// 不阻止网络图片加载
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The content passes through sanitizeContent, then a script sets every img and iframe
            // to full width with automatic height. A null base URL means relative links have no
            // origin to resolve against.
            webView.loadDataWithBaseURL(null, sanitizeContent(askDetail.getResult().getConsultationContent()) + "<script type=\"text/javascript\">" +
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
        }

        // WeChat order response. Code 200 starts the SDK payment, and any other code shows the
        // server message.
        if (tagOrPage == -4) {//微信
            weixinPay = (WeixinPay) model;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Alipay order response. The result's data string is handed to aliPay, which starts the
        // SDK on a worker thread.
        if (tagOrPage == -5) {//支付宝
            aliPay = (AliPay) model;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance payment result. On 200 the popup closes and the detail and first answer page
        // reload, so the paid state and the hidden pay button show up.
        if (tagOrPage == -7) {//商联会余额支付
            BaseModel baseModel = (BaseModel) model;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getP().getAskDeatil(-1, map);
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance response, used only when it has a result. The balance row and checkbox used
        // below are assigned in getChildView, so this relies on that callback having run for
        // popup_pay2.
        if (tagOrPage == -6 && ((FinanceMsg) model).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) model;
            finance = financeMsg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay2)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);

            if (popupWindow != null) {
                tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
                // A zero balance disables the balance row and unchecks it.
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
                // This second comparison runs last, so it alone decides the final clickable state.
                // A balance of "5.00" against a price of "8" disables the row, and "10" against
                // "8" enables it.
                if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(askDetail.getResult().getSeeAnswerMoney())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Alipay verification. The code treats payCode "9000" as success and "6001" as cancelled,
        // and every other value as failed.
        if (tagOrPage == -9) {
            PayVerify payVerify = (PayVerify) model;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getAskDeatil(-1, map);
                    map.put("pageNum", "1");
                    getP().getAskAnswerList(1, map);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat verification, same shape as -9: payCode "0" is success, "-2" is cancelled,
        // anything else failed.
        if (tagOrPage == -10) {
            PayVerify payVerify = (PayVerify) model;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getAskDeatil(-1, map);
                    map.put("pageNum", "1");
                    getP().getAskAnswerList(1, map);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow or unfollow result. A success reloads page 1 so the answer rows show the new
        // state.
        if (-11 == tagOrPage) {
            BaseModel baseModel = (BaseModel) model;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * @param mContent   要显示的文字
     * @param sourceData 对应的用户
     * @return 整段文字着色且可点击的SpannableString
     */
    public SpannableString setClickableSpan(String mContent, Comment.UserBean sourceData) {
        // Wraps the whole string in one span that colours the text and removes the underline.
        SpannableString string = new SpannableString(mContent);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(0xFF387DCC);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        string.setSpan(clickableSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Null passes through as null. Otherwise Jsoup keeps the relaxed tag set plus iframes with
     * http or https src and a style attribute on every element, and returns only the cleaned body
     * HTML.
     */
    private String sanitizeContent(String html) {
        if (html == null) {
            return null;
        }
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https")
                .addAttributes(":all", "style");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * Sets width and height attributes on each img and returns the whole re-serialized document,
     * including the html, head and body wrapper.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    //获取html中所有图片的src
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> strings = new ArrayList<>();
            strings.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("html_image", "elements" + elements.get(i).attr("src"));
                //获取图片的url
                strings.add(elements.get(i).attr("src"));
            }
            return strings;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        // Only the popup_pay2 layout is handled. The three row clicks make the choices exclusive
        // by checking one box and clearing the other two.
        if (R.layout.popup_pay2 == layoutResId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            etMoney = view.findViewById(R.id.tv_money);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            // Shows the price from askDetail, so the detail must be loaded before the popup is
            // built.
            etMoney.setText("支付金额 " + askDetail.getResult().getSeeAnswerMoney());
            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);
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
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buy();
                }
            });
        }
    }

    /**
     * Each checked box starts its own flow, and the row handlers leave only one checked. Alipay
     * and WeChat orders both send amountSource "7" and the question id as othId, with tags -5 and
     * -4.
     */
    public void buy() {
        if (checkBoxAlipay.isChecked()) {//支付宝
            // 创建订单并支付宝支付
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "7");
            map.put("othId", askDetail.getResult().getId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {//微信
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "7");
            map.put("othId", askDetail.getResult().getId() + "");
            getP().weixinPay(map, -4);
        }
        // Balance payment asks for confirmation first. Touching outside does not close the dialog,
        // but back does. Only the confirm action sends the -7 request.
        if (checkBoxSmpay.isChecked()) {//余额支付
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商联会余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "7");
                    map.put("othId", askDetail.getResult().getId() + "");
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
     * The no-argument Handler binds to the looper of the thread that builds the activity. That
     * lets the worker thread in aliPay hand results back to the thread that owns the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Forwards the SDK's resultStatus with the stored payOrderNo so the server decides
                // the outcome, which returns under tag -9.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // 将支付宝返回的状态码交给服务端校验
                    String result = payResult.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", result);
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
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. The order string,
     * named appId here, comes from the -5 response data.
     */
    private void aliPay(final String appId) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(appId, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the payment request from the server's prepay id, nonce, timestamp and sign, with
     * fixed app and partner ids and the package value "Sign=WXPay". The popup closes right after
     * sending, and the outcome arrives later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        final PayReq request = new PayReq(); //调起微信APP的对象
        request.appId = "WX_APP_ID_PLACEHOLDER"; //APPID
        request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";//商户号
        request.prepayId = wxpay.getPrepay_id();//预支付交易会话ID
        request.nonceStr = wxpay.getNonce_str();//随机字符串
        request.timeStamp = wxpay.getTimeStamp();//时间戳
        request.packageValue = "Sign=WXPay";//扩展字段
        request.sign = wxpay.getSign();
        api.sendReq(request);
        popupWindow.dismiss();
    }

    /**
     * Forwards the SDK result code with the payOrderNo from the -4 response, so the server
     * confirms the payment under tag -10.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Clearing the disposables stops bus events from reloading a destroyed screen. The callback is
     * cleared only if it still points here, so a newer instance's registration survives.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and other menu items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
