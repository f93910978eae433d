/*
 * Shows the invite-friends screen. On start it asks the PLogin presenter for the user's invite
 * settings and for recent invite messages. The presenter answers through showData with the tag
 * each request was given: tag -10 fills the reward figures and keeps the InviteFriend result, and
 * tag -11 feeds the scrolling tip bar. The click method routes every bound tap by view id. The
 * invite button and the history link depend on the stored result, so they do nothing until the -10
 * response has arrived. Errors from either request are shown as a failure toast.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.login.present.IntfLoginV;
import com.evvemex.smdroid.components.login.present.PLogin;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.my.model.SysInviteMsg;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MarqueeTipView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.tv_title)
    TextView titleBar;

    @BindView(R.id.tip)
    MarqueeTipView advTip;

    @BindView(R.id.tv_inviter_money)
    TextView tvInviterMoney;

    @BindView(R.id.tv_invitee_money)
    TextView tvInviteeMoney;

    @BindView(R.id.btn_invite)
    TextView btnInvite;

    /**
     * Set from the tag -10 response whatever its code, and null until that response arrives. It is
     * also passed on to InviteHistoryActivity, which uses it for its own share button.
     */
    private InviteFriend inviteFriend;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_man_num)
    TextView tvManNum;


    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(InviteFriendsActivity.class)
                .launch();
    }


    /**
     * One handler serves all six bound ids. Both wallet entries open MyWalletActivity only when
     * AccountManager reports a logged-in user.
     */
    @OnClick({R.id.rl_back, R.id.ll_invite_history, R.id.tv_get_money, R.id.ll_income, R.id.btn_invite, R.id.iv_rule})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_income:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyWalletActivity.launch(InviteFriendsActivity.this);
                }
                break;
            case R.id.btn_invite:
                // invite data not loaded yet, or the check failed (no result)
                if (inviteFriend == null || inviteFriend.getResult() == null) {
                    break;
                }
                // The share panel opens only while the invite setting is marked active; otherwise
                // an "activity ended" notice is shown instead.
                if (inviteFriend.getResult().getInsetting().isIsActive()) {
                    // The share card links to the result's url and uses the setting's title and
                    // description, with a fixed logo image as its thumbnail.
                    UMWeb web = new UMWeb(inviteFriend.getResult().getUrl());
                    web.setTitle(inviteFriend.getResult().getInsetting().getTitle());//标题
                    web.setDescription(inviteFriend.getResult().getInsetting().getDesc());//描述
                    UMImage thumb = new UMImage(context, "https://www.app.example/static/images/logo.jpg");
                    web.setThumb(thumb);

                    // Opens the Umeng share panel limited to five targets; the listener reports
                    // start, success, failure and cancel through QMUtil toasts.
                    new ShareAction(context)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    QMUtil.showLoading(context, "启动分享...", 2000);
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                }
                            }).open();
                } else {
                    QMUtil.showMsg(context, "活动已结束", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
                break;
            case R.id.ll_invite_history:
                // This check needs only the object to exist, so a response with a non-200 code
                // still lets the history screen open.
                if (inviteFriend != null) {
                    InviteHistoryActivity.launch(this, inviteFriend);
                }
                break;
            case R.id.tv_get_money:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyWalletActivity.launch(InviteFriendsActivity.this);
                }
                break;
            case R.id.iv_rule:
                // The rules page opens in WebExplorerActivity. The extras carry its URL, a fixed
                // title and a boolean under the key EXTRA_FIXD_TITLE, spelled exactly as
                // WebExplorerActivity reads it.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", "https://www.app.example/static/invitation/rules.html");
                bundle.putString("EXTRA_TITLE", "活动规则");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);

                WebExplorerActivity.launch(this, bundle);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("邀请好友");
        // These two tags must match the checks in showData. Each result arrives there by its tag,
        // in whatever order the responses complete.
        getP().checkInvite(-10);
        getP().recentInvite(-11);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    /**
     * Both requests share this handler, so the tag is ignored and any non-null error's message is
     * toasted.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (-10 == tag) {
            // Stored before the code check, so taps can see the object even after a failed
            // response; the click handler guards against its result being null.
            inviteFriend = (InviteFriend) o;
            if (inviteFriend.getCode() == 200) {
                // The invite button becomes clickable once a 200 response has supplied the data
                // its share card needs.
                btnInvite.setClickable(true);
                tvInviterMoney.setText(inviteFriend.getResult().getInsetting().getInviterAmount() + "");
                // String concatenation turns the amounts into text for setText. For example, an
                // invitee amount of 5 shows as "好友也可得5元现金".
                tvInviteeMoney.setText("好友也可得" + inviteFriend.getResult().getInsetting().getInviteeAmount() + "元现金");
                tvManNum.setText(inviteFriend.getResult().getNum() + "");
                tvMoney.setText(inviteFriend.getResult().getMoney());
            } else {
                QMUtil.showMsg(context, inviteFriend.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-11 == tag) {
            SysInviteMsg sysInviteMsg = (SysInviteMsg) o;
            if (sysInviteMsg.getCode() == 200) {
                List<String> tip = new ArrayList<>();
                // Each recent-invite entry becomes one marquee line built from nickname, invited
                // count and earned amount. For example, nickname A, 3 friends and 20 give "A
                // 刚成功邀请了3位好友 获得20元".
                for (SysInviteMsg.ResultBean s : sysInviteMsg.getResult()) {
                    tip.add(s.getYnickname() + " 刚成功邀请了" + s.getYsnumber() + "位好友 获得" + s.getYmoney() + "元");
                }
                advTip.setDefaultTextColor("#FFEAE6");
                advTip.setTipList(tip);
            } else {
                // A non-200 code shows the server's message as a failure toast and leaves the tip
                // bar unchanged.
                QMUtil.showMsg(context, sysInviteMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
