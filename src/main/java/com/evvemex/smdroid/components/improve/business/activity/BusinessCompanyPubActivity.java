/*
 * Lets the user publish a new company entry in a circle or edit an existing one, chosen by the
 * "type" extra ("ADD" or "EDT"). Three picker flows feed the form. Request code 1106 picks
 * introduction images and uploads them. Code 1107 sends a business license for parsing, which
 * fills the company name and the license JSON, and code 1108 uploads a square-cropped logo. Each
 * flow calls the PImprove presenter with the negated request code as its tag, and replies arrive
 * in showData or showError. save checks the text fields, builds the request map and calls save or
 * update with tags 0 and -1.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.event.BusinessCompanyEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicense;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicenseResult;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业发布
 */
public class BusinessCompanyPubActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;

    @BindView(R.id.edt_contact)
    EditText edtContact;

    @BindView(R.id.edt_trade)
    EditText edtTrade;

    @BindView(R.id.edt_tel)
    EditText edtTel;

    @BindView(R.id.edt_des)
    EditText edtDes;

    @BindView(R.id.edt_product)
    EditText edtProduct;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.gw_detail)
    MyGridView gwDetail;

    /**
     * Adapter over datasDetail; it must be told with notifyDataSetChanged after entries are added.
     */
    private AddModifyImagesAdapter gridDetailAdapter;
    /**
     * Each entry holds one ModifyPhoto under the key "path". save reads that key from every entry,
     * so init and showData must use the same key when adding.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    private String type;  //ADD发布，EDT修改
    /**
     * Set only in edit mode; it supplies the prefilled values and the id sent with the update.
     */
    private BusinessCompany businessCompany;

    /**
     * Request parameters for save. Because this is a field, keys put by one save call remain for
     * the next, including the edit id or the license JSON.
     */
    Map<String,String> map=new HashMap<>();
    /**
     * Most recently shown loading dialog; showData and showError dismiss it when a presenter call
     * returns.
     */
    private QMUITipDialog tipDialog;
    private String circleId;
    /**
     * JSON of the parsed license from the 1107 flow, sent only when adding.
     */
    private String enterpriseLibrary;
    /**
     * JSON of the uploaded logo image from the 1108 flow; it is left out of the request while
     * empty.
     */
    private String enterpriseLogo;

    /**
     * Starts the screen with the three extras that initData reads back: "type", the company under
     * "data" (used only for EDT), and "circleId".
     */
    public static void launch(Activity activity,String type,BusinessCompany businessCompany,String circleId) {
        Router.newIntent(activity)
                .to(BusinessCompanyPubActivity.class)
                .putString("type",type)
                .putSerializable("data",businessCompany)
                .putString("circleId",circleId)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, the same as rl_back.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each tap to a picker request code (1108 for the logo, 1107 for the license) or to
     * closing or saving; onActivityResult matches these same codes.
     */
    @OnClick({R.id.btn_enter,R.id.rl_back,R.id.iv_pic,R.id.iv_logo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                selectLogo(1108);
                break;
            case R.id.iv_pic:
                selectImage(1107);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                save();
                break;
        }
    }

    /**
     * Single-image picker for the license, without cropping, so the whole photo goes to parsing.
     */
    private void selectImage(int code){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(code);// 结果回调onActivityResult code
    }

    /**
     * Logo picker with a 1:1 crop. onActivityResult only uploads results that carry a crop path.
     */
    private void selectLogo(int code){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(code);// 结果回调onActivityResult code
    }

    /**
     * Multi-image picker whose limit comes from the caller; GIFs are allowed here, unlike in the
     * single-image pickers.
     */
    private void selectPic(int maxNum, final int code) {

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)  //主题样式
                .maxSelectNum(maxNum)  //最大选择数
                .imageSpanCount(4)
                .previewImage(false) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(code);// 结果回调onActivityResult code

    }

    /**
     * Binds the introduction-image grid to datasDetail and opens the multi-picker when a cell is
     * tapped.
     */
    public void initPhotoSelect() {
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);

        gwDetail.setOnItemClickListener((parent, view, position, id) -> {
            // The limit shrinks with the tapped position: position 0 allows 9 picks, and position
            // 3 allows 6.
            selectPic(9 - position, 1106);
        });

        gridDetailAdapter.setOnItemDeleteListener(view -> {

        });
    }

    /**
     * Handles the three picker codes. Each shows a loading dialog and makes a presenter call
     * tagged with the negated code, whose reply arrives in showData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            ArrayList<File> fileList = null;
            if(list!=null) {
                fileList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path.
                    if (list.get(i).isCompressed()) {
                        fileList.add(new File(list.get(i).getCompressPath()));
                    } else {
                        fileList.add(new File(list.get(i).getPath()));
                    }
                }
            }
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            // All picked files go up in one call; under tag -1106 the returned images are appended
            // to the grid.
            getP().uploadImageFiles(-1106,fileList);
        }

        if (requestCode == 1107 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Single selection mode yields at most one item here, so there is one dialog and one
            // parse call.
            for(LocalMedia localMedia:list){
                tipDialog=QMUtil.showLoading(context,"营业执照解析中...");
                // On Android Q and later the path string is passed as is to the Q variant; earlier
                // versions wrap it in a File.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().companyParseQ(-1107,circleId,localMedia.getPath());
                }else{
                    File file=new File(localMedia.getPath());
                    Map<String,File> map=new HashMap<>();
                    getP().companyParse(-1107,circleId,file);
                }
            }

        }

        if (requestCode == 1108 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for(LocalMedia localMedia:list){
                // Only cropped results are uploaded; an item without a crop leads to no dialog and
                // no call.
                if(localMedia.isCut()){
                    File file=new File(localMedia.getCutPath());
                    tipDialog=QMUtil.showLoading(context,"图片上传中...");
                    getP().uploadImageFile(-1108,file);
                }
            }

        }
    }

    /**
     * Checks the six fields in a fixed order and stops at the first empty one with a message. Only
     * when all are filled does it show the loading dialog and call the presenter.
     */
    public void save(){
        String companyName=edtCompanyName.getText().toString();
        String contact=edtContact.getText().toString();
        String tel=edtTel.getText().toString();
        String trade=edtTrade.getText().toString();
        String product=edtProduct.getText().toString();
        String des=edtDes.getText().toString();

        // The company name is filled from the parsed license in showData, so an empty name is
        // reported as a missing license.
        if(TextUtils.isEmpty(companyName)){
            QMUtil.showMsg(context,"请上传营业执照",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if(TextUtils.isEmpty(contact)){
            QMUtil.showMsg(context,"请填写联系人",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if(TextUtils.isEmpty(tel)){
            QMUtil.showMsg(context,"请填写手机号码",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if(TextUtils.isEmpty(trade)){
            QMUtil.showMsg(context,"请填写主营行业",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if(TextUtils.isEmpty(product)){
            QMUtil.showMsg(context,"请填写主营产品",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if(TextUtils.isEmpty(des)){
            QMUtil.showMsg(context,"请企业介绍",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        tipDialog=QMUtil.showLoading(context,"请稍后");
        List<Image> imageList=new ArrayList<>();
        // Every grid entry adds its Image in grid order; with no images the JSON is the empty
        // array "[]".
        for(Map<String, ModifyPhoto> map:datasDetail){
            imageList.add(map.get("path").getImage());
        }

        String json=new Gson().toJson(imageList);
        map.put("circleId",circleId);
        map.put("enterpriseIntroductionImages",json);
        map.put("enterpriseName",companyName);
        map.put("contacts",contact);
        map.put("phone",tel);
        map.put("mainIndustry",trade);
        map.put("enterpriseIntroduction",des);
        map.put("mainProducts",product);

        if(!ObjectUtil.isEmpty(enterpriseLogo)){
            map.put("enterpriseLogo",enterpriseLogo);
        }

        // Adding sends the license JSON under tag 0, and editing sends the company id under tag
        // -1; showData handles both replies.
        if(type.equals("ADD")) {
            map.put("enterpriseLibrary",enterpriseLibrary);
            getP().businessCompanySave(0, map);
        }

        if(type.equals("EDT")) {
            map.put("id",businessCompany.getId()+"");
            getP().businessCompanyUpdate(-1, map);
        }
        Log.e("map",map.toString());
    }

    /**
     * Reads the extras put by launch and sets the title and button text for the mode. In edit mode
     * it also loads the company and prefills the form.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        type=getIntent().getStringExtra("type");
        circleId=getIntent().getStringExtra("circleId");
        initPhotoSelect();
        if(type.equals("ADD")){
            title.setText("发布企业");
            btnEnter.setText("发布");

        }
        if(type.equals("EDT")){
            btnEnter.setText("保存");
            title.setText("修改企业");

            // Loaded before init, which reads all of its fields.
            businessCompany=(BusinessCompany) getIntent().getSerializableExtra("data");
            init();
        }
    }

    /**
     * Copies the stored company into the form: the text fields, the logo and license images when
     * present, and each introduction image as a non-local grid entry.
     */
    private void init(){

        edtCompanyName.setText(businessCompany.getEnterpriseName());
        edtContact.setText(businessCompany.getContacts());
        edtDes.setText(businessCompany.getEnterpriseIntroduction());
        edtTel.setText(businessCompany.getPhone());
        edtTrade.setText(businessCompany.getMainIndustry());
        edtProduct.setText(businessCompany.getMainProducts());
        if(!ObjectUtil.isEmpty(businessCompany.getEnterpriseLogo())){
            Picasso.get().load(businessCompany.getEnterpriseLogo().getSource()).into(ivLogo);
        }
        if(!ObjectUtil.isEmpty(businessCompany.getBusinessLicenseImg())){
            Picasso.get().load(businessCompany.getBusinessLicenseImg()).into(ivPic);
        }
        // Stops taps on the license image, so the license picker cannot be opened while editing.
        ivPic.setClickable(false);

        if(!ObjectUtil.isEmpty(businessCompany.getEnterpriseIntroductionImages())) {
            for (Image image : businessCompany.getEnterpriseIntroductionImages()) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage(image);
                map.put("path", modifyPhoto);
                datasDetail.add(map);
            }
        }
        // Refreshes the grid once, after all entries are added.
        gridDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_company_pub;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Dismisses any loading dialog and shows the error message when one is given.
     */
    @Override
    public void showError(int tagOrPage, NetError err) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(err!=null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    /**
     * Dispatches on the tag set by the caller. Tags 0 and -1 are the save and update replies, and
     * -1106, -1107 and -1108 are the image, license and logo replies. The loading dialog is
     * dismissed first for every tag.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(tagOrPage==0) {
            BaseModel baseModel=(BaseModel)data;
            // On success, posts a BusinessCompanyEvent with code 101 on the shared bus before
            // closing; on failure the screen stays open and shows the server message.
            if(baseModel.getCode()==200){
                BusProvider.getBus().post(new BusinessCompanyEvent(101));
                finish();
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage==-1) {
            BaseModel baseModel=(BaseModel)data;
            if(baseModel.getCode()==200){
                // Update success posts code 102, with a null second argument.
                BusProvider.getBus().post(new BusinessCompanyEvent(102,null));
                finish();
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage==-1106) {
            FileImages fileImages=(FileImages) data;
            if(fileImages.getCode()==200){
                // Uploaded images are appended after any existing entries and marked non-local,
                // like the prefilled ones.
                for(Image image:fileImages.getResult()){
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path", modifyPhoto);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();

            }else{
                QMUtil.showMsg(context,fileImages.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // On success this fills the company name, keeps the license JSON for save and shows the
        // returned license image. On failure it shows the error row and clears the name, so save
        // asks for a license again, and resets the image to the add placeholder.
        if(tagOrPage==-1107) {
            CompanyLicenseResult result=(CompanyLicenseResult)data;
            if(result.getCode()==200){
                CompanyLicense companyLicense=result.getResult();
                edtCompanyName.setText(companyLicense.getEnterpriseName());
                // Serialises the license without HTML escaping before it is kept for sending.
                enterpriseLibrary=new GsonBuilder().disableHtmlEscaping().create().toJson(companyLicense);
                llError.setVisibility(View.GONE);
                Picasso.get().load(companyLicense.getBusinessLicenseImg()).into(ivPic);
            }else{
                llError.setVisibility(View.VISIBLE);
                tvError.setText(result.getMsg());
                edtCompanyName.setText("");
                Picasso.get().load(R.mipmap.image_add).into(ivPic);
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // On success this keeps the logo JSON for save and shows the returned image; on failure
        // any earlier logo stays in place.
        if(tagOrPage==-1108) {
            FileImage fileImage=(FileImage)data;
            if(fileImage.getCode()==200){
                // Serialises the image without HTML escaping before it is kept for sending.
                enterpriseLogo=new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                Picasso.get().load(fileImage.getResult().getSource()).into(ivLogo);
            }else{
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
