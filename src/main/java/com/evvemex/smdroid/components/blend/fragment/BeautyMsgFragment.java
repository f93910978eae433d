/*
 * Shows one user's profile details (contact fields, about text, work and education lists, service
 * info and ratings) and sells access to the hidden contact fields. A tap on the look button either
 * spends one of a VIP's daily views through the presenter or starts a paid unlock. A paid unlock
 * first loads the balance, then opens a popup where Alipay, WeChat Pay or the balance can be
 * chosen. Every presenter reply comes back through showData, routed by its integer tag, and a
 * confirmed payment or view sets showInformation on the shared userInfo and re-runs init to redraw
 * the screen.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.alipay.sdk.app.PayTask;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SeeCount;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.model.UserIdentity;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.SkillCommentActivity;
import com.evvemex.smdroid.components.my.activity.VipBuyActivity2;
import com.evvemex.smdroid.components.my.adapter.EduAdapter;
import com.evvemex.smdroid.components.my.adapter.WorkAdapter;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.RecordButtonUtil;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.idlestar.ratingstar.RatingStarView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情--基本信息
 */
public class BeautyMsgFragment extends XFragment<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.tv_no_audio)
    TextView tvNoAudio;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tweet_tv_record)
    TextView mSecondRecord;
    @BindView(R.id.tweet_img_record)
    ImageView mImgRecord;
    @BindView(R.id.tweet_bg_record)
    RelativeLayout mRecordLayout;
    /**
     * Created lazily by getRecordUtil so that the click that starts playback and the play listener
     * set in init share one instance.
     */
    private RecordButtonUtil mRecordUtil;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Built lazily by getWorkAdapter and getEduAdapter in initAdapter, which runs before init
     * fills them with data.
     */
    EduAdapter eduAdapter;
    WorkAdapter workAdapter;
    /**
     * The profile being shown; every rendering and payment path reads it, and a successful unlock
     * flips its showInformation flag.
     */
    private UserInfo userInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.btn_look)
    TextView btnLook;
    /**
     * View used as the anchor for the payment popup; click stores it before any dialog so later
     * dialog callbacks and showPay can reuse it.
     */
    private View tagView;
    /**
     * Built anew in showData for each paid-unlock attempt; the payment result branches only unlock
     * the contacts while it is still showing.
     */
    private CommonPopupWindow popupWindow;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rating_all)
    RatingStarView ratingAll;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rating_1)
    RatingStarView rating1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rating_2)
    RatingStarView rating2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rating_3)
    RatingStarView rating3;
    @BindView(R.id.ll_ss)
    LinearLayout llSs;


    /**
     * Does nothing unless the user is logged in and the contacts are still hidden; otherwise it
     * picks a dialog by VIP status and the remaining daily view count.
     */
    @OnClick({R.id.btn_look})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_look:
                tagView = v;
                // A logged-out user gets no dialog and no feedback from this branch.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (!userInfo.isShowInformation()) {
                        //未开通会员
                        if (!userInfo.isVipNow()) {
                            // Non-VIP users get two choices: a 6 yuan paid unlock or a jump to the
                            // VIP purchase screen.
                            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                            builder.setTitle("解锁信息");
                            builder.setMessage("联系信息需付费才能解锁！");
                            builder.addAction(0, "付费解锁（6元）", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                    new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            showPay(tagView);
                                        }
                                    });
                            builder.addAction(0, "会员免费查看", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                    new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            VipBuyActivity2.launch(context);
                                        }
                                    });
                            builder.create(R.style.QMUI_Dialog).show();
                        }
                        //开通会员
                        else {
                            // A VIP with zero views left can only pay; any other count, say 3,
                            // shows how many remain and asks before spending one.
                            if (userInfo.getSeeNum() == 0) {
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("解锁信息");
                                builder.setMessage("今日查看次数已用完！");
                                builder.addAction(0, "付费解锁（6元）", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                        new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                showPay(tagView);
                                            }
                                        });
                                builder.create(R.style.QMUI_Dialog).show();

                            } else {
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("查看提示");
                                builder.setMessage("今日剩余" + userInfo.getSeeNum() + "次查看机会，是否使用1次机会查看？");
                                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                        new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                // Asks the server to spend a daily view on this
                                                // profile; the reply arrives in showData under tag
                                                // -1.
                                                Map<String, String> map = new HashMap<>();
                                                map.put("seeUserId", userInfo.getId() + "");
                                                getP().seeCount(map, -1);
                                            }
                                        });
                                builder.create(R.style.QMUI_Dialog).show();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beauty_msg;
    }

    /**
     * Also puts userInfo into the arguments so that the profile can still be read in initData when
     * the fragment is created through the no-argument constructor.
     */
    public BeautyMsgFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        setArguments(bundle);
    }

    /**
     * Leaves userInfo null, so initData then takes it from the arguments bundle.
     */
    public BeautyMsgFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the arguments only when the constructor did not set the field.
        if (userInfo == null) userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        // Registers this fragment as the receiver of WeChat Pay results, which onWeChatPay turns
        // into a server check.
        App.getInstance().weChatPayCallback = this;
        // The adapters must exist before init, because init passes the work and education lists to
        // them.
        initAdapter();
        init();
    }

    /**
     * Redraws every section from userInfo; it runs at start-up and again after any successful
     * unlock, so each branch sets visibility both ways rather than assuming the layout default.
     */
    public void init() {
        // With all four contact fields empty the look button is hidden whatever showInformation
        // says, and the contact text views are left untouched.
        if (TextUtils.isEmpty(userInfo.getPhoneNumber()) &&
                TextUtils.isEmpty(userInfo.getWeixinNumber()) &&
                TextUtils.isEmpty(userInfo.getQqNumber()) &&
                TextUtils.isEmpty(userInfo.getEmail())) {
            btnLook.setVisibility(View.GONE);
        } else {
            // Unlocked: each contact field shows its value, or the not-filled text when it is
            // empty.
            if (userInfo.isShowInformation()) {
                btnLook.setVisibility(View.GONE);
                if (TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                    tvPhone.setText("未填写");
                } else {
                    tvPhone.setText(userInfo.getPhoneNumber() + "");
                }
                if (TextUtils.isEmpty(userInfo.getWeixinNumber())) {
                    tvWeixin.setText("未填写");
                } else {
                    tvWeixin.setText(userInfo.getWeixinNumber() + "");
                }
                if (TextUtils.isEmpty(userInfo.getQqNumber())) {
                    tvQq.setText("未填写");
                } else {
                    tvQq.setText(userInfo.getQqNumber() + "");
                }
                if (TextUtils.isEmpty(userInfo.getEmail())) {
                    tvEmail.setText("未填写");
                } else {
                    tvEmail.setText(userInfo.getEmail() + "");
                }
            } else {
                // Locked: the button is offered and every field shows the pay-to-view text, even a
                // field that is empty.
                btnLook.setVisibility(View.VISIBLE);
                tvPhone.setText("需付费查看");
                tvWeixin.setText("需付费查看");
                tvQq.setText("需付费查看");
                tvEmail.setText("需付费查看");
            }
        }
        // The about text is shown whatever the unlock state.
        if (TextUtils.isEmpty(userInfo.getAboutme())) {
            tvAbout.setText("未填写");
        } else {
            tvAbout.setText(userInfo.getAboutme() + "");
        }

        Log.e("WorkList", "" + userInfo.getWorkList());
        // An empty or null list shows the placeholder; a filled list is handed to the adapter and
        // the placeholder hides.
        if (userInfo.getWorkList() != null && userInfo.getWorkList().size() > 0) {
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());
        } else {
            tvNoWork.setVisibility(View.VISIBLE);
        }

        if (userInfo.getEducationList() != null && userInfo.getEducationList().size() > 0) {
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        } else {
            tvNoEdu.setVisibility(View.VISIBLE);
        }

        // An identity type of -1 hides the whole service section; otherwise getUserIdentity is
        // read, and an identity id of 7 also hides it.
        if (userInfo.getIdentityType() != -1) {
            if (userInfo.getUserIdentity().getIdentityId() == 7) {
                llSs.setVisibility(View.GONE);
            } else {
                llSs.setVisibility(View.VISIBLE);

                // A comprehensive evaluation of -1 hides the comment block; the rating section
                // further down applies the same test again.
                if (userInfo.getUserIdentity().getGrade().getComprehensiveEvaluation() == -1) {
                    llComment.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);
                }

                // A price of -1 shows the not-filled text; any other value is shown with the yuan
                // suffix, for example 80 becomes the offline-service label followed by 80元.
                if (userInfo.getUserIdentity().getServicePrice().intValue() == -1) {
                    tvPrice.setText("未填写");
                } else {
                    tvPrice.setText("线下服务  " + userInfo.getUserIdentity().getServicePrice() + "元");
                }
                if (TextUtils.isEmpty(userInfo.getUserIdentity().getIntroduce())) {
                    tvContent.setText("未填写");
                } else {
                    tvContent.setText(userInfo.getUserIdentity().getIntroduce() + "");
                }

                // Without an audio path the placeholder shows and the player row hides; with one,
                // a tap plays the audio into mSecondRecord.
                if (TextUtils.isEmpty(userInfo.getUserIdentity().getServiceAudio())) {
                    tvNoAudio.setVisibility(View.VISIBLE);
                    mRecordLayout.setVisibility(View.GONE);
                } else {
                    tvNoAudio.setVisibility(View.GONE);
                    mRecordLayout.setVisibility(View.VISIBLE);
                    // The image's background is expected to be an AnimationDrawable; the play
                    // listener below starts it and stops it.
                    AnimationDrawable drawable = (AnimationDrawable) mImgRecord.getBackground();
                    mRecordLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getRecordUtil().startPlay(userInfo.getUserIdentity().getServiceAudio(), mSecondRecord);
                        }
                    });
                    getRecordUtil().setOnPlayListener(new RecordButtonUtil.OnPlayListener() {
                        @Override
                        public void stopPlay() {
                            // After playback the animation stops and frame 0 becomes a static
                            // background, so the icon rests in its first state.
                            drawable.stop();
                            mImgRecord.setBackgroundDrawable(drawable.getFrame(0));
                        }

                        @Override
                        public void starPlay() {
                            drawable.start();
                            mImgRecord.setBackgroundDrawable(drawable);
                        }
                    });
                }

                //顾客评价
                if (userInfo.getUserIdentity().getGrade().getComprehensiveEvaluation() == -1
                        || ObjectUtil.isEmpty(userInfo.getUserIdentity().getGrade())) {
                    llComment.setVisibility(View.GONE);
                } else {
                    llComment.setVisibility(View.VISIBLE);

                    // Tapping the rating block opens the full comment list for this user id.
                    llComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SkillCommentActivity.launch(context, userInfo.getId() + "");
                        }
                    });

                    UserIdentity.GradeBean grade = userInfo.getUserIdentity().getGrade();

                    // Each score of -1 shows a dash and zero stars; any other score, say 4.5,
                    // shows 4.5分 and 4.5 stars.
                    if (-1 == grade.getComprehensiveEvaluation()) {
                        tvAll.setText("-");
                        ratingAll.setRating(0);
                    } else {
                        tvAll.setText(grade.getComprehensiveEvaluation() + "分");
                        ratingAll.setRating((float) grade.getComprehensiveEvaluation());
                    }
                    if (-1 == grade.getAccuracyAvg()) {
                        tv1.setText("-");
                        rating1.setRating(0);
                    } else {
                        rating1.setRating((float) grade.getAccuracyAvg());
                        tv1.setText(grade.getAccuracyAvg() + "分");
                    }
                    if (-1 == grade.getSkillAvg()) {
                        tv2.setText("-");
                        rating2.setRating(0);
                    } else {
                        tv2.setText(grade.getSkillAvg() + "分");
                        rating2.setRating((float) grade.getSkillAvg());
                    }
                    if (-1 == grade.getAttitudeAvg()) {
                        tv3.setText("-");
                        rating3.setRating(0);
                    } else {
                        tv3.setText(grade.getAttitudeAvg() + "分");
                        rating3.setRating((float) grade.getAttitudeAvg());
                    }
                }
            }
        } else {
            llSs.setVisibility(View.GONE);
        }

    }

    /**
     * Lazy creation keeps one RecordButtonUtil for the fragment's lifetime.
     */
    private RecordButtonUtil getRecordUtil() {
        if (mRecordUtil == null) {
            mRecordUtil = new RecordButtonUtil();
        }
        return mRecordUtil;
    }

    /**
     * Both lists use their own vertical LinearLayoutManager; a RecyclerView shows nothing until a
     * layout manager is set.
     */
    private void initAdapter() {
        LinearLayoutManager workM = new LinearLayoutManager(context);
        workM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(workM);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager eduM = new LinearLayoutManager(context);
        eduM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(eduM);
        recyclerEdu.setAdapter(getEduAdapter());
    }

    /**
     * Returns the same adapter on every call; it is set to type 1 when it is created.
     */
    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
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
     * Balance details from the tag -6 reply, kept for the balance-pay row in the popup.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * Does not open the popup itself; it asks for the balance with tag -6, and showData builds the
     * popup once that reply arrives.
     */
    private void showPay(View v) {
        tagView = v;
        getP().getFinanceMsg(-6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Presenter whose replies come back to showData or showError with the tag given to each
     * request.
     */
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Only shows a failure tip; no flag or popup state is reset, so the user can simply try again.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Reads the tag to pick the cast and the action; each tag belongs to one request: -1 spend a
     * view, -6 balance, -7 balance pay, -8 Alipay order, -9 WeChat order, -10 Alipay check, -11
     * WeChat check.
     */
    @Override
    public void showData(int tag, Object object) {
        // Code 200 means the view was spent, so the contacts unlock locally and init redraws; code
        // 11911 offers a paid unlock; any other code shows the server message.
        if (tag == -1) {
            SeeCount seeCount = (SeeCount) object;
            if (seeCount.getCode() == 200) {
                userInfo.setShowInformation(true);
                init();
            } else if (seeCount.getCode() == 11911) {
                // Same paid path as the click dialogs; tagView still holds the look button from
                // the earlier click.
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("付费解锁（6元）", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showPay(tagView);
                            }
                        })
                        .setTitle("今日次数已用完")
                        .create()
                        .show();
            } else {
                QMUtil.showMsg(context, seeCount.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A balance reply with no result object is ignored, so no popup appears.
        if (tag == -6 && ((FinanceMsg) object).getResult() != null) {
            FinanceMsg financeMsg = (FinanceMsg) object;
            finance = financeMsg.getResult();
            // Building the popup binds its child views through getChildView, which sets tvSmMoeny
            // and llSmpay before they are used below.
            popupWindow = new CommonPopupWindow.Builder(context)//设置PopupWindow布局
                    .setView(R.layout.popup_pay_see)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            // The popup is centred on the screen; tagView is used only to reach the window.
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("¥" + financeMsg.getResult().getAvailableAmount());
                // A balance that parses to zero, for example "0.00", makes the balance row
                // unclickable, so it cannot be picked with nothing to pay with.
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Keeps the WeChat order so onWeChatPay can send its order number for checking, then
        // starts the WeChat client.
        if (tag == -9) {
            weixinPay = (WeixinPay) object;
            wexinPay(weixinPay.getResult());
        }
        // The order is kept in aliPay because mHandler later reads its order number; only code 200
        // starts the Alipay checkout.
        if (tag == -8) {
            aliPay = (AliPay) object;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance payment settles on the server, so code 200 ends the flow here without an extra
        // check step.
        if (tag == -7) {
            SmPay smPay = (SmPay) object;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The contacts unlock only when the popup is still open at the time the success
                // reply arrives.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    userInfo.setShowInformation(true);
                    init();
                }
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //支付宝
        if (tag == -10) {
            // Checks the Alipay result that mHandler forwarded; a pay code of "9000" counts as
            // success, "6001" as cancelled, and any other as failed.
            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        userInfo.setShowInformation(true);
                        init();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Same check for WeChat Pay, where a pay code of "0" is success and "-2" is cancelled.
        if (tag == -11) {
            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        userInfo.setShowInformation(true);
                        init();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Sends one order request for each checked box; the row listeners leave only one box checked
     * after a row tap, and with none checked nothing is sent.
     */
    public void buy() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            // Every method sends the same amountSource value and the viewed user's id, so the
            // server prices all three the same way.
            map.put("amountSource", "17");
            map.put("seeUserId", "" + userInfo.getId());
            getP().aliPay(map, -8);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "17");
            map.put("seeUserId", "" + userInfo.getId());
            getP().weixinPay(map, -9);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "17");
            map.put("seeUserId", "" + userInfo.getId());
            getP().smPay(map, -7);
        }
    }

    /**
     * Message code that mHandler expects from the Alipay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The order from the tag -8 reply, still needed after the checkout returns.
     */
    private AliPay aliPay;

    /**
     * payV2 blocks until the Alipay checkout ends and must not run on the main thread, so it runs
     * on a new thread and hands the result back through mHandler.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The second argument lets the SDK show its loading view while it works.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Switches back to the handler's thread, where the presenter can be called and the
                // UI changed.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the thread that creates the fragment, so handleMessage runs there and can call the
     * presenter and update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultObj = (Map<String, String>) msg.obj;
                    Log.e("alipay", resultObj.toString());

                    // The SDK's resultStatus is not trusted locally; it is sent to the server with
                    // the order number, and the tag -10 reply decides the outcome.
                    String resultStatus = resultObj.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    // Depends on aliPay from the tag -8 reply; that field is always set before the
                    // thread that leads here starts.
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("userId", userInfo.getId() + "");
                    getP().aliPayVerify(map, -10);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * The WeChat order from the tag -9 reply; onWeChatPay reads its order number.
     */
    private WeixinPay weixinPay;
    private IWXAPI api;

    /**
     * Fills a PayReq from the server's prepay data and hands it to the WeChat client; the result
     * comes back later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean wxpay) {
        api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
        api.registerApp("WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID";
        request.partnerId = "WECHAT_PARTNER_ID";
        request.prepayId = wxpay.getPrepay_id();
        request.nonceStr = wxpay.getNonce_str();
        request.timeStamp = wxpay.getTimeStamp();
        // The package value is the fixed text the WeChat Pay SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.sign = wxpay.getSign();
        api.sendReq(request);
        // The popup is closed as soon as the request is sent.
        popupWindow.dismiss();
    }

    /**
     * Runs when the WeChat callback registered in initData reports a result; the error code is
     * passed to the server for checking rather than handled here.
     */
    @Override
    public void onWeChatPay(int payErrorCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", payErrorCode + "");
        // Needs weixinPay from an earlier tag -9 reply.
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("userId", userInfo.getId() + "");
        getP().weixinVerify(map, -11);
    }

    /**
     * Views inside the payment popup, bound in getChildView each time a popup is built; buy and
     * showData read them.
     */
    private TextView etPayTitle;
    private TextView tvPayMoeny;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private LinearLayout llSmpay;
    private TextView tvSmMoeny;

    /**
     * Callback from the popup builder; only the pay layout is handled, and it wires the close
     * button, the three method rows and the confirm button.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object object) {
        if (R.layout.popup_pay_see == layoutResId) {
            TextView btnEnter = view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            tvPayMoeny = view.findViewById(R.id.tv_money);
            // The amount shown here is fixed text that matches the 6 yuan in the unlock dialogs.
            tvPayMoeny.setText("支付金额 ¥6");
            LinearLayout llAlipay = view.findViewById(R.id.ll_alipay);
            LinearLayout llWechat = view.findViewById(R.id.ll_wechat);
            View iv_close = view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);

            // Each row checks its own box and clears the other two, so buy sees a single choice
            // after any row tap.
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
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });
            // Confirm hands off to buy, which reads whichever box is checked at that moment.
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        }
    }
}
