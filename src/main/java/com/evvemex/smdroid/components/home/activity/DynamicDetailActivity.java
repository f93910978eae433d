/*
 * Shows one post in detail: the author card, counts, supply and demand text and a paged comment
 * list, with actions to like, comment, reply, follow, share and tip. Every server call goes
 * through the PHome presenter with a numeric tag. Results come back to showData or showError,
 * which act on that tag: positive tags are comment page numbers, and negative ones name the
 * request, for example -3 for the detail, -2 for a posted comment and -6 for wallet info before
 * tipping. The launch item from the intent supplies the post id for all requests, while the -3
 * detail result drives init and the restriction checks. Tipping runs through a popup and then an
 * Alipay task on a worker thread, a WeChat request answered through the app-wide
 * WeChatPayCallback, or a confirmed balance payment, each followed by a server verify call.
 */
package com.evvemex.smdroid.components.home.activity;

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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.blend.adapter.NinepicAdapter;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.home.adapter.CompanylistAdapter;
import com.evvemex.smdroid.components.home.adapter.DynamicCommentsAdapter;
import com.evvemex.smdroid.components.home.event.DynamicPriseEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.Comment;
import com.evvemex.smdroid.components.home.model.Comments;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.DynamicInfo;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.MD5Util;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.WindowManagerView;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoView;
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
 * Implements IntfHomeV to receive presenter results, CommonPopupWindow.ViewInterface so the tip
 * popup passes its inflated layout to getChildView, and WeChatPayCallback so the app can report
 * WeChat payment results back to this screen.
 */
public class DynamicDetailActivity  extends XActivity<PHome> implements IntfHomeV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Post passed in by launch under the key "data". Its id goes into every request, and the -1
     * result toggles its liked flag and like count locally.
     */
    private Dynamic.ResultBean.ListBean item;
    @BindView(R.id.tv_title)
    TextView tvToolName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_gong)
    TextView tvGong;
    @BindView(R.id.tv_xu)
    TextView tvXu;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.toolbar_avatar)
    QMUIRadiusImageView ivHeadIcon;
    @BindView(R.id.ninePhotoView)
    IKNinePhotoView ninePhotoView;
    /**
     * Window manager that hosts viewInput as a separate panel; viewInput is never part of the
     * activity layout and is only added and removed by showEditor.
     */
    private WindowManager manager;
    WindowManagerView viewInput;
    View viewTouch;
    EditText etInput;
    TextView tvSubmitComment;
    private QMUITipDialog tipDialog;
    /**
     * Six placeholder drawables shown while an avatar loads. colorIndex picks one and stays within
     * 0..5 because it is only ever 0 or position % 6.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int colorIndex = 0;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_supply)
    LinearLayout llSupply;
    @BindView(R.id.ll_demand)
    LinearLayout llDmand;
    /**
     * Built on first use by getAdapter and reused for every later page.
     */
    DynamicCommentsAdapter adapter = null;
    /**
     * Paging parameters for the comment list, shared by initData, onLoadMore and the reload after
     * posting. Only pageNum is overwritten before each request, so momentId and pageSize carry
     * over.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Latest -3 detail result. It is null until that reply arrives, so the comment and share
     * buttons do nothing before then.
     */
    private DynamicInfo dynamicInfo;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    View subView = null;
    MultiImageView multiImageView = null;
    /**
     * Target of the reply being typed, set each time showEditor opens the panel; null means a
     * top-level comment and makes the submit send an empty toUid.
     */
    private Comment.UserBean currentReplyUser;
    /**
     * List position passed as "po"; init uses it to choose the avatar placeholder.
     */
    private int position;
    @BindView(R.id.ll_more1)
    LinearLayout ll_more1;
    @BindView(R.id.ll_more2)
    LinearLayout ll_more2;
    private CommonPopupWindow popupWindow;
    /**
     * These popup views are assigned in getChildView each time the tip popup is built, and stay
     * null before the first popup.
     */
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private FlexboxLayout flexboxMoney;
    private List<Money> moneylist;
    private FinanceMsg.ResultBean finance;
    private TextView tvSmMoeny;
    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private LinearLayout llSmpay;
    /**
     * Anchor view for the tip popup, stored by showPay and used when the -6 result arrives.
     */
    private View tagView;
    private IWXAPI api;
    /**
     * Last order replies from -4 and -5. onWeChatPay and mHandler read their payOrderNo later, so
     * they must be set before a payment result comes back.
     */
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Must match whether viewInput is currently attached to manager; showEditor reads and flips
     * it.
     */
    private boolean isEditorShown = false ;

    @OnClick({R.id.rl_comment,R.id.rl_prise,R.id.rl_sang,R.id.rl_share})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_comment:
                //评论
                if(AccountManager.getInstance().isLogin(context)){
                    // Nothing happens until the -3 detail has loaded, since the comment limit
                    // comes from it.
                    if(dynamicInfo != null){
                        if(!dynamicInfo.getResult().isCommentLimit()){
                            // A null target opens the panel for a comment on the post itself
                            // rather than a reply.
                            showEditor(null);
                        }else{
                            QMUtil.showMsg(context , "已被限制" , QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }
                    }

                }

                break;
            case R.id.rl_prise:
                //点赞
                if(AccountManager.getInstance().isLogin(context)){
                    Map<String,String> map = new HashMap<>();
                    map.put("momentId" , item.getId()+"");
                    // The same request serves like and unlike; when tag -1 comes back, showData
                    // decides which one happened from the local isLiked flag.
                    getP().dynamicPrise(-1 , map);
                }

                break;
            case R.id.rl_sang:
                //打赏
                if(AccountManager.getInstance().isLogin(context)){
                    // Tipping needs the wallet balance first, so this only starts the -6 request.
                    showPay(view);
                }

                break;
            case R.id.rl_share:
                //分享
                if(dynamicInfo != null){
                    if(!dynamicInfo.getResult().isForwardLimit()){
                        UMWeb web = new UMWeb(dynamicInfo.getResult().getShareUrl());
                        web.setTitle(dynamicInfo.getResult().getUser().getNickname()+"的商机");//标题
                        web.setDescription(dynamicInfo.getResult().getContent());//描述
                        web.setThumb(
                                new UMImage(context, "https://www.app.example/static/images/logo.jpg"));
                        new ShareAction(context)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        // Loading tip shown for 2000 ms while the share sheet
                                        // starts.
                                        QMUtil.showLoading(context,"启动分享...",2000L );
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context , "分享成功" , QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        Map<String,String> map = new HashMap<>();
                                        map.put("momentId" , dynamicInfo.getResult().getId()+"");
                                        // Reports the share with tag -12; a 200 reply reloads the
                                        // detail so the forward count is refreshed.
                                        getP().shareNumDynamic(map , -12);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        QMUtil.showMsg(context , "分享失败" , QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context , "取消分享" , QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }
                                })
                                .open();
                    }else{
                        QMUtil.showMsg(context , "已被限制" , QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }



                break;
        }
    }

    /**
     * Stores the clicked view as the popup anchor and asks for wallet info with tag -6. The popup
     * opens only when showData gets that result with a non-null body.
     */
    private void showPay(View view) {
        tagView = view ;
        getP().getFinanceMsg(-6);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Posts HomeRefreshEvent before finishing so listeners can reload. Only the
                // toolbar up button comes through here; the system back key does not call this
                // method.
                BusProvider.getBus().post(new HomeRefreshEvent());
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen with the post under "data" and its list position under "po". initData
     * reads back the same keys, and the post has to be Serializable to travel in the intent.
     */
    public static void launch(Activity activity , Dynamic.ResultBean.ListBean item,int po){
        Router.newIntent(activity)
                .to(DynamicDetailActivity.class)
                .putSerializable("data" , item)
                .putInt("po" , po)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // Registers for WeChat payment results right away. wexinPay registers again before paying,
        // and onDestroy clears the registration.
        App.getInstance().weChatPayCallback = this;
        // The post extra is required: without "data", item is null and the item.getId() call below
        // throws.
        item = (Dynamic.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("po",0);
        Map<String , String> map = new HashMap<>();
        // This local map is only for the detail request and is separate from the shared paging
        // map.
        map.put("momentId",item.getId()+"");
        getP().getDynamicInfo(-3,map);
        manager = getWindowManager();
        // The input panel is inflated once and reused; showEditor adds and removes this same view.
        viewInput = this.getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        tvSubmitComment = (TextView) viewInput.findViewById(R.id.tv_submit);
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back pressed while the panel has key focus goes to showEditor(null), which
                // closes the panel when it is shown. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });

        // A tap on the touch area of the panel also goes through showEditor(null) and closes it.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        // Attaches the adapter and the load-more listener before page 1 is requested.
        initAdapter();
        this.map.put("momentId",item.getId()+"");
        this.map.put("pageNum", "1");
        this.map.put("pageSize" , "10");
        // Tag 1 makes showData replace the list rather than append to it.
        getP().getDynamicComments(1 , this.map);
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is rejected before any request is sent.
                if(TextUtils.isEmpty(etInput.getText().toString())){
                    QMUtil.showMsg(context,"请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return ;
                }
                Map<String , String> map = new HashMap<>();
                map.put("momentId" , item.getId()+"");
                map.put("content" , etInput.getText().toString());
                // A reply carries the target user's id; a top-level comment sends toUid as an
                // empty string rather than leaving the key out.
                if (currentReplyUser != null){
                    map.put("toUid",currentReplyUser.getId()+"");
                }else{
                    map.put("toUid","");
                }
                // The panel closes right after sending, before the result arrives. On a 200 reply
                // showData reloads the detail and comment page 1.
                getP().dynamicComment(-2 , map);
                showEditor(null) ;
            }
        });
    }

    /**
     * Follows the post's author with tag -11, leaving userId out when it is empty. A 200 reply
     * reloads the detail, so init redraws the follow button.
     */
    private void focus(DynamicInfo.ResultBean item){
        Map<String , String> map = new HashMap<>();
        if(!ObjectUtil.isEmpty(item.getUserId())){
            map.put("userId" , item.getUserId()+"");
        }
        getP().focus(-11 , map );
    }

    /**
     * Unfollows with the same tag -11, so its reply is handled exactly like a follow: reload on
     * 200, message otherwise.
     */
    private void cancelFocus(DynamicInfo.ResultBean item){
        Map<String , String> map = new HashMap<>();
        if(!ObjectUtil.isEmpty(item.getUserId())){
            map.put("userId" , item.getUserId()+"");
        }
        getP().cancelFocus(-11 , map );
    }

    /**
     * Fills the header from a freshly loaded detail. It runs again after every -3 result (after
     * following, commenting or sharing), so it resets texts and listeners over what an earlier run
     * set.
     */
    public void init(final DynamicInfo.ResultBean item) {
        ArrayList<String> demoList = new ArrayList<>();
        List<String> img = new ArrayList<>();
        img.add("https://ss1.baidu.com/6ONXsjip0QIZ8tyhnq/it/u=1877079619,2544231845&fm=85&app=52&f=JPEG?w=121&h=75&s=E634C56BDCA0A57412EC4C320300C0D2");
        NinepicAdapter adapter = new NinepicAdapter(this , img);
        ninePhotoView.setAdapter(adapter);

        tvRead.setText(item.getReadingNumber()+"阅读");
        if(!ObjectUtil.isEmpty(item.getUser())){

            // 关注状态取自加载的详情
            if(item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 0 || item.getUser().getLikeType() ==3){
                tvFocus.setText("关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                tvFocus.setTextColor(ContextCompat.getColor(context,R.color.white));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AccountManager.getInstance().isLogin(context)){
                            // The self-follow check compares the logged-in id with the author of
                            // the launch item, not the author in the loaded detail.
                            if(AccountManager.getInstance().getUserInfo().getId() == DynamicDetailActivity.this.item.getUser().getId()){
                                QMUtil.showMsg(context,"不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                            }else{
                                focus(item);
                            }
                        }
                    }
                });
            }
            if(item.getUser().getLikeType() == 2 ){
                tvFocus.setText("已关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unfollow sends at once, with no login check or confirmation.
                        cancelFocus(item);
                    }
                });
            }
            if(item.getUser().getLikeType() == 4 ){
                tvFocus.setText("互相关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFocus(item);
                    }
                });
            }

            // Both avatar loads use the placeholder picked by colorIndex. Because colorIndex is
            // assigned further down, the first init uses index 0 and later runs use position % 6.
            Glide.with(context).load(item.getUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[colorIndex]))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable,
                                                    GlideAnimation anim) {
                            super.onResourceReady(drawable, anim);
                        }
                    });

            // The same avatar is loaded a second time into the small toolbar icon.
            Glide.with(context).load(item.getUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[colorIndex]))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivHeadIcon) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable,
                                                    GlideAnimation anim) {
                            super.onResourceReady(drawable, anim);
                        }
                    });

            tvToolName.setText(item.getUser().getNickname());
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's profile page by user id.
                    SomeonePageActivity.launch(context , item.getUser().getId()+"" , 0);
                }
            });
            // identityType 0 shows the user's name field; any other value shows the nickname.
            if(item.getUser().getIdentityType() == 0){
                tvName.setText(item.getUser().getName());
            }else{
                tvName.setText(item.getUser().getNickname());
            }

            // The VIP and verified badges are only made visible here and are never hidden again by
            // later runs.
            if(item.getUser().isVip()){
                ivVip.setVisibility(View.VISIBLE);
            }
            if(item.getUser().getVerifyStatus() ==2){
                ivReal.setVisibility(View.VISIBLE);
            }
            // Only the first company entry is shown inline. With two or more entries, ivMore
            // appears and both rows open a dialog listing every entry.
            if(item.getUser().getCompanyPositionList() != null && item.getUser().getCompanyPositionList().size() >0  ){
                tvCompany.setText(item.getUser().getCompanyPositionList().get(0).getCompany());
                tvJob.setText(item.getUser().getCompanyPositionList().get(0).getPosition());
                if(item.getUser().getCompanyPositionList().size() > 1){
                    ivMore.setVisibility(View.VISIBLE);

                    ll_more1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog content is inflated anew on each tap, with a vertical
                            // list over the author's full company list.
                            View content = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView) ;
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(new CompanylistAdapter(context , item.getUser().getCompanyPositionList()));
                            AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content).setCancelable(true);
                            builder.create().show();
                        }
                    });
                    ll_more2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View content = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView) ;
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(new CompanylistAdapter(context , item.getUser().getCompanyPositionList()));
                            AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content).setCancelable(true);
                            builder.create().show();
                        }
                    });
                }else{
                    ivMore.setVisibility(View.GONE);
                }


            }else{
                ivMore.setVisibility(View.GONE);
            }
        }
        // Example: a post at list position 8 gives 8 % 6 = 2, so the next avatar load uses
        // temp_003.
        colorIndex = position % 6 ;
        tvContent.setText(item.getContent());
        tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        tvGong.setText(item.getSupplyInfo());
        tvXu.setText(item.getDemandInfo());

        // A zero count shows the action label instead of a number; for example likeCount 0 shows
        // the like label and 7 shows "7". The same rule applies to comments, tips and shares
        // below.
        if(item.getLikeCount() == 0){
            tvPrise.setText("点赞");
        }else{
            tvPrise.setText(item.getLikeCount() + "");
        }

        if(item.getCommentCount() == 0){
            tvComment.setText("评论");
        }else{
            tvComment.setText(item.getCommentCount() + "" );
        }
        if(item.getRewardCount() == 0){
            tvSang.setText("打赏");
        }else{
            tvSang.setText(this.item.getRewardCount() + "");
        }
        if(item.getForward() == 0){
            tvShare.setText("分享");
        }else{
            tvShare.setText(item.getForward()+ "");
        }
        // Section header with the total comment count, read from the launch item.
        tvCommentCount.setText("评论 "+this.item.getCommentCount()+"条");
        // The supply and demand blocks are hidden when their text is empty and shown otherwise, so
        // a reload can bring them back.
        if(TextUtils.isEmpty(item.getSupplyInfo())){
            llSupply.setVisibility(View.GONE);
        }else {
            llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            llDmand.setVisibility(View.GONE);
        }else {
            llDmand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the comment panel. When hidden it opens it for toUser (null means a plain comment);
     * when shown, any call closes it and ignores toUser. isEditorShown has to match the real
     * state, because adding an attached view or removing a detached one through WindowManager
     * throws.
     */
    public void showEditor(final Comment.UserBean toUser) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            // Opens the soft keyboard with the panel and resizes the window to make room for it.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // A sub-panel is attached to the activity's window, and FLAG_NOT_TOUCH_MODAL lets
            // touches outside the panel reach the screen behind it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The input stays invisible until the delayed task below shows it, 200 ms after the
            // panel is added.
            etInput.setVisibility(View.INVISIBLE);
            // The reply target is stored before the text is cleared, so the submit handler later
            // sends to this user.
            currentReplyUser = toUser;
            etInput.setText("");
            if(toUser != null){
                etInput.setHint("回复 " + toUser.getNickname());
            }else{
                etInput.setHint("写评论");
            }

            manager.addView(viewInput, params);
            // The Handler is created here on the main thread, so the delayed task runs on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            isEditorShown = true;

        } else {
            // Closing clears focus and text, detaches the panel and then hides the keyboard for
            // the input.
            etInput.clearFocus();
            etInput.setText("");
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Pull-to-refresh is switched off and its callback is empty. Only load-more fetches pages: it
     * writes the page number into the shared map and uses it as the tag, so showData appends the
     * rows.
     */
    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page+"");
                getP().getDynamicComments(page , map);
            }
        });

        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(false);
    }

    /**
     * Creates the adapter once and returns the same instance afterwards; showData uses it to set
     * or add comments.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Comment , DynamicCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(final int position, final Comment model, final int tag, final DynamicCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Replying to one's own comment is blocked by comparing the comment's fromUid
                    // with the logged-in user id.
                    if(model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()){
                        QMUtil.showMsg(context , "不能评论自己" , QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return ;
                    }
                    // Opens the panel as a reply to the comment's author; if the panel is already
                    // open, this call closes it instead.
                    showEditor(model.getFromUser());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    /**
     * Inflated with no parent because the view is added straight to the window manager rather than
     * to a layout.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int page, NetError error) {
        if(error != null){
            if(tipDialog != null)
                tipDialog.dismiss();
            QMUtil.showMsg(context , error.getMessage() , QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog != null)
            tipDialog.dismiss();
        if(data instanceof PersonFilter){
            PersonFilter filter = (PersonFilter) data ;
        }

        if(data instanceof Comments){
            Comments comments = (Comments) data ;
            // Page 1 replaces the list and any later page appends to it; for example load-more for
            // page 3 adds rows under the first two pages.
            if(tagOrPage == 1){
                getAdapter().setData(comments.getResult().getList());
            }else{
                getAdapter().addData(comments.getResult().getList());
            }
            // Passes the current page and the server's total page count so the list knows whether
            // more pages can load.
            recyclerView.setPage(tagOrPage , comments.getResult().getPagination().getTotalPage());
        }

        if(tagOrPage == -1){
            // Example: a post not yet liked with likeCount 3 becomes liked with 4; liking it again
            // brings it back to 3, and a count of 0 shows the like label.
            if(!item.isLiked()){
                item.setLiked(true);
                item.setLikeCount(item.getLikeCount()+1);
                getvDelegate().toastShort("点赞成功");
                if(item.getLikeCount() == 0){
                    tvPrise.setText("点赞");
                }else{
                    tvPrise.setText(item.getLikeCount() + "");
                }
            }else{
                item.setLiked(false);
                item.setLikeCount(item.getLikeCount()-1);
                getvDelegate().toastShort("取消点赞");
                if(item.getLikeCount() == 0){
                    tvPrise.setText("点赞");
                }else{
                    tvPrise.setText(item.getLikeCount() + "");
                }
            }
            // Posts a DynamicPriseEvent so other listeners learn that the like state changed.
            DynamicPriseEvent event = new DynamicPriseEvent();
            BusProvider.getBus().post(event);
        }

        if(-2 == tagOrPage){
            BaseModel model = (BaseModel) data ;
            // On success the detail and comment page 1 are reloaded, and resetting pageNum to 1
            // makes the list replace its rows.
            if(model.getCode() == 200){
                getvDelegate().toastShort("评论成功");
                Map<String, String> map = new HashMap<>();
                map.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3, map);
                this.map.put("pageNum", "1");
                getP().getDynamicComments(1, this.map);
            }else{
                QMUtil.showMsg(context , model.getMsg() , 3 );
            }
        }


        // The detail is stored for the comment and share checks and drawn by init.
        if(-3 == tagOrPage){
            dynamicInfo = (DynamicInfo) data ;
            init(dynamicInfo.getResult());
        }

        // Keeps the order in weixinPay so onWeChatPay can read its payOrderNo when the payment
        // result returns.
        if (tagOrPage == -4) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Keeps the order in aliPay so mHandler can read its payOrderNo after the Alipay task
        // finishes.
        if (tagOrPage == -5) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance payment reply: 200 shows success and closes the popup, anything else shows the
        // server message.
        if (tagOrPage == -7) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // A wallet reply with a null body is ignored, so no popup opens.
        if (tagOrPage == -6 && ((FinanceMsg) data).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) data;
            this.finance = financeMsg.getResult();
            // A new popup is built for every tip attempt; building it passes the popup layout
            // through getChildView.
            popupWindow = new CommonPopupWindow.Builder(this)
                    //设置PopupWindow布局
                    .setView(R.layout.popup_pay)
                    //设置宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    //设置触摸外面时消失
                    .setOutsideTouchable(true)
                    //设置PopupWindow后面一片阴影
                    .setBackGroundLevel(0.7f)
                    .create();
            //弹窗位置设置
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            // tvSmMoeny, llSmpay and checkBoxSmpay are assigned in getChildView, so these lines
            // rely on the builder having called it during create.
            if (popupWindow != null) {
                tvSmMoeny.setText("¥"+financeMsg.getResult().getAvailableAmount());
                // A balance of exactly zero makes the balance row unclickable and unchecks it; for
                // example "0.00" parses to 0.0. parseDouble throws on null or non-numeric text.
                if (0.0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }

        }
        // Alipay verify reply: code "9000" shows success and closes the popup, "6001" shows a
        // cancel message, and any other code shows failure. A non-200 reply shows the server
        // message.
        if (tagOrPage == -9) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                } else if(TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else{
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }

            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // WeChat verify reply: code "0" shows success and closes the popup, "-2" shows a cancel
        // message, and any other code shows failure.
        if (tagOrPage == -10) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                } else if(TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else{
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }

            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // Follow or unfollow reply: on 200 the detail is reloaded so init redraws the follow
        // button.
        if(tagOrPage == -11){
            BaseModel model = (BaseModel) data ;
            if(model.getCode() == 200){
                Map<String , String> map = new HashMap<>();
                map.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3, map);
            }else{
                QMUtil.showMsg(context , model.getMsg() , QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // Share count reply: on 200 the detail is reloaded so the forward count is refreshed.
        if(tagOrPage == -12){
            BaseModel model = (BaseModel) data ;
            if(model.getCode() == 200){
                Map<String , String> map = new HashMap<>();
                map.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3, map);
            }else{
                QMUtil.showMsg(context , model.getMsg() , QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public void getChildView(final View view, int layoutResId, Object o) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            });

            // Six fixed tip amounts: 1, 5, 10, 20, 50 and 100.
            moneylist = new ArrayList<>();
            Money money1 = new Money();
            money1.setMoney("1");
            Money money2 = new Money();
            money2.setMoney("5");
            Money money3 = new Money();
            money3.setMoney("10");
            Money money4 = new Money();
            money4.setMoney("20");
            Money money5 = new Money();
            money5.setMoney("50");
            Money money6 = new Money();
            money6.setMoney("100");
            moneylist.add(money1);
            moneylist.add(money2);
            moneylist.add(money3);
            moneylist.add(money4);
            moneylist.add(money5);
            moneylist.add(money6);

            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }
            // Each payment row checks its own box and clears the other two, so tapping rows leaves
            // exactly one method chosen.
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
     * Adds one chip for an amount, styled by its checked flag. A tap marks this entry checked,
     * unchecks every other entry by equals, then rebuilds all the chips.
     */
    private void addMoneyFlexBox(final Money item) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        tv.setText(item.getMoney() + "元");
        view.setTag(item);
        if (item.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping "20" checks that entry and unchecks the other five; the rebuild
                // then shows the "20" chip in the selected style.
                item.setChecked(true);

                for (Money label : moneylist) {
                    if (!label.equals(item)) {
                        label.setChecked(false);
                    }
                }

                checkLabeel1();
            }
        });
        flexboxMoney.addView(view);
    }

    /**
     * Restyles the chips by clearing flexboxMoney and inflating one chip per entry in list order,
     * so each chip reflects its entry's current checked flag.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }

    }

    /**
     * Sends the tip for the chosen amount through each checked payment method.
     */
    public void buy() {
        String money = null;
        // The loop keeps the last checked amount; since a tap unchecks all others, at most one
        // entry is checked.
        for (Money item : moneylist) {
            if (item.isChecked())
                money = item.getMoney();
        }
        // With no amount chosen, a message is shown and nothing is sent.
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // The method checks are separate ifs, so each checked box sends its own request with tag
        // -5, -4 or -7.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "1");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "1");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().weixinPay(map, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            // money is reassigned in the loop above, so it is not effectively final; this copy
            // lets the dialog listener capture it.
            final String finalMoney = money;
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
                    map.put("amountSource", "1");
                    map.put("amount", finalMoney);
                    map.put("othId", item.getId() + "");
                    // Only the confirm action sends the balance payment, with tag -7; cancel just
                    // closes the dialog.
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
     * payV2 blocks while the Alipay flow runs, so it is called on a new thread. The result map is
     * handed to mHandler as SDK_PAY_FLAG, so the verify request starts from the main thread.
     */
    private void aliPay(final String data) {
        //在子线程中调起支付宝支付，结果交给 mHandler 处理
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // The second argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the prepay id, nonce, timestamp and sign returned in the -4
     * reply, with a fixed package value. The result arrives later through the app callback in
     * onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean result) {
        App.getInstance().weChatPayCallback = this;
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.registerApp("WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID";
        req.partnerId = "WECHAT_PARTNER_ID";
        req.prepayId = result.getPrepay_id();
        req.nonceStr = result.getNonce_str();
        req.timeStamp = result.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = result.getSign();
        // Only logs a locally computed uppercase MD5 of the request fields next to the server's
        // sign; the request itself uses the server's sign.
        Log.e("dddd", MD5Util.MD5Encode("appid=" + result.getAppid() + "&noncestr=" + result.getNonce_str() + "&package=Sign=WXPay&partnerid=" + result.getPartnerid() + "&prepayid=" + result.getPrepay_id() + "&timestamp=" + result.getTimeStamp() + "&key=WECHAT_API_KEY", null).toUpperCase() + ":" + result.getSign());
        api.sendReq(req);
    }


    @Override
    public void onWeChatPay(int erroeCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", erroeCode + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled on the
     * main looper. Only SDK_PAY_FLAG is acted on.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    Log.e("alipay" , result.toString());
                    // Forwards the Alipay resultStatus together with the order number from the
                    // last -5 reply for verification with tag -9.
                    String code = result.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", code);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map, -9);
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the app-wide callback only if it still points at this screen, so a callback
        // registered later by another screen is kept.
        if (App.getInstance().weChatPayCallback == this)
            App.getInstance().weChatPayCallback = null;
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
