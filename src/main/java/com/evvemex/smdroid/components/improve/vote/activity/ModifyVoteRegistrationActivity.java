/*
 * Edits an existing vote registration. The MyVote passed in the launch bundle fills a name, phone,
 * video-link and introduction form, plus two image grids: one for avatar images and one for detail
 * images. Tapping a grid cell opens the picture selector; its result arrives in onActivityResult,
 * which uploads the files through the presenter with the negated request code as tag, and showData
 * appends the returned server images to the matching grid. Submitting validates the form,
 * serializes both image lists to JSON and sends the update with tag -1; on a 200 reply a
 * VoteEvent(102) is posted on the bus and the screen closes.
 */
package com.evvemex.smdroid.components.improve.vote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.event.VoteEvent;
import com.evvemex.smdroid.components.improve.vote.model.MyVote;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//修改报名信息
public class ModifyVoteRegistrationActivity extends XActivity<PImprove>
  implements IntfImproveV
{

  @BindView(R.id.toolbar_title)
  TextView titleBar;

  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.edt_link)
  EditText edtLink;

  @BindView(R.id.edt_introduce)
  EditText edtIntroduce;
  @BindView(R.id.gw_head)
  MyGridView gwTou;
  private AddModifyImagesAdapter gridTouAdapter;
  @BindView(R.id.gw_detail) //多图
  MyGridView gwDetail;
  private AddModifyImagesAdapter gridDetailAdapter;

  private String name;
  private String mobile;
  private String videoUrl;
  private String introduction;
  private QMUITipDialog tipDialog;
  /**
   * Each entry is a one-key map holding a ModifyPhoto under "path"; pub reads that key back, so
   * every entry added must use it.
   */
  private List<Map<String,ModifyPhoto>> datasDetail =new ArrayList<>();
  /**
   * Avatar images in the same one-key "path" form; pub rejects submission while this list is
   * empty.
   */
  private List<Map<String,ModifyPhoto>> datasTou =new ArrayList<>();
  /**
   * The registration being edited, read from the launch bundle; pub compares the name against it
   * and sends its id.
   */
  private MyVote info;

  @OnClick({R.id.rl_back,R.id.btn_enter})
  public void click(View v){

    switch (v.getId()){
      case R.id.rl_back:
        finish();
        break;
      case R.id.btn_enter:
        pub();
        break;
    }
  }


  /**
   * Builds the two grids over datasTou and datasDetail and opens the selector on a cell tap,
   * allowing fewer picks the higher the tapped position.
   */
  public void initPhotoSelect(){
    //头像
    gridTouAdapter=new AddModifyImagesAdapter(datasTou,this);
    gridTouAdapter.setMaxImages(13);
    gwTou.setAdapter(gridTouAdapter);
    gwTou.setOnItemClickListener((adapterView, view, i, l) -> {
      int maxNum=12;
      // Tapping cell 3 allows 12 - 3 = 9 picks; request code 1105 routes the result to the avatar
      // upload.
      int selectNum = maxNum - i;

      ModifyVoteRegistrationActivity.this.selectPic(selectNum,1105);
    });
    gridTouAdapter.setOnItemDeleteListener(position -> {

    });

    //多图
    gridDetailAdapter=new AddModifyImagesAdapter(datasDetail,this);
    gridDetailAdapter.setMaxImages(17);
    gwDetail.setAdapter(gridDetailAdapter);
    gwDetail.setOnItemClickListener((adapterView, view, i, l) -> {
      int maxNum=16;
      // Tapping cell 5 allows 16 - 5 = 11 picks, and request code 1106 routes the result to the
      // detail upload.
      int selectNum = maxNum - i;

      ModifyVoteRegistrationActivity.this.selectPic(selectNum,1106);

    });
    gridDetailAdapter.setOnItemDeleteListener(position -> {

    });
  }

  /**
   * Opens an image-only gallery with a camera entry, at most selectNum picks and no compression;
   * the chosen media come back to onActivityResult under requestCode.
   */
  private void selectPic(int selectNum,int requestCode){
    com.luck.picture.lib.PictureSelectionModel pModel = PictureSelector.create(context)
      .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
      .theme(R.style.picture_QQ_style)//主题
      .maxSelectNum(selectNum)// 最大图片选择数量 int
      .imageSpanCount(4)// 每行显示个数int
      .previewImage(false)// 是否可预览图片 true or false
      .isCamera(true)// 是否显示拍照按钮 true or false
      .glideOverride(160,160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
      .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
      .imageFormat(".png")// 拍照保存图片格式后缀
      .isZoomAnim(true)// 图片列表点击 缩放效果
      .compress(false)// 是否压缩 true or false
      .isGif(true);// 是否显示gif图片 true or false;
    pModel.forResult(requestCode);
  }

  /**
   * Copies the stored fields into the form and wraps each server image as a ModifyPhoto marked not
   * local, one "path" map per image, so existing pictures show in the grids and are sent again on
   * submit. An empty image list leaves its grid untouched.
   */
  public void initInfo(MyVote info){
    edtName.setText(info.getName());
    edtPhone.setText(info.getMobile());
    edtLink.setText(info.getVideoUrl());
    if(!ObjectUtil.isEmpty(info.getAvatarInfo())){
      for(Image m : info.getAvatarInfo()){
        Map<String,ModifyPhoto> mp=new HashMap<>();
        ModifyPhoto photo=new ModifyPhoto();
        photo.setLocal(false);
        photo.setImage(m);
        mp.put("path",photo);
        this.datasTou.add(mp);
      }
      gridTouAdapter.notifyDataSetChanged();
    }

    if(!ObjectUtil.isEmpty(info.getImagesInfo())){
      for(Image m : info.getImagesInfo()){
        Map<String,ModifyPhoto> mp=new HashMap<>();
        ModifyPhoto photo=new ModifyPhoto();
        photo.setImage(m);
        photo.setLocal(false);
        mp.put("path",photo);
        this.datasDetail.add(mp);
      }

      gridDetailAdapter.notifyDataSetChanged();
    }
    edtIntroduce.setText(info.getIntroduction());
  }

  /**
   * Reads the form into fields, then checks in order: name, phone, at least one avatar, and
   * introduction-or-detail-image. It stops at the first failure with a tip message. The two image
   * lists become JSON arrays of Image via Gson and travel as strings in a form map together with
   * the registration id.
   */
  private void pub(){
    this.name=edtName.getText().toString();
    this.videoUrl=edtLink.getText().toString();
    this.mobile=edtPhone.getText().toString();
    this.introduction=edtIntroduce.getText().toString();

    if(TextUtils.isEmpty(this.name)){
      QMUtil.showMsg(this.context,"请填写选手名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }

    if(TextUtils.isEmpty(this.mobile)){
      QMUtil.showMsg(this.context,"请填写手机号码",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }

    if(this.datasTou.size()==0){
      QMUtil.showMsg(this.context,"请上传用户图片",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }

    // Either part is enough: an empty introduction with two detail images passes, and so does text
    // with no images.
    if(TextUtils.isEmpty(this.introduction)&&this.datasDetail.size()==0){
      QMUtil.showMsg(this.context,"文字/图片至少选填一项",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }

    List<Image> avatars=new ArrayList<>();
    // Every entry in these lists was built with the "path" key, which this lookup relies on.
    for(Map<String, ModifyPhoto> p :this.datasTou){
      ModifyPhoto mp =p.get("path");
      avatars.add(mp.getImage());
    }

    List<Image> images=new ArrayList<>();
    for(Map<String, ModifyPhoto> p :this.datasDetail){
      ModifyPhoto mp =p.get("path");
      images.add(mp.getImage());
    }

    Gson avatarsGson = new Gson();
    String avatarJson = avatarsGson.toJson(avatars);

    Gson imagesGson = new Gson();
    String imagesJson = imagesGson.toJson(images);

    Map<String, String> map = new HashMap<>();
    // the name is only sent when it was changed
    if(!this.name.equals(info.getName())){
      map.put("name", this.name);
    }
    // Phone, video link, introduction and both image arrays are always sent, even when unchanged,
    // and the video link may be empty.
    map.put("mobile", this.mobile);
    map.put("videoUrl", this.videoUrl);
    map.put("avatar",avatarJson);
    map.put("images",imagesJson);
    map.put("introduction", this.introduction);
    // The id is sent as a string, so 42 becomes "42".
    map.put("id", ""+info.getId());

    // The dialog is dismissed in showData or showError when the presenter reports back.
    tipDialog = QMUtil.showLoading(context,"请稍后..");
    Log.e("images",imagesJson);
    // Tag -1 marks the reply as the save result in showData.
    getP().voteModifyRegist(-1,map);
  }

  public static void launch(Activity activity, Bundle bundle){
    Router.newIntent(activity)
      .to(ModifyVoteRegistrationActivity.class)
      .putBundle("bundle",bundle)
      .launch();
  }



  @Override
  public void initData(Bundle savedInstanceState) {
    // The key "bundle" matches launch, and the bundle must carry a MyVote under "info" because
    // initInfo dereferences it.
    Bundle bundle=getIntent().getBundleExtra("bundle");
    // The adapters must exist before initInfo calls notifyDataSetChanged on them.
    initPhotoSelect();
    titleBar.setText("修改报名信息");
    info=(MyVote)bundle.getSerializable("info");
    initInfo(info);
  }

  @Override
  protected void onResume() {
    super.onResume();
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
  public void showData(int tagOrPage, Object data) {
    if(tipDialog!=null){
      tipDialog.dismiss();
    }
    if(tagOrPage==-1){
      BaseModel model=(BaseModel) data;
      if(model.getCode()==200){
        ToastUtils.showShort("修改成功");
        // Tells bus subscribers with code 102 that the registration changed, before the screen
        // closes.
        BusProvider.getBus().post(
          new VoteEvent(102)
        );
        finish();
      }else{
        QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    if(tagOrPage==-1105){
      FileImages images=(FileImages)data;
      if(images.getCode()==200){
        // Uploaded images are appended after the existing avatar entries as non-local photos, so
        // two on screen plus three uploaded gives five.
        for(Image m :images.getResult()){
          Map<String,ModifyPhoto> mp=new HashMap<>();
          ModifyPhoto photo=new ModifyPhoto();
          photo.setLocal(false);
          photo.setImage(m);
          mp.put("path",photo);
          this.datasTou.add(mp);
        }
        gridTouAdapter.notifyDataSetChanged();
      }else{
        QMUtil.showMsg(context,images.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    if(tagOrPage==-1106){
      FileImages images=(FileImages)data;
      if(images.getCode()==200){
        // The same append as the avatar branch, into the detail list.
        for(Image m :images.getResult()){
          Map<String,ModifyPhoto> mp=new HashMap<>();
          ModifyPhoto photo=new ModifyPhoto();
          photo.setImage(m);
          photo.setLocal(false);
          mp.put("path",photo);
          this.datasDetail.add(mp);
        }
        gridDetailAdapter.notifyDataSetChanged();
      }else{
        QMUtil.showMsg(context,images.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode,resultCode,data);
    //头像
    if(requestCode==1105 && resultCode== Activity.RESULT_OK){
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      List<File> files=null;
      List<String> filesPath=null;
      if(selectList!=null){
      filesPath =new ArrayList<>();
      files=new ArrayList<>();
      for(int i=0;i<selectList.size();i++){
        files.add(new File(selectList.get(i).getPath()));
        filesPath.add(selectList.get(i).getPath());
      }
      }

      tipDialog = QMUtil.showLoading(context,"图片上传中...");
      if (SdkVersionUtils.checkedAndroid_Q()) {
        getP().uploadImageFilesQ(-1105,filesPath);
      }else{
        getP().uploadImageFiles(-1105,files);
      }
    }
    //详情
    if(requestCode==1106 && resultCode== Activity.RESULT_OK){
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      List<File> files=null;
      List<String> filesPath=null;
      if(selectList!=null) {
        filesPath = new ArrayList<>();
        files=new ArrayList<>();
        for(int i=0;i<selectList.size();i++){
          files.add(new File(selectList.get(i).getPath()));
          filesPath.add(selectList.get(i).getPath());
        }
      }

      tipDialog = QMUtil.showLoading(context,"图片上传中...");
      if (SdkVersionUtils.checkedAndroid_Q()) {
        getP().uploadImageFilesQ(-1106,filesPath);
      }else{
        getP().uploadImageFiles(-1106,files);
      }
    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_modify_vote;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }
}
