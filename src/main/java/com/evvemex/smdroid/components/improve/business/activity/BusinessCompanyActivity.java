/*
 * Shows a company profile page. The page is drawn at once from the BusinessCompany passed in the
 * launching intent, then redrawn when the presenter's detail request comes back through showData
 * under tag -1. Clicks lead to a share and report bottom sheet, the owner's user page, the phone
 * dialer and chat; dialing and chat run only when AccountManager reports a login. The promotion
 * strip either opens the store or, through a second request under tag -15, offers a card-use
 * dialog. A bus subscription re-requests the detail on each PurposeEvent tagged 105, and onDestroy
 * disposes it.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyResult;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.model.Image;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfImproveV so the presenter can hand back results through showData and showError.
 * Each result carries the int tag given with its request, and that tag is how the two responses
 * here are told apart.
 */
public class BusinessCompanyActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_title)
    TextView tvCompanyName;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.iv_pic)
    QMUIRadiusImageView ivPic;
    /**
     * Looked up once in initData and used only by the copy-link entry of the share sheet.
     */
    ClipboardManager myClipboard;

    @BindView(R.id.tv_ad)
    TextView tvAd;
    @BindView(R.id.tv_purpose_tips)
    TextView tvPurposeTips;
    @BindView(R.id.tv_purpose_btn)
    TextView tvPurposeBtn;


    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Created lazily by getAdapter. fillData calls getAdapter before adapter.setData, which is
     * what keeps this field non-null at that point.
     */
    ImageAdapter adapter;

    /**
     * The company id copied from the intent object. requestDetail sends it as the "id" parameter
     * on every detail request, including the ones the bus triggers.
     */
    private String id;
    /**
     * Holds the intent's copy for the whole life of the page. Detail responses are passed to
     * fillData but never stored here, so share, phone, chat and the card dialog always read the
     * launch-time values.
     */
    private BusinessCompany businessCompany;
    /**
     * Held so onDestroy can cancel the bus subscription created in receiveBus.
     */
    private Disposable purposeEventDisposable;

    @OnClick({R.id.rl_back,R.id.rl_menu,R.id.ll_info,R.id.ll_call,
            R.id.ll_phone_call,R.id.ll_chat})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                //退出当前activity
                finish();
                break;
            case R.id.rl_menu:
                // The share sheet reads the share URL and logo from businessCompany, so the menu
                // does nothing until it is set.
                if(businessCompany==null){
                    return;
                }
                showShareDialog();
                break;
            case R.id.ll_info:
                UserPageActivity.launch(context,businessCompany.getUser().getUniqueId());
                break;
            case R.id.ll_call:
            case R.id.ll_phone_call:
                // When isLogin returns false nothing happens here; the dialer opens only for a
                // logged-in account.
                if(AccountManager.getInstance().isLogin(context)){
                    callPhone(businessCompany.getPhone());
                }
                break;
            case R.id.ll_chat:
                if(AccountManager.getInstance().isLogin(context)){
                    // Compares the current user's unique id with the company owner's, so an owner
                    // who taps chat on their own company gets a tip instead of a chat with
                    // themselves.
                    if(TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(),businessCompany.getUser().getUniqueId())){
                        QMUtil.showMsg(context,"无法联系自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                    else{
                        ChatActivity.launch(context,businessCompany.getUser().getUniqueId());
                    }
                }
                break;


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_company;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("企业信息");

        // The key must match the one launch() uses with putSerializable; the id, the first fill
        // and every later read depend on this object.
        businessCompany= (BusinessCompany) getIntent().getSerializableExtra("businessCompany");
        id = businessCompany.getId();
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ivMenu.setImageResource(R.mipmap.icon_stander_more);
        ivMenu.setVisibility(View.VISIBLE);

        // Filling from the intent data before the network call means the page shows content at
        // once; the detail response later overwrites the same views.
        fillData(businessCompany);

        requestDetail();

        // Subscribed last, after id is set, because a matching event calls requestDetail, which
        // needs id.
        receiveBus();
    }

    private void receiveBus(){
        purposeEventDisposable = BusProvider.getBus().toFlowable(PurposeEvent.class)

                .subscribe(tEvent -> {
                    // Events can arrive after the page is gone, so a missing or finishing context
                    // skips the refresh rather than touching a dead activity.
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }

                    if (context.isFinishing()) {
                        return;
                    }

                    // Only events whose tag equals 105 trigger a reload; all other PurposeEvent
                    // tags are ignored here.
                    if(tEvent.getTag()== 105){
                        requestDetail();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The token is checked again on every resume, so the number switches between masked and
        // full if the login state changed while the page was hidden. It always reads the phone
        // from the intent copy.
        handlePhone();

    }

    private void requestDetail(){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        // Tag -1 is the key showData matches to treat the response as a BusinessCompanyResult.
        getP().businessCompanyDetail(-1, map);
    }



    /**
     * Builds a web link from the share URL, uses the enterprise name as both title and description
     * and the logo as thumbnail, then sends it to the chosen platform. Progress and failure are
     * reported through umShareListener.
     */
    public void share(SHARE_MEDIA platform){
        UMImage image = new UMImage(context,businessCompany.getEnterpriseLogo().getSource());

        UMWeb web = new UMWeb(businessCompany.getShareUrl());
        web.setTitle(businessCompany.getEnterpriseName()); // 标题
        web.setDescription(businessCompany.getEnterpriseName());
        web.setThumb(image);

        new ShareAction(context).setPlatform(platform)
                .withMedia(web).setCallback(umShareListener).share();


    }

    private BottomSheetDialog shareDialog;
    private LinearLayout llOp1,llOp2,llOp3,llOp4;
    private TextView tvOp1,tvOp2,tvOp3,tvOp4;
    private ImageView ivOp1,ivOp2,ivOp3,ivOp4;
    private View llOp;
    /**
     * Builds the bottom sheet on the first call and caches it in shareDialog, so views and
     * listeners in the block are wired only once; later calls just reconfigure the operation row
     * and show it.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board2, null);//加载弹窗的布局
            llOp = contentView.findViewById(R.id.ll_op);
            llOp1=(LinearLayout)contentView.findViewById(R.id.ll_op1);
            llOp2=(LinearLayout)contentView.findViewById(R.id.ll_op2);
            llOp3=(LinearLayout)contentView.findViewById(R.id.ll_op3);
            llOp4=(LinearLayout)contentView.findViewById(R.id.ll_op4);
            ivOp1=(ImageView) contentView.findViewById(R.id.iv_op1);
            ivOp2=(ImageView) contentView.findViewById(R.id.iv_op2);
            ivOp3=(ImageView) contentView.findViewById(R.id.iv_op3);
            ivOp4=(ImageView) contentView.findViewById(R.id.iv_op4);
            tvOp1=(TextView)contentView.findViewById(R.id.tv_op1);
            tvOp2=(TextView)contentView.findViewById(R.id.tv_op2);
            tvOp3=(TextView)contentView.findViewById(R.id.tv_op3);
            tvOp4=(TextView)contentView.findViewById(R.id.tv_op4);

            contentView.findViewById(R.id.ll_pic).setOnClickListener(view -> {
                BusinessCompanyPhotoActivity.launch(context,businessCompany);
            });

            contentView.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(view -> {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            });

            contentView.findViewById(R.id.ll_share_weixin).setOnClickListener(view -> {
                share(SHARE_MEDIA.WEIXIN);
            });

            contentView.findViewById(R.id.ll_share_sina).setOnClickListener(view -> {
                shareDialog.dismiss();
            });

            contentView.findViewById(R.id.ll_share_qq).setOnClickListener(view -> {
                share(SHARE_MEDIA.QQ);
            });

            contentView.findViewById(R.id.ll_share_qzone).setOnClickListener(view -> {
                share(SHARE_MEDIA.QZONE);
            });

            contentView.findViewById(R.id.ll_copy_link).setOnClickListener(view -> {
                ClipData myClip = ClipData.newPlainText("text", businessCompany.getShareUrl());
                myClipboard.setPrimaryClip(myClip);
                Toast toast = Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT);
                toast.show();
            });

            contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                shareDialog.dismiss();
            });

            shareDialog.setContentView(contentView);
            // Clears the sheet container's own background so the inflated layout's background
            // shows through.
            shareDialog.getWindow()
                    .findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);//会默认一个背景色，需要透明

            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            // Measuring with 0,0 means unspecified width and height, so getMeasuredHeight gives
            // the content's full natural height. Using it as the peek height makes the sheet open
            // showing the whole board rather than a partial peek.
            contentView.measure(0,0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }

        // Runs on every show: only the first slot is visible, set up as the report entry, while
        // the other three stay INVISIBLE so they still hold their space in the row.
        llOp.setVisibility(View.VISIBLE);
        llOp1.setVisibility(View.VISIBLE);
        llOp2.setVisibility(View.INVISIBLE);
        llOp3.setVisibility(View.INVISIBLE);
        llOp4.setVisibility(View.INVISIBLE);

        ivOp1.setImageResource(R.mipmap.icon_jubao12);
        tvOp1.setText("举报");

        // Dismisses before launching SubmitActivity so the sheet is not left open when the user
        // returns.
        llOp1.setOnClickListener(v->{
            shareDialog.dismiss();
            SubmitActivity.launch(context);
        });

        shareDialog.show();
    }



    private void handlePhone(){
        // An empty token is treated as a visitor: the masked form below is shown; with any token
        // the full number is shown.
        if(ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken())){
            String phone = businessCompany.getPhone();
            // Masks the number for visitors without a token: the first character, six asterisks,
            // then the last four, so "13812345678" shows as "1******5678". The phone must be
            // non-null and at least four characters long, or substring throws.
            String last4Digits = phone.substring(phone.length() - 4, phone.length());
            String firstDigit = phone.substring(0, 1);
            tvPhone.setText(firstDigit + "******" + last4Digits);

        }
        else{
            tvPhone.setText(businessCompany.getPhone());

        }
    }

    /**
     * Redraws every part of the page from one company record. It is called once with the intent
     * data and again for each successful detail response, so each call must fully reset visibility
     * and listeners rather than add to them.
     */
    private void fillData(BusinessCompany data){

        // A company already topped shows the ad label and a button to the store; otherwise the
        // strip appears only when isPropAllowedFlag is true.
        if(data.isPropTopFlag()){
            tvAd.setVisibility(View.VISIBLE);
            llPurpose.setVisibility(View.VISIBLE);
            tvPurposeTips.setText("该条内容已使用道具置顶");
            tvPurposeBtn.setText("我也要置顶");

            tvPurposeBtn.setOnClickListener(v->{
                PurposeStoreActivity.launch(context,"");
            });
        }
        else{
            tvAd.setVisibility(View.GONE);
            llPurpose.setVisibility(View.GONE);

            if(data.isPropAllowedFlag()){
                llPurpose.setVisibility(View.VISIBLE);
                tvPurposeTips.setText("马上使用道具，让更多人联找您，合作效率提高10倍");
                tvPurposeBtn.setText("立即置顶");

                // Asks for the user's cards filtered by usedFlag false and this company's prop
                // type; the answer lands in showData under tag -15.
                tvPurposeBtn.setOnClickListener(v -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("usedFlag", "false");
                    // Appending an empty string turns the prop type into its String form for the
                    // string-valued parameter map.
                    map.put("type", data.getPropType()+"");
                    getP().purposeCardFilter(-15, map);
                });
            }
            else{//false-不可以用道具,true-可以使用道具
                llPurpose.setVisibility(View.GONE);

            }
        }


        tvCompanyName.setText(data.getEnterpriseName());
        tvTrade.setText(data.getMainIndustry());
        tvContact.setText("联系人："+data.getContacts());

        handlePhone();

        Picasso.get().load(data.getEnterpriseLogo().getSource()).into(ivPic);

        // Missing enterprise-library fields are shown as "-" so the rows never show blank; the
        // same pattern repeats for each library field below.
        tvFaren.setText(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getEnterpriseOwner())?"-":data.getEnterpriseLibrary().getEnterpriseOwner());
        tvMoney.setText(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getEnterpriseCapital())?"-":data.getEnterpriseLibrary().getEnterpriseCapital());
        if(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getEnterpriseTime())) {
            tvTime.setText("-");

        }
        else{
            tvTime.setText(data.getEnterpriseLibrary().getEnterpriseTime());

        }

        Picasso.get().load(data.getUser().getAvatar()).into(ivHead);
        tvName.setText(data.getUser().getNickname());


        // Both verification icons appear only when getVerifyStatus equals 2; any other value hides
        // them.
        if(data.getUser().getVerifyStatus()==2){
            ivReal.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        }
        else{
            ivReal.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }
        // The company line and work icon show only when the owner has a company name. The icon
        // then shows one of two images, chosen by whether getWorkVerify equals 2.
        if(!TextUtils.isEmpty(data.getUser().getCompany())){
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText(data.getUser().getCompany());
            ivWork.setVisibility(View.VISIBLE);
            if(data.getUser().getWorkVerify()==2){
                ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }
            else{
                ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }
        else{
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
        }



        if(!TextUtils.isEmpty(data.getUser().getPosition())){
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(data.getUser().getPosition());
        }
        else{
            tvJob.setVisibility(View.GONE);

        }

        tvContent.setText(data.getEnterpriseIntroduction());
        if(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getEnterpriseRegisterAddress())){
            tvCompanyAddress.setText("-");
        }
        else{
            tvCompanyAddress.setText(data.getEnterpriseLibrary().getEnterpriseRegisterAddress());
        }

        if(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getSocialCreditCode())){
            tvCompanyCode.setText("-");
        }
        else{
            tvCompanyCode.setText(data.getEnterpriseLibrary().getSocialCreditCode());
        }
        if(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getEnterpriseType())){
            tvCompanyType.setText("-");
        }
        else{
            tvCompanyType.setText(data.getEnterpriseLibrary().getEnterpriseType());
        }
        if(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getManagementDeadline())){
            tvCompanyDeadline.setText("-");
        }
        else{
            tvCompanyDeadline.setText(data.getEnterpriseLibrary().getManagementDeadline());
        }
        if(ObjectUtil.isEmpty(data.getEnterpriseLibrary().getEnterpriseScope())){
            tvCompanyScope.setText("-");
        }
        else{
            tvCompanyScope.setText(data.getEnterpriseLibrary().getEnterpriseScope());
        }

        tvCompanyProduct.setText(data.getMainProducts());

        // A new layout manager and the same cached adapter are set on every fill, so a second
        // fillData replaces the image list instead of appending to it.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());

        List<Image> list = data.getEnterpriseIntroductionImages();

        adapter.setData(list);
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_work)
    ImageView ivWork;

    @BindView(R.id.tv_phone)
    TextView tvPhone;




    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_code)
    TextView tvCompanyCode;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.tv_company_deadline)
    TextView tvCompanyDeadline;
    @BindView(R.id.tv_company_scope)
    TextView tvCompanyScope;
    @BindView(R.id.tv_company_product)
    TextView tvCompanyProduct;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_faren)
    TextView tvFaren;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_purpose)
    LinearLayout llPurpose;

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Entry point for other screens; the object is passed as a Serializable extra that initData
     * reads back under the same key.
     */
    public static void launch(Activity from,BusinessCompany businessCompany) {
        Router.newIntent(from)
                .to(BusinessCompanyActivity.class)
                .putSerializable("businessCompany",businessCompany)
                .launch();
    }

    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Shows a loading tip for 2000 ms when sharing starts. A successful result has no
            // extra feedback, while errors and cancels each show a failure-style message.
            QMUtil.showLoading(context,"启动分享...",2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };


    @Override
    public void showError(int tag, NetError error) {
        // Any failed request, whatever its tag, is reported only as its error message; a null
        // error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tag == -1) {
            BusinessCompanyResult result = (BusinessCompanyResult)object;
            // Only code 200 redraws the page; any other code shows the server's message and leaves
            // the current content on screen.
            if(result.getCode()==200){


                fillData(result.getResult());
            }
            else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        if(tag== -15){
            PurposeCardList result = (PurposeCardList)object;
            if(result.getCode()==200){
                // With at least one card the use dialog opens for this company's id and prop type;
                // with an empty list the user is sent to the store instead.
                if(result.getResult().size()>0){
                    PurposeUseDialogFragment.newInstance(result,businessCompany.getId(),businessCompany.getPropType())
                            .show(getSupportFragmentManager());
                }
                else{
                    PurposeStoreActivity.launch(context,"");
                }
            }
            else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Creates the ImageAdapter on first use and then returns the same instance, so each fillData
     * reuses one adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops bus events from calling requestDetail once the activity is
        // destroyed; the null check covers a destroy before initData subscribed.
        if (purposeEventDisposable != null && !purposeEventDisposable.isDisposed()) {
            purposeEventDisposable.dispose();
        }
        super.onDestroy();
    }
}
