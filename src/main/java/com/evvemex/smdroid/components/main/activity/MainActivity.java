package com.evvemex.smdroid.components.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.home.fragment.HomeFragmentSq;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.circle.activity.CreateCircleStep1Activity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.explosives.activity.PubExplosivesActivity;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.fragment.BusinessFragment;
import com.evvemex.smdroid.components.improve.fragment.ExploreFragment;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.components.main.ad.AdInterface;
import com.evvemex.smdroid.components.main.ad.AdResult;
import com.evvemex.smdroid.components.main.ad.UpdateAdvertisement;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.main.model.SmPosterInfo;
import com.evvemex.smdroid.components.message.fragment.MsgSqFragment;
import com.evvemex.smdroid.components.message.model.NoticeAllNumber;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.InviteFriendsActivity;
import com.evvemex.smdroid.components.my.activity.UserInfoActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.VideoUpFileActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.fragment.MyFragmentSq;
import com.evvemex.smdroid.components.my.present.CustomUpdateParser;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.soundcloud.android.crop.Crop;
import com.xuexiang.xupdate.XUpdate;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView  tvHome;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_sj)
    TextView  tvSj;
    @BindView(R.id.iv_blend)
    ImageView ivBlend;
    @BindView(R.id.tv_blend)
    TextView  tvBlend;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg)
    TextView  tvMsg;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView  tvMy;

    private Fragment       homeFragment;
    private Fragment       sjFragment;
    private Fragment       exploreFragment;
    public  Fragment       messageFragment;
    private Fragment       myFragment;
    @BindView(R.id.panel)
    View mPanelView;
    @BindView(R.id.close)
    View mCloseButton;

    @BindView(R.id.ll_commerce)
    LinearLayout llCommerce;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mButtonScaleLargeAnimation;
    private Animation mButtonScaleSmallAnimation;
    private Animation mCloseRotateAnimation;

    @BindView(R.id.goods_btn)
    View goods_btn;
    @BindView(R.id.shangchou_btn)
    View shangchou_btn;
    @BindView(R.id.shangju_btn)
    View shangju_btn;
    @BindView(R.id.ask_btn)
    View ask_btn;
    @BindView(R.id.idea_btn)
    View idea_btn;
    @BindView(R.id.shangdao_btn)
    View shangdao_btn;
    @BindView(R.id.shanghui_btn)
    View shanghui_btn;
    @BindView(R.id.shangbao_btn)
    View shangbao_btn;
    @BindView(R.id.zhao_btn)
    View zhao_btn;

    @BindView(R.id.ll_dy)
    View ll_dy;
    @BindView(R.id.ll_video)
    View ll_video;
    @BindView(R.id.ll_love)
    View ll_love;
    @BindView(R.id.ll_love1)
    View ll_love1;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.rl_sj)
    RelativeLayout rlSj;

    private long exitTime = 0;
    private Badge badge;
    private QMUIDialog realDailog;
    private QMUIDialog noIdDialog;
    private Timer timer;
    private TimerTask timerTask;
    private final CompositeDisposable disposables = new CompositeDisposable();
    Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                getP().msgAllNumber(-2);
            }
        }
    };

    public void initPoster(SmPosterInfo smPosterInfo) {
    }

    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.nav_home:
                switchTo(0);
                return true;
            case R.id.nav_blend:
                switchTo(1);
                return true;
            case R.id.nav_release:
                if (AccountManager.getInstance().isLogin(context)) {
                    openPanelView();
                }
                return false;

            case R.id.nav_message:
                switchTo(2);
                return true;

            case R.id.nav_my:
                switchTo(3);
                return true;
        }
        return false;
    };
    private MessageBroadcast messageBroadcast = new MessageBroadcast();

    private void setStatusBarColor(int color, boolean isDeep) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(color));
        if (isDeep) {
            //黑色字体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @OnClick({R.id.rl_home, R.id.rl_sj, R.id.rl_blend, R.id.rl_msg, R.id.rl_my, R.id.rl_release, R.id.ll_close
            , R.id.rl_blank, R.id.shangchou_btn, R.id.shangju_btn, R.id.ask_btn, R.id.idea_btn
            , R.id.shangdao_btn, R.id.shanghui_btn, R.id.shangbao_btn, R.id.ll_love, R.id.ll_love1, R.id.goods_btn
            , R.id.ll_dy, R.id.ll_video, R.id.zhao_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_home:
                switchTo(0);
                break;
            case R.id.rl_sj:
                switchTo(1);
                break;
            case R.id.rl_blend:
                switchTo(2);
                break;
            case R.id.rl_my:
                switchTo(4);
                break;
            case R.id.rl_blank:
                closePanelView();
                break;
            case R.id.rl_msg:
                switchTo(3);
                break;
            case R.id.ask_btn:
            case R.id.goods_btn:
                if (isVerify("此功能仅对商人开放！")) {
                    return;
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放！")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                        return;
                    }
                    closePanelView();
                }
                break;
            case R.id.idea_btn:
            case R.id.ll_dy:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", false);
                PubDynamicActivity.launch(context, bundle);
                mPanelView.setVisibility(View.GONE);
                closePanelView();
                break;
            case R.id.shangchou_btn:
                if (isVerify("此功能仅对商人开放！")) {
                    return;
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放！")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                        return;
                    }
                    closePanelView();
                }
                break;
            case R.id.shangbao_btn:
                PubExplosivesActivity.launch(context);
                closePanelView();
                break;
            case R.id.shangdao_btn:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isCircle", false);
                ArticlePublishActivity.launch(context, bundle1);
                closePanelView();
                break;
            case R.id.zhao_btn:
                if (isVerify("此功能仅对商人开放！")) {
                    return;
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放！")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                        return;
                    }
                    PostZhaoActivity.launch(context);
                    closePanelView();
                }
                break;
            case R.id.shanghui_btn:
                CreateCircleStep1Activity.launch(context);
                mPanelView.setVisibility(View.GONE);
                closePanelView();
                break;
            case R.id.shangju_btn:
                if (isVerify("此功能仅对商人开放！")) {
                    return;
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放！")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                        return;
                    }
                    PostActiveActivity.launch(context);
                    closePanelView();
                }
                break;
            case R.id.ll_close:
                closePanelView();
                break;
            case R.id.ll_love:
            case R.id.ll_love1:
                UserInfoActivity.launch(context, "SHOW");
                closePanelView();
                break;
            case R.id.ll_video:
                if (isVerify("此功能仅对商友、普通用户开放！")) {
                    return;
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商友、普通用户开放！")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog)
                                .show();
                        return;
                    }
                    QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
                    builder.addItem("拍摄");
                    builder.addItem("上传");
                    builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            switch (position) {
                                case 0:
                                    closePanelView();
                                    break;
                                case 1:
                                    VideoUpFileActivity.launch(context);
                                    closePanelView();
                                    break;
                            }
                        }
                    }).build().show();

                }
                break;
            case R.id.rl_release:
                if (AccountManager.getInstance().isLogin(context)) {
                    if(checkPub()){
                        return;
                    }
                    openPanelView();
                }
                break;
        }
    }

    public boolean checkPub(){
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("提示");
            builder.setMessage("发布前，请先绑定手机号！");
            builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
            });
            builder.addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                dialog.dismiss();
                BindSetActivity.launch(context);
            });
            builder.create(R.style.QMUI_Dialog).show();
            return true;
        }else if(AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("提示");
            builder.setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n");
            builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
            });
            builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                dialog.dismiss();
                UserVerifyActivity.launch(context);
            });
            builder.create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    public boolean isVerify(String message) {
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("提示");
            builder.setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n");
            builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    UserVerifyActivity.launch(context);
                }
            });
            realDailog = builder.create(R.style.QMUI_Dialog);
            realDailog.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initFragment(savedInstanceState);
        initAnimation();
        getP().checkInvite(-10);
        receiveBus();
        new Handler().postDelayed(() -> {
            XUpdate.get().setOnUpdateFailureListener(updateError -> {
            });
            XUpdate.newBuild(context)
                    .updateUrl(System.getProperty("smdroid.baseUrl", "http://203.0.113.10:1111/") + "update/checkVersion")
                    .updateParser(new CustomUpdateParser())
                    .update();
        }, 3000);
       verifyNetwork();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 291;
                    msgHandler.sendEmptyMessage(msg.what);
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 40000);//启动时间，间隔
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(it -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (this.context.isFinishing()) return;
            if (badge == null) {
                badge = addBadgeAt(0);
            } else {
                badge.setBadgeNumber(0);
            }
            stopTimer();
        }));
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(it -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (this.context.isFinishing()) return;
            if (it.getTag() == LoginEvent.LOGIN_OK) {
                stopTimer();
                startTimer();
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(it -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (this.context.isFinishing()) return;
            if (it.getTag() == DynamicEvent.PUBLISH && it.getDynamicMultiple() != null) {
                switchTo(2);
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(it -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (this.context.isFinishing()) return;
            if (it.getTag() == ArticleEvent.PUBLISH && it.getArticleItem() != null) {
                switchTo(2);
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(it -> {
            if (ObjectUtil.isEmpty(context)) return;
            if (this.context.isFinishing()) return;
            if (it.getTag() == ExplosivesEvent.PUBLISH && it.getExplosive() != null) {
                switchTo(2);
            }
        }));
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            homeFragment = getSupportFragmentManager().findFragmentByTag("home");
            sjFragment = getSupportFragmentManager().findFragmentByTag("sj");
            exploreFragment = getSupportFragmentManager().findFragmentByTag("blend");
            messageFragment = getSupportFragmentManager().findFragmentByTag("message");
            myFragment = getSupportFragmentManager().findFragmentByTag("my");
        } else {
            homeFragment = new HomeFragmentSq();
            sjFragment = new BusinessFragment();
            exploreFragment = new ExploreFragment();
            messageFragment = new MsgSqFragment();
            myFragment = new MyFragmentSq();

            transaction.add(R.id.content, homeFragment, "home");
            transaction.add(R.id.content, sjFragment, "sj");
            transaction.add(R.id.content, exploreFragment, "blend");
            transaction.add(R.id.content, messageFragment, "message");
            transaction.add(R.id.content, myFragment, "my");
        }
        transaction.commit();
        switchTo(0);
    }

    public void changePage(int index) {
        switchTo(1);
    }

    public void switchTo(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                setStatusBarColor(R.color.colorPrimary, false);
                transaction.show(homeFragment);
                transaction.hide(sjFragment);
                transaction.hide(exploreFragment);
                transaction.hide(messageFragment);
                transaction.hide(myFragment);
                transaction.commitAllowingStateLoss();
                ivHome.setImageResource(R.mipmap.icon_home_checked);
                ivBlend.setImageResource(R.mipmap.icon_explore_unchecked);
                ivMsg.setImageResource(R.mipmap.icon_msg_unchecked);
                ivMy.setImageResource(R.mipmap.icon_my_unchecked);
                ivSj.setImageResource(R.mipmap.icon_sj_unchecked);
                tvSj.setTextColor(Color.parseColor("#999999"));
                tvHome.setTextColor(Color.parseColor("#ea101f"));
                tvBlend.setTextColor(Color.parseColor("#999999"));
                tvMsg.setTextColor(Color.parseColor("#999999"));
                tvMy.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                setStatusBarColor(R.color.colorPrimary, false);
                transaction.hide(homeFragment);
                transaction.show(sjFragment);
                transaction.hide(exploreFragment);
                transaction.hide(messageFragment);
                transaction.hide(myFragment);
                transaction.commitAllowingStateLoss();
                ivHome.setImageResource(R.mipmap.icon_home_unchecked);
                ivBlend.setImageResource(R.mipmap.icon_explore_unchecked);
                ivMsg.setImageResource(R.mipmap.icon_msg_unchecked);
                ivMy.setImageResource(R.mipmap.icon_my_unchecked);
                ivSj.setImageResource(R.mipmap.icon_sj_checked);
                tvSj.setTextColor(Color.parseColor("#ea101f"));
                tvHome.setTextColor(Color.parseColor("#999999"));
                tvBlend.setTextColor(Color.parseColor("#999999"));
                tvMsg.setTextColor(Color.parseColor("#999999"));
                tvMy.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                setStatusBarColor(R.color.colorPrimary, false);
                transaction.hide(homeFragment);
                transaction.hide(sjFragment);
                transaction.show(exploreFragment);
                transaction.hide(messageFragment);
                transaction.hide(myFragment);
                transaction.commitAllowingStateLoss();
                ivHome.setImageResource(R.mipmap.icon_home_unchecked);
                ivBlend.setImageResource(R.mipmap.icon_explore_checked);
                ivMsg.setImageResource(R.mipmap.icon_msg_unchecked);
                ivMy.setImageResource(R.mipmap.icon_my_unchecked);
                ivSj.setImageResource(R.mipmap.icon_sj_unchecked);
                tvSj.setTextColor(Color.parseColor("#999999"));
                tvHome.setTextColor(Color.parseColor("#999999"));
                tvBlend.setTextColor(Color.parseColor("#ea101f"));
                tvMsg.setTextColor(Color.parseColor("#999999"));
                tvMy.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                setStatusBarColor(R.color.white, true);
                transaction.hide(homeFragment);
                transaction.hide(sjFragment);
                transaction.hide(exploreFragment);
                transaction.show(messageFragment);
                transaction.hide(myFragment);
                transaction.commitAllowingStateLoss();
                ivHome.setImageResource(R.mipmap.icon_home_unchecked);
                ivBlend.setImageResource(R.mipmap.icon_explore_unchecked);
                ivMsg.setImageResource(R.mipmap.icon_msg_checked);
                ivMy.setImageResource(R.mipmap.icon_my_unchecked);
                ivSj.setImageResource(R.mipmap.icon_sj_unchecked);
                tvSj.setTextColor(Color.parseColor("#999999"));
                tvHome.setTextColor(Color.parseColor("#999999"));
                tvBlend.setTextColor(Color.parseColor("#999999"));
                tvMsg.setTextColor(Color.parseColor("#ea101f"));
                tvMy.setTextColor(Color.parseColor("#999999"));
                break;

            case 4:
                setStatusBarColor(R.color.white, true);
                transaction.hide(homeFragment);
                transaction.hide(sjFragment);
                transaction.hide(exploreFragment);
                transaction.hide(messageFragment);
                transaction.show(myFragment);
                transaction.commitAllowingStateLoss();
                ivHome.setImageResource(R.mipmap.icon_home_unchecked);
                ivBlend.setImageResource(R.mipmap.icon_explore_unchecked);
                ivMsg.setImageResource(R.mipmap.icon_msg_unchecked);
                ivMy.setImageResource(R.mipmap.icon_my_checked);
                ivSj.setImageResource(R.mipmap.icon_sj_unchecked);
                tvSj.setTextColor(Color.parseColor("#999999"));
                tvHome.setTextColor(Color.parseColor("#999999"));
                tvBlend.setTextColor(Color.parseColor("#999999"));
                tvMsg.setTextColor(Color.parseColor("#999999"));
                tvMy.setTextColor(Color.parseColor("#ea101f"));
                break;
        }
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanelView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    private void openPanelView() {
        mPanelView.setVisibility(View.VISIBLE);
        goods_btn.startAnimation(mButtonInAnimation);
        shangchou_btn.startAnimation(mButtonInAnimation);
        shangju_btn.startAnimation(mButtonInAnimation);
        ask_btn.startAnimation(mButtonInAnimation);
        idea_btn.startAnimation(mButtonInAnimation);
        shangdao_btn.startAnimation(mButtonInAnimation);
        shanghui_btn.startAnimation(mButtonInAnimation);
        shangbao_btn.startAnimation(mButtonInAnimation);
        zhao_btn.startAnimation(mButtonInAnimation);
        ll_dy.startAnimation(mButtonInAnimation);
        ll_video.startAnimation(mButtonInAnimation);
        ll_love.startAnimation(mButtonInAnimation);
        ll_love1.startAnimation(mButtonInAnimation);
        mCloseButton.startAnimation(mCloseRotateAnimation);
    }

    private void closePanelView() {
        goods_btn.startAnimation(mButtonOutAnimation);
        shangchou_btn.startAnimation(mButtonOutAnimation);
        shangju_btn.startAnimation(mButtonOutAnimation);
        ask_btn.startAnimation(mButtonOutAnimation);
        idea_btn.startAnimation(mButtonOutAnimation);
        shangdao_btn.startAnimation(mButtonOutAnimation);
        shanghui_btn.startAnimation(mButtonOutAnimation);
        shangbao_btn.startAnimation(mButtonOutAnimation);
        ll_dy.startAnimation(mButtonOutAnimation);
        ll_video.startAnimation(mButtonOutAnimation);
        ll_love.startAnimation(mButtonOutAnimation);
        ll_love1.startAnimation(mButtonOutAnimation);
        zhao_btn.startAnimation(mButtonOutAnimation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort("再按一次退出商联会");
            exitTime = System.currentTimeMillis();
        } else {
            RichText.recycle();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        disposables.clear();
        super.onDestroy();
    }

    private Badge addBadgeAt(int number) {
        return new QBadgeView(this)
                .setBadgeNumber(number).setGravityOffset(18, 2, true)
                .bindTarget(rlMsg);
    }

    @Override
    public void showData(int tag, Object data) {
        if (-10 == tag) {
            InviteFriend inviteFriend = (InviteFriend) data;
            if (inviteFriend.getCode() == 200) {
                if (inviteFriend.getResult().getInsetting().isIsActive()) {
                    Dialog dialog = new Dialog(this, R.style.da);
                    View view = LayoutInflater.from(this).inflate(R.layout.dailog_invite_friend, null);
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(false);
                    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.iv_to).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountManager.getInstance().isLogin(context)) {
                                InviteFriendsActivity.launch(context);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }
            } else {
                QMUtil.showMsg(context, inviteFriend.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (1 == tag) {
            PersonInfo personInfo = (PersonInfo) data;
            if (personInfo.getCode() == 200) {
                if (personInfo.getResult() != null) {
                    personInfo.getResult().getId();
                    personInfo.getResult().getNickname();
                    personInfo.getResult().getAvatar();
                }
            }
        }
        if (-2 == tag) {
            NoticeAllNumber notices = (NoticeAllNumber) data;
            if (notices.getCode() == 200) {
                NoticeAllNumber.ResultBean rb = notices.getResult();
                if (badge == null) {
                    badge = addBadgeAt(rb.getTotalCount());
                } else {
                    badge.setBadgeNumber(rb.getTotalCount());
                }
                MsgSqFragment msgSqFragment = (MsgSqFragment) messageFragment;
                msgSqFragment.updateNumber(rb);
            }
        }

    }

    @Override
    public void showError(int tag, NetError error) {

    }

    public Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        String path = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + '/' +
                resources.getResourceTypeName(id) + '/' +
                resources.getResourceEntryName(id);
        return Uri.parse(path);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当requestCode=6709时，触发myFragment下的onActivityResult
        if (requestCode == Crop.REQUEST_CROP) {
            myFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MessageBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getSerializableExtra("mina").toString();
            NoticeAllNumber notices = new Gson().fromJson(json, NoticeAllNumber.class);
            if (notices.getCode() == 200) {
                NoticeAllNumber.ResultBean rb = notices.getResult();
                if (badge == null) {
                    badge = addBadgeAt(rb.getTotalCount());
                } else {
                    badge.setBadgeNumber(rb.getTotalCount());
                }
                MsgSqFragment msgSqFragment = (MsgSqFragment) messageFragment;
                msgSqFragment.updateNumber(rb);
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.evvemex.smdroid.mina.message");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageBroadcast, intentFilter);
    }

    /**
     * 取消广播
     */
    private void unRegisterBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageBroadcast);
    }


    public void minaToServer() {
        stopTimer();
        startTimer();
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void verifyNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            Log.i("当前网络可用", activeNetwork.toString());
            // 网络可用的处理
            getAdMsg();
        } else {
            // 网络不可用的处理
            Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }


    public void getAdMsg() {
        OkHttpClient okHttpClient = new OkHttpClient();
        int timeOut = okHttpClient.connectTimeoutMillis();
        AdInterface apiService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("smdroid.baseUrl", "http://203.0.113.10:4000/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdInterface.class);
        Call<AdResult> result = apiService.getAdMsg();
        result.enqueue(new retrofit2.Callback<AdResult>() {
            @Override
            public void onResponse(Call<AdResult> call, Response<AdResult> response) {

                Log.e("getAdMsg successfully", String.valueOf(response.body()));

                AdResult adResult = response.body();
                if (adResult != null && adResult.getCode() == 200) {
                    new UpdateAdvertisement().getLatestVersion(context, adResult.getResult());
                }

            }

            @Override
            public void onFailure(Call<AdResult> call, Throwable t) {
                Log.e("getAdMsg fail", " " + t);
            }
        });
    }
}
