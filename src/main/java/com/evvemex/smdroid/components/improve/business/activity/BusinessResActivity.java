/*
 * Shows the detail page of one business post and lets the viewer contact the poster, share the
 * post, report it, pin it with a prop card and play its video. The post arrives as a serialized
 * extra and is drawn at once. A detail request to the presenter then returns through showData with
 * tag -1 and, when the result code is 200, replaces the field and redraws. A PurposeEvent with tag
 * 104 on the bus repeats that request. The prop-card lookup uses tag -15 and ends in either a card
 * dialog or the prop store. Contact fields are masked whenever no user token is stored.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.business.adapter.OptionAdapter;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.BusinessResResult;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeStoreActivity;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.improve.purpose.fragment.PurposeUseDialogFragment;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardList;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.RatioImageView;
import com.evvemex.smdroid.widget.TagTextView;
import com.evvemex.smdroid.widget.tiktok.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;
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
 * Extends XActivity with PImprove as its presenter, created in newP. Presenter replies come back
 * through showData and showError, and the int tag given with each request tells which request a
 * reply belongs to.
 */
public class BusinessResActivity extends XActivity<PImprove> implements IntfImproveV {

    @OnClick({R.id.rl_back, R.id.rl_menu,
            R.id.ll_call, R.id.ll_phone_call, R.id.ll_info, R.id.ll_chat})
    public void click(View view) {
        // The call and chat buttons do nothing unless AccountManager reports a login. The info
        // button opens the poster's page without that check. The menu button returns early while
        // businessRes is null.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu://转发
                if (businessRes == null) return;
                showShareDialog();
                break;
            case R.id.ll_phone_call:
            case R.id.ll_call:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Dials the raw phone from the model, not the text on screen, so the full
                    // number is used even when tvPhone shows it masked.
                    callPhone(businessRes.getPhone());
                }
                break;
            case R.id.ll_chat:
                if (AccountManager.getInstance().isLogin(context)) {
                    // TextUtils.equals counts two nulls as equal, so a missing id on both sides is
                    // also treated as the current user's own post and blocks the chat.
                    if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), businessRes.getUser().getUniqueId())) {
                        QMUtil.showMsg(context, "无法联系自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch(context, businessRes.getUser().getUniqueId());
                }
                break;
            case R.id.ll_info:
                UserPageActivity.launch(context, businessRes.getUser().getUniqueId());
                break;
        }
    }
    /**
     * Filled in initData and used only by the copy-link action in the share sheet.
     */
    ClipboardManager myClipboard;
    /**
     * The extra key "businessRes" must match the key that initData reads back. BusinessRes is
     * passed as a Serializable, so the model must stay serializable.
     */
    public static void launch(Activity from, BusinessRes businessRes) {
        Router.newIntent(from).to(BusinessResActivity.class).putSerializable("businessRes", businessRes).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_res;
    }

    /**
     * Starts as the object from the intent. A successful detail reply (tag -1, code 200) replaces
     * it. Click handlers and lambdas that read this field get the latest value.
     */
    private BusinessRes businessRes;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_real)
    ImageView ivReal;//实名
    @BindView(R.id.iv_real1)
    ImageView ivReal1;//实名
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_pic)
    RatioImageView ivPic;
    @BindView(R.id.tv_title)
    TagTextView tvTitle;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_qq)
    TextView tvQQ;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    ImageAdapter adapter;
    @BindView(R.id.recycler_option)
    RecyclerView recyclerViewOption;
    OptionAdapter optionAdapter;
    @BindView(R.id.tv_company_address)
    TextView tvAddress;
    @BindView(R.id.tv_company_industry)
    TextView tvIndustry;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.tv_purpose_tips)
    TextView tvPurposeTips;
    @BindView(R.id.tv_purpose_btn)
    TextView tvPurposeBtn;
    @BindView(R.id.tv_ad)
    TextView tvAd;
    @BindView(R.id.toolbar_title)
    TextView tvToolTitle;
    @BindView(R.id.ll_purpose)
    LinearLayout llPurpose;
    private StandardVideoController controller;

    @Override
    public void initData(Bundle savedInstanceState) {
        // id is taken once from the intent object, and every later detail request uses it, even
        // after businessRes has been replaced by a server copy.
        businessRes = (BusinessRes) getIntent().getSerializableExtra("businessRes");
        id = businessRes.getId();
        myClipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ivMenu.setImageResource(R.mipmap.icon_stander_more);
        ivMenu.setVisibility(View.VISIBLE);
        // Must run before fillData, because fillData can call playVideo, which adds a component to
        // controller. Before initVideo runs, controller is still null.
        initVideo();

        // The passed-in data fills the page right away, and requestDetail then refreshes it from
        // the server. The user sees content before the network answers.
        fillData(businessRes);

        requestDetail();
        receiveBus();
    }

    private BottomSheetDialog shareDialog;
    private String id;
    private Disposable busDisposable;

    /**
     * The subscription is stored so onDestroy can dispose it. Events that arrive after the
     * activity is finishing, or while context is empty, are ignored. Only tag 104 triggers a
     * reload.
     */
    private void receiveBus() {
        busDisposable = BusProvider
                .getBus()
                .toFlowable(PurposeEvent.class)
                .subscribe(event -> {
                    if (ObjectUtil.isEmpty(context)) return;

                    if (context.isFinishing()) return;

                    if (event.getTag() == 104) {
                        requestDetail();
                    }
                });
    }

    private void requestDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Tag -1 sends the reply to the detail branch of showData.
        getP().businessResDetail(-1, params);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the contact fields every time the screen returns. If a token was stored while
        // the user was away, for example after logging in, the full values replace the masks.
        handlePhone();
    }

    /**
     * The cover image is optional, and without one the web card has no thumbnail. The title is
     * used for both the title and the description. Progress and failures are reported through
     * umShareListener.
     */
    public void share(SHARE_MEDIA platform) {
        UMImage image = ObjectUtil.isEmpty(businessRes.getCoverImage()) ? null : new UMImage(context, businessRes.getCoverImage().getSource());
        UMWeb web = new UMWeb(businessRes.getShareUrl());
        web.setTitle(businessRes.getTitle());//标题
        web.setDescription(businessRes.getTitle());//描述
        if (image != null) web.setThumb(image);  //缩略图
        new ShareAction(context)
                .setPlatform(platform)//传入平台
                .withMedia(web)//分享内容
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    private LinearLayout llOp1;
    private LinearLayout llOp2;
    private LinearLayout llOp3;
    private LinearLayout llOp4;
    private ImageView ivOp1;
    private ImageView ivOp2;
    private ImageView ivOp3;
    private ImageView ivOp4;
    private TextView tvOp1;
    private TextView tvOp2;
    private TextView tvOp3;
    private TextView tvOp4;
    private View llOp;

    /**
     * The first call inflates the board, caches the operation views in fields and wires the share
     * targets. Later calls reuse the same dialog. The operation row is reset before every show.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View shareView = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board2, null);
            llOp = shareView.findViewById(R.id.ll_op);
            llOp1 = shareView.findViewById(R.id.ll_op1);
            llOp2 = shareView.findViewById(R.id.ll_op2);
            llOp3 = shareView.findViewById(R.id.ll_op3);
            llOp4 = shareView.findViewById(R.id.ll_op4);
            ivOp1 = shareView.findViewById(R.id.iv_op1);
            ivOp2 = shareView.findViewById(R.id.iv_op2);
            ivOp3 = shareView.findViewById(R.id.iv_op3);
            ivOp4 = shareView.findViewById(R.id.iv_op4);
            tvOp1 = shareView.findViewById(R.id.tv_op1);
            tvOp2 = shareView.findViewById(R.id.tv_op2);
            tvOp3 = shareView.findViewById(R.id.tv_op3);
            tvOp4 = shareView.findViewById(R.id.tv_op4);

            // The lambda reads the businessRes field when it is clicked, so it opens the photo
            // page with the latest data, not the data from the moment the sheet was built.
            shareView.findViewById(R.id.ll_pic).setOnClickListener(v -> BusinessResPhotoActivity.launch(context, businessRes));

            shareView.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(v -> {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            });
            shareView.findViewById(R.id.ll_share_weixin).setOnClickListener(v -> {
                share(SHARE_MEDIA.WEIXIN);
            });
            shareView.findViewById(R.id.ll_share_sina).setOnClickListener(v -> {
                // This option only closes the sheet; no share is made for it.
                shareDialog.dismiss();
            });
            shareView.findViewById(R.id.ll_share_qq).setOnClickListener(v -> {
                share(SHARE_MEDIA.QQ);
            });
            shareView.findViewById(R.id.ll_share_qzone).setOnClickListener(v -> {
                share(SHARE_MEDIA.QZONE);
            });
            shareView.findViewById(R.id.ll_copy_link).setOnClickListener(v -> {
                ClipData myClip;
                String text = businessRes.getShareUrl();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            shareView.findViewById(R.id.btn_cancel).setOnClickListener(v -> shareDialog.dismiss());

            shareDialog.setContentView(shareView);
            // design_bottom_sheet is the Material container that hosts the content. Making it
            // transparent lets the board's own background and corners show.
            shareDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);

            //peek height fits the whole board
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) shareView.getParent());
            // measure(0, 0) passes UNSPECIFIED specs, which gives the board's full natural height.
            // The sheet therefore opens showing every row rather than a default partial peek.
            shareView.measure(0, 0);
            behavior.setPeekHeight(shareView.getMeasuredHeight());
        }


        llOp.setVisibility(View.VISIBLE);
        llOp1.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps slots 2 to 4 taking up space, so the report item keeps the
        // width of one of four columns.
        llOp2.setVisibility(View.INVISIBLE);
        llOp3.setVisibility(View.INVISIBLE);
        llOp4.setVisibility(View.INVISIBLE);

        ivOp1.setImageResource(R.mipmap.icon_jubao12);
        tvOp1.setText("举报");
        // Reassigned on every show. It closes the sheet before opening the report form, so the
        // sheet is not left on top when the user comes back.
        llOp1.setOnClickListener(v -> {
            shareDialog.dismiss();
            SubmitActivity.launch(context);
        });

        shareDialog.show();
    }

    /**
     * onStart shows a loading tip for 2000 ms. A successful result shows nothing. Errors and
     * cancels both show a failure icon.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context, "启动分享...", 2000);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };

    /**
     * With no token, each field shows "-" when empty and a mask otherwise. With a token, the real
     * values are shown. The phone has no "-" fallback in the logged-in branch.
     */
    private void handlePhone() {
        if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken())) {
            String phone = businessRes.getPhone();
            // A missing or too short phone is masked without substring.
            if (phone == null || phone.length() < 4) {
                tvPhone.setText(ObjectUtil.isEmpty(phone) ? "-" : "******");
            } else {
                // Keeps the first digit and the last four. For example, "13812345678" (length 11)
                // gives first "1" and last "5678", so "1******5678" is shown.
                String last4Digits = phone.substring(phone.length() - 4, phone.length());
                String firstDigit = phone.substring(0, 1);
                tvPhone.setText(firstDigit + "******" + last4Digits);
            }
            tvWeixin.setText(ObjectUtil.isEmpty(businessRes.getWeixin()) ? "-" : "******");
            tvQQ.setText(ObjectUtil.isEmpty(businessRes.getQq()) ? "-" : "******");
            tvEmail.setText(ObjectUtil.isEmpty(businessRes.getEmail()) ? "-" : "******");
        } else {
            tvPhone.setText(businessRes.getPhone());
            tvWeixin.setText(ObjectUtil.isEmpty(businessRes.getWeixin()) ? "-" : businessRes.getWeixin());
            tvQQ.setText(ObjectUtil.isEmpty(businessRes.getQq()) ? "-" : businessRes.getQq());
            tvEmail.setText(ObjectUtil.isEmpty(businessRes.getEmail()) ? "-" : businessRes.getEmail());
        }
    }


    /**
     * The parameter hides the field of the same name. Lambdas created here capture the parameter,
     * so they keep this call's object even if the field is replaced later. It is called once from
     * initData and again after each successful detail reply, so every view state is set explicitly
     * in both branches.
     */
    private void fillData(BusinessRes businessRes) {
        if (businessRes.isPropTopFlag()) {//已使用道具置顶
            tvAd.setVisibility(View.VISIBLE);
            llPurpose.setVisibility(View.VISIBLE);
            tvPurposeTips.setText("该条内容已使用道具置顶");
            tvPurposeBtn.setText("我也要置顶");
            // Any post that is already pinned sends the viewer to the prop store to buy their own
            // pin.
            tvPurposeBtn.setOnClickListener(v -> {
                PurposeStoreActivity.launch(context, "");
            });
        } else {
            tvAd.setVisibility(View.GONE);
            llPurpose.setVisibility(View.GONE);
            // Only when pinning is allowed for a post that is not yet pinned is the purpose bar
            // shown again after being hidden just above.
            if (businessRes.isPropAllowedFlag()) {
                llPurpose.setVisibility(View.VISIBLE);
                tvPurposeTips.setText("马上使用道具，让更多人联找您，合作效率提高10倍");
                tvPurposeBtn.setText("立即置顶");
                tvPurposeBtn.setOnClickListener(v -> {
                    //请求道具列表
                    Map<String, String> params = new HashMap<>();
                    params.put("usedFlag", "false");
                    params.put("type", businessRes.getPropType() + "");

                    // Asks for the user's unused cards of this post's prop type. The reply arrives
                    // in showData under tag -15.
                    getP().purposeCardFilter(-15, params);
                });
            } else {
                llPurpose.setVisibility(View.GONE);
            }
        }


        tvToolTitle.setText(businessRes.getTitle());
        // The plain title is set first, so supplyDemand values other than 0 or 1 leave an untagged
        // title.
        tvTitle.setText(businessRes.getTitle());

        //relation tag
        if ("SUPPLY_AND_DEMAND".equals(businessRes.getProjectType())) {
            if (businessRes.getSupplyDemand() == 0) {//采购
                List<String> tags = new ArrayList<>();
                tags.add("采购");
                tvTitle.setContentAndTag(R.drawable.shape_button_r9, businessRes.getTitle(), tags);
            }
            if (businessRes.getSupplyDemand() == 1) {//供应
                List<String> tags = new ArrayList<>();
                tags.add("供应");
                tvTitle.setContentAndTag(R.drawable.shape_button_r8, businessRes.getTitle(), tags);
            }
        } else {
            tvTitle.setText(businessRes.getTitle());
        }

        tvContact.setText("联系人：" + businessRes.getContacts());
        // Called here as well as in onResume, so the masking follows the newly loaded data.
        handlePhone();

        // An empty cover loads "", and Glide then shows no image. DiskCacheStrategy.SOURCE caches
        // the downloaded source data on disk. The target subclass only forwards to its parent.
        Glide.with(context)
                .load(ObjectUtil.isEmpty(businessRes.getCoverImage()) ? "" : businessRes.getCoverImage().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        Picasso.get().load(businessRes.getUser().getAvatar()).into(ivHead);
        tvName.setText(businessRes.getUser().getNickname());

        // A verifyStatus of 2 shows both real-name badges; any other value hides both.
        if (businessRes.getUser().getVerifyStatus() == 2) {
            ivReal.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        } else {
            ivReal.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }
        // Only a non-empty company shows the work icon. A workVerify of 2 picks the verified icon,
        // and any other value picks the other icon.
        if (!TextUtils.isEmpty(businessRes.getUser().getCompany())) {
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText(businessRes.getUser().getCompany());
            ivWork.setVisibility(View.VISIBLE);
            if (businessRes.getUser().getWorkVerify() == 2) {
                ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(businessRes.getUser().getPosition())) {
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(businessRes.getUser().getPosition());
        } else {
            tvJob.setVisibility(View.GONE);
        }

        tvContent.setText(businessRes.getIntroduction());
        if (ObjectUtil.isEmpty(businessRes.getIndustry())) {
            tvIndustry.setText("-");
        } else {
            tvIndustry.setText(businessRes.getIndustry());
        }

        if (ObjectUtil.isEmpty(businessRes.getAddress())) {
            tvAddress.setText("-");
        } else {
            tvAddress.setText(businessRes.getAddress());
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter field is null until getAdapter creates it here, so this line must come
        // before adapter.setData below. The same is true for optionAdapter.
        recyclerView.setAdapter(getAdapter());

        LinearLayoutManager linearLayoutManagerOption = new LinearLayoutManager(context);
        linearLayoutManagerOption.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewOption.setLayoutManager(linearLayoutManagerOption);
        recyclerViewOption.setAdapter(getOptionAdapter());

        List<Image> imageList = businessRes.getIntroductionImages();
        // Each fillData replaces the list contents in the same adapter instances. Setting the
        // adapters again only reattaches them.
        adapter.setData(imageList);
        optionAdapter.setData(businessRes.getOptions());

        // With no video, the section is hidden and the player released. Otherwise playVideo sets
        // up the new source.
        if (ObjectUtil.isEmpty(businessRes.getVideo())) {
            llVideo.setVisibility(View.GONE);
            mVideoView.release();
        } else {
            llVideo.setVisibility(View.VISIBLE);
            playVideo(businessRes.getVideo());
        }
    }

    /**
     * Creates the adapter once and returns the same instance on later calls.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    public SimpleRecAdapter getOptionAdapter() {
        if (optionAdapter == null) {
            optionAdapter = new OptionAdapter(context);
        }
        return optionAdapter;
    }

    /**
     * Adds the components shared by every video. The PrepareView, which holds the thumbnail and
     * the play button, is added separately for each video in playVideo.
     */
    private void initVideo() {
        //创建控制器
        controller = new StandardVideoController(context);
        //开启屏幕旋转
        controller.setEnableOrientation(true);
        controller.addControlComponent(new CompleteView(context));
        controller.addControlComponent(new ErrorView(context));
        TitleView titleView = new TitleView(context);
        controller.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(context);
        controller.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(context);
        controller.addControlComponent(gestureView);

        // Enables seeking by changing the playback position.
        controller.setCanChangePosition(true);//set true, can be seek and change position;

        mVideoView.setVideoController(controller);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still confirms
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The message is shown for any tag, so a failed detail reload and a failed card lookup
        // look the same to the user.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Tag -1 is the detail reply: code 200 replaces businessRes and redraws the page, and any
        // other code shows the server message.
        if (tag == -1) {
            BusinessResResult result = (BusinessResResult) data;
            if (result.getCode() == 200) {
                businessRes = result.getResult();
                fillData(businessRes);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -15 is the unused-card lookup. At least one card opens the use dialog for this
        // post's id and prop type, and an empty list sends the user to the prop store.
        if (tag == -15) {
            PurposeCardList purposeCardList = (PurposeCardList) data;

            if (purposeCardList.getCode() == 200) {
                if (purposeCardList.getResult().size() > 0) {
                    PurposeUseDialogFragment.newInstance(purposeCardList, businessRes.getId(), businessRes.getPropType())
                            .show(getSupportFragmentManager());
                } else {
                    PurposeStoreActivity.launch(context, "");
                }
            } else {
                QMUtil.showMsg(context, purposeCardList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Builds a new PrepareView with the video's thumbnail and adds it to the controller. It then
     * releases any earlier playback before setting the new address. Playback starts only when the
     * play button is tapped.
     */
    public void playVideo(Video video) {
        PrepareView prepareView = new PrepareView(context);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(context).load(video.getImageUrl()).into(thumb);

        ImageView ivPlayer = prepareView.findViewById(R.id.start_play);

        controller.addControlComponent(prepareView);

        // Releasing first stops and frees the current player so the new URL is used on the next
        // start.
        mVideoView.release();
        mVideoView.setUrl(video.getVideoUrl()); //设置视频地址

        mVideoView.addOnStateChangeListener(mOnStateChangeListener);

        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.start();
            }
        });

    }


    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Only two states act. STATE_IDLE detaches the video view from its parent through
            // Utils. STATE_PLAYING logs the video size, where index 0 is the width and index 1 the
            // height. All other states are left empty.
            switch (playState) {
                case VideoView.STATE_IDLE:
                    Utils.removeViewFormParent(mVideoView);
                    break;
                case VideoView.STATE_PREPARED:
                    break;
                case VideoView.STATE_PLAYING:
                    int[] vsize = mVideoView.getVideoSize();
                    L.d("视频宽：" + vsize[0]);
                    L.d("视频高：" + vsize[1]);
                    break;
                case VideoView.STATE_PAUSED:
                    break;
                case VideoView.STATE_BUFFERING:
                    break;
                case VideoView.STATE_BUFFERED:
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    break;
                case VideoView.STATE_ERROR:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from calling requestDetail after the activity is gone, and
        // releasing frees the player.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("lifecircle", "onStop");
        if (mVideoView != null) {
            // The video is paused both here and in onPause, so playback stops as soon as the
            // screen loses focus.
            mVideoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("lifecircle", "onPause");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Returning true turns on the base class's event-bus support for this activity.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
