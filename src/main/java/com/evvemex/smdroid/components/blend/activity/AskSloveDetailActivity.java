/*
 * Shows one consultation with its paged list of answers. A user whose identity matches the type
 * can post an answer from a bottom input panel added to the window, and any user can like an
 * answer or pay an amount on it through Alipay, WeChat or account balance. Each server call goes
 * through the PBlend presenter with an integer tag, and each successful reply comes back to
 * showData, which picks its branch by that tag or by the reply's type. The shared map field
 * carries consultationId and the current page for both the detail and answer-list requests.
 * Payment runs in steps: an answer's pay button stores the answer and view, a finance request
 * builds the popup, buy starts the chosen channel, and the result comes back through mHandler or
 * onWeChatPay to a verify request.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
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
import com.evvemex.smdroid.components.blend.adapter.LawyerAnswerAdapter;
import com.evvemex.smdroid.components.blend.model.AdviceComment;
import com.evvemex.smdroid.components.blend.model.AdviceDetail;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.adapter.CompanylistAdapter;
import com.evvemex.smdroid.components.home.model.ArticleComment;
import com.evvemex.smdroid.components.login.model.Company;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.MD5Util;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.FeedGridView;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.oschina.OSCWebView;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.google.android.flexbox.FlexboxLayout;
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

/**
 * Serves as the presenter's view (IntfBlendV), as the view listener given to the pay popup's
 * builder (CommonPopupWindow.ViewInterface), and as the WeChat pay result receiver that initData
 * registers on App.
 */
public class AskSloveDetailActivity extends XActivity<PBlend>implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    /**
     * Dismissed at the start of showError and showData whenever it is not null.
     */
    private QMUITipDialog tipDialog;

    private QMUIRadiusImageView ivAvatar;
    private ImageView ivMore;
    private TextView tvName,tvContent,tvTime;//消息文案
    TextView tvCommentCount;
    private TextView tvCompany,tvJob;
    private LinearLayout ll_more1,ll_more2;
    /**
     * Set from a successful tag -1 reply and null until then, so tapping share before the detail
     * loads does nothing.
     */
    private AdviceDetail.ResultBean detail;
    LawyerAnswerAdapter adapter = null;
    private ArticleComment.UserBean currentReplyUser;
    private WindowManager manager;
    WindowManagerView viewInput;
    /**
     * Tracks whether viewInput is attached to the WindowManager; showEditor flips it so that
     * addView and removeView stay paired.
     */
    private boolean isEditorShown = false;
    EditText etInput;
    TextView tvSubmitComment;
    View viewTouch;
    /**
     * Consultation kind from the launch intent, 1 when absent; together with the user's identity
     * id it decides whether the answer bar is shown.
     */
    private int type;
    private String consultationId;
    /**
     * Request parameters shared by adviceDetail and every adviceComment call; refresh, load-more,
     * like success and answer success overwrite pageNum in place.
     */
    private Map<String,String> map;
    /**
     * The answer whose pay button was tapped last; buy and the balance confirm send its id as
     * othId.
     */
    private AdviceComment.ResultBean.ListBean itemTag;

    @OnClick(R.id.ll_replay)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_replay:
                showEditor(null);
                break;
        }
    }

    /**
     * Inflates the share action into the toolbar; returning true lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);  //这里设置右上角的图标
        return true;
    }

    /**
     * Home closes the screen. Share builds a web link from the loaded detail, using its share URL
     * and its content as the title, and opens a share panel with five targets. The listener only
     * shows status messages. Share and unknown items both fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.share:
                // The detail stays null until the tag -1 reply succeeds, so an early tap is
                // ignored.
                if (detail == null) {
                    break;
                }
                UMWeb web = new UMWeb(detail.getShareUrl());
                web.setTitle(detail.getContent());//标题
                web.setThumb(new UMImage(context, "https://www.shop.example/static/images/app-icon.jpg"));  //缩略图
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // A loading tip is shown for 2000 ms. Result, error and cancel
                                // each show their own message.
                                QMUtil.showLoading(context,"启动分享...",2000);

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);

                            }
                        }).open();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Starts this screen with the consultation id and type as extras; initData reads them back and
     * uses 1 when type is missing.
     */
    public static void launch(Activity activity, String consultationId, int type) {
        Router.newIntent(activity).to(AskSloveDetailActivity.class)
                .putString("consultationId", consultationId)
                .putInt("type", type)
                .launch();
    }
    /**
     * The view passed by the adapter's pay callback; once the finance reply arrives, the pay popup
     * is shown centered against it.
     */
    private View tagView;
    /**
     * Preset amounts rebuilt in getChildView; after a chip tap only that entry is checked, and buy
     * takes the amount of the checked entry.
     */
    private List<Money> moneylist;
    private LinearLayout llAlipay, llWechat, llSmpay;
    private TextView tvSmMoeny;
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private FlexboxLayout flexboxMoney;
    private IWXAPI api;
    private String[] imageUrls;
    private FeedGridView listView;
    private TextView tvOrigin;
    private TextView tvTitle;
    private TextView tvRead,tvFocus;
    private TextView tvCome;
    private LinearLayout llCome;
    private LinearLayout llContent;
    private TextView tvAluth;
    private TextView tvStatus;
    private TextView tvMoney;
    private OSCWebView webView;
    /**
     * Created anew for each tag -6 reply; the pay success branches dismiss it if it is showing.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Balance info from the last tag -6 reply; its available amount decides whether the balance
     * row can be tapped.
     */
    private FinanceMsg.ResultBean finance;


    /**
     * Starts the pay flow in two steps: it remembers the anchor view, then requests finance info
     * with tag -6. The popup is built only when that reply reaches showData.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    /**
     * @描述:初始化views
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up the toolbar, decides whether the answer bar is visible, builds the list and the
        // detached input panel, then loads the first answer page (tag 1) and the detail (tag -1)
        // with the same parameter map.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("咨询详情");

        type = getIntent().getIntExtra("type", 1);

        // Registers this screen to receive WeChat pay results; onDestroy clears the registration
        // only if it still points here.
        App.getInstance().weChatPayCallback = this;
        // The answer bar shows only for a logged-in user whose identity id matches the type: 3 for
        // type 1 and 6 for type 2. A missing token, identity or id hides it. When an identity id
        // exists but the type is something else, visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())){
                if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())){
                    if (type==1){
                        if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()==3){
                            llReplay.setVisibility(View.VISIBLE);
                        }else{
                            llReplay.setVisibility(View.GONE);
                        }
                    }
                    if (type==2){
                        if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()==6){
                            llReplay.setVisibility(View.VISIBLE);
                        }else{
                            llReplay.setVisibility(View.GONE);
                        }
                    }
                }else{
                    llReplay.setVisibility(View.GONE);
                }
            }else{
                llReplay.setVisibility(View.GONE);
            }
        }else{
            llReplay.setVisibility(View.GONE);
        }

        // Must run before the lines below, because it inflates the header that assigns
        // tvCommentCount.
        initAdapter();
        /**************回复*********************/
        manager = getWindowManager();
        // The panel is inflated once and kept detached; showEditor adds this same instance to the
        // window and removes it again.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        ((TextView)viewInput.findViewById(R.id.tv_title)).setText("回答");
        etInput = viewInput.findViewById(R.id.et_input);
        etInput.setHint("写专业法律回答");
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        tvCommentCount.setText("发布");

        // Back while the panel is attached goes to showEditor, which removes the panel because it
        // is showing. Returning false lets the key event continue to other handlers.
        viewInput.setKeyEvent(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // A tap on the panel's touch area closes it the same way.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });

        // Empty text shows a prompt and keeps the panel open. Otherwise identity id 3 posts
        // through replayLegal and 6 through replayDoctor, both with tag -2. Any other id sends
        // nothing, yet the panel still closes.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回答内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
               }
               Map<String, String> map = new HashMap<>();
               map.put("answerContent",etInput.getText().toString());
               map.put("consultationId",consultationId);
               if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()==3){
                   getP().replayLegal(map,-2);
               }

               if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()==6){
                   getP().replayDoctor(map,-2);
               }
               showEditor(null);

            }
        });

        /**************回复*********************/

        consultationId = getIntent().getStringExtra("consultationId");
        // consultationId is read before this map is built. The listeners above read it only later,
        // on a tap. The first page asks for 10 items on page 1.
        map = new HashMap<>();
        map.put("consultationId",consultationId);
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().adviceComment(map,1);

        // The detail request reuses the same map, so the page keys are sent along with it.
        getP().adviceDetail(map,-1);

    }

    /**
     * Toggles the input panel. When hidden, it attaches viewInput at the bottom as a sub-panel
     * that lets outside touches pass through, and asks for a visible keyboard with resize. When
     * shown, it clears focus, detaches the panel and hides the keyboard. The user argument only
     * changes the hint.
     */
    public void showEditor(ArticleComment.UserBean user) {
        if (!isEditorShown) {//判断输入框是否已显示
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;

            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;//不会拦截外部的点击事件而自身又可以获取到事件
            etInput.requestFocus();
            // Kept invisible until the posted runnable shows it 200 ms after the panel is
            // attached.
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = user;
            if (user != null) {
                etInput.setHint("回复 " + user.getNickname());
            } else {
                etInput.setHint("写专业法律回答");
            }
            // The flag check above ensures this view is not attached already, since adding an
            // attached view to a WindowManager fails.
            manager.addView(viewInput, layoutParams);
            //延时显示软键盘
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            //隐藏软键盘
            etInput.clearFocus();
            // removeView needs the view to be attached, which isEditorShown guarantees in this
            // branch.
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Inflates a new panel with no parent on each call; initData calls it once.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Builds the detail header (author, content, time, companies, answer count), places it above
     * the answer list, and wires refresh and load-more to adviceComment.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_lawyer_detail_header, null, false);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);

        tvTime = view.findViewById(R.id.tv_time);
        ll_more1 = view.findViewById(R.id.ll_more1);
        ll_more2 = view.findViewById(R.id.ll_more2);
        ivMore = view.findViewById(R.id.iv_more);
        tvCompany = view.findViewById(R.id.tv_company);
        tvJob = view.findViewById(R.id.tv_job);

        tvCommentCount = view.findViewById(R.id.tv_comment);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum in the shared map and uses tag 1, which showData treats
                // as replace.
                map.put("pageNum","1");
                getP().adviceComment(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more passes the page number as the tag. Any page other than 1 is appended
                // in showData; for example, page 2 is sent with tag 2 and its items are added to
                // the list.
                map.put("pageNum",""+page);
                getP().adviceComment(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(view);
    }


    /**
     * Created once, lazily, and the three listeners are attached only then. Pay hands the answer
     * and view to the pay flow, like posts answerId with tag -12, and chat does nothing.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LawyerAnswerAdapter(context);
            adapter.setPayListener(new LawyerAnswerAdapter.PayListener() {
                @Override
                public void pay(View view, AdviceComment.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    showPay(view);
                }
            });

            adapter.setPriseListener(new LawyerAnswerAdapter.PriseListener() {
                @Override
                public void prise(AdviceComment.ResultBean.ListBean item, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("answerId","" + item.getId());
                    getP().asPrise(map,-12);
                }
            });

            adapter.setChatListener(new LawyerAnswerAdapter.ChatListener() {
                @Override
                public void onChat(AdviceComment.ResultBean.ListBean item, int position) {

                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Supplies the presenter that getP() returns throughout this class.
     */
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Failure path for any tagged request: closes the tip dialog and shows the error's message
     * when an error is given.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog!=null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Single entry for every successful reply. Each block tests its own tag or type on its own,
     * and each tag block casts data to the model class that its request returns.
     */
    @Override
    public void showData(int tag, Object data) {
        if (this.contentLayout!=null) {
            this.contentLayout.showContent();
        }
        if (tipDialog!=null) {
            tipDialog.dismiss();
        }

        if (tag == -11) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -12) {//点赞
            BaseModel model = (BaseModel) data;
            // A successful like reloads from page 1 so the list reflects it.
            if (model.getCode() == 200) {
                //点赞成功
                map.put("pageNum","1");
                getP().adviceComment(map,1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Answer-list replies are matched by type rather than tag, because the tag is the page
        // number. Tag 1 replaces the data and any other value appends, then setPage records the
        // page and the total page count for load-more.
        if (data instanceof AdviceComment) {//回答列表
            AdviceComment list = (AdviceComment) data;
            if (tag == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, list.getResult().getPagination().getTotalPage());
        }

        if(tag == -1) {//详情
            AdviceDetail adviceDetail = (AdviceDetail) data;
            if (adviceDetail.getCode() == 200) {
                detail =  adviceDetail.getResult();
                tvCommentCount.setText(detail.getAnswerCount()+"");

                // Author fields are filled only when a user is present; the content and time below
                // are set either way.
                if (!ObjectUtil.isEmpty(detail.getUser())){

                    tvName.setText(detail.getUser().getNickname());

                    Glide.with(context).load(detail.getUser().getAvatar()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new GlideDrawableImageViewTarget(ivAvatar) {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                    super.onResourceReady(drawable, anim);
                                }
                            });


                    ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SomeonePageActivity.launch(context,detail.getUser().getId()+"",0);
                        }
                    });
                    // The first company entry fills company and job. With more than one entry the
                    // more icon appears, and both header rows open a dialog that lists all
                    // entries. With one entry the icon is hidden; with none it is hidden and the
                    // text views keep whatever they held.
                    if (detail.getUser().getCompanyPositionList()!=null&&detail.getUser().getCompanyPositionList().size()>0){
                        tvCompany.setText(((Company) detail.getUser().getCompanyPositionList().get(0)).getCompany());
                        tvJob.setText(((Company) detail.getUser().getCompanyPositionList().get(0)).getPosition());
                        if (detail.getUser().getCompanyPositionList().size()>1){
                            ivMore.setVisibility(View.VISIBLE);
                            ll_more1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(new CompanylistAdapter(context,detail.getUser().getCompanyPositionList()));
                                    final AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                                    normalDialog.setView(view);
                                    normalDialog.setCancelable(true);
                                    normalDialog.create().show();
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
                                    recyclerView.setAdapter(new CompanylistAdapter(context,detail.getUser().getCompanyPositionList()));
                                    final AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                                    normalDialog.setView(view);
                                    normalDialog.setCancelable(true);
                                    normalDialog.create().show();
                                }
                            });
                        }else{
                            ivMore.setVisibility(View.GONE);
                        }
                    }else{
                        ivMore.setVisibility(View.GONE);
                    }
                }

                tvContent.setText(detail.getContent());

                tvTime.setText(TimeUtil.getTimeFormatText(detail.getCreateTime()));


            } else {
                QMUtil.showMsg(context, adviceDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // After an answer is posted, both the first answer page and the detail are requested
        // again, so the list and the answer count refresh.
        if (-2 == tag) {//回答成功
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                //回答成功
                QMUtil.showMsg(context, "回答成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum","1");
                getP().adviceComment(map,1);

                getP().adviceDetail(map,-1);

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The reply is kept in weixinPay because onWeChatPay later needs its payOrderNo for
        // verification.
        if (tag == -4) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Kept in aliPay for the same reason: mHandler reads its payOrderNo when the SDK result
        // arrives.
        if (tag == -5) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Balance payment ends here with no verify step; success closes the popup if it is
        // showing.
        if (tag == -7) {
            SmPay model = (SmPay) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The finance reply builds the pay popup with this class as its view listener. The lines
        // after showAtLocation use fields that getChildView assigns, so getChildView must have run
        // by then.
        if (tag == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg model = (FinanceMsg) data;
            finance = model.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow!=null){
                tvSmMoeny.setText("可用余额 " + "¥" + model.getResult().getAvailableAmount());
                // The available amount is parsed as a double, so it must be a numeric string.
                // Exactly zero makes the balance row untappable and unchecks it; for example,
                // "0.00" disables it and "0.01" leaves it enabled.
                if (0d==Double.parseDouble(finance.getAvailableAmount())){
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                }else{
                    llSmpay.setClickable(true);
                }
            }

        }

        // Alipay verify result: pay code 9000 is shown as success and closes the popup, 6001 as
        // cancelled, and anything else as failure.
        if (tag == -9) {//支付宝
            PayVerify model = (PayVerify) data;
            if (model.getCode() == 200) {
                if (TextUtils.equals(model.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else {
                    if (TextUtils.equals(model.getResult().getPayCode(), "6001")) {
                        QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    }
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // WeChat verify result: pay code 0 is success, -2 is cancelled, and anything else is
        // failure, matching the codes listed at onWeChatPay.
        if (tag == -10) {//微信
            PayVerify model = (PayVerify) data;
            if (model.getCode() == 200) {
                if (TextUtils.equals(model.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else {
                    if (TextUtils.equals(model.getResult().getPayCode(), "-2")) {
                        QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    }
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Binds the pay popup when the layout is popup_pay. The three payment rows work as a
     * one-of-three selector over their checkboxes, the six preset amounts 1, 5, 10, 20, 50 and 100
     * are added as chips, and the confirm button calls buy.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object data) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);

            // Each row checks its own box and clears the other two, so a row tap leaves one
            // channel selected.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);

                }
            });

            flexboxMoney = view.findViewById(R.id.flexboxMoney);
            // Fresh Money objects are made each time the popup is built, which replaces the
            // entries and any choice made in an earlier popup.
            moneylist = new ArrayList<>();
            Money money = new Money();
            money.setMoney("1");
            Money money1 = new Money();
            money1.setMoney("5");
            Money money2 = new Money();
            money2.setMoney("10");
            Money money3 = new Money();
            money3.setMoney("20");
            Money money4 = new Money();
            money4.setMoney("50");
            Money money5 = new Money();
            money5.setMoney("100");

            moneylist.add(money);
            moneylist.add(money1);
            moneylist.add(money2);
            moneylist.add(money3);
            moneylist.add(money4);
            moneylist.add(money5);

            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        }
    }

    /**
     * 描述:获取标签view
     */
    private void addMoneyFlexBox(final Money mo) {
        // Inflates one chip showing the amount with a currency suffix, styled by the entry's
        // checked flag. A tap checks this entry, unchecks every other one compared by equals, and
        // redraws all chips through checkLabeel1. This local tagView is separate from the field
        // that anchors the popup.
        View tagView = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tvTag = (TextView) tagView.findViewById(R.id.tv_name);
        tvTag.setText(mo.getMoney() + "元");
        tagView.setTag(mo);
        if (mo.isChecked()) {
            tvTag.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvTag.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvTag.setTextColor(Color.parseColor("#979797"));
        }
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mo.setChecked(true);
                for (Money money : moneylist) {
                    if (!money.equals(mo)) {
                        money.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(tagView);
    }

    /**
     * Redraws all chips from moneylist so their styles match the new checked flags; removeAllViews
     * runs first so no chip is added twice.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Takes the amount of the last checked entry and stops with a prompt if none is checked. Each
     * checked channel then sends its own request with the same amount source, the amount, and the
     * stored answer's id as othId: Alipay with tag -5, WeChat with tag -4, and balance with tag
     * -7, only after a confirm dialog.
     */
    public void buy() {
        String money = null;
        for (Money money1 : moneylist) {
            if (money1.isChecked()) {
                money = money1.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // These checks are independent; the row listeners keep one box checked, so one request
        // normally goes out.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "16");
            map.put("amount", money);
            map.put("othId", "" + itemTag.getId());
            getP().aliPay(map, -5);

        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "16");
            map.put("amount", money);
            map.put("othId", "" + itemTag.getId());
            getP().weixinPay(map, -4);

        }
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
            // Copied into a final local so the dialog's anonymous listener can capture it.
            final String finalMoney = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "16");
                    map.put("amount", finalMoney);
                    map.put("othId", "" + itemTag.getId());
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
     * Message codes for mHandler; the Alipay worker thread posts SDK_PAY_FLAG together with the
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private AliPay aliPay;

    /**
     * Handles messages on the main looper and turns the Alipay result map into a verify request.
     * resultStatus is sent as code, and the order number comes from the stored aliPay reply, with
     * tag -9.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    Log.e("alipay",result.toString());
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
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to mHandler so handling continues on the main thread.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the prepay reply (prepay id, nonce, timestamp, sign) with fixed
     * app and partner ids, and sends it through a newly registered API instance. The outcome
     * returns later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = wxpay.getPrepay_id();
        req.nonceStr = wxpay.getNonce_str();
        req.timeStamp =wxpay.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxpay.getSign();

        Log.e("dddd",MD5Util.MD5Encode("appid="+wxpay.getAppid()+"&noncestr="+wxpay.getNonce_str()+"&package=Sign=WXPay&partnerid="+wxpay.getPartnerid()+"&prepayid="+wxpay.getPrepay_id()+"&timestamp="+wxpay.getTimeStamp()+"&key=YOUR_WECHAT_PAY_KEY",null).toUpperCase()+":"+wxpay.getSign());

        api.sendReq(req);
    }

    private WeixinPay weixinPay;

    /**
     * Receives the WeChat result code and forwards it, with the stored order number, to
     * weixinVerify with tag -10. This depends on weixinPay having been set by an earlier tag -4
     * reply.
     */
    @Override
    public void onWeChatPay(int code) {
//        errCode	支付结果码	描述
//        0	支付成功
//        -1	支付失败
//        -2	取消支付
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + code);
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_lawyer_detail;
    }

    /**
     * Clears the global WeChat callback only when it still refers to this screen, so a newer
     * screen that registered itself keeps its callback.
     */
    @Override
    protected void onDestroy() {
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

}
