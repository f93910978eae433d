/*
 * Shows a store's verification submission with its review state, and lets the user reopen the
 * verification form to edit it. launch puts a store id in the intent, and initData reads it and
 * requests the certification status with tag -1. showData keeps the returned StoreCert in
 * infoResult and passes it to fillInfo. fillInfo fills in the identity and company fields, loads
 * the licence images and picks the status text, colour and icon. The enter button sends the store
 * id and the cached StoreCert to the first verification step in edit mode.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.StoreCert;
import com.evvemex.smdroid.components.improve.shop.model.StoreVerifyInfo;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class StoreVerifyStatusActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_no)
    TextView tvNo;

    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_no)
    TextView tvEnterpriseNo;


    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_photo_food)
    ImageView ivPhotoFood;
    @BindView(R.id.iv_photo_win)
    ImageView ivPhotoWin;

    private String storeId;
    private StoreCert infoResult;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                bundle.putBoolean("isEdt", true);
                // The cached StoreCert goes as a Serializable extra so the form can start from the
                // existing submission. It is null if the button is pressed before the status
                // response has been handled.
                bundle.putSerializable("info", infoResult);
                StoreVerifyStep1Activity.launch(context, bundle);
                break;
        }
    }

    public static void launch(Activity context, String storeId) {
        Router.newIntent(context).to(StoreVerifyStatusActivity.class).putString("storeId", storeId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        storeId = getIntent().getStringExtra("storeId");

        titleBar.setText("店铺认证");

        // The status is requested only here in initData, not in onResume, unlike the balance
        // screen.
        Map<String,String> params = new HashMap<>();
        params.put("storeId",storeId);
        getP().shopCertStatus(-1,params);
    }


    public void fillInfo(StoreCert info){
        // handlerType 0 labels the person as the legal representative, and any other value labels
        // them as an agent.
        if (info.getHandlerType()==0){
            tvName.setText("法人姓名");
        }else {
            tvName.setText("代办人姓名");
        }

        tvNameId.setText(info.getIdCardName());
        tvNo.setText(info.getIdCardNum());

        tvEnterpriseName.setText(info.getOrganizationName());
        tvEnterpriseNo.setText(info.getUniformCodeCertificate());

        Glide.with(context)
                .load(info.getIdCardFrontPic())
                .placeholder(R.color.c10)
                .into(ivPhotoFront);

        Glide.with(context)
                .load(info.getIdCardBackPic())
                .placeholder(R.color.c10)
                .into(ivPhotoBack);

        Glide.with(context)
                .load(info.getUniformCodeCertificateImg())
                .placeholder(R.color.c10)
                .into(ivPhoto);


        // The food and wine licences are optional: an empty or null URL skips the load, and the
        // image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(info.getFoodBusinessLicense())){
            Glide.with(context)
                    .load(info.getFoodBusinessLicense())
                    .placeholder(R.color.c10)
                    .into(ivPhotoFood);
        }

        if (!TextUtils.isEmpty(info.getWineBusinessLicense())){
            Glide.with(context)
                    .load(info.getWineBusinessLicense())
                    .placeholder(R.color.c10)
                    .into(ivPhotoWin);
        }


        // The edit button is hidden only for status 2, the approved state, and stays visible for
        // every other status.
        if (info.getStatus()==2){
            btnEnter.setVisibility(View.GONE);
        }else {
            btnEnter.setVisibility(View.VISIBLE);
        }

        // The three status checks are independent. A status outside 1, 2 and 3, such as 0, leaves
        // the text and icon as the layout set them. For status 3 the server's reason follows the
        // failure label, so a reason "blurry photo" shows as 审核失败：blurry photo.
        if (info.getStatus() == 3) {
            tvStatus.setText("审核失败："+info.getReason());
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ivStatus.setImageResource(R.mipmap.icon_delete_photo);
        }

        if (info.getStatus()==2) {
            tvStatus.setText("认证已通过");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            ivStatus.setImageResource(R.drawable.sel);
        }

        if (info.getStatus() == 1) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            ivStatus.setImageResource(R.drawable.num_oval_gray);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int i, Object t) {
        // Tag -1 matches the request sent from initData. Code 200 is success, and any other code
        // shows the server's message with a failure icon.
        if (i == -1) {
            StoreVerifyInfo info = (StoreVerifyInfo) t;
            if (info.getCode()==200){
                infoResult = info.getResult();

                fillInfo(infoResult);
            }else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_status;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
