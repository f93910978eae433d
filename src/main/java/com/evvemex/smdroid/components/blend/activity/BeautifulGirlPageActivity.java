/*
 * Someone's page, loaded by the user id in the "ID" extra through PBlend.getSomeoneInfo with tag
 * -1. Each tag -1 answer stores userInfo and runs init, which fills the banner, the header fields
 * and, the first time only, the three tabs. Following sends tag -4 and, on success, loads the page
 * again so the fan count and follow label refresh. Blocking sends tag -6, and its answer only
 * shows a message. The menu, follow, invite and chat actions do nothing until userInfo has
 * arrived.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.adapter.BannerAdapter;
import com.evvemex.smdroid.components.blend.fragment.BeautyMsgFragment;
import com.evvemex.smdroid.components.blend.fragment.DynamicBeautyOscFragment;
import com.evvemex.smdroid.components.blend.fragment.VideoOscFragment;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AppBarStateChangeListener;
import com.evvemex.smdroid.widget.SquareRelativeLayout;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Someone's page with a photo banner and tabs (资料, 动态, 视频), opened by user id.
 */
public class BeautifulGirlPageActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.rl_no_pic)
    SquareRelativeLayout rlNoPic;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.rl_love)
    RelativeLayout rlLove;

    /**
     * null until the first tag -1 answer, and replaced by each later one.
     */
    private UserInfo userInfo;
    /**
     * The id from the extra; it is used for every reload and for the love page.
     */
    private String id;
    /**
     * Photo URLs of the albums. The banner listener reads the list's size for the indicator.
     */
    private List<String> images;
    /**
     * Created on the first init only.
     */
    private BaseFragmentAdapter stateAdapter;

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(BeautifulGirlPageActivity.class)
                .putString("ID", id)
                .launch();
    }

    @OnClick({R.id.iv_back, R.id.rl_back, R.id.iv_menu, R.id.rl_menu, R.id.tv_focus, R.id.rl_love, R.id.btn_yue, R.id.btn_chat})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_menu:
            case R.id.rl_menu:
                if (userInfo == null) return;
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("拉黑", (dialog, which) -> {
                            dialog.dismiss();
                            if (AccountManager.getInstance().isLogin(context)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", userInfo.getId() + "");
                                // Tag -6; showData only shows a message for it.
                                getP().byebye(map, -6);
                            }
                        })
                        .show();
                break;
            case R.id.tv_focus:
                if (userInfo == null) return;
                Map<String, String> map = new HashMap<>();
                map.put("userId", userInfo.getId() + "");
                // Tag -4; a successful answer triggers a fresh tag -1 load.
                getP().focus(-4, map);
                break;
            case R.id.rl_love:
                // This uses the id from the extra, so it works before the page has loaded. init
                // hides the row unless getIsMate() is 1.
                LovePageActivity.launch(context, id);
                break;
            case R.id.btn_yue:
                if (userInfo != null && AccountManager.getInstance().isLogin(context)) {
                    InviteActivity.launch(context, userInfo);
                }
                break;
            case R.id.btn_chat:
                if (userInfo != null && AccountManager.getInstance().isLogin(context)) {
                    // The stored user's verify status must be 2, the same value that shows the
                    // verified badge in init. Otherwise the dialog offers verification and no chat
                    // opens.
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("聊天前，请实名认证！")
                                .addAction("取消", (dialog, index) -> dialog.dismiss())
                                .addAction("实名认证", (dialog, index) -> {
                                    dialog.dismiss();
                                    UserVerifyActivity.launch(context);
                                })
                                .create(R.style.QMUI_Dialog).show();
                        return;
                    }
                    // The chat is keyed by the user's unique id, not by the id extra.
                    ChatActivity.launch(context, userInfo.getUniqueId());
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // When the bar collapses, the icons turn dark and the nickname black over the toolbar.
        // When it expands, the icons turn white over the banner and the toolbar nickname turns
        // transparent.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                } else {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                }
            }
        });
        id = getIntent().getStringExtra("ID");
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        // Tag -1; the answer reaches showData as an Info.
        getP().getSomeoneInfo(-1, map);
    }

    private void init() {
        images = new ArrayList<>();
        // The list is rebuilt from the albums on each init, in album order.
        for (Photo photo : userInfo.getAlbums()) {
            images.add(photo.getImgUrl());
        }
        banner.setAdapter(new BannerAdapter(context, images));
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int currentPosition, float positionOffset) {
            }

            @Override
            public void onViewSelected(int selectPosition) {
                // selectPosition starts at 0 and the indicator at 1, so the third of five photos
                // shows "3/5".
                tvIndicator.setText((selectPosition + 1) + "/" + images.size());
            }

            @Override
            public void onViewStateChanged(int state) {
            }
        });
        // With no photos, the placeholder shows and the indicator reads "0/0".
        rlNoPic.setVisibility(images.size() > 0 ? View.GONE : View.VISIBLE);
        tvIndicator.setText(images.size() > 0 ? "1/" + images.size() : "0/0");
        tvName.setText(userInfo.getNickname());
        tvLogoNick.setText(userInfo.getNickname());
        // Sex 1 shows the boy icon; any other value shows the girl icon.
        ivSex.setImageResource(userInfo.getSex() == 1 ? R.mipmap.icon_boy : R.mipmap.icon_girl);
        int real = userInfo.getVerifyStatus() == 2 ? View.VISIBLE : View.GONE;
        ivReal.setVisibility(real);
        ivReal1.setVisibility(real);
        rlLove.setVisibility(userInfo.getIsMate() == 1 ? View.VISIBLE : View.GONE);
        // A null or empty province shows as "".
        tvMsgDes.setText(TextUtils.isEmpty(userInfo.getProvinceName()) ? "" : userInfo.getProvinceName());
        tvFansCount.setText(userInfo.getFansCount() + "个粉丝");
        // likeType 2 or 4 shows as followed; any other value, such as 1 or 3, shows the follow
        // button.
        tvFocus.setText(userInfo.getLikeType() == 2 || userInfo.getLikeType() == 4 ? "已关注" : "+ 关注");
        Glide.with(context).load(userInfo.getAvatar()).dontAnimate().into(ivHead);

        // The tabs are built once. Later inits after a reload keep the fragments made with the
        // first userInfo.
        if (stateAdapter == null) {
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(new BeautyMsgFragment(userInfo));
            fragmentList.add(DynamicBeautyOscFragment.instantiate(userInfo.getId()));
            fragmentList.add(VideoOscFragment.instantiate(userInfo, 2));
            List<String> titleList = new ArrayList<>();
            titleList.add("资料");
            titleList.add("动态");
            titleList.add("视频");
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
            // A limit of 3 keeps all three pages attached while the user switches tabs.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(stateAdapter);
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Only the tag -1 answer is an Info. Every other tag is treated as a BaseModel, and a code
        // other than 200 is reported before the tag is looked at.
        if (tag == -1) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                userInfo = info.getResult();
                init();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        } else if (((BaseModel) data).getCode() != 200) {
            QMUtil.showMsg(context, ((BaseModel) data).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        } else if (tag == -4) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            Map<String, String> map = new HashMap<>();
            map.put("userId", id);
            getP().getSomeoneInfo(-1, map);
        } else if (tag == -6) {
            QMUtil.showMsg(context, "拉黑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautiful_girl_page;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }
}
