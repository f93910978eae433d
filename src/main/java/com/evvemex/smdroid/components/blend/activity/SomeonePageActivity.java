/*
 * Shows another user's profile page. Once launched with a user id, it asks the presenter for that
 * user's info under page code 1, and showData fills the header, the album strip, the tabs of
 * per-user content fragments and the follow, phone and video labels. User actions go back through
 * the same presenter with negative page codes: -2 for a follow or friend request, -3 for an
 * unfollow and -4 for a block. Their replies arrive in the same showData, where a successful
 * follow change triggers a fresh profile load. The loaded PersonInfo is kept in a field that gates
 * most click handlers, and login and VIP checks decide whether a tap opens an upgrade prompt, a
 * dial prompt or the target screen.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.adapter.PhotoAdapter;
import com.evvemex.smdroid.components.blend.fragment.EvaluateFragment;
import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.adapter.CompanylistAdapter;
import com.evvemex.smdroid.components.my.activity.CenterVipActivity;
import com.evvemex.smdroid.components.my.adapter.LabelAdapter;
import com.evvemex.smdroid.components.my.fragment.SomeoneActiveFragment;
import com.evvemex.smdroid.components.my.fragment.SomeoneArticleFragment;
import com.evvemex.smdroid.components.my.fragment.SomeoneAskFragment;
import com.evvemex.smdroid.components.my.fragment.SomeoneAssoFragment;
import com.evvemex.smdroid.components.my.fragment.SomeoneRevealFragment;
import com.evvemex.smdroid.components.my.fragment.SomeoneZcouPostFragment;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CustomViewPager;
import com.gxz.library.StickyNavLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SomeonePageActivity extends XActivity<PBlend> implements IntfBlendV {

    /**
     * Scroll container whose scroll changes drive the toolbar background and the compact bar in
     * initListener; initInfo calls updateTopViews on it after refilling the header.
     */
    @BindView(R.id.id_stick)
    StickyNavLayout stickyNavLayout;

    @BindView(R.id.viewpager_skill)
    CustomViewPager viewPagerSkill;

    @BindView(R.id.tab_skill)
    QMUITabSegment tabSkill;

    /**
     * Created on the first profile load and reused on later loads, such as the reload after a
     * follow change, by passing it the new fragments through setFragments.
     */
    protected BaseFragmentAdapter stateAdapter;
    protected BaseFragmentAdapter stateAdapter1;

    @BindView(R.id.tab)
    QMUITabSegment tabContent;

    /**
     * Content pager for the user's posts; initPost rebuilds its adapter contents and its tab bar
     * on every profile load.
     */
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPagerContent;
    @BindView(R.id.recycler_album)
    XRecyclerView recyclerAlbum;

    @BindView(R.id.tv_title)
    TextView tvToolName;

    /**
     * Shown only when identityType is 1 and hidden otherwise.
     */
    @BindView(R.id.btn_yuta)
    LinearLayout llInvite;

    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivHeadIcon;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_video)
    TextView tvVideo;

    @BindView(R.id.iv_more)
    ImageView ivMore;


    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    @BindView(R.id.tv_job)
    TextView tvJob;


    @BindView(R.id.tv_high)
    TextView tvHigh;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_focus)
    TextView tvFocus;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    /**
     * Second avatar view in the compact toolbar bar, loaded from the same URL as ivHeadIcon.
     */
    @BindView(R.id.toolbar_avatar)
    QMUIRadiusImageView toolBarAvatar;


    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    /**
     * Made visible once llPhoto scrolls under the toolbar, and made INVISIBLE (still taking its
     * space) otherwise.
     */
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;

    @BindView(R.id.tv_ID)
    TextView tvID;


    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_label)
    TextView tvLabel;

    @BindView(R.id.ll_have_skill)
    LinearLayout llHaveSkill;


    /**
     * Host for EvaluateFragment; initInfo replaces its content by the container id rather than
     * through this field.
     */
    @BindView(R.id.fl_skill)
    FrameLayout frameLayout;

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.iv_real)
    ImageView ivReal;

    @BindView(R.id.ll_love)
    LinearLayout llLove;
    /**
     * Set from the last skill-fragment change in initInfo; a new transaction is begun each time
     * because a committed FragmentTransaction cannot be committed again.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * A new list on each profile load; its size, not the title list, decides how many tabs are
     * added.
     */
    private List<Fragment> mFragmentList;

    /**
     * Six placeholder drawables for the avatar loads, indexed by colorIndex.
     */
    private int[] temps  = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    private int colorIndex = 0;
    /**
     * User id read from the launch intent; it is the userId for profile reloads and friend
     * requests, while follow, unfollow and block requests use the id from the loaded PersonInfo.
     */
    private String id;
    /**
     * Read from the "po" extra, defaulting to 0 when it is absent.
     */
    private int position;

    /**
     * Holds only the introduction dialog so onDestroy can dismiss it; the upgrade, phone and
     * company dialogs are not stored.
     */
    private QMUIDialog dialog;

    /**
     * Opens the profile page. The "ID" and "po" keys written here are the ones initData reads
     * back, so both places must change together.
     */
    public static void launch(Activity activity ,String id,int position){
        Router.newIntent(activity)
                .to(SomeonePageActivity.class)
                .putSerializable("ID",id)
                .putInt("po",position)
                .launch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_someone_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar has to be installed as the action bar before getSupportActionBar is used on
        // the following lines. The empty title leaves the name to the separate tvToolName view.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The album adapter is built before the request goes out, because initInfo calls
        // adapter.setData without a null check when the reply arrives.
        initAdapter();

        id = getIntent().getStringExtra("ID");
        position = getIntent().getIntExtra("po",0);

        Map<String,String> map = new HashMap<>();
        map.put("userId",id);
        // Page code 1 marks a profile load; showData recognises the reply by its PersonInfo type
        // and builds the page from it.
        getP().getPersonInfo(1,map);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The share item in this menu is handled in onOptionsItemSelected under R.id.share;
        // returning true lets the menu show.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    /**
     * Switches the toolbar between transparent and coloured as the page scrolls, using the
     * on-screen top of llPhoto as the marker.
     */
    private void initListener() {
        stickyNavLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The value stays -1 if the platform has no status_bar_height dimen, so the
                // threshold drops to one pixel below the toolbar height.
                int statusBarHeight = -1;
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                int[] location = new int[2];
                llPhoto.getLocationOnScreen(location);

                int titleHeight = statusBarHeight+toolbar.getHeight();
                Log.e("pppp",location[1]+":::"+toolbar.getHeight());

                // Example: a 72 px status bar and a 168 px toolbar give a threshold of 240. When
                // llPhoto's top is at y 200 it has slid under the bar, so the compact bar shows
                // and the toolbar takes the primary colour; at y 300 the bar hides and the toolbar
                // turns transparent.
                if (location[1]<titleHeight){
                    buttonBarLayout.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundResource(R.color.colorPrimary);
                }else {
                    buttonBarLayout.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundResource(android.R.color.transparent);
                }

            }

        });
    }

    /**
     * Routes the profile buttons. Nearly every branch does nothing until personInfo has arrived,
     * and the VIP-gated branches return right after showing the upgrade prompt.
     */
    @OnClick({R.id.btn_chat, R.id.btn_add_friend, R.id.ll_video,R.id.ll_phone,
            R.id.ll_share, R.id.btn_yuta,R.id.ll_introduce,R.id.ll_love})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_chat:
                // Only a logged-in viewer on a profile with isMate 1 is checked for VIP here; a
                // viewer without VIP gets the upgrade prompt.
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        if (personInfo.getResult().getIsMate()==1){
                            //商恋，需要vip
                            if (!AccountManager.getInstance().getUserInfo().isVip()){
                                notVip("商恋聊天功能");
                                return;
                            }
                        }
                    }
                }
                break;
            case R.id.btn_add_friend:
                // focus picks a follow or an unfollow from the current likeType.
                if (personInfo != null){
                    focus();
                }
                break;
            case R.id.ll_phone:
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        // Nothing happens when the user hides the number; for a VIP viewer the
                        // dial prompt shows the account field as the number.
                        if (personInfo.getResult().isShowPhoneNumber()){
                            //查看联系方式需要 vip
                            if (!AccountManager.getInstance().getUserInfo().isVip()){
                                notVip("查看手机号功能");
                                return;
                            }
                            lookPhone(personInfo.getResult().getAccount());
                        }
                    }
                }
                break;
            case R.id.ll_share:
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        // Sends a block request for the loaded user's id under page code -4;
                        // showData shows the block tip for that code.
                        Map<String,String> map1 = new HashMap<>();
                        map1.put("userId",""+personInfo.getResult().getId());
                        getP().byebye(map1,-4);
                    }
                }
                break;
            case R.id.btn_yuta:
                if (personInfo != null){
                    Log.e("yueyuey","yueyuey");
                    if (AccountManager.getInstance().isLogin(context)){

                    }
                }
                break;
            case R.id.ll_love:
                if (personInfo != null){
                    Log.e("yueyuey","yueyuey");
                      // Opens the love page for the loaded user's id; no login check is made
                      // before it opens.
                      SomeoneLoveActivity.launch(context,""+personInfo.getResult().getId());
                }
                break;
            case R.id.ll_video:
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        //查看小视频需要vip
                        if (!AccountManager.getInstance().getUserInfo().isVip()){
                            notVip("查看小视频功能");
                            return;
                        }
                        // Passes the nickname and the id, as text, to the video screen.
                        SomeoneVideoActivity.launch(context,personInfo.getResult().getNickname(),
                                ""+personInfo.getResult().getId());
                    }
                }

                break;
            case R.id.ll_introduce:
                if (personInfo != null){
                    // Kept in the field so onDestroy can dismiss it if the page closes while it is
                    // still open.
                    dialog = new QMUIDialog.MessageDialogBuilder(context)
                            .setMessage(personInfo.getResult().getAboutme())
                            .setTitle("个人简介"+
                                    "")
                            .show();
                }
                break;
        }
    }

    /**
     * Chooses the request from likeType: -1, 0, 1 and 3 send a follow under page code -2, while 2
     * and 4 send an unfollow under page code -3; any other value sends nothing. Only one branch
     * can run, because likeType does not change between the checks. The label is set before the
     * request, and the real state comes back only when showData reloads the profile after a 200
     * reply. Example: likeType 4 sets the mutual-follow label and calls cancelFocus(-3, {userId}).
     */
    private void focus() {
        if (personInfo.getResult().getLikeType()==-1){
            tvFocus.setText("关注");
            Map<String,String> map1 = new HashMap<>();
            map1.put("userId",""+personInfo.getResult().getId());
            getP().focus(-2,map1);
        }
        if (personInfo.getResult().getLikeType()==0){
            tvFocus.setText("关注");
            Map<String,String> map1 = new HashMap<>();
            map1.put("userId",""+personInfo.getResult().getId());
            getP().focus(-2,map1);
        }
        if (personInfo.getResult().getLikeType()==1){
            tvFocus.setText("关注");
            Map<String,String> map1 = new HashMap<>();
            map1.put("userId",""+personInfo.getResult().getId());
            getP().focus(-2,map1);
        }
        if (personInfo.getResult().getLikeType()==2){
            //已经关注了，取消关注
            tvFocus.setText("已关注");
            Map<String,String> map1 = new HashMap<>();
            map1.put("userId", "" + personInfo.getResult().getId());
            getP().cancelFocus(-3,map1);
        }
        if (personInfo.getResult().getLikeType()==3){
            tvFocus.setText("关注");
            Map<String,String> map1 = new HashMap<>();
            map1.put("userId",""+personInfo.getResult().getId());
            getP().focus(-2,map1);
        }
        if (personInfo.getResult().getLikeType()==4){
            //已经关注了，取消关注
            tvFocus.setText("互相关注");
            Map<String,String> map1 = new HashMap<>();
            map1.put("userId", "" + personInfo.getResult().getId());
            getP().cancelFocus(-3,map1);
        }

    }

    /**
     * Builds an upgrade prompt whose message starts with the given feature name. The first action
     * only dismisses it, and the second dismisses it and opens the VIP centre screen; the
     * VIP-gated clicks use this as their early-exit path.
     */
    public void notVip(String function){
        QMUIDialog.MessageDialogBuilder builder = new  QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("升级会员");
        builder.setMessage(function+"仅对商联会会员开放，是否升级会员？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        // The leading 0 means no icon, and ACTION_PROP_NEGATIVE selects QMUI's negative action
        // style.
        builder.addAction(0, "成为会员", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        CenterVipActivity.launch(context);
                    }
                });
        // mCurrentDialogStyle is a field set at construction, so it already holds its value here
        // even though it is declared further down.
        builder.create( mCurrentDialogStyle).show();

    }

    /**
     * Asks before dialing and shows the number in the message; phone is captured by the listener
     * and passed to diallPhone only through the second action.
     */
    public void lookPhone(String phone){
        QMUIDialog.MessageDialogBuilder builder = new  QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("手机号");
        builder.setMessage("该用户手机号为："+phone+"，是否拨打电话？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "拨打电话", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        diallPhone(phone);
                    }
                });
        builder.create( mCurrentDialogStyle).show();

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and the user still has to press call. Example: "12345" becomes the URI tel:12345.
     */
    public void diallPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Shows a text field with the given title, placeholder and input type. On send, it posts a
     * friend request for the intent's user id, with the typed text as extra (an empty string if
     * nothing was typed), under page code -2, so the reply takes the follow path in showData.
     */
    private void showEditTextDialog(final String title, String hint, int inputType){

        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(inputType)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("发送", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // builder is read inside the listener to reach the edit field; this works
                        // only because the local is effectively final, as an anonymous class
                        // requires.
                        CharSequence text = builder.getEditText().getText();
                        String message = "";
                        if (text != null && text.length() > 0) {
                            message = text.toString();
                        }
                        Map<String,String> map1 = new HashMap<>();
                        map1.put("userId",id);
                        map1.put("extra",message);
                        getP().sendAddFriend(-2,map1);
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle).show();

    }


    /**
     * Supplies the presenter that getP returns, built with this activity's context.
     */
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * A null error shows nothing, and errCode plays no part in choosing the message.
     */
    @Override
    public void showError(int errCode, NetError error) {
        if (error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    PhotoAdapter adapter = null;
    LabelAdapter labelAdapter = null;
    /**
     * Null until the first profile reply. The click handlers and the share item check it, while
     * the album click uses it directly, since photos only appear after a profile has been shown.
     */
    private PersonInfo personInfo = null;
    @Override
    public void showData(int page, Object o) {
        if (o instanceof PersonInfo){
            personInfo = (PersonInfo) o;
            initPost(personInfo);
        }
        BaseModel model = (BaseModel) o;
        if (page == -4){
            //拉黑
            QMUtil.showMsg(context,"拉黑成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
        if (page == -2){
            //关注
            if (model.getCode()==200){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String,String> map1 = new HashMap<>();
                map1.put("userId",id);
                getP().getPersonInfo(1,map1);
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(page == -3){
            if (model.getCode()==200){
                QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String,String> map1 = new HashMap<>();
                map1.put("userId",id);
                getP().getPersonInfo(1,map1);
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Home closes the page, the share item shares a web card for the user through the share SDK,
     * and every item then reaches the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.share:
                if (personInfo == null){
                    break;
                }
                // The card links to the user's share URL. Its title is the nickname plus a fixed
                // suffix, its description is the about text, and its thumbnail is a fixed logo
                // image.
                UMWeb web = new UMWeb(personInfo.getResult().getShareUrl());
                web.setTitle(personInfo.getResult().getNickname()+"的商联会主页");//标题
                web.setDescription(personInfo.getResult().getAboutme());//描述
                UMImage image = new UMImage(context, "https://www.app-host.example/static/images/logo.jpg");
                web.setThumb(image);  //缩略图
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context,"启动分享...",2000L);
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
                        })
                        .open();
                // This break leads to the superclass call below, so the share item also reaches
                // the superclass.
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the content tabs for a loaded profile, then fills the header through initInfo. Each
     * fragment gets the user id as text. The title list holds seven names, but the tab loop runs
     * over the six fragments, so only the first six titles become tabs, each matched to the
     * fragment at the same index. The love row shows only when isMate is 1.
     */
    private void initPost(PersonInfo personInfo) {
        List<String> list = new ArrayList<>();
        if (personInfo.getResult().getIsMate()==1){
            llLove.setVisibility(View.VISIBLE);
        }else {
            llLove.setVisibility(View.GONE);
        }
        list.add("商机");
        list.add("商会");
        list.add("商道");
        list.add("商爆");
        list.add("商询");
        list.add("商筹");
        list.add("商聚");
        mFragmentList = new ArrayList<>();
        if (personInfo.getResult().getIsMate()==1){

        }
        mFragmentList.add(new SomeoneAssoFragment(""+personInfo.getResult().getId()));
        mFragmentList.add(new SomeoneArticleFragment(""+personInfo.getResult().getId()));
        mFragmentList.add(new SomeoneRevealFragment(""+personInfo.getResult().getId()));
        mFragmentList.add(new SomeoneAskFragment(""+personInfo.getResult().getId()));
        mFragmentList.add(new SomeoneZcouPostFragment(""+personInfo.getResult().getId()));
        mFragmentList.add(new SomeoneActiveFragment(""+personInfo.getResult().getId()));
        // The adapter is made once and then handed the new fragments, so repeated loads keep the
        // same adapter object on the pager.
        if (stateAdapter == null){
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, list);
        }else {
            stateAdapter.setFragments(getSupportFragmentManager(),mFragmentList,list);
        }

        viewPagerContent.setAdapter(stateAdapter);
        viewPagerContent.setCurrentItem(0,false);
        tabContent.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_primary));
        tabContent.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // reset clears the earlier tabs, so a reload after a follow change does not add a second
        // set.
        tabContent.reset();
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                    list.get(i)
            );
            tabContent.addTab(tab);
        }
        // 16 dp is converted to pixels and used for both the tab spacing and the side padding of
        // the bar.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        tabContent.setHasIndicator(true);
        tabContent.setMode(0);
        tabContent.setItemSpaceInScrollMode(space);
        // false means the tab bar keeps the tabs just added instead of taking its titles from the
        // pager adapter.
        tabContent.setupWithViewPager(viewPagerContent, false);
        tabContent.setPadding(space, 0, space, 0);
        initInfo(personInfo);

    }

    /**
     * Fills the header from the result: avatars, name, age, company, height and weight, id,
     * badges, the follow label, the phone and video labels by login and VIP state, and the skill
     * section. It then asks the sticky layout to update its top views, since their content has
     * changed.
     */
    public void initInfo(PersonInfo personInfo2){
        PersonInfo.ResultBean info = personInfo2.getResult();
        Glide.with(context).load(info.getAvatar()).into(ivHeadIcon);
        Glide.with(context).load(info.getAvatar()).into(toolBarAvatar);
        // colorIndex is never changed in this class, so the placeholder is always temps[0].
        Glide.with(context).load(info.getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[colorIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivHeadIcon) {
                    // The override only defers to the default target, which sets the loaded
                    // drawable on the view.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        Glide.with(context).load(info.getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[colorIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(toolBarAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // Identity ids 3, 4 and 6 show the real name; any other identity, or none, shows the
        // nickname. The toolbar title always uses the nickname.
        if (!ObjectUtil.isEmpty(info.getUserIdentity())){
            if (info.getUserIdentity().getIdentityId()==4||info.getUserIdentity().getIdentityId()==3||info.getUserIdentity().getIdentityId()==6){
                tvName.setText(info.getName());
            }else {
                tvName.setText(info.getNickname());
            }
        }else {
            tvName.setText(info.getNickname());
        }
        tvToolName.setText(info.getNickname());
        // 0 and -1 mean no age and leave the field blank; any other value is shown with the age
        // suffix, so 28 becomes "28岁".
        if (info.getAge()==0||info.getAge()==-1){
            tvAge.setText("");
        }else if (info.getAge()!=0||info.getAge()!=-1){
            tvAge.setText(info.getAge()+"岁");
        }

        // Only the first company and position are shown. With more than one entry, the arrow
        // appears and tapping the row opens a dialog that lists all of them through
        // CompanylistAdapter.
        if (info.getCompanyPositionList()!=null&&info.getCompanyPositionList().size()>0){
            tvCompany.setText( info.getCompanyPositionList().get(0).getCompany());
            tvJob.setText(" | "+info.getCompanyPositionList().get(0).getPosition());
            if (info.getCompanyPositionList().size()>1){
                ivMore.setVisibility(View.VISIBLE);
                llCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inflated with a null parent because the dialog supplies the window the
                        // view is placed in.
                        View view = LayoutInflater.from(context)
                                .inflate(R.layout.dialog_company_list, null);
                        RecyclerView recycle = view.findViewById(R.id.recyclerView);
                        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
                        recyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recycle.setLayoutManager(recyclerViewLayoutManager);
                        recycle.setAdapter(new CompanylistAdapter(context,info.getCompanyPositionList()));
                        AlertDialog dialog= new AlertDialog.Builder(context).setView(view)
                                .setCancelable(true)
                                .create();
                        dialog.show();
                    }
                });
            }else {
                ivMore.setVisibility(View.GONE);
            }
        }else {
            ivMore.setVisibility(View.GONE);
        }

        // -1 marks an unknown height or weight and blanks the field; otherwise 175 becomes " |
        // 175cm" and 65 becomes " | 65kg".
        if (-1==info.getHeight()){
            tvHigh.setText("");
        }else {
            tvHigh.setText(" | "+info.getHeight()+"cm");
        }
        if (-1==info.getWeight()){
            tvWeight.setText("");
        }else {
            tvWeight.setText(" | "+info.getWeight()+"kg");
        }

        // For id 123 the text is " | ID123".
        tvID.setText(" | ID"+info.getId());
        tvIntroduce.setText(info.getAboutme());
        if (info.getUserIdentity()!=null){
            tvLabel.setText(info.getUserIdentity().getIdentityName());
        }
        // adapter is non-null here because initData builds it before the profile request goes out.
        adapter.setData(info.getAlbums());
        // The VIP and real-name badges are only ever made visible here; a verifyStatus of 2 shows
        // the real-name badge.
        if (info.isVip()){
            ivVip.setVisibility(View.VISIBLE);
        }
        if(info.getVerifyStatus()==2){
            ivReal.setVisibility(View.VISIBLE);
        }
        // Only likeType -1, 0, 2 and 4 set the follow label here.
        if (info.getLikeType()==-1){
            tvFocus.setText("关注");
            //没关注，去关注
        }
        if (info.getLikeType()==0){
            //没关注，去关注
            tvFocus.setText("关注");
        }
        if (info.getLikeType()==2){
            //已经关注了，取消关注
            tvFocus.setText("已关注");
        }
        if (info.getLikeType()==4){
            //互相关注
            tvFocus.setText("互相关注");
        }

        // A non-empty token counts as logged in. Example: a logged-in viewer without VIP, looking
        // at a user who shows their number, sees the upgrade text on both the phone and the video
        // label; a visitor without a token sees the login text on both.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (info.isShowPhoneNumber()){
                //可以查看手机号
                if (AccountManager.getInstance().getUserInfo().isVip()){
                    //若果是会员
                    tvPhone.setText("查看用户手机号");
                }else {
                    tvPhone.setText("升级会员");
                }
            }else {
                tvPhone.setText("该用户未允许公开");
            }

            if (AccountManager.getInstance().getUserInfo().isVip()){
                //查看用户小视频
                tvVideo.setText("查看用户小视频");
            }else {
                tvVideo.setText("升级会员");
            }
        }else {
            tvVideo.setText("登录查看");
            tvPhone.setText("登录查看");
        }

      // identityType 1 shows the skill and invite sections. When identity details exist, it also
      // replaces whatever fragment was in fl_skill with a new EvaluateFragment, so reloads swap
      // that fragment rather than stacking it.
      if (info.getIdentityType()==1){
            llHaveSkill.setVisibility(View.VISIBLE);
            llInvite.setVisibility(View.VISIBLE);
          if (info.getUserIdentity()!=null){
              supportFragmentManager = getSupportFragmentManager();
              fragmentTransaction = supportFragmentManager.beginTransaction();
              EvaluateFragment evaluateFragment = new EvaluateFragment(info.getUserIdentity(),info.getNickname());
              fragmentTransaction.replace(R.id.fl_skill, evaluateFragment).commit();
          }

      }else {
          //隐藏技能标签。
            llHaveSkill.setVisibility(View.GONE);
            llInvite.setVisibility(View.GONE);
      }
        stickyNavLayout.updateTopViews();

    }

    //相册
    private void initAdapter() {
        // The album strip scrolls sideways with transparent 3 dp dividers; pull-to-refresh is off
        // because the photos come only from the profile reply.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerAlbum.setLayoutManager(layoutManager);
        recyclerAlbum.verticalDivider(android.R.color.transparent, R.dimen.dp3);
        recyclerAlbum.setAdapter(getAdapter());
        recyclerAlbum.setRefreshEnabled(false);
    }

    /**
     * Creates the photo adapter once. A tap on any photo opens the album screen for the profile
     * user's whole album rather than for the tapped photo.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PhotoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, PhotoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, PhotoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SomeoneAlbumActivity.launch(context,""+personInfo.getResult().getId());
                }
            });
        }
        return adapter;
    }

    /**
     * Creates the label adapter on the first call and returns the same instance afterwards.
     */
    public SimpleRecAdapter getlabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new LabelAdapter(context);
        }
        return labelAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果打开着Dialog，退出时记得关闭，否则Activity会泄露
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
