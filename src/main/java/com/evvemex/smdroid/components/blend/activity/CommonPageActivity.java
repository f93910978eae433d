/*
 * Shows another user's profile page from the user id passed through launch, using the PBlend
 * presenter for every network call and receiving the results in showData, keyed by a negative tag.
 * initData sets up the toolbar, the four lists and the collapsing-header styling, then requests
 * the profile (-1) and the publish counters (-5). Only after the profile arrives does init fill
 * the header and request the fans (-2) and follows (-3) lists. The userInfo field is shared state:
 * click ignores most buttons while it is null, and a successful follow (-4) reloads the profile,
 * which reruns init. Blacklisting uses tag -6.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.adapter.FansAdapter;
import com.evvemex.smdroid.components.blend.adapter.FocusAdapter;
import com.evvemex.smdroid.components.blend.model.PubNum;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.improve.user.activity.SomeoneFansActivity;
import com.evvemex.smdroid.components.improve.user.activity.SomeoneFocusActivity;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.WorkVerifyActivity;
import com.evvemex.smdroid.components.my.adapter.EduAdapter;
import com.evvemex.smdroid.components.my.adapter.WorkAdapter;
import com.evvemex.smdroid.components.my.model.Friends;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.AnimationUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AppBarStateChangeListener;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人主页
 */
public class CommonPageActivity extends XActivity<PBlend> implements IntfBlendV {

    /**
     * Single ButterKnife handler for every clickable view on the page; the view id picks the
     * action. Most cases read userInfo without a null check because the guard at the top has
     * already returned when it is null.
     */
    @OnClick({R.id.rl_love,R.id.rl_more,R.id.iv_back,R.id.rl_dynamic,R.id.btn_focus,R.id.ll_see_more_focus,R.id.ll_see_more_fans,R.id.iv_menu
            ,R.id.btn_chat,R.id.rl_sd,R.id.rl_sj,R.id.rl_tissue,R.id.rl_tissue1,R.id.rl_sju,R.id.rl_back,R.id.rl_menu,R.id.rl_zcou,R.id.rl_ask})
    public void click(View view){
        // Until the profile has loaded (or when it failed), only back and the counters' arrow work.
        if(userInfo==null&&view.getId()!=R.id.rl_back&&view.getId()!=R.id.iv_back&&view.getId()!=R.id.rl_more)return;
        switch (view.getId()){
            case R.id.btn_chat:
                // The chat path needs both a logged-in viewer and a loaded profile, and then
                // checks the viewer's own account, not the profile being viewed.
                if(AccountManager.getInstance().isLogin(context) && userInfo!=null){
                    // A verifyStatus of 2 counts as real-name verified, the same value init uses
                    // to show the verified badges. Any other value shows a dialog that can open
                    // UserVerifyActivity.
                    if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("聊天前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        UserVerifyActivity.launch(context);
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                        // Returning here stops a second dialog about job verification from opening
                        // on top of the real-name one.
                        return;
                    }
                    // This check is reached only when real-name verification passed; the dialog
                    // has a single action, which opens WorkVerifyActivity. When both checks pass,
                    // nothing else happens in this branch.
                    if(!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()){
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("聊天前，请职务认证！\n职务认证只需一步，一张图片就可以")
                                .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        WorkVerifyActivity.launch(context);
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                    }
                }
                break;
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_menu:
            case R.id.iv_menu:
                // Menu with two items, share and blacklist; each item dismisses the menu before it
                // starts its own work.
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("分享", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The share card takes its link, title and description from the
                                // loaded profile and uses a fixed remote image as the thumbnail.
                                UMWeb web = new UMWeb(userInfo.getShareUrl());
                                web.setTitle(userInfo.getName()+"的商联会主页");//标题
                                web.setDescription(userInfo.getAboutme());//描述
                                //网络文件
                                UMImage image = new UMImage(context, "https://www.app-host.example/static/images/logostrokewhite.png");
                                web.setThumb(image);
                                // The Umeng share panel offers WeChat moments, WeChat, QZone, QQ
                                // and Sina Weibo; the callback turns each share outcome into a
                                // short QMUI tip.
                                new ShareAction(context)
                                        .withMedia(web)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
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
                            }
                        })
                        .addItem("拉黑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Blacklisting is sent only for a logged-in viewer; the result
                                // comes back in showData under tag -6, which only shows a tip and
                                // does not change the page.
                                if(AccountManager.getInstance().isLogin(context)){
                                    if (userInfo!=null){
                                        Map<String,String>map=new HashMap<>();
                                        map.put("userId",userInfo.getId() + "");
                                        getP().byebye(map,-6);
                                    }
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_tissue:
            case R.id.rl_tissue1:
                // rl_tissue and rl_tissue1 lead to the same list, matching the two counters
                // tvHuiNum and tvHuiNum2, which hold the same text.
                BusinessmanTissueActivity.launch(context,userInfo.getName(),userInfo.getId()+"");//商会
                break;

            case R.id.rl_dynamic:
                //动态
                BusinessmanDynamicActivity.launch(context,userInfo.getId()+"",userInfo.getName());
                break;

            case R.id.rl_zcou:
                //众筹
                BusinessmanSpinActivity.launch(context,userInfo.getName(),userInfo.getId()+"");
                break;
            case R.id.rl_ask:
                //咨询
                BusinessmanAskActivity.launch(context,userInfo.getName(),userInfo.getId()+"");
                break;

            case R.id.rl_sd:
                //商道
                BusinessmanArticleActivity.launch(context,userInfo.getName(),userInfo.getId()+"");
                break;

            case R.id.rl_sj:
                //商机
                BusinessmanZhaoActivity.launch(context,userInfo.getName(),userInfo.getId()+"");
                break;
            case R.id.rl_sju:
                //活动
                BusinessmanSjuActivity.launch(context,userInfo.getName(),userInfo.getId()+"");
                break;


            case R.id.btn_focus:
                if(AccountManager.getInstance().isLogin(context) && userInfo!=null){
                    Map<String,String> map=new HashMap<>();
                    map.put("userId",""+userInfo.getId());
                    // Follow request; the answer arrives in showData under tag -4.
                    getP().focus(-4,map);
                }
                break;
            case R.id.rl_more:
                // Switches between the two counter rows llFirst and llSecond. isFirs records which
                // row is showing, and the arrow icon flips so it points toward the hidden row.
                // rl_more works before the profile loads because it only changes the layout.
                if(isFirs){
                    isFirs=false;
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.VISIBLE);
                    llSecond.setAnimation(AnimationUtil.makeOutAnimation());
                    ivMore.setImageResource(R.mipmap.icon_left);
                }else {
                    isFirs=true;
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                    llFirst.setAnimation(AnimationUtil.makeInAnimation());
                    ivMore.setImageResource(R.mipmap.icon_right);
                }


                break;
            // The fans and follows screens get the name from tvName, so they show whatever init
            // wrote there: the real name, or the nickname when the name is empty.
            case R.id.ll_see_more_fans:
                SomeoneFansActivity.launch(context,tvName.getText().toString(),""+userInfo.getId());
                break;
            case R.id.ll_see_more_focus:
                SomeoneFocusActivity.launch(context,tvName.getText().toString(),""+userInfo.getId());
                break;
            // rlLove is visible only when the profile's isMate is 1 (see init).
            case R.id.rl_love:
                LovePageActivity.launch(context,""+userInfo.getId());
                break;
        }
    }

    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;//头像
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_about)
    TextView tvAbout;//自我描述
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;//toolbar标题
    @BindView(R.id.tv_company)
    TextView tvCompany;//公司
    @BindView(R.id.btn_focus)
    TextView btnFocus;//关注按钮
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_sj_num)
    TextView tvSjNum;
    @BindView(R.id.tv_ju_num)
    TextView tvJuNum;
    @BindView(R.id.tv_dy_num)
    TextView tvDyNum;
    @BindView(R.id.tv_cou_num)
    TextView tvCouNum;
    @BindView(R.id.tv_dao_num)
    TextView tvDaoNum;
    @BindView(R.id.tv_ask_num)
    TextView tvAskNum;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    /**
     * True while llFirst is the visible counter row; only the rl_more case reads or changes it.
     */
    boolean isFirs=true;
    @BindView(R.id.tv_hui_num)
    TextView tvHuiNum;
    @BindView(R.id.tv_hui_num2)
    TextView tvHuiNum2;
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;//没有添加工作经历
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;//没有添加教育经历
    @BindView(R.id.recycler_focus)
    RecyclerView recyclerFocus;
    @BindView(R.id.tv_no_focus)
    TextView tvNoFocus;
    @BindView(R.id.ll_see_more_focus)
    LinearLayout llSeeMoreFocus;
    @BindView(R.id.recycler_fans)
    RecyclerView recyclerFans;
    @BindView(R.id.tv_no_fans)
    TextView tvNofans;
    @BindView(R.id.ll_see_more_fans)
    LinearLayout llSeeMoreFans;
    @BindView(R.id.toolbar)
    Toolbar toolbar;//顶部导航栏
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_focus_cout)
    TextView tvFocusCount;
    @BindView(R.id.iv_tag)
    ImageView ivRealTag;//实名标记
    @BindView(R.id.rl_love)
    RelativeLayout rlLove;
    @BindView(R.id.iv_real1)
    ImageView ivRealTag1;//实名标记
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;//微信号
    @BindView(R.id.tv_qq)
    TextView tvQq;//QQ
    @BindView(R.id.tv_email)
    TextView tvEmail;//邮箱

    @BindView(R.id.iv_zhiwu)
    ImageView ivZhiwu;//职务认证图标

    @BindView(R.id.iv_sex)
    ImageView ivSex;


    /**
     * Created on first use by the get...Adapter methods. initAdapter must run before any list
     * result reaches showData, because showData calls setData on these fields directly.
     */
    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    FocusAdapter focusAdapter;
    FansAdapter fansAdapter;


    /**
     * Null until a tag -1 response with code 200 arrives. It is replaced by each later profile
     * reload, for example after a follow.
     */
    private UserInfo userInfo;
    /**
     * Taken from the "ID" extra in initData and sent as "userId" in every request this page makes
     * about the viewed user.
     */
    private String id ;//用户id

    /**
     * Starts this page for the given user id; the "ID" key must match the key that initData reads.
     */
    public static void launch(Activity activity,String id) {
        Router.newIntent(activity)
                .to(CommonPageActivity.class)
                .putString("ID",id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar with an empty title, because the name is shown in
        // tvLogoNick, which the header listener below fades in and out.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        initAdapter();

        // Restyles the toolbar as the header collapses. Expanded and in-between states use white
        // icons with a transparent title; the fully collapsed state uses black icons and makes the
        // title visible in black.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.transparent));

                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    //折叠状态
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));

                } else {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    //中间状态
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });

        // The id is read before the requests below use it. With no extra it is null and is sent as
        // a null userId.
        id = getIntent().getStringExtra("ID");

        //请求用户信息
        Map<String,String> map=new HashMap<>();
        // The profile and the counter requests share one map, so both ask about the same userId.
        map.put("userId",id);
        // Only the profile and counter requests start here; the fans and follows requests wait for
        // init, which runs after the profile has loaded.
        getP().getSomeoneInfo(-1,map);
        //请求发布数目
        getP().getpubNum(map,-5);

    }


    /**
     * Fills the header and contact section from userInfo and requests the first page of fans and
     * follows. It is called from showData when a profile arrives, so userInfo is non-null here,
     * and it runs again on each reload after a follow.
     */
    public void init(){
        //请求Ta的粉丝
        Map<String,String>map=new HashMap<>();
        map.put("userId",id);
        // Page 1 with 10 entries. showData shows the see-more link only when the total count is
        // above this page size of 10.
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().someoneFans(map,-2);

        //请求Ta的关注
        Map<String,String>map1=new HashMap<>();
        map1.put("userId",id);
        map1.put("pageNum","1");
        map1.put("pageSize","10");
        getP().someoneFocus(map1,-3);

        // The real name is preferred for both the header and toolbar title; the nickname is used
        // only when the name is empty.
        if(!TextUtils.isEmpty(userInfo.getName())){
            tvName.setText(userInfo.getName());
            tvLogoNick.setText(userInfo.getName());
        }else {
            tvName.setText(userInfo.getNickname());
            tvLogoNick.setText(userInfo.getNickname());
        }

        // Status 2 shows both real-name badges; any other status hides them.
        if(userInfo.getVerifyStatus()==2){
            ivRealTag.setVisibility(View.VISIBLE);
            ivRealTag1.setVisibility(View.VISIBLE);
        }else {
            ivRealTag.setVisibility(View.GONE);
            ivRealTag1.setVisibility(View.GONE);
        }

        if(userInfo.getIsMate()==1){
            rlLove.setVisibility(View.VISIBLE);
        }else {
            rlLove.setVisibility(View.GONE);
        }

        // The job-verification icon starts hidden and is shown only when a company name is
        // present.
        ivZhiwu.setVisibility(View.GONE);
        if(userInfo.getWorkList()!=null){
            if(userInfo.getWorkList().size()>0){
                tvCompany.setVisibility(View.VISIBLE);
                // The company line joins company and position with " . ". For example, company
                // "Acme" and position "CEO" give "Acme . CEO". A position without a company gives
                // " . CEO", and neither gives an empty but visible line. The line is shown only
                // when the work list is non-empty.
                StringBuffer buffer=new StringBuffer();
                if(!TextUtils.isEmpty(userInfo.getCompany())){
                    buffer.append(userInfo.getCompany());
                    ivZhiwu.setVisibility(View.VISIBLE);
                    // A workVerify of 2 selects the verified job icon; any other value selects the
                    // unverified icon.
                    if(userInfo.getWorkVerify()==2){
                        ivZhiwu.setImageResource(R.mipmap.icon_zhiwu);
                    }else {
                        ivZhiwu.setImageResource(R.mipmap.icon_wzwrz);
                    }
                }else {
                    ivZhiwu.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(userInfo.getPosition())){
                    buffer.append(" . "+userInfo.getPosition());
                }
                tvCompany.setText(buffer.toString());
            }else {
                tvCompany.setVisibility(View.GONE);
            }
        }else {
            tvCompany.setVisibility(View.GONE);
        }

        // Only sex 1 selects the boy icon; every other value, including unset, shows the girl
        // icon.
        if(userInfo.getSex()==1){
            ivSex.setImageResource(R.mipmap.icon_boy);
        }else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }

        //地址
        StringBuffer buffer=new StringBuffer();
        // Only the province name goes into the location line; an empty province leaves the line
        // blank.
        if(!TextUtils.isEmpty(userInfo.getProvinceName())){
            buffer.append(userInfo.getProvinceName());
        }
        tvMsgDes.setText(buffer.toString());

        //自我描述
        if(TextUtils.isEmpty(userInfo.getAboutme())){
            // INVISIBLE keeps the space taken up by the description, so the layout does not shift
            // when there is no text.
            tvAbout.setVisibility(View.INVISIBLE);
        }else {
            tvAbout.setVisibility(View.VISIBLE);
            tvAbout.setText("\""+userInfo.getAboutme()+"\"");
        }

        //关注
        tvFansCount.setText("TA的粉丝("+userInfo.getFansCount()+")");
        // Both counts come from the profile, not from the list requests, so they can differ from
        // the pagination totals that showData uses.
        tvFocusCount.setText("TA的关注("+userInfo.getFriendsCount()+")");

        // The avatar loads at high priority with no fade-in; the overriding target only passes the
        // result on to its parent class.
        Glide
                .with(context).load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });

        // Tapping the avatar opens the same avatar URL in the image gallery; it reads userInfo
        // when tapped, so it uses the most recently loaded profile.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageGalleryActivity.show(context,userInfo.getAvatar(),false);
            }
        });

        // Work and education lists are filled only when they are non-empty; otherwise the "none
        // added" hint shows. An empty list does not clear rows set by an earlier load.
        if (userInfo.getWorkList()!=null&&userInfo.getWorkList().size()>0){
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());
        }else {
            tvNoWork.setVisibility(View.VISIBLE);
        }


        if (userInfo.getEducationList()!=null&&userInfo.getEducationList().size()>0){
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        }else {
            tvNoEdu.setVisibility(View.VISIBLE);
        }


        // Contact details are shown only when likeType is 2, with "未填写" (not filled in) for each
        // empty field. Any other likeType replaces all four with "关注查看" (follow to view).
        if(userInfo.getLikeType()==2){
            if(TextUtils.isEmpty(userInfo.getPhoneNumber())){
                tvPhone.setText("未填写");
            }else {
                tvPhone.setText(userInfo.getPhoneNumber());
            }

            if(TextUtils.isEmpty(userInfo.getWeixinNumber())){
                tvWeixin.setText("未填写");
            }else {
                tvWeixin.setText(userInfo.getWeixinNumber());
            }

            if(TextUtils.isEmpty(userInfo.getQqNumber())){
                tvQq.setText("未填写");
            }else {
                tvQq.setText(userInfo.getQqNumber());
            }

            if(TextUtils.isEmpty(userInfo.getEmail())){
                tvEmail.setText("未填写");
            }else {
                tvEmail.setText(userInfo.getEmail());
            }
        }else {
            tvPhone.setText("关注查看");
            tvWeixin.setText("关注查看");
            tvQq.setText("关注查看");
            tvEmail.setText("关注查看");
        }


    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        // Each RecyclerView needs its own LinearLayoutManager, because a layout manager cannot be
        // shared between views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(layoutManager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(layoutManager1);
        recyclerEdu.setAdapter(getEduAdapter());

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFocus.setLayoutManager(layoutManager2);
        recyclerFocus.setAdapter(getFocusAdapter());

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFans.setLayoutManager(layoutManager3);
        recyclerFans.setAdapter(getFansAdapter());

    }


    /**
     * Lazily creates the adapter once and caches it in the field, so initAdapter and showData use
     * the same instance.
     */
    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            // Both the work and education adapters are created with type 1.
            workAdapter.setType(1);
        }
        return workAdapter;
    }


    public SimpleRecAdapter getEduAdapter() {
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }

    /**
     * Tapping a fan opens that person's page: identityType 0 opens another CommonPageActivity, and
     * any other value opens BeautifulGirlPageActivity.
     */
    public SimpleRecAdapter getFansAdapter() {
        if (fansAdapter == null) {
            fansAdapter = new FansAdapter(context);
            fansAdapter.setRecItemClick(new RecyclerItemCallback<Friends.ResultBean.ListBean, FansAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Friends.ResultBean.ListBean model, int tag, FansAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Fans and follows use the same rule, with friendId as the page's user id.
                    if(model.getIdentityType()==0){
                        CommonPageActivity.launch(context,""+model.getFriendId());
                    }else {
                        BeautifulGirlPageActivity.launch(context,""+model.getFriendId());
                    }
                }
            });
        }
        return fansAdapter;
    }

    public SimpleRecAdapter getFocusAdapter() {
        if (focusAdapter == null) {
            focusAdapter = new FocusAdapter(context);
            focusAdapter.setRecItemClick(new RecyclerItemCallback<Friends.ResultBean.ListBean, FocusAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Friends.ResultBean.ListBean model, int tag, FocusAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if(model.getIdentityType()==0){
                        CommonPageActivity.launch(context,""+model.getFriendId());
                    }else {
                        BeautifulGirlPageActivity.launch(context,""+model.getFriendId());
                    }
                }
            });
        }
        return focusAdapter;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Any failed request shows the error message as a failure tip; a null error shows nothing.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Sends each presenter result to its handler by tag: -1 profile, -2 fans, -3 follows, -4
     * follow, -5 counters, -6 blacklist. Each handler casts data to the model its request returns
     * and treats code 200 as success, otherwise it shows the server message.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if(tagOrPage==-1){
            Info info = (Info) data;
            if(info.getCode()==200){
                userInfo = info.getResult();
                // Storing userInfo before calling init matters, because init and click both read
                // the field.
                init();
            }else {
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage==-2){
            //粉丝
            Friends friends = (Friends) data;
            if(friends.getCode()==200){
                // The list is replaced with page 1. The "no fans" hint depends on the server's
                // total count, not on the size of this page.
                fansAdapter.setData(friends.getResult().getList());
                if(friends.getResult().getPagination().getTotalCount()==0){
                    tvNofans.setVisibility(View.VISIBLE);
                }else {
                    tvNofans.setVisibility(View.GONE);
                }

                // More than 10 in total means page 1 cannot show everyone, so the see-more link
                // appears. The link is never hidden again within this page.
                if(friends.getResult().getPagination().getTotalCount()>10){
                    llSeeMoreFans.setVisibility(View.VISIBLE);
                }
            }else {
                QMUtil.showMsg(context,friends.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Follows list, handled the same way as the fans list under tag -2.
        if(tagOrPage==-3){
            Friends friends = (Friends) data;
            if(friends.getCode()==200){
                focusAdapter.setData(friends.getResult().getList());
                if(friends.getResult().getPagination().getTotalCount()==0){
                    tvNoFocus.setVisibility(View.VISIBLE);
                }else {
                    tvNoFocus.setVisibility(View.GONE);
                }

                if(friends.getResult().getPagination().getTotalCount()>10){
                    llSeeMoreFocus.setVisibility(View.VISIBLE);
                }

            }else {
                QMUtil.showMsg(context,friends.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage==-4){
            BaseModel model = (BaseModel) data;
            if(model.getCode()==200){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                // After a successful follow the profile is fetched again. Tag -1 then reruns init,
                // which refreshes the header, contact fields and both lists.
                Map<String,String> map=new HashMap<>();
                map.put("userId",id);
                getP().getSomeoneInfo(-1,map);
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful blacklist only shows a success tip; the page stays open.
        if(tagOrPage==-6){
            BaseModel model = (BaseModel) data;
            if(model.getCode()==200){
                QMUtil.showMsg(context,"拉黑成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Each counter shows its label followed by the count, capped at "99+". For example, 42
        // gives "商机42" and 150 gives "商机99+", while 99 is still shown as "商机99".
        if(tagOrPage==-5){
            PubNum pub = (PubNum) data;
            if(pub.getCode()==200){

                if(pub.getResult().getMomentsCount()>99){
                    tvDyNum.setText("商脉99+");
                }else {
                    tvDyNum.setText("商脉"+pub.getResult().getMomentsCount());
                }

                if(pub.getResult().getShJiCount()>99){
                    tvSjNum.setText("商机99+");
                }else {
                    tvSjNum.setText("商机"+pub.getResult().getShJiCount());
                }
                if(pub.getResult().getShDaoCount()>99){
                    tvDaoNum.setText("商道99+");
                }else {
                    tvDaoNum.setText("商道"+pub.getResult().getShDaoCount());
                }
                // The same count is written to both counter rows, because each row has its own
                // copy of this label.
                if(pub.getResult().getTissueCount()>99){
                    tvHuiNum.setText("商会99+");
                    tvHuiNum2.setText("商会99+");

                }else {
                    tvHuiNum.setText("商会"+pub.getResult().getTissueCount());
                    tvHuiNum2.setText("商会"+pub.getResult().getTissueCount());
                }

                if(pub.getResult().getActivityCount()>99){
                    tvJuNum.setText("商聚99+");
                }else {
                    tvJuNum.setText("商聚"+pub.getResult().getActivityCount());
                }

                if(pub.getResult().getGoodsCount()>99){
                    tvCouNum.setText("商品99+");
                }else {
                    tvCouNum.setText("商品"+pub.getResult().getGoodsCount());
                }
                if(pub.getResult().getConsultationCount()>99){
                    tvAskNum.setText("商询99+");
                }else {
                    tvAskNum.setText("商询"+pub.getResult().getConsultationCount());
                }
            }else {
                QMUtil.showMsg(context,pub.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_page;
    }

}
