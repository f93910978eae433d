/*
 * Shows the signed-in user's own profile: a banner of album photos, the avatar, nickname, sex
 * icon, identity label, an age and province line, and three tabbed pages below. initData reads the
 * stored user and hands it to init, which fills the header and builds the pages. It also
 * subscribes to UpdateInfoEvent on the bus, so each event asks the presenter for fresh data under
 * tag -18. The reply comes back through showData, which saves the user and calls update to redraw
 * the header. update reads the adapter that init creates, so init has to run first. The publish
 * button's text and visibility follow the selected page, and its click checks the user's
 * verification status before offering any upload.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.adapter.BannerAdapter;
import com.evvemex.smdroid.components.blend.fragment.VideoOscFragment;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.fragment.BeautyMsgMyFragment;
import com.evvemex.smdroid.components.my.fragment.DynamicBeautyMyOscFragment;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AppBarStateChangeListener;
import com.evvemex.smdroid.widget.SquareRelativeLayout;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity runs on a PMy presenter created in newP and gets network results back through the
 * IntfMyV callbacks showData and showError.
 */
public class BeautifulGirlMyActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.rl_photo)
    SquareRelativeLayout rlPhoto;
    @BindView(R.id.rl_no_pic)
    SquareRelativeLayout rlNoPic;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.btn_pub)
    TextView btnPub;
    /**
     * Holds the user read in initData. update works on its own parameter and never reassigns this
     * field, so the avatar click keeps opening the avatar URL from that first read.
     */
    private UserInfo userInfo;
    /**
     * Created once in init and reused through setFragments on any later init call. update casts
     * its item 0, so the page order in init must keep BeautyMsgMyFragment first.
     */
    protected BaseFragmentAdapter stateAdapter;
    /**
     * Album image URLs, rebuilt by both init and update. The banner listeners read this field
     * rather than a local copy, so the indicator total always uses the most recent list.
     */
    private List<String> images;
    /**
     * Holds the bus subscription made in initData so that onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Starts the screen with no extras, because the data comes from AccountManager and not from
     * the intent.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(BeautifulGirlMyActivity.class)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning off fits-system-windows on the root view lets the collapsing header draw behind
        // the status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(context, false);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is blanked because the nickname is shown in tvLogoNick, which the app bar
        // listener fades in and out.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Every UpdateInfoEvent triggers a new profile request. The tag -18 is the value showData
        // checks before it handles the reply, so the two must stay equal.
        disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(new Consumer<UpdateInfoEvent>() {
            @Override
            public void accept(UpdateInfoEvent updateInfoEvent) throws Exception {
                getP().myInfo(-18);
            }
        }));
        // Only the fully collapsed state switches to the dark icons and turns the toolbar nickname
        // black. Expanded and every in-between state keep the light icons and a transparent
        // nickname.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivMenu.setImageResource(R.drawable.bianji1);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.bianji2);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                } else {
                    ivMenu.setImageResource(R.drawable.bianji1);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });

        // init reads albums, user identity, nickname and avatar from this object without null
        // checks, so a stored user with those fields must exist before the screen opens.
        userInfo = AccountManager.getInstance().getUserInfo();
        init(userInfo);
    }

    /**
     * Routes six views. The menu icon and the empty-album placeholder both open AlbumActivity, and
     * ll_head_msg opens the profile editor.
     */
    @OnClick({R.id.iv_menu, R.id.iv_back, R.id.rl_no_pic, R.id.btn_pub,R.id.iv_head,R.id.ll_head_msg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_menu://编辑
                AlbumActivity.launch(context);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_no_pic:
                AlbumActivity.launch(context);
                break;
            case R.id.btn_pub:
                // The action depends on the current page. Page 0 has no publish action, so case 0
                // only breaks.
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        break;
                    case 1://发布动态
                        // A verify status of 2 counts as verified; any other value shows a prompt
                        // whose neutral action opens UserVerifyActivity. When the user is
                        // verified, this case ends without opening anything.
                        if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                            new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("发布前，请实名认证！")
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
                            break;
                        }
                        break;
                    case 2://发布视频
                        // This is the same verification gate as the dynamic page. Only a verified
                        // user goes on to the bottom sheet with two items.
                        if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("发布前，请实名认证！")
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
                            break;
                        }
                        new QMUIBottomSheet.BottomListSheetBuilder(context)
                                .addItem("拍摄")
                                .addItem("上传")
                                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                        dialog.dismiss();
                                        // Position 1 is the second item, which opens the video
                                        // upload screen. Picking position 0 only closes the sheet.
                                        if(position==1){
                                            VideoUpFileActivity.launch(context);
                                        }
                                    }
                                })
                                .build()
                                .show();
                        break;
                }
                break;
            case R.id.iv_head:
                // Uses the userInfo field set in initData, not the data from a later update.
                ImageGalleryActivity.show(context, userInfo.getAvatar(), false);
                break;
            case R.id.ll_head_msg:
                UserInfoActivity.launch(context);
                break;
        }
    }

    /**
     * Redraws the header from fresh server data. Unlike init, it hides the identity label, leaves
     * out the age prefix and keeps the existing pages, asking only the first page to reload. The
     * isDestroyed check drops replies that arrive after the activity is gone.
     */
    private void update(UserInfo userInfo) {
        if (this.isDestroyed()) return;
        // The album list must not be null. An empty list gives the placeholder and a "0/0"
        // indicator further down.
        List<Photo> albums = userInfo.getAlbums();
        this.images = new ArrayList<>();
        for (Photo photo : albums) {
            images.add(photo.getImgUrl());
        }
        banner.setAdapter(new BannerAdapter(context, images));
        banner.setBannerOnItemClickListener(new BannerView.OnBannerItemClicklistener() {
            @Override
            public void onItemClick(int position) {
                AlbumActivity.launch(context);
            }
        });
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int currentPosition, float positionOffset) {

            }

            @Override
            public void onViewSelected(int selectPosition) {
                // Positions start at zero, so with three images, selecting position 0 shows "1/3".
                tvIndicator.setText((selectPosition + 1) + "/" + images.size());
            }

            @Override
            public void onViewStateChanged(int state) {

            }
        });
        // With no photos the placeholder becomes visible, and tapping it opens AlbumActivity
        // through the click handler.
        if (images.size() > 0) {
            rlNoPic.setVisibility(View.GONE);
        } else {
            rlNoPic.setVisibility(View.VISIBLE);
        }

        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        tvName.setText(userInfo.getNickname());
        tvLogoNick.setText(userInfo.getNickname());
        //1男2女
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        // The label text is still set but stays hidden after an update.
        tvLabel.setVisibility(View.GONE);
        tvLabel.setText(userInfo.getUserIdentity().getIdentityName());
        StringBuffer strHead = new StringBuffer();
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            strHead.append(userInfo.getProvinceName());
        }
        tvMsgDes.setText(strHead.toString());

        // The avatar loads at high priority with no fade, so it replaces the old image at once.
        // The target override only calls super.
        Glide.with(context).load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate().into(new GlideDrawableImageViewTarget(ivHead) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
        // This cast depends on init having placed a BeautyMsgMyFragment at index 0.
        BeautyMsgMyFragment beautyMsgMyFragment = (BeautyMsgMyFragment) stateAdapter.getItem(0);
        beautyMsgMyFragment.init();
    }

    /**
     * First full setup: the same header work as update, plus a visible identity label, the age
     * prefix and the three pages with their tabs. It sets a new adapter on the ViewPager on each
     * call.
     */
    private void init(UserInfo userInfo) {
        List<Photo> albums = userInfo.getAlbums();
        this.images = new ArrayList<>();
        for (Photo photo : albums) {
            images.add(photo.getImgUrl());
        }
        banner.setAdapter(new BannerAdapter(context, images));
        banner.setBannerOnItemClickListener(new BannerView.OnBannerItemClicklistener() {
            @Override
            public void onItemClick(int position) {
                AlbumActivity.launch(context);
            }
        });
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int currentPosition, float positionOffset) {

            }

            @Override
            public void onViewSelected(int selectPosition) {
                tvIndicator.setText((selectPosition + 1) + "/" + images.size());
            }

            @Override
            public void onViewStateChanged(int state) {

            }
        });
        if (images.size() > 0) {
            rlNoPic.setVisibility(View.GONE);
        } else {
            rlNoPic.setVisibility(View.VISIBLE);
        }

        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        tvName.setText(userInfo.getNickname());
        tvLogoNick.setText(userInfo.getNickname());
        //1男2女
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        tvLabel.setVisibility(View.VISIBLE);
        tvLabel.setText(userInfo.getUserIdentity().getIdentityName());
        StringBuffer strHead = new StringBuffer();
        // An age of -1 is left out. For age 25 and province P the line reads "25岁 | P"; with an
        // empty province it reads "25岁 | ", and with both missing it is empty.
        if (userInfo.getAge() != -1)
            strHead.append(userInfo.getAge() + "岁 | ");
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            strHead.append(userInfo.getProvinceName());
        }
        tvMsgDes.setText(strHead.toString());

        Glide.with(context).load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate().into(new GlideDrawableImageViewTarget(ivHead) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
        //init viewpager
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The page order (info, dynamic by user id, videos) has to match titleList and the 0/1/2
        // cases in both the publish click and onPageSelected.
        fragmentList.add(new BeautyMsgMyFragment());
        fragmentList.add(DynamicBeautyMyOscFragment.instantiate(userInfo.getId()));
        fragmentList.add(VideoOscFragment.instantiate(userInfo,1));


        List<String> titleList = new ArrayList<>();
        if (userInfo.getUserIdentity().getIdentityId() != 7 && userInfo.getUserIdentity().getIdentityId() != -1)
            titleList.add("资料");
        else
            titleList.add("资料");
        // Titles are paired with fragments by index, so this list must hold exactly one title per
        // page, in the same order.
        titleList.add("动态");
        titleList.add("视频");
        // An existing adapter gets the new lists instead of being replaced, so later init calls
        // update the same adapter object.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragmentList, titleList);
        }
        // A limit of 3 covers both pages next to any selected page, so none of the three fragments
        // is dropped while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(stateAdapter);
        // Tabs are bound after the adapter is set, because their titles are read from the
        // ViewPager's adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The button hides on page 0 and shows with page-specific text on pages 1 and 2.
                // The click handler reads the current item to decide which publish flow to run.
                switch (position) {
                    case 0:
                        btnPub.setVisibility(View.GONE);
                        break;
                    case 1:
                        btnPub.setVisibility(View.VISIBLE);
                        btnPub.setText("发布动态");
                        break;
                    case 2:
                        btnPub.setVisibility(View.VISIBLE);
                        btnPub.setText("发布视频");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables first stops UpdateInfoEvent from starting requests while the
        // activity is being destroyed. The bus unregister afterwards pairs with useEventBus
        // returning true.
        disposables.clear();
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the base activity takes part in the event bus. onDestroy unregisters it.
        return true;
    }

    @Override
    public void showData(int tagOrPage, Object page_data) {
        // Only replies tagged -18 from the bus-triggered myInfo request are handled; other tags
        // are ignored.
        if (tagOrPage == -18) {
            Info info = (Info) page_data;
            // Code 200 saves the new user to AccountManager before redrawing, so other screens
            // read the same data.
            if (info.getCode() == 200) {
                AccountManager.getInstance().saveUser(info.getResult());
                update(info.getResult());
            } else if (info.getCode() == 10004) {
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // A touch outside the dialog won't close it, but back still can, and then the
                // login screen is not opened.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // For any other code the server's message is shown as a failure tip.
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing. Otherwise its message is shown as a failure tip, whatever
        // the tag.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautiful_girl_my;
    }

    @Override
    public PMy newP() {
        // The presenter gets this activity's context when it is created.
        return new PMy(context);
    }

    private int[] colors = {
            Color.BLACK,
            Color.BLUE,
            Color.CYAN,
            Color.RED,
    };

}
