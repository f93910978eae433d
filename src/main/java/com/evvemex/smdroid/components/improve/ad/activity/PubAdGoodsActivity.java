/*
 * Builds an ad around a cropped cover image and a product picked from a store, then submits it as
 * a new ad or an update. initData reads the launch bundle, including the storeId used for product
 * selection, and in edit mode fills the cover and product from the passed Adver. Tapping the goods
 * row opens SelectGoodsActivity under request code 1109; its result sets productId and shows the
 * product through fillData. A cover pick is cropped and uploaded under tag -1105, and the reply is
 * stored as JSON in posterImg. pub needs both posterImg and productId and sends adType "1"; a
 * successful reply under tag -1 posts an AdverEvent and closes the screen.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.event.AdverEvent;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubAdGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    private String circleId;
    private String locationType;
    /**
     * JSON of the uploaded or existing cover image object; empty means no cover yet, which pub
     * rejects.
     */
    private String posterImg;
    /**
     * Passed to SelectGoodsActivity so the product list comes from this store.
     */
    private String storeId;
    /**
     * The loading dialog of the latest request; showData and showError dismiss it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Chooses between an update with info's id and a create with circleId.
     */
    private boolean isEdt;

    /**
     * Set from the edited ad or from a selection result; pub rejects an empty value.
     */
    private String productId;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    @BindView(R.id.ll_add_goods)
    LinearLayout llAddGoods;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.iv_pic0)
    ImageView ivPic0;

    @BindView(R.id.rg)
    RadioGroup radioGroup;

    @BindView(R.id.rb1)
    RadioButton rb1;

    @BindView(R.id.rb2)
    RadioButton rb2;

    /**
     * Set only in edit mode; pub reads its id for the update.
     */
    private Adver info;

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @Override
    public int getLayoutId() {
        return  R.layout.activity_pub_ad_goods;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The goods row opens product selection under request code 1109, and the cover area opens the
     * cropper under request code 1107.
     */
    @OnClick({R.id.btn_enter,R.id.rl_back,R.id.rl_fm,R.id.ll_add_goods})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_add_goods:
                SelectGoodsActivity.launch(context,1109,storeId);
                break;
            case R.id.rl_fm:
                this.selectImage(1107);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    /**
     * Opens the gallery for up to maxSelectNum images; the results return to onActivityResult
     * under request_code.
     */
    private void selectPic(int maxSelectNum,int request_code){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160,160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .forResult(request_code);//结果回调onActivityResult code
    }

    /**
     * Single selection with a fixed 25:8 crop; only cropped results are uploaded.
     */
    private void selectImage(int request_code){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(25, 8)// 裁剪比例
                .forResult(request_code);
    }


    /**
     * A product type of 0 shows the product's own name and cover; any other type shows those of
     * its agent product. productId always stays the outer product's id.
     */
    public void initInfo(Adver info){
        Picasso.get().load(info.getAvatarInfo().getSource()).into(ivPic);
        llAdd.setVisibility(View.GONE);
        // Stored as the image JSON without HTML escaping, and sent unchanged as "avatar".
        posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(info.getAvatarInfo());
        llGoods.setVisibility(View.VISIBLE);
        productId = info.getProduct().getId();
        if(info.getProduct().getProductType() == 0){
            fillData(info.getProduct());
        }else {
            fillData(info.getProduct().getAgentProduct());
        }

    }

    /**
     * Checks the cover first, then the product. The map carries adType "1", locationType, avatar,
     * sort "0" and productId, plus id when editing or circleId when creating.
     */
    private void pub(){

        if (TextUtils.isEmpty(posterImg)){
            QMUtil.showMsg(context,"请上传广告封面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(productId)){
            QMUtil.showMsg(context,"请选择商品",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Any state other than the first button checked, including no selection, sends "2".
        if(R.id.rb1 == radioGroup.getCheckedRadioButtonId())locationType = "1";
        else locationType = "2";
        map.put("adType","1");
        map.put("locationType", locationType);
        map.put("avatar",posterImg);
        map.put("sort","0");
        map.put("productId",productId);
        tipDialog = QMUtil.showLoading(context,"发布中...");
        // Both branches use tag -1, so showData treats create and update replies the same way.
        if(isEdt){
            map.put("id",info.getId()+"");
            getP().adverUpdate(-1,map);
        }else {
            map.put("circleId",circleId);
            getP().pubAD(-1,map);
        }

    }

    /**
     * Callers store options under "bundle": isEdt, circleId, storeId and, for editing, a
     * serializable Adver under "info".
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(PubAdGoodsActivity.class).putBundle("bundle",bundle).launch();
    }

    /**
     * Formats the date as year/month/day hour:minute and logs its milliseconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    @Override
    public void initData(Bundle bundle) {
        // Expects the bundle placed by launch, since its getters are called on it directly.
        Bundle bundleGet = getIntent().getBundleExtra("bundle");
        isEdt = bundleGet.getBoolean("isEdt",false);
        circleId = bundleGet.getString("circleId");
        storeId = bundleGet.getString("storeId");
        if(isEdt){
            titleBar.setText("编辑广告");
            info = (Adver) bundleGet.getSerializable("info");
            initInfo(info);
        }else {
            titleBar.setText("创建广告");
            getTime(new Date());
        }

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        if(tipDialog!= null)tipDialog.dismiss();
        if(error!=null)QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(tag == -1){
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode()==200){
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new AdverEvent(102));
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tag == -1105){
            FileImage fileImage = (FileImage) o;
            if (fileImage.getCode()==200){
                posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
            }else {
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Shows only the name and cover of the given item; it does not change productId.
     */
    public void fillData(GoodsItem data) {
        tvGoodsName.setText(data.getName());
        Picasso.get().load(data.getCoverImageInfo().getSource()).into(ivPic0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // The picked product arrives as a serializable GoodsItem under "goods". It is shown with
        // the same rule as initInfo: type 0 shows itself, while other types show the agent
        // product.
        if (requestCode == 1109 && resultCode == RESULT_OK) {
            GoodsItem item = (GoodsItem) data.getSerializableExtra("goods");
            llGoods.setVisibility(View.VISIBLE);
            productId = item.getId();
            if(item.getProductType() == 0){
                fillData(item);
            }else {
                fillData(item.getAgentProduct());
            }

        }
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            // Uploads the picked images under tag -1106, by paths from Android Q onward and by
            // File objects before that.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<File> imgFiles = null;
            List<String> imgFilesPath = null;
            if (selectList != null) {
                imgFilesPath = new ArrayList<>();
                imgFiles = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    File file = new File(selectList.get(i).getPath());
                    imgFiles.add(file);
                    imgFilesPath.add(selectList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if(SdkVersionUtils.checkedAndroid_Q())getP().uploadImageFilesQ(-1106, imgFilesPath);
            else getP().uploadImageFiles(-1106, imgFiles);
        }
        if (requestCode == 1107 && resultCode == RESULT_OK) {
            // Each cropped item is previewed at once and then uploaded under tag -1105; items that
            // were not cropped are skipped.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for(LocalMedia media:selectList){
                if (media.isCut()){
                    File file = new File(media.getCutPath());
                    Picasso.get().load(file).into(ivPic);
                    llAdd.setVisibility(View.GONE);
                    tipDialog = QMUtil.showLoading(context,"图片上传中...");
                    getP().uploadImageFile(-1105,file);
                }

            }
        }
    }
}
