/*
 * Second step of circle (shop) verification. It takes company data from the launching bundle,
 * collects the holder's name, ID number and front and back ID photos, and sends everything in one
 * certification request. Each photo goes from the click handler to the gallery picker, then
 * onActivityResult, then a presenter upload tagged ID_CARD_FRONT or ID_CARD_BACK; showData then
 * stores the returned URL and shows the image. Submitting uses tag -1, so showData can tell the
 * three kinds of reply apart by tag alone. The single tipDialog field is set before each request
 * and dismissed by showData or showError.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleVerifyStep2Activity extends XActivity<PImprove>implements IntfImproveV {

  @BindView(R.id.iv_delete_front)
  ImageView ivDeleteFront;
  @BindView(R.id.iv_delete_back)
  ImageView ivDeleteBack;
  @BindView(R.id.iv_photo_front)
  ImageView ivPhotoFront;
  @BindView(R.id.iv_photo_back)
  ImageView ivPhotoBack;
  @BindView(R.id.iv_add_front)
  ImageView ivAddFront;
  @BindView(R.id.iv_add_back)
  ImageView ivAddBack;
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.edt_no)
  EditText edtNo;
  @BindView(R.id.toolbar_title)
  TextView titleBar;
  @BindView(R.id.tv_menu)
  TextView tvMenu;
  @BindView(R.id.tv_name)
  TextView tvName;

  /**
   * Values sent by submit; the two picture fields hold server URLs from an upload or from
   * initInfo, and become an empty string after the delete icon is tapped.
   */
  private String idCardName;
  private String idCardNum;
  private String idCardFrontPic;
  private String idCardBackPic;
  private String circleId;
  private String organizationName;//公司名
  private String uniformCodeCertificate;//营业执照
  private String uniformCodeCertificateImg;//照片
  /**
   * 0 sets the legal-person name label and any other value sets the agent label; it is sent as a
   * string, so 1 becomes "1".
   */
  private int handlerType;//持照人
  /**
   * True when the bundle also carries an existing "info" record, which initData uses to prefill
   * the form.
   */
  private boolean isEdt;
  /**
   * Loading dialog of the most recent request; showData and showError both dismiss it when a reply
   * arrives.
   */
  private QMUITipDialog tipDialog;
  /**
   * Used both as gallery request codes and as presenter tags, so they must stay distinct from each
   * other and from -1, the submit tag.
   */
  public static final int ID_CARD_FRONT = 0x00b;//身份证正面
  public static final int ID_CARD_BACK = 0x00c;//身份证背面


  @OnClick({R.id.rl_back, R.id.rl_menu, R.id.iv_delete_front, R.id.iv_delete_back, R.id.iv_add_front, R.id.iv_add_back})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_menu:
        submit();
        break;
      // Restores the add icon and clears the stored URL, so a later submit sends an empty string
      // for this side.
      case R.id.iv_delete_front:
        ivPhotoFront.setVisibility(View.GONE);
        ivDeleteFront.setVisibility(View.GONE);
        ivAddFront.setVisibility(View.VISIBLE);
        idCardFrontPic = "";
        break;
      case R.id.iv_delete_back:
        ivPhotoBack.setVisibility(View.GONE);
        ivDeleteBack.setVisibility(View.GONE);
        ivAddBack.setVisibility(View.VISIBLE);
        idCardBackPic = "";
        break;
      case R.id.iv_add_front:
        selectPic(ID_CARD_FRONT);
        break;
      case R.id.iv_add_back:
        selectPic(ID_CARD_BACK);
        break;
      default:
        break;
    }
  }

  /**
   * Name and number must be non-empty; if either is empty a hint is shown and no request is made.
   */
  private void submit() {
    idCardName = edtName.getText().toString();
    idCardNum = edtNo.getText().toString();
    if(TextUtils.isEmpty(idCardName)){
      QMUtil.showMsg(context,"请填写姓名",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if(TextUtils.isEmpty(idCardNum)){
      QMUtil.showMsg(context,"请填写身份证号码",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    // Company fields come unchanged from the launch bundle; the ID fields come from this form.
    Map<String, String> map = new HashMap<>();
    map.put("circleId",circleId);
    map.put("organizationName",organizationName);
    map.put("uniformCodeCertificate",uniformCodeCertificate);
    map.put("uniformCodeCertificateImg",uniformCodeCertificateImg);
    map.put("handlerType",handlerType+"");
    map.put("idCardName",idCardName);
    map.put("idCardNum",idCardNum);
    map.put("idCardFrontPic",idCardFrontPic);
    map.put("idCardBackPic",idCardBackPic);
    tipDialog = QMUtil.showLoading(context,"提交中...");
    // Tag -1 routes the reply to the certification branch of showData.
    getP().circleCert(-1,map);
  }

  //选择照片
  private void selectPic(int reqCode){
    // Single-image gallery with a camera button, PNG capture and no compression; reqCode comes
    // back as requestCode in onActivityResult.
    PictureSelector.create(context)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.picture_QQ_style)//设置相册主题
        .imageSpanCount(4)// 每行显示个数int
        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
        .previewImage(false)// 是否可预览图片true or false
        .isCamera(true)// 是否显示拍照按钮ture or false
        .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
        .compress(false)// 是否压缩false or true
        .isGif(false)// 是否显示gifture or false
        .forResult(reqCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick gives no RESULT_OK, so the current picture and URL stay as they were.
    if(resultCode == Activity.RESULT_OK){
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      switch (requestCode){

        case ID_CARD_FRONT:
          // Single-selection mode, so the list normally holds one item; each item opens the
          // loading dialog and starts one upload.
          for (LocalMedia media : selectList) {
            File file = new File(media.getPath());
            tipDialog = QMUtil.showLoading(context, "图片处理中...");
            // On Android Q and later the upload takes the path string, and on older versions a
            // File built from that path.
            if (SdkVersionUtils.checkedAndroid_Q()) {
              getP().uploadSingleImageQ(ID_CARD_FRONT,media.getPath());
            }else{
              getP().uploadSingleImage(ID_CARD_FRONT,file);
            }
          }
          break;

        case ID_CARD_BACK:
          for (LocalMedia media : selectList) {
            File file = new File(media.getPath());
            tipDialog = QMUtil.showLoading(context, "图片处理中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
              getP().uploadSingleImageQ(ID_CARD_BACK,media.getPath());
            }else{
              getP().uploadSingleImage(ID_CARD_BACK,file);
            }
          }
          break;


        default:
          break;
      }
    }
  }

  /**
   * The bundle travels under the key "bundle", the same key initData reads, and must hold
   * circleId, the company fields and handlerType.
   */
  public static void launch(Activity activity, Bundle bundle) {
    Router.newIntent(activity)
        .to(CircleVerifyStep2Activity.class)
        .putBundle("bundle",bundle)
        .launch();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Missing keys fall back to null strings, handlerType 0 (legal-person label) and isEdit false.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    circleId = bundle.getString("circleId");
    organizationName = bundle.getString("organizationName");
    uniformCodeCertificate = bundle.getString("uniformCodeCertificate");
    handlerType = bundle.getInt("handlerType",0);
    uniformCodeCertificateImg = bundle.getString("uniformCodeCertificateImg");
    isEdt = bundle.getBoolean("isEdt",false);
    titleBar.setText("店铺认证");
    tvMenu.setText("提交");
    if(handlerType == 0){
      tvName.setText("法人姓名");
    }else{
      tvName.setText("代办人姓名");
    }
    if(isEdt){
      // When isEdt is true, "info" must be a serializable CircleVerifyInfo.ResultBean.
      CircleVerifyInfo.ResultBean info = (CircleVerifyInfo.ResultBean) bundle.getSerializable("info");
      initInfo(info);
    }
  }

  //回显已有认证信息
  private void initInfo(CircleVerifyInfo.ResultBean info) {
    Glide.with(context).load(info.getIdCardFrontPic()).placeholder(R.color.c10).into(ivPhotoFront);
    ivPhotoFront.setVisibility(View.VISIBLE);
    ivDeleteFront.setVisibility(View.VISIBLE);
    ivAddFront.setVisibility(View.GONE);
    Glide.with(context).load(info.getIdCardBackPic()).placeholder(R.color.c10).into(ivPhotoBack);
    ivPhotoBack.setVisibility(View.VISIBLE);
    ivDeleteBack.setVisibility(View.VISIBLE);
    ivAddBack.setVisibility(View.GONE);
    edtName.setText(info.getIdCardName());
    edtNo.setText(info.getIdCardNum());
    idCardFrontPic = info.getIdCardFrontPic();
    idCardBackPic = info.getIdCardBackPic();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_shop_verify_step2;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public PImprove newP() {
    return new PImprove(context);
  }

  /**
   * Any failed request, upload or submit, closes the loading dialog and shows the error text; form
   * values are left unchanged.
   */
  @Override
  public void showError(int tag, NetError error) {
    if (tipDialog != null) {
      tipDialog.dismiss();
    }
    if (error != null) {
      QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int tagOrPage, Object data) {
    if (tipDialog != null) {
      tipDialog.dismiss();
    }
    if(tagOrPage == -1){//认证
      BaseModel baseModel = (BaseModel) data;
      // Code 200 posts CircleEvent(106) on the bus, closes this step and opens the status screen
      // for the same circleId.
      if(baseModel.getCode() == 200){
        BusProvider.getBus().post(new CircleEvent(106));
        finish();
        CircleVerifyStatusActivity.launch(context, circleId);
      }else{
        QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    if(tagOrPage == ID_CARD_FRONT){//图片1
      ImgResult imgResult = (ImgResult)data;
      if(imgResult.getCode() == 200){
        // The returned string is used both as the image to load and as the URL later sent by
        // submit.
        Glide.with(context).load(imgResult.getResult()).placeholder(R.color.c10).into(ivPhotoFront);
        ivPhotoFront.setVisibility(View.VISIBLE);
        ivDeleteFront.setVisibility(View.VISIBLE);
        ivAddFront.setVisibility(View.GONE);
        idCardFrontPic = imgResult.getResult();
      }else{
        QMUtil.showMsg(context,imgResult.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    if(tagOrPage == ID_CARD_BACK){//图片2
      ImgResult imgResult = (ImgResult)data;
      if(imgResult.getCode() == 200){
        Glide.with(context).load(imgResult.getResult()).placeholder(R.color.c10).into(ivPhotoBack);
        ivPhotoBack.setVisibility(View.VISIBLE);
        ivDeleteBack.setVisibility(View.VISIBLE);
        ivAddBack.setVisibility(View.GONE);
        idCardBackPic = imgResult.getResult();
      }else{
        QMUtil.showMsg(context,imgResult.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
  }
}
