/*
 * Shows another user's profile page. initData asks the presenter for the user by the unique id
 * passed in the intent. When a good reply arrives, init fills the header, photo banner, follow
 * button and five content tabs. Presenter replies come back through showData and showError, told
 * apart by a negative request code: -1 for the profile, -4 and -10 for follow changes, -6 for
 * blocking. The userInfo field stays null until the first good -1 reply, so the click handlers
 * return early before then. The toolbar icons and the nickname label change colour as the app bar
 * collapses and expands.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter1;
import com.evvemex.smdroid.components.blend.activity.LovePageActivity;
import com.evvemex.smdroid.components.blend.adapter.BannerAdapter;
import com.evvemex.smdroid.components.improve.article.fragment.ArticleSomeoneOscFragment;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.fragment.CircleSomeoneOscFragment;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DynamicSomeoneOscFragment;
import com.evvemex.smdroid.components.improve.dynamic.fragment.VideoSomeoneOscFragment;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.fragment.UserMsgFragment;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.components.my.activity.VipBuyActivity2;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AppBarStateChangeListener;
import com.evvemex.smdroid.widget.SquareRelativeLayout;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.material.appbar.AppBarLayout;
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

/**
 * View side of the PImprove presenter. XActivity uses getLayoutId for the layout and newP for the
 * presenter, then calls initData once the views are bound.
 */
public class UserPageActivity extends XActivity<PImprove> implements IntfImproveV {


    /**
     * Unique id read from the "ID" extra. It is sent as uniqueId in the profile request, passed to
     * the four content fragments and to ChatActivity, and compared with the logged-in user's
     * uniqueId before chatting.
     */
    private String id;
    @BindView(R.id.rl_no_pic)
    SquareRelativeLayout rlNoPic;

    /**
     * Built on the first init and updated through setFragments on later runs. init runs again
     * whenever a -1 reply comes in, for example after a follow.
     */
    protected BaseFragmentAdapter1 stateAdapter;

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_work)
    ImageView ivWork;

    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.banner)
    BannerView banner;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_prov)
    TextView tvProv;

    @BindView(R.id.tv_position)
    TextView tvPostion;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;

    @BindView(R.id.tv_focus_count)
    TextView tvFocusCount;

    @BindView(R.id.rl_love)
    RelativeLayout rlLove;

    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;

    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;

    @BindView(R.id.iv_real1)
    ImageView ivReal1;

    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;

    @BindView(R.id.ll_op)
    LinearLayout llOp;

    @BindView(R.id.tv_focus)
    TextView tvFocus;

    /**
     * Null until showData gets a -1 reply with code 200. Each click branch that reads it checks
     * for null first.
     */
    private UserInfo userInfo;

    /**
     * Loading dialog shown by focus and cancelFocus. showData and showError close it before
     * handling any reply.
     */
    private QMUITipDialog tipDialog;

    /**
     * Banner image URLs. imgArr holds the same URLs as an array for the image gallery.
     */
    private List<String> images;
    private String[] imgArr;
    private int[] colors = new int[]{
            Color.BLACK,
            Color.BLUE,
            Color.CYAN,
            Color.RED
    };

    /**
     * One handler for the bound views, chosen by view id. Menu and back each have an icon and a
     * surrounding layout, so both ids share one case.
     */
    @OnClick({R.id.tv_focus,R.id.iv_share,R.id.rl_love,R.id.iv_menu,R.id.rl_menu,R.id.iv_back,R.id.rl_back,R.id.btn_chat})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_love:
                if(userInfo==null)return;
                LovePageActivity.launch(context,userInfo.getId()+"");
                break;
            case R.id.iv_menu:
            case R.id.rl_menu:
                if (userInfo == null) return;
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("分享", (dialog1, which) -> {
                            dialog1.dismiss();
                            share();
                        })
                        .addItem("拉黑", (dialog1, which) -> {
                            dialog1.dismiss();
                            if(AccountManager.getInstance().isLogin(context)){
                                if(userInfo!=null){
                                    // The block request uses code -6 and sends the target's
                                    // uniqueId. If the viewer is not logged in, choosing the item
                                    // only closes the dialog.
                                    Map map=new HashMap();
                                    map.put("uniqueId", userInfo.getUniqueId());
                                    getP().setBlack(-6, map);
                                }
                            }
                        })
                        .addItem("举报", (dialog1, which) -> {
                            dialog1.dismiss();
                            if(AccountManager.getInstance().isLogin(context)){
                                SubmitActivity.launch(context);
                            }
                        })
                        .show();

                break;
            case R.id.btn_chat:
                if(userInfo==null)return;
                if(AccountManager.getInstance().isLogin(context)){
                    // Compares the logged-in user's uniqueId with the id from the intent, so the
                    // user cannot chat with themself.
                    if(TextUtils.equals(
                            AccountManager.getInstance().getUserInfo().getUniqueId(),
                            id)){
                        QMUtil.showMsg(context,"不能给自己留言",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch(context,id);
                }

                break;
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_share:
                if(userInfo==null)return;
                share();
                break;
            case R.id.tv_focus:
                if(userInfo==null)return;

                // The self check runs only when a token is stored. The follow request uses code -4
                // and sends the numeric user id as a string.
                if(AccountManager.getInstance().isLogin(context)){
                    if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())&&
                            AccountManager.getInstance().getUserInfo().getId() == userInfo.getId()){
                        QMUtil.showMsg(context,"不能关注自己哦！",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    Map map1=new HashMap();
                    map1.put("userId", ""+userInfo.getId());
                    getP().focus(-4,map1);
                }
                break;
        }
    }

    /**
     * Builds a web-link card from the profile: share URL, a title made from the nickname, the
     * about-me text, and a fixed thumbnail image. It then opens the share panel for five
     * platforms.
     */
    private void share(){
        UMWeb web = new UMWeb(userInfo.getShareUrl());
        web.setTitle(userInfo.getNickname()+"的商联会主页");
        // If the user left about-me empty, a placeholder description is used instead.
        if(TextUtils.isEmpty(userInfo.getAboutme())){
            web.setDescription("未填写");
        }else{
            web.setDescription(userInfo.getAboutme());//描述
        }
        web.setThumb(new UMImage(context,"https://www.sample-app.example/static/images/logostrokewhite.png"));  //缩略图



        new ShareAction(context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,  SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // This loading dialog closes by itself after 2 × 1000 = 2000 ms.
                        QMUtil.showLoading(context,"启动分享...",2*1000L);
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
    }

    /**
     * Asks the user to upgrade. The text is the given feature name plus a fixed sentence.
     * Confirming opens the VIP purchase screen; cancelling just closes the dialog.
     */
    public void notVip(String titStr){
        QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);

        builder.setTitle("升级会员");
        builder.setMessage(titStr + "仅对商联会会员开放，是否升级会员？");
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction(0, "成为会员", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                VipBuyActivity2.launch(context);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }


    /**
     * Puts the id under "ID", the key that initData reads back.
     */
    public static void launch(Activity activity,String id){
        Router.newIntent(activity)
                .to(UserPageActivity.class)
                .putString("ID",id)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off fitsSystemWindows on the root view so the header can draw under the status
        // bar.
        StatusBarUtil.setRootViewFitsSystemWindows(context, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        // The action bar title is left blank; tvLogoNick shows the nickname instead, once the bar
        // collapses.
        getSupportActionBar().setTitle("");

        // Expanded: white icons and a transparent nickname. Collapsed: black icons and a black
        // nickname. Any other state looks the same as expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.mipmap.icon_stander_back_white);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    //折叠
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.qmui_config_color_pure_black));
                } else {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.transparent));
                    ivBack.setImageResource(R.mipmap.icon_stander_back_white);
                }
            }
        });
        id=getIntent().getStringExtra("ID");

        Map map = new HashMap();
        map.put("uniqueId", id);
        // Request code -1 sends the reply to the profile branch of showData, which calls init.
        getP().getSomeoneInfo(-1, map);



    }

    /**
     * Needs userInfo to be set. Fills every profile view from it and builds the tab pager, and it
     * can run more than once.
     */
    public void init(){

        List<Photo> albums = userInfo.getAlbums();
        images=new ArrayList<>();
        // Collects the album photo URLs. If there are none, the avatar is used instead. With
        // albums present, the banner holds exactly the album photos.
        for(Photo photo:albums){
            images.add(photo.getImgUrl());
        }
        if(images.size()==0){
            images.add(userInfo.getAvatar());
        }

        // Copies the list into an array because ImageGalleryActivity.show takes a String[].
        imgArr=new String[images.size()];
        for(int i=0;i<images.size();i++){
            imgArr[i]=images.get(i);
        }
        banner.setAdapter(new BannerAdapter(context,images));

        if(images.size()>0){
            rlNoPic.setVisibility(View.GONE);
        }else{
            rlNoPic.setVisibility(View.VISIBLE);
        }

        tvLogoNick.setText(userInfo.getNickname());
        tvName.setText(userInfo.getNickname());
        tvFansCount.setText(userInfo.getFansCount()+"个粉丝");
        tvFocusCount.setText(userInfo.getFriendsCount()+"个关注");

        // City is shown only with a non-empty province. Otherwise tvProv keeps the text it already
        // had.
        if(!TextUtils.isEmpty(userInfo.getProvinceName())){
            tvProv.setText(userInfo.getProvinceName()+" "+userInfo.getCityName());
        }

        // Only a verifyStatus of 2 shows the verified badge.
        if(userInfo.getVerifyStatus()==2){
            ivReal1.setVisibility(View.VISIBLE);
        }else{
            ivReal1.setVisibility(View.GONE);
        }
        //职务
        if(!TextUtils.isEmpty(userInfo.getCompany())){
            // Position, company and work icon show only when a company is set. A workVerify of 2
            // picks the verified work icon; any other value picks the other icon.
            tvCompany.setVisibility(View.VISIBLE);
            tvPostion.setVisibility(View.VISIBLE);
            tvPostion.setText(userInfo.getPosition());
            tvCompany.setText(userInfo.getCompany());
            ivWork.setVisibility(View.VISIBLE);
            if(userInfo.getWorkVerify()==2){
                ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
                ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            tvPostion.setVisibility(View.GONE);
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
        }

        tvFocus.setVisibility(View.VISIBLE);

        fillFocus(userInfo);



        if(images.size()>0){
            // The indicator starts at the first image. For three photos it reads "1/3".
            tvIndicator.setText("1/"+images.size());
        }else{
            tvIndicator.setText("0/0");
        }


        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewSelected(int postion) {
                // Positions start at 0, so one is added. Selecting position 2 of 3 images shows
                // "3/3".
                tvIndicator.setText(postion+1+"/"+images.size());
            }

            @Override
            public void onViewScrolled(int position, float positionOffset) {

            }

            @Override
            public void onViewStateChanged(int state) {

            }
        });
        banner.setBannerOnItemClickListener(new BannerView.OnBannerItemClicklistener() {
            @Override
            public void onItemClick(int postion) {
                // Opens the full-screen gallery at the tapped index, using the same URL order as
                // the banner.
                ImageGalleryActivity.show(context, imgArr,postion);
            }
        });

        tvFansCount.setText(userInfo.getFansCount()+"个粉丝");

        rlInvite.setVisibility(View.VISIBLE);
        rlChat.setVisibility(View.VISIBLE);

        // The action bar is hidden only when a logged-in user views their own profile, found by
        // matching uniqueId. Visitors who are not logged in still see it.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(userInfo.getUniqueId())){
                //当前用户
                llOp.setVisibility(View.GONE);
            }else{
                llOp.setVisibility(View.VISIBLE);
            }
        }else{
            //未登录
            llOp.setVisibility(View.VISIBLE);
        }


        // The five fragments are in the same order as the five titles below; the tab layout pairs
        // them by index.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new UserMsgFragment(userInfo));
        fragments.add(DynamicSomeoneOscFragment.instantiate(id));
        fragments.add(VideoSomeoneOscFragment.instantiate(id));
        fragments.add(ArticleSomeoneOscFragment.instantiate(id));
        fragments.add(CircleSomeoneOscFragment.instantiate(id));
        List<String> titles = new ArrayList<>();
        titles.add("资料");
        titles.add("动态");
        titles.add("视频");
        titles.add("文章");
        titles.add("商圈");

        // The adapter is reused when init runs again, so the pager shows the new fragment list.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter1(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }
        // Keeps up to three pages on each side of the current page alive. From the first tab, tabs
        // one to four stay built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(stateAdapter);

        tabLayout.setViewPager(viewPager);
        // Sets the pager to the first tab, profile details.
        viewPager.setCurrentItem(0);

    }

    private void fillFocus(UserInfo item){
        if(item.getLikeType()==0||item.getLikeType()==-1||item.getLikeType()==3){
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context,R.color.white));
            tvFocus.setOnClickListener(v -> focus(item));
        }else if(item.getLikeType()==2){
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(context,R.color.white));
            tvFocus.setOnClickListener(v -> cancelFocus(item));
        }else if(item.getLikeType()==4){
            tvFocus.setText("互相关注");
            tvFocus.setTextColor(
                    ContextCompat.getColor(context,R.color.white));
            tvFocus.setOnClickListener(v -> cancelFocus(item));
        }else if(item.getLikeType()==1){
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(
                    ContextCompat.getColor(context,R.color.white));
            tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
    }
    /**
     * Sends an unfollow by uniqueId with code -10. The loading dialog appears only when a token is
     * stored, and the -10 branch of showData closes it.
     */
    private void cancelFocus(UserInfo item){
        Map map=new HashMap();
        map.put("uniqueId",item.getUniqueId());
        getP().focusCancel(-10,map);
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            tipDialog = QMUtil.showLoading(context,"请稍后...");
    }
    /**
     * Shares code -10 with cancelFocus, so both replies are handled the same way: the new likeType
     * is read and the button is redrawn.
     */
    private void focus(UserInfo item){
        Map map=new HashMap();
        map.put("uniqueId",item.getUniqueId());
        getP().focusUser(-10,map);
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            tipDialog =QMUtil.showLoading(context,"请稍后...");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_user_page;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes any loading dialog, then shows the error message if an error object was given.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(error!=null)
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Closes the loading dialog first, then handles the reply by its request code. Each code
     * expects its own model type. A code other than 200 shows the server message.
     */
    @Override
    public void showData(int page, Object o) {
        if(tipDialog!=null)tipDialog.dismiss();
        // Profile reply: stores the user and builds the whole page.
        if(page==-1){
            Info res=(Info)o;
            if(res.getCode()==200){
                userInfo=res.getResult();
                init();
            }else{
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow or unfollow reply: updates only likeType and the button, with no full reload.
        if(page==-10){
            UserResult res=(UserResult)o;
            if(res.getCode()==200){
                userInfo.setLikeType(res.getResult().getLikeType());
                fillFocus(userInfo);
            }else{
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow reply from the header button: on success it asks for the profile again with code
        // -1, which reruns init and reuses the pager adapter.
        if(page==-4){
            BaseModel re=(BaseModel)o;
            if(re.getCode()==200){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map map = new HashMap();
                map.put("userId", id);
                getP().getSomeoneInfo(-1, map);
            }else{
                QMUtil.showMsg(context,re.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Block reply: shows only a success or failure message; the page is not changed.
        if(page==-6){
            BaseModel re=(BaseModel)o;
            if(re.getCode()==200){
                QMUtil.showMsg(context,"拉黑成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,re.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
