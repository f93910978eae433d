/*
 * Drives the account ("my") screen. It shows either a login prompt or the signed-in user's
 * profile, shows or hides menu sections by the stored user identity, and routes menu taps to other
 * screens, most of them behind a login check. initData subscribes to two bus events and calls
 * init(null). onResume asks the presenter for profile info under tag -18 whenever a token exists,
 * and showData passes a successful result to init after saving the user. init also registers the
 * device until a registration succeeds and shows at most one first-time reminder dialog per call.
 * A cropped avatar returns through onActivityResult and is uploaded under tag 3; success triggers
 * a fresh -18 fetch. An ExitEvent, posted here on logout or on response code 10004, resets the
 * view to the logged-out layout.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.DoctorReplayActivity;
import com.evvemex.smdroid.components.blend.activity.LawyerReplayActivity;
import com.evvemex.smdroid.components.blend.activity.MyDoctorReplayActivity;
import com.evvemex.smdroid.components.blend.activity.MyLawyerReplayActivity;
import com.evvemex.smdroid.components.blend.activity.PushActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.activity.BeautifulGirlMyActivity;
import com.evvemex.smdroid.components.my.activity.BlackListActivity;
import com.evvemex.smdroid.components.my.activity.CenterArticleActivity;
import com.evvemex.smdroid.components.my.activity.CenterDynamicActivity;
import com.evvemex.smdroid.components.my.activity.CenterRevealActivity;
import com.evvemex.smdroid.components.my.activity.CenterTeamActivity;
import com.evvemex.smdroid.components.my.activity.CenterVideoActivity;
import com.evvemex.smdroid.components.my.activity.CenterZhaoActivity;
import com.evvemex.smdroid.components.my.activity.ChooseRoleActivity;
import com.evvemex.smdroid.components.my.activity.CommonMyActivity;
import com.evvemex.smdroid.components.my.activity.InviteFriendsActivity;
import com.evvemex.smdroid.components.my.activity.MipActivity;
import com.evvemex.smdroid.components.my.activity.MyAskActivity;
import com.evvemex.smdroid.components.my.activity.MyAssoActivity;
import com.evvemex.smdroid.components.my.activity.MyFansActivity;
import com.evvemex.smdroid.components.my.activity.MyFocusActivity;
import com.evvemex.smdroid.components.my.activity.MyGoodsActivity;
import com.evvemex.smdroid.components.my.activity.MyInviteActivity;
import com.evvemex.smdroid.components.my.activity.MyInviteOrderActivity;
import com.evvemex.smdroid.components.my.activity.MyJoinActivity;
import com.evvemex.smdroid.components.my.activity.MySjActivity;
import com.evvemex.smdroid.components.my.activity.MyZcouActivity;
import com.evvemex.smdroid.components.my.activity.RecommandActivity;
import com.evvemex.smdroid.components.my.activity.ServiceSettingActivity;
import com.evvemex.smdroid.components.my.activity.SettingActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.components.my.activity.UserInfoActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.activity.VipBuyActivity2;
import com.evvemex.smdroid.components.my.activity.WorkVerifyActivity;
import com.evvemex.smdroid.components.my.adapter.LabelAdapter;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.model.TimesRecord;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.EquipmentInfo;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.soundcloud.android.crop.Crop;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The view side of the PMy presenter: presenter calls are tagged with an int (-1, 3 or -18), and
 * showData and showError receive the responses under the same tag.
 */
public class MyFragment extends XFragment<PMy> implements IntfMyV {


    /**
     * Shown by init only when the fetched result's identity type is -1; hidden for every other
     * identity type.
     */
    @BindView(R.id.tv_no_body)
    TextView tvNoLabel;
    /**
     * Profile block, visible only while init has non-null info; llLogin is always set to the
     * opposite state.
     */
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    /**
     * Login prompt block, shown by init(null) and hidden as soon as profile info arrives; tapping
     * it opens LoginActivity.
     */
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVip;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Logout row; hidden when logged out, and tapping it opens the logout confirmation in click.
     */
    @BindView(R.id.tv_exit)
    LinearLayout tvExit;
    @BindView(R.id.tv_modify)
    LinearLayout llModify;
    /**
     * Role-selection prompt, made visible only when the stored user's identity type is -1.
     */
    @BindView(R.id.ll_no_select)
    LinearLayout llNoSelect;
    /**
     * Section shown only for stored identity id 4; ids 1, 2, 3, 5, 6 and 7 hide it.
     */
    @BindView(R.id.ll_pub)
    LinearLayout llPub;
    /**
     * Section shown for identity ids 1, 2, 3, 5 and 6; hidden for 4 and 7 and for identity type
     * -1.
     */
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Made visible with a click handler by init for identity id 6 (doctor replies) or 3 (lawyer
     * replies).
     */
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;

    /**
     * Created on first call to getAdapter and reused after that.
     */
    LabelAdapter adapter = null;
    /**
     * Loading dialog opened during an avatar upload; showData and showError dismiss it at the
     * start of every response, whichever tag it carries.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the two bus subscriptions made in initData so onDestroyView can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @OnClick({2131232782, 2131231781, 2131232248, 2131232256, 2131231879, 2131232168, 2131232192, 2131232167,
            2131232260, 2131232166, 2131232246, 2131232195, 2131232164, 2131231957, 2131232279, 2131232170, 2131232184,
            2131231958, 2131231727, 2131232264, 2131232263, 2131232186, 2131232280, 2131232240, 2131232199, 2131232183,
            2131232687, 2131231796, 2131232205, 2131232255, 2131231828, 2131231755, 2131232196, 2131232185, 2131232197})
    public void click(View view) {
        switch (view.getId()) {
            // Each case is a braced block ending in break, so only one screen opens per tap.
            case R.id.ll_er: {
                RecommandActivity.launch(context);
                break;
            }
            case R.id.tv_modify: {
                // Decides by token presence rather than isLogin: an empty or null token opens
                // LoginActivity, and any other token opens the user info editor.
                if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    LoginActivity.launch(context);

                }else{
                    UserInfoActivity.launch(context);

                }
                break;
            }
            case R.id.rl_zcou: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyZcouActivity.launch(context);

                }
                break;
            }
            case R.id.rl_setting: {
                SettingActivity.launch(context);
                break;
            }
            case R.id.rl_black: {
                if (AccountManager.getInstance().isLogin(context)) {
                    BlackListActivity.launch(context);
                }
                break;
            }
            case R.id.rl_fans: {
                   MyFansActivity.launch(context);
                break;
            }
            case R.id.ll_hh: {
                if (AccountManager.getInstance().isLogin(context)) {
                    // Routes by stored identity id. Ids 1, 2, 3, 5, 6 and 7 share one screen, 4
                    // opens CommonMyActivity, and any other value (for example 0) falls through to
                    // role selection.
                    switch (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()) {
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7: {
                            BeautifulGirlMyActivity.launch(context);
                            break;
                        }
                        case 4: {
                            CommonMyActivity.launch(context);
                            break;
                        }
                        // Last branch of the switch, so no break is needed.
                        default:{
                            ChooseRoleActivity.launch(context);
                        }
                    }
                }
                break;
            }

            case R.id.rl_invite: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyInviteActivity.launch(context);
                }
                break;
            }
            case R.id.rl_mip: {
                if (AccountManager.getInstance().isLogin(context)) {
                    InviteFriendsActivity.launch(context);
                }
                break;
            }
            case R.id.ll_vip: {
                if (AccountManager.getInstance().isLogin(context)) {
                    VipBuyActivity2.launch(context);
                }
                break;
            }
            case R.id.rl_friends: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyFocusActivity.launch(context);
                }
                break;
            }
            case R.id.rl_zhao: {
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterZhaoActivity.launch(context);

                }
                break;
            }
            case R.id.rl_doctor: {
                if (AccountManager.getInstance().isLogin(context)) {
                    // An identity id of 6 opens the reply list for the user's own id, converted to
                    // a string by concatenation. Every other identity opens the user's
                    // consultation list instead.
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6)
                        DoctorReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                    else
                        MyDoctorReplayActivity.launch(context, "我的名医咨询");
                }
                break;
            }
            case R.id.rl_submit: {
                    SubmitActivity.launch(context);
                break;
            }
            case R.id.ll_mip: {
                    if (AccountManager.getInstance().isLogin(context)) {
                        MipActivity.launch(context);
                    }
                break;
            }
            case R.id.rl_lawyer: {
                if (AccountManager.getInstance().isLogin(context)) {
                    // Same split as the doctor row, but keyed on identity id 3 and using the
                    // lawyer reply screens.
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3)
                        LawyerReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                    else
                        MyLawyerReplayActivity.launch(context, "我的律师咨询");
                }
                break;
            }
            case R.id.tv_exit: {
                // Builds the logout confirmation. The first action only dismisses. The second logs
                // out through AccountManager and then posts ExitEvent, which the subscription from
                // initData turns into init(null).
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("退出登录后，消息记录将被清空！");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        AccountManager.getInstance().loginOut();
                        BusProvider.getBus().post(new ExitEvent());

                    }
                });
                QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                // Touches outside the dialog do not close it, while setCancelable(true) still lets
                // the back key dismiss it without logging out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                break;
            }
            case R.id.rl_finance: {
                AccountManager.getInstance().isLogin(context);
                break;
            }
            case R.id.rl_push: {
                if (AccountManager.getInstance().isLogin(context)) {
                    PushActivity.launch(context);

                }
                break;
            }
            case R.id.rl_service_set: {
                ServiceSettingActivity.launch(context);
                break;
            }
            case R.id.rl_ask: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyAskActivity.launch(context);
                }
                break;
            }
            case R.id.rl_team: {
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterTeamActivity.launch(context);

                }
                break;
            }
            case R.id.ll_login: {
                LoginActivity.launch(context);

                break;
            }
            case R.id.ll_no_select: {
                ChooseRoleActivity.launch(context);
                break;
            }
            case R.id.ll_rp: {
                if (AccountManager.getInstance().isLogin(context)) {
                    UserVerifyActivity.launch(context);
                }
                break;
            }
            case R.id.rl_invite_order: {
                MyInviteOrderActivity.launch(context);
                break;
            }
            case R.id.rl_join: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyJoinActivity.launch(context);
                }
                break;
            }
            case R.id.rl_reveal: {
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterRevealActivity.launch(context);

                }
                break;
            }
            case R.id.rl_asso: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyAssoActivity.launch(context);
                }
                break;
            }
            case R.id.rl_active: {
                if (AccountManager.getInstance().isLogin(context)) {
                   MySjActivity.launch(context);
                }
                break;
            }
            case R.id.rl_dynamic: {
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterDynamicActivity.launch(context);
                }
                break;
            }
            case R.id.rl_article: {
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterArticleActivity.launch(context);
                }
                break;
            }
            case R.id.ll_video: {
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterVideoActivity.launch(context);
                }
                break;
            }
            case R.id.rl_shop: {
                if (AccountManager.getInstance().isLogin(context)) {
                    MyGoodsActivity.launch(context);

                }
                break;
            }

        }
    }

    private QMUIDialog noRoleDialog;
    private QMUIDialog realIdDialog;
    private QMUIDialog workDialog;
    private QMUIDialog xinDialog;
    /**
     * Sends the picked image to the Crop library as a square crop. The output always goes to the
     * same "cropped" file in the cache directory, so each crop overwrites the previous one.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(context.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(context);
    }

    /**
     * Handles the crop result forwarded from onActivityResult. A success previews the image at
     * once and then uploads it. Crop.RESULT_ERROR shows the library's error message as a toast.
     * Any other result code, such as a cancel, does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {

        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);
            ivPhoto.setImageURI(resultUri);
            tipDialog = QMUtil.showLoading(context, "请稍后");
            // Tag 3 routes the upload response to the tag-3 branch of showData, which dismisses
            // tipDialog and re-fetches the profile on code 200.
            getP().updateUserIcon(uri2File(resultUri),3);


        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(context, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a content or file URI into a File by reading the MediaStore DATA column from the first
     * row. When the query gives no cursor, the URI's own path is used instead.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = context.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }


    /**
     * Only acts when no token is stored, by opening the login screen; with a token it returns
     * without doing anything.
     */
    public void toLabel() {
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            LoginActivity.launch(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }


    /**
     * Returning true asks the XFragment base to handle event-bus registration for this fragment.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Registers the bus handlers before the first init, so later events reach the fragment. The
     * closing init(null) puts the screen in the logged-out layout until onResume's profile request
     * answers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // An UpdateInfoEvent triggers a profile re-fetch under tag -18, which ends in init(info)
        // through showData.
        disposables.add(BusProvider.getBus()
                .toFlowable(UpdateInfoEvent.class)
                .subscribe(new Consumer<UpdateInfoEvent>() {
                    @Override
                    public void accept(UpdateInfoEvent updateInfoEvent) throws Exception {
                        getP().myInfo(-18);
                    }
                }));
        // An ExitEvent, posted on logout here or by another sender, resets the layout through
        // init(null).
        disposables.add(BusProvider.getBus()
                .toFlowable(ExitEvent.class)
                .subscribe(new Consumer<ExitEvent>() {
                    @Override
                    public void accept(ExitEvent updateInfoEvent) throws Exception {
                        init(null);
                    }
                }));
        init(null);
    }

    /**
     * clear() disposes both bus subscriptions but keeps the container usable, so initData can add
     * new ones if the view is created again. Without it, events could call init on views that are
     * gone.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Lays out the screen for the given profile, or for the logged-out state when info is null.
     * The section visibility reads identity from AccountManager's stored user rather than from
     * info, which is why showData saves the user before calling this. With info it also loads the
     * avatar and name, ensures a notice record exists, registers the device if needed, and shows
     * at most one reminder dialog.
     */
    public void init( Info info) {
        // Logged-out layout: every account-only section is hidden, and the login prompt is shown
        // further down.
        if(info==null){
            tvExit.setVisibility(View.GONE);
            llModify.setVisibility(View.GONE);
            llPub.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
            llNoSelect.setVisibility(View.GONE);
        }else{
            tvExit.setVisibility(View.VISIBLE);
            llModify.setVisibility(View.VISIBLE);
            // Identity type -1 shows only the role-selection prompt and skips the identity-id
            // switch entirely.
            if(AccountManager.getInstance().getUserInfo().getIdentityType()==-1){
                llPub.setVisibility(View.GONE);
                llService.setVisibility(View.GONE);
                llNoSelect.setVisibility(View.VISIBLE);
            }else{
                // Identity ids with no case here (for example 0) leave all three sections as the
                // previous call left them.
                switch (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()) {
                    case 4:
                        llPub.setVisibility(View.VISIBLE);
                        llService.setVisibility(View.GONE);
                        llNoSelect.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 1:
                    case 5:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        break;
                    case 6:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        rlMore1.setVisibility(View.VISIBLE);
                        rlMore1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DoctorReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                            }
                        });
                        break;
                    case 3:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        rlMore1.setVisibility(View.VISIBLE);
                        rlMore1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LawyerReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");

                            }
                        });

                        break;
                    // Id 7 hides all three sections.
                    case 7:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.GONE);
                        llNoSelect.setVisibility(View.GONE);

                        break;

                }
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The login and profile blocks are always set to opposite visibilities.
        if (info == null) {
            llLogin.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
        } else {
            // The VIP tag shows only when isVip() passes ObjectUtil's non-empty check and is true.
            // An empty value or false hides it.
            if (!ObjectUtil.isEmpty(info.getResult().isVip())) {
                if (info.getResult().isVip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else
                    ivVip.setVisibility(View.GONE);
            } else
                ivVip.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            llUserInfo.setVisibility(View.VISIBLE);


            // skipMemoryCache(true) bypasses Glide's memory cache for the avatar. dontAnimate()
            // sets the image without a transition.
            Glide.with(context).load(info.getResult().getAvatar()).dontAnimate().skipMemoryCache(true).
                    into(new GlideDrawableImageViewTarget(ivPhoto) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }

                    });
            // The nickname is set in both branches; only the no-label text depends on identity
            // type -1.
            if (info.getResult().getIdentityType() != -1) {
                tvNoLabel.setVisibility(View.GONE);
                tvUserName.setText(info.getResult().getNickname());
            } else {
                tvUserName.setText(info.getResult().getNickname());
                tvNoLabel.setVisibility(View.VISIBLE);
            }
            // On first use, saves a TimesRecord with every flag false, so the
            // getNoticeTimesRecord() calls below have a record to read.
            if(AccountManager.getInstance().getNoticeTimesRecord()==null){
                TimesRecord timesRecord=new TimesRecord();
                timesRecord.setNoRoleNotice(false);
                timesRecord.setRealIdNotice(false);
                timesRecord.setWorkNotice(false);
                timesRecord.setXinNotice(false);
                timesRecord.setPutDevice(false);

                AccountManager.getInstance().saveNoticeTimes(timesRecord);
            }
            // Runs on every init with info until a device upload succeeds. Only the code 200
            // branch for tag -1 in showData sets putDevice, so a failed upload is retried the next
            // time init receives info.
            if(!AccountManager.getInstance().getNoticeTimesRecord().isPutDevice()){
                EquipmentInfo equipmentInfo=new EquipmentInfo();
                Gson gson = new Gson();
                String json = gson.toJson(equipmentInfo);
                Map<String,String> map= new HashMap<>();
                // The device description is sent as a single Gson JSON string under the
                // "installationInfo" key.
                map.put("installationInfo",json);
                Log.e("json",json);
                getP().putDevice(-1,map);

            }
            // Each reminder is shown only once; the shown flags are kept in the notice record
            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                // Reached while verify status is anything but 2. The real-name reminder then
                // stands in for the role, work and invitation reminders in the else branch, even
                // after its own flag is set.
                if(!AccountManager.getInstance().getNoticeTimesRecord().isRealIdNotice()) {

                    // The flag is saved before the dialog appears, so the reminder counts as shown
                    // even if the user cancels it or leaves the screen.
                    TimesRecord timesRecord = AccountManager.getInstance().getNoticeTimesRecord();
                    timesRecord.setRealIdNotice(true);
                    AccountManager.getInstance().saveNoticeTimes(timesRecord);

                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("为更高效真实的沟通，请实名认证！\n实名认证只需一步，眨眨眼就可以\n");
                    builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    // The second action closes the dialog and opens the verification screen; the
                    // first only closes it.
                    builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);

                        }
                    });
                    realIdDialog = builder.create(R.style.QMUI_Dialog);
                    realIdDialog.show();
                }
            } else {

                // Reached only when verify status is 2. Identity type -1 gets the role reminder,
                // and every other type goes on to the work or invitation checks.
                if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1) {
                    // As with the other reminders, the flag is stored before showing, and the
                    // confirm action opens ChooseRoleActivity.
                    if(!AccountManager.getInstance().getNoticeTimesRecord().isNoRoleNotice()) {

                        TimesRecord timesRecord = AccountManager.getInstance().getNoticeTimesRecord();
                        timesRecord.setNoRoleNotice(true);
                        AccountManager.getInstance().saveNoticeTimes(timesRecord);
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                        builder.setTitle("提示");
                        builder.setMessage("请选择用户身份！");
                        builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        });
                        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();

                            ChooseRoleActivity.launch(context);
                        });
                        noRoleDialog = builder.create(R.style.QMUI_Dialog);
                        noRoleDialog.show();
                    }

                } else {
                    // Users who are not newly invited see the work-verification reminder only with
                    // identity id 4. Invited users see the reward reminder whatever their
                    // identity. Both need isWorkVerifyGlobal() to be false.
                    if (!info.getResult().isNewInvitationUser()) {
                        if (!info.getResult().isWorkVerifyGlobal()&&AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()==4) {
                            if(!AccountManager.getInstance().getNoticeTimesRecord().isWorkNotice()) {

                                TimesRecord timesRecord = AccountManager.getInstance().getNoticeTimesRecord();
                                timesRecord.setWorkNotice(true);
                                AccountManager.getInstance().saveNoticeTimes(timesRecord);
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("提示");
                                builder.setMessage("为更高效真实的沟通，请职务认证！\n职务认证只需一步，一张图片就可以");
                                builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                });
                                if (!info.getResult().isWorkVerifyGlobal()&&AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()==4) {
                                    builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                                        dialog.dismiss();
                                         WorkVerifyActivity.launch(context);
                                    });
                                }
                                workDialog = builder.create(R.style.QMUI_Dialog);
                                workDialog.show();
                            }
                        }
                    } else {
                        // Reward reminder for invited users; it has its own flag (xinNotice), so
                        // it is tracked apart from the work reminder.
                        if (!info.getResult().isWorkVerifyGlobal()) {
                            if(!AccountManager.getInstance().getNoticeTimesRecord().isXinNotice()) {

                                TimesRecord timesRecord = AccountManager.getInstance().getNoticeTimesRecord();
                                timesRecord.setXinNotice(true);
                                AccountManager.getInstance().saveNoticeTimes(timesRecord);
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("奖励提示");
                                builder.setMessage("您是邀请用户，请职务认证后可得奖励！\n职务认证只需一步，一张图片就可以");
                                builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        WorkVerifyActivity.launch(context);

                                    }
                                });
                                xinDialog = builder.create(R.style.QMUI_Dialog);
                                xinDialog.show();
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Creates a LabelAdapter on the first call and returns the same one on later calls.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LabelAdapter(context);
        }
        return adapter;
    }
    /**
     * Presenter built with the fragment's context; its responses come back through showData and
     * showError.
     */
    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Calls super first. Only Crop.REQUEST_CROP results are handled here; every other request code
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result reaches handleCrop only if it is delivered to this fragment.
        if (requestCode  == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * Closes any loading dialog first so a failed upload does not leave it open. A fail tip
     * appears only when an error object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Every time the fragment resumes, the profile is re-fetched when a token exists. Without a
     * token the layout stays as the last init left it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("sdaa","hhhjhhhh");
        // The -18 tag sends the answer to the profile branch of showData.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            getP().myInfo(-18);

        }

    }

    /**
     * Routes presenter responses by tag: -1 for device registration, 3 for avatar upload and -18
     * for profile info. The casts expect a BaseModel for -1 and an Info for 3 and -18; other tags
     * only dismiss the loading dialog.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only a code of 200 marks the device as registered; any other code leaves putDevice
        // false, so init tries again.
        if (tagOrPage == -1){
            if(((BaseModel)o).getCode()==200){
                TimesRecord timesRecord = AccountManager.getInstance().getNoticeTimesRecord();
                timesRecord.setPutDevice(true);
                AccountManager.getInstance().saveNoticeTimes(timesRecord);
            }
        }
        // After an upload, 200 starts a profile re-fetch so the new avatar and data come back
        // through tag -18.
        if (tagOrPage == 3) {
            Info info=(Info) o;
            if(info.getCode()==200) {
                getP().myInfo(-18);
            }else if(info.getCode()==10004){
                // Code 10004 logs out, resets the layout via ExitEvent and then asks the user to
                // log in again. Every code other than 200 and 10004 shows the server message as a
                // fail tip.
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

                QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }
            else{
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
       }

        // Profile response. On 200 the user is saved before init runs, because init reads identity
        // and verify status from AccountManager's stored user. Reversing the order would lay out
        // the screen with the previous user data.
        if (tagOrPage == -18) {
            Info info=(Info) o;
            if(info.getCode()==200) {
                AccountManager.getInstance().saveUser(info.getResult());
                init(info);
            }else if(info.getCode()==10004){
                // Code 10004 is handled as in the upload branch: logout, ExitEvent, then a login
                // dialog that the back key can close but an outside tap cannot.
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog1, index) -> {
                        dialog1.dismiss();

                        LoginActivity.launch(context);
                });

                QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }
            else{
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
    }


}
