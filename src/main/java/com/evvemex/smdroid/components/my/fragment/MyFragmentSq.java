/*
 * Shows the signed-in user's profile header and counts, and sends taps on each menu entry to its
 * activity, with most entries opening only when the user is logged in. The header is always drawn
 * from the account cached in AccountManager by updateInfo. When a token exists, onResume also asks
 * the presenter for a fresh profile under tag -18, and showData saves that profile and redraws. A
 * check-in tap opens a loading dialog and calls daySign under tag -1; on success the profile is
 * fetched again, and both showData and showError close the shared tipDialog. An UpdateInfoEvent on
 * the bus re-runs onResume; that subscription is made in initData and cleared in onDestroyView.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.activity.MyArticleActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyMyActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResMyActivity;
import com.evvemex.smdroid.components.improve.circle.activity.MyCircleActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.MyDynamicActivity;
import com.evvemex.smdroid.components.improve.explosives.activity.MyExplosiveActivity;
import com.evvemex.smdroid.components.improve.fragment.NicknameDialogFragment;
import com.evvemex.smdroid.components.improve.livevideo.activity.MyLiveActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MyMeetingActivity;
import com.evvemex.smdroid.components.improve.my.activity.AppShareActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyRewardActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.improve.my.activity.SaleHelpActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeStoreActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderGoodsActivity;
import com.evvemex.smdroid.components.improve.shop.activity.ShoppingCarActivity;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.improve.vote.activity.MyVoteActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.AlbumActivity;
import com.evvemex.smdroid.components.my.activity.BlackListActivity;
import com.evvemex.smdroid.components.my.activity.InviteFriendsActivity;
import com.evvemex.smdroid.components.my.activity.MipActivity;
import com.evvemex.smdroid.components.my.activity.MyFansActivity;
import com.evvemex.smdroid.components.my.activity.MyFocusActivity;
import com.evvemex.smdroid.components.my.activity.MyTaskActivity;
import com.evvemex.smdroid.components.my.activity.SettingActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.components.my.activity.UserInfoActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.EquipmentInfo;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for the PMy presenter: the presenter reports each network result back through
 * showData or showError with the tag the request was made with.
 */
public class MyFragmentSq extends XFragment<PMy> implements IntfMyV {


    @BindView(R.id.iv_head_icon)
    CircleImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_sin)
    TextView tvSin;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;
    @BindView(R.id.iv_real_tag)
    ImageView ivTag;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;
    @BindView(R.id.ll_0)
    LinearLayout ll0;
    @BindView(R.id.ll_mo)
    LinearLayout llMo;
    /**
     * Loading dialog opened by the check-in tap. It is dismissed on the next showData or showError
     * of any tag, so whichever response comes back first closes it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the event bus subscription made in initData, so onDestroyView can drop it and events
     * stop reaching a fragment whose views are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each listed id has its own case below except tv_sin, which falls through the switch and does
     * nothing here; updateInfo later calls setOnClickListener on tvSin, which replaces the
     * listener bound here.
     */
    @OnClick({R.id.iv_head_icon, R.id.tv_sin, R.id.ll_setting, R.id.ll_rp, R.id.ll_user_info,
            R.id.ll_my_dynamic, R.id.ll_my_focus, R.id.ll_my_fans, R.id.ll_submit,
            R.id.ll_my_article, R.id.ll_photo, R.id.ll_my_mip, R.id.ll_my_task,
            R.id.rl_wallet, R.id.ll_my_explosive, R.id.ll_sale_help, R.id.ll_my_online,
            R.id.ll_my_vote, R.id.ll_my_circle, R.id.ll_reward, R.id.ll_my_meeting,
            R.id.rl_mip, R.id.rl_my_coporate, R.id.rl_my_project, R.id.rl_my_partner,
            R.id.rl_my_money, R.id.rl_my_offer, R.id.rl_purpose, R.id.rl_my_company,
            R.id.rl_my_app, R.id.ll_goods_order, R.id.ll_car, R.id.ll_black})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_head_icon: {
                // The avatar and user info entries check the token themselves and open
                // LoginActivity when it is empty; every other entry opens its screen only when
                // isLogin(context) returns true.
                if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    // A token can exist without cached user info; in that case the tap does
                    // nothing.
                    if (userInfo != null) {
                        UserPageActivity.launch(context, userInfo.getUniqueId());
                    }
                } else {
                    LoginActivity.launch(context);
                }
                break;
            }

            case R.id.ll_setting: {//设置
                SettingActivity.launch(context);
                break;
            }
            case R.id.ll_rp: {//实名认证
                if (AccountManager.getInstance().isLogin(context)) {
                    UserVerifyActivity.launch(context);
                }
                break;
            }
            case R.id.ll_user_info: {
                if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    UserInfoActivity.launch(context);
                } else {
                    LoginActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_dynamic: {//我的动态
                if (AccountManager.getInstance().isLogin(context)) {
                    MyDynamicActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_focus: {//我关注的人
                if (AccountManager.getInstance().isLogin(context)) {
                    MyFocusActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_fans: {//我的粉丝
                if (AccountManager.getInstance().isLogin(context)) {
                    MyFansActivity.launch(context);
                }
                break;
            }
            case R.id.ll_submit: {//我的投稿
                if (AccountManager.getInstance().isLogin(context)) {
                    SubmitActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_article: {//我的文章
                if (AccountManager.getInstance().isLogin(context)) {
                    MyArticleActivity.launch(context);
                }
                break;
            }
            case R.id.ll_photo: {//我的相册
                if (AccountManager.getInstance().isLogin(context)) {
                    AlbumActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_mip: {//我的部落
                if (AccountManager.getInstance().isLogin(context)) {
                    MipActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_task: {//我的任务
                if (AccountManager.getInstance().isLogin(context)) {
                    MyTaskActivity.launch(context);
                }
                break;
            }
            case R.id.rl_wallet: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyWalletActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_explosive: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyExplosiveActivity.launch(context);
                }
                break;
            }
            case R.id.ll_sale_help: {//求助
                if (AccountManager.getInstance().isLogin(context)) {
                    SaleHelpActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_online: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyLiveActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_vote: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyVoteActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_circle: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyCircleActivity.launch(context);
                }
                break;
            }
            case R.id.ll_reward: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyRewardActivity.launch(context);
                }
                break;
            }
            case R.id.ll_my_meeting:{
                if (AccountManager.getInstance().isLogin(context)) {
                    MyMeetingActivity.launch(context);
                }
                break;
            }
            //邀请好友
            case R.id.rl_mip:{
                if (AccountManager.getInstance().isLogin(context)) {
                    InviteFriendsActivity.launch(context);
                }
                break;
            }
            // The five business entries open the same activity and differ only in this int:
            // coporate 0, project 1, partner 2, money 3, offer 4.
            case R.id.rl_my_coporate:{
                if (AccountManager.getInstance().isLogin(context)) {
                    BusinessResMyActivity.launch(context,0);
                }
                break;
            }
            case R.id.rl_my_project:{
                if (AccountManager.getInstance().isLogin(context)) {
                    BusinessResMyActivity.launch(context,1);
                }
                break;
            }
            case R.id.rl_my_partner:{
                if (AccountManager.getInstance().isLogin(context)) {
                    BusinessResMyActivity.launch(context,2);
                }
                break;
            }
            case R.id.rl_my_money:{
                if (AccountManager.getInstance().isLogin(context)) {
                    BusinessResMyActivity.launch(context,3);
                }
                break;
            }
            case R.id.rl_my_offer:{
                if (AccountManager.getInstance().isLogin(context)) {
                    BusinessResMyActivity.launch(context,4);
                }
                break;
            }
            case R.id.rl_purpose:{//意向商家
                if (AccountManager.getInstance().isLogin(context)) {
                    // Passes the string "1" to PurposeStoreActivity; the meaning of the value is
                    // decided by that activity.
                    PurposeStoreActivity.launch(context,"1");
                }
                break;
            }
            case R.id.rl_my_company:{//我的公司
                if (AccountManager.getInstance().isLogin(context)) {
                    BusinessCompanyMyActivity.launch(context);
                }
                break;
            }
            case R.id.rl_my_app:{
                if (AccountManager.getInstance().isLogin(context)) {
                    AppShareActivity.launch(context);
                }
                break;
            }
            case R.id.ll_goods_order:{//订单
                if (AccountManager.getInstance().isLogin(context)) {
                    OrderGoodsActivity.launch(context);
                }
                break;
            }
            case R.id.ll_car: {//购物车
                if (AccountManager.getInstance().isLogin(context)) {
                    ShoppingCarActivity.launch(context);
                }
                break;
            }
            case R.id.ll_black: {
                if (AccountManager.getInstance().isLogin(context)) {
                    BlackListActivity.launch(context);
                }
                break;
            }
        }
    }

    /**
     * Stays non-null after the first show, so the nickname dialog appears at most once per
     * fragment instance, even though updateInfo runs on every resume and every profile response.
     */
    private NicknameDialogFragment nicknameDialogFragment;

    /**
     * Redraws the header from AccountManager's token and cached UserInfo without any network call;
     * it runs from onResume and again after a -18 profile response is saved.
     */
    public void updateInfo() {
        if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken())) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            // With a token but no cached user info, it returns before touching any view, so the
            // header keeps whatever it showed before.
            if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo())) {
                return;
            }
            ll0.setVisibility(View.VISIBLE);
            tvSin.setVisibility(View.VISIBLE);
            Picasso.get().load(userInfo.getAvatar()).into(ivHead);
            // Only a verifyStatus of 2 shows both verification badges; any other value, such as 0
            // or 1, hides them.
            if (userInfo.getVerifyStatus() == 2) {
                ivTag.setVisibility(View.VISIBLE);
                ivReal1.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
                ivReal1.setVisibility(View.GONE);
            }
            tvUserName.setText(userInfo.getNickname());
            // The work icon is shown only alongside a non-empty company; a workVerify of 2 picks
            // icon_zhiwu and any other value picks icon_wzwrz.
            if (!TextUtils.isEmpty(userInfo.getCompany())) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(userInfo.getCompany());
                ivWork.setVisibility(View.VISIBLE);
                if (userInfo.getWorkVerify() == 2) {
                    ivWork.setImageResource(R.mipmap.icon_zhiwu);
                } else {
                    ivWork.setImageResource(R.mipmap.icon_wzwrz);
                }
            } else {
                ivWork.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.getPosition())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText(userInfo.getPosition());
            } else {
                tvJob.setVisibility(View.GONE);
            }
            // When the user has not checked in today, the label becomes tappable: a tap opens the
            // loading dialog and sends daySign under tag -1, whose result comes back in showData.
            if (!userInfo.isSignFlag()) {
                tvSin.setText(" 签到 ");
                tvSin.setBackgroundResource(R.drawable.shape_bj_role1);
                tvSin.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvSin.setOnClickListener(v -> {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    getP().daySign(-1);
                });
            } else {
                tvSin.setText("已签到");
                tvSin.setBackgroundResource(R.drawable.shape_bj_role2);
                tvSin.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                // The empty listener replaces the check-in one, so tapping the label after
                // check-in does nothing.
                tvSin.setOnClickListener(v -> {

                });
            }

            // Each count is joined with "" so that setText receives a String; passing a bare int
            // to setText would look it up as a string resource id.
            tvDynamicNum.setText(userInfo.getTrendsCount() + "");
            tvFocusNum.setText(userInfo.getFriendsCount() + "");
            tvFansNum.setText(userInfo.getFansCount() + "");
            tvArticleNum.setText(userInfo.getArticleCount() + "");
            // Gives TeaAgent the user's uniqueId; the logged-out branch resets it to "".
            com.ss.android.common.applog.TeaAgent.setUserUniqueID(userInfo.getUniqueId());

            // Device details are serialized with Gson and sent as "installationInfo" under tag
            // -100 on every redraw that has user info. showData has no branch for -100, so that
            // response only dismisses the dialog.
            EquipmentInfo info = new EquipmentInfo();
            String json = new Gson().toJson(info);
            Map<String, String> map = new HashMap<>();
            map.put("installationInfo", json);
            Log.e("json", json);
            getP().putDevice(-100, map);
            // The nickname prompt is shown only when the server flags it and no dialog has been
            // created yet.
            if (userInfo.isNeedSetNicknameFlag() && nicknameDialogFragment == null) {
                nicknameDialogFragment = NicknameDialogFragment.newInstance(userInfo);
                nicknameDialogFragment.show(getFragmentManager());
            }
        } else {
            // The logged-out state hides the info row, the badges, the company, the job and the
            // check-in label, and shows the default avatar with the login/register prompt.
            ll0.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvUserName.setText("登录/注册");
            tvSin.setVisibility(View.GONE);
            ivHead.setImageResource(R.drawable.tx_image);
            ivReal1.setVisibility(View.GONE);
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            tvJob.setVisibility(View.GONE);
            com.ss.android.common.applog.TeaAgent.setUserUniqueID("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_sq;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fresh profile is requested only when a token exists. updateInfo below draws the
        // cached data right away, and draws again when the -18 response arrives.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            getP().myInfo(-18);
        }
        updateInfo();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Dismisses the loading dialog for any tag and shows the error message only when an error
     * object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        // Tag -1 is the check-in result. On code 200 the profile is fetched again under -18, so
        // the signed flag and the counts update; any other code shows the server's message.
        if (tag == -1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "签到成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                getP().myInfo(-18);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -18 carries the profile. On code 200 it replaces the cached user and redraws; any
        // other code is ignored without a message.
        if (tag == -18) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                AccountManager.getInstance().saveUser(info.getResult());
                updateInfo();
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each UpdateInfoEvent replays onResume, which re-fetches the profile when logged in and
        // redraws the header. Events that arrive while the host context is missing or finishing
        // are dropped.
        disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class)
                .subscribe(updateInfoEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    this.onResume();
                }));
    }

    @Override
    public void onDestroyView() {
        // clear disposes the subscription but leaves the container usable, so initData can
        // subscribe again when a new view is created. It runs before super so no event is handled
        // during teardown.
        disposables.clear();
        super.onDestroyView();
    }
}
