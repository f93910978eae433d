/*
 * Runs the first step of store certification. It collects the organization name, the uniform code
 * certificate number, a handler type and up to three license images, then hands them to
 * StoreVerifyStep2Activity in a Bundle. Each image slot is filled in three stages: the user picks
 * a photo with PictureSelector, the PImprove presenter uploads it, and showData stores the URL the
 * upload returns. chooseFlag remembers which slot was picked across the gallery round trip, and
 * the same negative constants double as the upload tag. In edit mode a StoreCert from the launch
 * bundle prefills the views and the URL fields and is forwarded to step 2. A ShopEvent with tag
 * 101 closes the screen.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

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
import com.evvemex.smdroid.components.improve.model.ImgResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.StoreCert;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

// 店铺认证 第一步 机构认证
public class StoreVerifyStep1Activity extends XActivity<PImprove> implements IntfImproveV {


    /**
     * The view fields below are assigned by StoreVerifyStep1Activity_ViewBinding from the layout
     * and are set back to null by its unbind.
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    // 上传图片时显示的加载框
    private QMUITipDialog tipDialog;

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
    @BindView(R.id.iv_delete_food)
    ImageView ivDeleteFood;
    @BindView(R.id.iv_photo_food)
    ImageView ivPhotoFood;
    @BindView(R.id.iv_add_food)
    ImageView ivAddFood;
    @BindView(R.id.iv_delete_win)
    ImageView ivDeleteWin;
    @BindView(R.id.iv_photo_win)
    ImageView ivPhotoWin;
    @BindView(R.id.iv_add_win)
    ImageView ivAddWin;

    /**
     * Taken from the launch bundle and passed unchanged to step 2.
     */
    private String storeId;
    /**
     * 0 when checkBoxLaw is chosen, 1 when checkBoxAgent is chosen; loaded from info in edit mode
     * and recomputed in next().
     */
    private int handlerType;
    private String organizationName;
    private String uniformCodeCertificate;
    /**
     * Each image field holds an uploaded image URL, or one loaded from info. It is "" after its
     * delete button is pressed and null if never set. next() requires only
     * uniformCodeCertificateImg; the food and wine URLs may be passed on null or empty.
     */
    private String uniformCodeCertificateImg;
    private String foodBusinessLicense;
    private String wineBusinessLicense;

    /**
     * These values are both the slot marker in chooseFlag and the tag given to the presenter's
     * upload calls, so they must equal the values showData compares tagOrType against.
     */
    private static final int CHOOSE_TYPE_ENETRPRISE = -1;
    private static final int CHOOSE_TYPE_FOOD = -2;
    private static final int CHOOSE_TYPE_WIN = -3;
    /**
     * Set by selectPic before the gallery opens and read in onActivityResult. Every pick comes
     * back under the same CHOOSE_REQUEST code, so this field is the only record of which slot the
     * image belongs to.
     */
    private int chooseFlag = CHOOSE_TYPE_ENETRPRISE;

    /**
     * Set only in edit mode; forwarded to step 2 so it can show the existing certificate too.
     */
    private StoreCert info;
    private boolean isEdt;
    /**
     * Held so onDestroy can end the bus subscription.
     */
    private Disposable shopEventDisposable;

    //ShopEvent tag==101 时关闭当前界面
    private void receiveBus() {
        // The subscription stays active until onDestroy disposes it. Until then, any ShopEvent
        // posted with tag 101 finishes this step.
        shopEventDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(shopEvent -> {
            if(shopEvent.getTag()==101){
                finish();
            }
        });
    }

    /**
     * Wraps the caller's bundle under the key "bundle", which initData reads back. The bundle
     * should carry storeId and, for editing, isEdt=true plus a serializable StoreCert under
     * "info".
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(StoreVerifyStep1Activity.class)
                .putBundle("bundle",bundle)
                .launch();
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the "bundle" extra this is null and the next line throws; launch() always sets
        // it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt",false);
        storeId = bundle.getString("storeId");
        titleBar.setText("店铺认证");
        tvMenu.setText("下一步");
        receiveBus();

        //编辑时传递的info 用于展示已有认证信息
        if(isEdt){
            // In edit mode the "info" entry must be a StoreCert, or this cast fails.
            info = (StoreCert) bundle.getSerializable("info");
            initInfo(info);
        }

    }

    /**
     * The main certificate image is shown without a check, since a saved certificate is expected
     * to have one. The food and wine images appear only when their URLs are non-empty. A
     * handlerType of 0 checks checkBoxLaw; any other value checks checkBoxAgent.
     */
    public void initInfo(StoreCert info){

        ivPhoto.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        Glide.with(context)
                .load(info.getUniformCodeCertificateImg())
                .placeholder(R.color.c10)
                .into(ivPhoto);
        if(!TextUtils.isEmpty(info.getFoodBusinessLicense())){
            ivPhotoFood.setVisibility(View.VISIBLE);
            ivDeleteFood.setVisibility(View.VISIBLE);
            ivAddFood.setVisibility(View.GONE);
            Glide.with(context)
                    .load(info.getFoodBusinessLicense())
                    .placeholder(R.color.c10)
                    .into(ivPhotoFood);
        }
        if(!TextUtils.isEmpty(info.getWineBusinessLicense())){
            ivPhotoWin.setVisibility(View.VISIBLE);
            ivDeleteWin.setVisibility(View.VISIBLE);
            ivAddWin.setVisibility(View.GONE);
            Glide.with(context)
                    .load(info.getWineBusinessLicense())
                    .placeholder(R.color.c10)
                    .into(ivPhotoWin);
        }
        edtEnterpriseName.setText(info.getOrganizationName());
        edtEnterpriseNo.setText(info.getUniformCodeCertificate());
        if(info.getHandlerType()==0){
            checkBoxAgent.setChecked(false);
            checkBoxLaw.setChecked(true);
        }else{
            checkBoxAgent.setChecked(true);
            checkBoxLaw.setChecked(false);
        }

        // Copying the saved URLs into the fields lets next() pass in edit mode without
        // re-uploading; otherwise the required-image check would reject the form.
        uniformCodeCertificateImg = info.getUniformCodeCertificateImg();
        foodBusinessLicense = info.getFoodBusinessLicense();
        wineBusinessLicense = info.getWineBusinessLicense();
        handlerType = info.getHandlerType();
    }

    /**
     * One handler is dispatched by view id. The two check rows act as a two-way choice, each
     * clearing the other box. Each delete button hides its photo, shows its add button and blanks
     * its URL. Each add button opens the picker for its slot.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu,
                R.id.ll_check_law,R.id.ll_check_agent,
                R.id.iv_delete,R.id.iv_add,
                R.id.iv_delete_food,R.id.iv_add_food,
                R.id.iv_delete_win,R.id.iv_add_win,
                })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                next();
                break;
            case R.id.ll_check_law:
                checkBoxAgent.setChecked(false);
                checkBoxLaw.setChecked(true);
                break;
            case R.id.ll_check_agent:
                checkBoxAgent.setChecked(true);
                checkBoxLaw.setChecked(false);
                break;
            case R.id.iv_delete:
                ivPhoto.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                // TextUtils.isEmpty treats "" like null, so after this next() reports the missing
                // license image.
                uniformCodeCertificateImg = "";
                break;
            case R.id.iv_delete_food:
                ivPhotoFood.setVisibility(View.GONE);
                ivAddFood.setVisibility(View.VISIBLE);
                ivDeleteFood.setVisibility(View.GONE);
                foodBusinessLicense = "";
                break;
            case R.id.iv_delete_win:
                ivPhotoWin.setVisibility(View.GONE);
                ivAddWin.setVisibility(View.VISIBLE);
                ivDeleteWin.setVisibility(View.GONE);
                wineBusinessLicense = "";
                break;
            case R.id.iv_add:
                selectPic(CHOOSE_TYPE_ENETRPRISE);
                break;
            case R.id.iv_add_food:
                selectPic(CHOOSE_TYPE_FOOD);
                break;
            case R.id.iv_add_win:
                selectPic(CHOOSE_TYPE_WIN);
                break;
        }
    }
    /**
     * Reads the inputs, sets handlerType and then validates. The checks run in order (name,
     * certificate number, main image), and only the first failure is shown. For example, a filled
     * name with an empty number shows "请填写统一代码证" and returns without checking the image. When all
     * three pass, the values go to step 2 under the keys below.
     */
    private void next() {
        organizationName = edtEnterpriseName.getText().toString();
        uniformCodeCertificate = edtEnterpriseNo.getText().toString();
        // If neither box is checked, handlerType keeps its earlier value: 0 for a new certificate,
        // or the value set by initInfo.
        if(checkBoxLaw.isChecked()){
            handlerType = 0;
        }
        if(checkBoxAgent.isChecked()){
            handlerType = 1;
        }

        if(TextUtils.isEmpty(organizationName)) {
            QMUtil.showMsg(context, "请填写机构名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return ;
        }
        if(TextUtils.isEmpty(uniformCodeCertificate)) {
            QMUtil.showMsg(context, "请填写统一代码证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return ;
        }
        if(TextUtils.isEmpty(uniformCodeCertificateImg)) {
            QMUtil.showMsg(context, "请上传营业执照", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return ;
        }

        // Step 2 receives every collected value under these keys. The food and wine entries may be
        // null or "".
        Bundle bundle = new Bundle();
        bundle.putString("storeId",storeId);
        bundle.putString("organizationName",organizationName);
        bundle.putString("uniformCodeCertificate",uniformCodeCertificate);
        bundle.putInt("handlerType",handlerType);
        bundle.putString("uniformCodeCertificateImg",uniformCodeCertificateImg);
        bundle.putString("foodBusinessLicense",foodBusinessLicense);
        bundle.putString("wineBusinessLicense",wineBusinessLicense);

        if(isEdt){
            bundle.putBoolean("isEdt",true);
            bundle.putSerializable("info",info);
        }
        // next() does not finish this screen; the ShopEvent subscription is what closes it.
        StoreVerifyStep2Activity.launch(context,bundle);


    }


    /**
     * 选择图片
     */
    private void selectPic(int type) {
        // The slot must be recorded before the picker opens. The gallery is single-select, allows
        // the camera, and neither compresses nor offers GIFs; its result returns through
        // onActivityResult under CHOOSE_REQUEST.
        chooseFlag = type;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot and its URL as they were.
        if (resultCode == RESULT_OK) {
            // In single selection mode the list normally holds one item; each item in it starts
            // its own upload.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    switch (chooseFlag){
                        case CHOOSE_TYPE_ENETRPRISE:
                            for (LocalMedia localMedia : result) {
                                // The File is used only by the pre-Q upload path.
                                File file = new File(localMedia.getPath());
                                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                                // From Android Q the picker hands over a Uri, which is uploaded as one.
                                if (SdkVersionUtils.checkedAndroid_Q()) {
                                    getP().uploadSingleImageQ(CHOOSE_TYPE_ENETRPRISE, localMedia.getPath());
                                } else {
                                    getP().uploadSingleImage(CHOOSE_TYPE_ENETRPRISE, file);
                                }
                            }
                            break;
                        case CHOOSE_TYPE_FOOD:
                            for (LocalMedia localMedia : result) {
                                File file = new File(localMedia.getPath());
                                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                                // From Android Q the picker hands over a Uri, which is uploaded as one.
                                if (SdkVersionUtils.checkedAndroid_Q()) {
                                    getP().uploadSingleImageQ(CHOOSE_TYPE_FOOD, localMedia.getPath());
                                } else {
                                    getP().uploadSingleImage(CHOOSE_TYPE_FOOD, file);
                                }
                            }
                            break;
                        case CHOOSE_TYPE_WIN:
                            for (LocalMedia localMedia : result) {
                                File file = new File(localMedia.getPath());
                                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                                // From Android Q the picker hands over a Uri, which is uploaded as one.
                                if (SdkVersionUtils.checkedAndroid_Q()) {
                                    getP().uploadSingleImageQ(CHOOSE_TYPE_WIN, localMedia.getPath());
                                } else {
                                    getP().uploadSingleImage(CHOOSE_TYPE_WIN, file);
                                }
                            }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step1;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The guard makes this a no-op when the subscription is missing or already ended.
        // Disposing before super stops a later tag-101 event from calling finish() on a destroyed
        // activity.
        if (shopEventDisposable != null && !shopEventDisposable.isDisposed()) {
            shopEventDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public PImprove newP() {
        // The presenter reports upload results back through showData and showError.
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Only the dialog is closed; the slot and its URL field keep their previous state.
        if(tipDialog !=null){
            tipDialog.dismiss();
        }

        if (error !=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    //tagOrType==-1 企业营业执照
    //tagOrType==-2 企业食品经营许可证
    //tagOrType==-3 企业酒类经营许可证
    @Override
    public void showData(int tagOrType, Object data) {
        // The dialog is dismissed first, whatever the outcome.
        if(tipDialog !=null){
            tipDialog.dismiss();
        }
        // data is expected to be an ImgResult, where code 200 means success and getResult() is the
        // image URL. For example, a food upload returning code 200 with URL u shows u in
        // ivPhotoFood and sets foodBusinessLicense to u. Any other code shows getMsg() and leaves
        // the slot unchanged. A tag matching none of the three constants is ignored.
        if(tagOrType == CHOOSE_TYPE_ENETRPRISE) {
            ImgResult result = (ImgResult)data;
            if (result.getCode() == 200) {
                Glide.with(context)
                        .load(result.getResult())
                        .placeholder(R.color.c10)
                        .into(ivPhoto);
                ivPhoto.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                uniformCodeCertificateImg = result.getResult();
            } else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrType == CHOOSE_TYPE_FOOD) {
            ImgResult result = (ImgResult)data;
            if (result.getCode() == 200) {
                Glide.with(context)
                        .load(result.getResult())
                        .placeholder(R.color.c10)
                        .into(ivPhotoFood);
                ivPhotoFood.setVisibility(View.VISIBLE);
                ivDeleteFood.setVisibility(View.VISIBLE);
                ivAddFood.setVisibility(View.GONE);
                foodBusinessLicense = result.getResult();
            } else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrType == CHOOSE_TYPE_WIN) {
            ImgResult result = (ImgResult)data;
            if (result.getCode() == 200) {
                Glide.with(context)
                        .load(result.getResult())
                        .placeholder(R.color.c10)
                        .into(ivPhotoWin);
                ivPhotoWin.setVisibility(View.VISIBLE);
                ivDeleteWin.setVisibility(View.VISIBLE);
                ivAddWin.setVisibility(View.GONE);
                wineBusinessLicense = result.getResult();
            } else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
