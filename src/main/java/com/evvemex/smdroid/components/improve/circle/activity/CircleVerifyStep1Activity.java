/*
 * Runs the first step of a business-circle certification form and passes its fields in a Bundle to
 * CircleVerifyStep2Activity. The fields are the organisation name, the unified code number, a
 * certificate photo, and whether a legal representative or an agent is handling it. launch wraps
 * the caller's Bundle under the "bundle" extra, and initData unpacks it; in edit mode the bundle
 * also carries a previous record that initInfo uses to prefill the form. The photo is picked with
 * PictureSelector and uploaded through the presenter in onActivityResult with tag -1, and showData
 * stores the returned URL in uniformCodeCertificateImg, which next requires. An event-bus
 * subscription closes this screen when a CircleEvent tagged 106 arrives and is disposed in
 * onDestroy.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.model.ImgResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.circle.model.CircleVerifyInfo;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CircleVerifyStep1Activity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.check_box_law)
    CheckBox checkBoxLaw;
    @BindView(R.id.check_box_agent)
    CheckBox checkBoxAgent;
    @BindView(R.id.edt_enterprise_name)
    EditText edtEnterpriseName;
    @BindView(R.id.edt_enterprise_no)
    EditText edtEnterpriseNo;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Loading dialog shown while an image uploads. showData and showError both dismiss it,
     * whatever the outcome.
     */
    private QMUITipDialog tipDialog;

    private Disposable busDisposable;

    private String circleId;
    /**
     * 0 when the legal-representative box is chosen, 1 for the agent box. initInfo sets it and
     * next refreshes it from the check boxes.
     */
    private int handlerType;
    private String organizationName;
    private String uniformCodeCertificate;
    /**
     * Holds the uploaded image URL, not a local path. It is set from the upload reply or the
     * prefilled record, and the delete button clears it to "", which then makes next reject the
     * form.
     */
    private String uniformCodeCertificateImg;


    /**
     * True when this screen was opened from the status screen. In that case next forwards the flag
     * and the original record to step 2.
     */
    private boolean isEdt;
    private CircleVerifyInfo.ResultBean info;

    @OnClick({R.id.ll_check_law,R.id.ll_check_agent,R.id.rl_back,R.id.rl_menu,R.id.iv_delete,R.id.iv_add})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            // Tapping either row keeps the two boxes exclusive: the tapped one is checked and the
            // other is cleared.
            case R.id.ll_check_agent:
                checkBoxAgent.setChecked(true);
                checkBoxLaw.setChecked(false);
                break;
            case R.id.ll_check_law:
                checkBoxAgent.setChecked(false);
                checkBoxLaw.setChecked(true);
                break;
            case R.id.rl_menu:
                next();
                break;
            case R.id.iv_add:
                selectPic();
                break;
            case R.id.iv_delete:
                ivPhoto.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                uniformCodeCertificateImg="";
                break;
        }
    }

    public void initInfo(CircleVerifyInfo.ResultBean info){
        ivPhoto.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        Glide.with(context).load(info.getUniformCodeCertificateImg()).placeholder(R.color.c10).into(ivPhoto);
        edtEnterpriseName.setText(info.getOrganizationName());
        edtEnterpriseNo.setText(info.getUniformCodeCertificate());

        if(info.getHandlerType()==0){
            checkBoxAgent.setChecked(false);
            checkBoxLaw.setChecked(true);
        }else {
            checkBoxAgent.setChecked(true);
            checkBoxLaw.setChecked(false);
        }

        // Copies the stored image URL and handler type into the fields that next reads, so an
        // unchanged prefilled form passes validation without a new upload.
        uniformCodeCertificateImg=info.getUniformCodeCertificateImg();
        handlerType=info.getHandlerType();
    }

    private void next(){
        organizationName=edtEnterpriseName.getText().toString();
        uniformCodeCertificate=edtEnterpriseNo.getText().toString();
        // If both boxes were checked, the agent test runs second and wins with 1. If neither is
        // checked, handlerType keeps its previous value: 0 by default, or the prefilled one.
        if(checkBoxLaw.isChecked()){handlerType=0;}
        if(checkBoxAgent.isChecked()){handlerType=1;}

        // The checks run in the order name, code, image; the first empty one shows its message and
        // stops. TextUtils.isEmpty treats both null and "" as missing, so a deleted image fails at
        // the third check.
        if(TextUtils.isEmpty(organizationName)){
            QMUtil.showMsg(context,"请填写机构名称",4); return;
        }

        if(TextUtils.isEmpty(uniformCodeCertificate)){
            QMUtil.showMsg(context,"请填写统一代码证",4); return;
        }

        if(TextUtils.isEmpty(uniformCodeCertificateImg)){
            QMUtil.showMsg(context,"请上传证件照",4); return;
        }

        Bundle bundle=new Bundle();
        bundle.putString("circleId",circleId);
        bundle.putString("organizationName",organizationName);
        bundle.putString("uniformCodeCertificate",uniformCodeCertificate);
        bundle.putInt("handlerType",handlerType);
        bundle.putString("uniformCodeCertificateImg",uniformCodeCertificateImg);
        // isEdt and the original record are added only in edit mode; a first submission sends
        // neither key.
        if(isEdt){
            bundle.putBoolean("isEdt",true);
            bundle.putSerializable("info",info);
        }

        CircleVerifyStep2Activity.launch(context,bundle);
    }

    /**
     * Opens an image-only gallery with the camera enabled, no gif and no compression. The request
     * code must match the one checked in onActivityResult.
     */
    private void selectPic() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //调用此方法跳转到本activity
    public static void launch(Activity from,Bundle bundle){
        // The caller's Bundle travels as the single "bundle" extra. initData reads it with
        // getBundleExtra and dereferences it at once, so callers must always supply one.
        Router.newIntent(from).to(CircleVerifyStep1Activity.class)
                .putBundle("bundle",bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getBundleExtra("bundle");
        // A missing "isEdt" key defaults to false, which means a fresh, empty form.
        isEdt=bundle.getBoolean("isEdt",false);
        circleId=bundle.getString("circleId");
        titleBar.setText("商圈认证");
        tvMenu.setText("下一步");
        receiveBus();
        if(isEdt){
            info=(CircleVerifyInfo.ResultBean)bundle.getSerializable("info");
            initInfo(info);
        }
    }

    private void receiveBus(){
        // Only CircleEvent instances reach this subscriber. Tag 106 finishes the activity, and any
        // other tag is ignored.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            if(event.getTag()==106){
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here ends the subscription, so a destroyed activity no longer receives bus
        // events or calls finish.
        if(busDisposable!=null){
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        if(tipDialog!=null){
            tipDialog.dismiss();
        }

        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }

        // Tag -1 is the tag both upload calls in onActivityResult use. On code 200 the result is
        // the image URL: it is loaded into ivPhoto, the add button is swapped for the photo and
        // delete icon, and the URL is saved for next.
        if(tag==-1){
            ImgResult vo= (ImgResult) data;
            if(vo.getCode()==200){
                Glide.with(context).load(vo.getResult()).placeholder(R.color.c10).into(ivPhoto);
                ivPhoto.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                uniformCodeCertificateImg=vo.getResult();
            }else {
                QMUtil.showMsg(context,vo.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the request code used by selectPic and only when the user confirmed a
        // choice, so a cancelled pick leaves the form unchanged.
        if (resultCode == RESULT_OK && requestCode==PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // In SINGLE selection mode the list normally holds one item. Each item shows its own
            // loading dialog and starts its own upload.
            for (LocalMedia media : selectList) {
                File imgFile = new File(media.getPath());
                tipDialog = QMUtil.showLoading(context,"图片处理中...");
                // Both branches pass tag -1; the Q branch sends the path string and the other
                // branch sends a File built from it.
                if(SdkVersionUtils.checkedAndroid_Q()){
                    getP().uploadSingleImageQ(-1, media.getPath()); //安卓Q用这个，其他用下面方法
                }else {
                    getP().uploadSingleImage(-1, imgFile);
                }
            }
        }
    }
}
