/*
 * Lets the user create or edit a business resource post and send it through the PImprove
 * presenter. initData reads the extras that launch puts on the intent and sets the title text by
 * projectType. In ADD mode it then requests the option fields; in EDT mode it fills the form from
 * the passed BusinessRes. Picker and video screens return through onActivityResult, which uploads
 * the chosen files through the presenter. Replies arrive later in showData or showError, keyed by
 * tag numbers that pair with the request codes (request 1108 uploads with tag -1108). save checks
 * the fields, builds a string map and calls publish or update; on success it posts a
 * BusinessResEvent on the bus and finishes.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.GsonUtils;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.VideoCloudActivity;
import com.evvemex.smdroid.components.improve.business.adapter.OptionInputAdapter;
import com.evvemex.smdroid.components.improve.business.event.BusinessResEvent;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicense;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicenseResult;
import com.evvemex.smdroid.components.improve.business.model.Option;
import com.evvemex.smdroid.components.improve.business.model.OptionType;
import com.evvemex.smdroid.components.improve.business.model.ProjectOptionResult;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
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
 * Implements IntfImproveV so the presenter from newP can deliver every network reply to showData
 * or showError. getP() is the only path this screen uses to reach the network.
 */
public class BusinessResPubActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.gw_detail)
    MyGridView gwDetail;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_des)
    EditText edtDes;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_trade)
    EditText edtTrade;
    @BindView(R.id.edt_addr)
    EditText edtAddr;
    @BindView(R.id.edt_weixin)
    EditText edtWeixin;
    @BindView(R.id.edt_qq)
    EditText edtQQ;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.rg)
    RadioGroup radioGroup;

    /**
     * Holds the most recently shown loading dialog. Every presenter callback dismisses it before
     * handling the reply.
     */
    private QMUITipDialog tipDialog;

    private AddModifyImagesAdapter gridDetailAdapter;
    /**
     * Each entry is a one-key map under "path" holding a ModifyPhoto, and save reads that exact
     * key. The grid adapter is built on this same list, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();

    /**
     * Either "ADD" or "EDT", read from the intent. initData and save call equals on it, so it must
     * not be null.
     */
    private String type;

    private BusinessRes businessRes;
    /**
     * Values 0 to 4 choose the title and hint. Only 4 shows the supply/demand radio group and
     * makes a choice in it required.
     */
    private int projectType;
    /**
     * Request parameters that save fills and hands to the presenter for both publish and update.
     */
    Map<String,String> map=new HashMap<String,String>();

    /**
     * JSON of the uploaded or existing cover image. An empty string means no cover, and save
     * refuses to submit while it is empty.
     */
    private String coverImage="";
    /**
     * JSON of the chosen Video, or empty when there is none; save sends it unchanged under
     * "video".
     */
    private String video="";
    private String enterpriseLibrary;

    private String circleId;

    /**
     * The extra keys set here ("type", "projectType", "data", "circleId") must match the ones
     * initData reads. The businessRes extra is only read in EDT mode.
     */
    public static void launch(Activity context, String type, int projectType, BusinessRes businessRes, String circleId) {
        Router.newIntent(context)
            .to(BusinessResPubActivity.class)
            .putString("type",type)
            .putInt("projectType",projectType)
            .putSerializable("data",businessRes)
            .putString("circleId",circleId)
            .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_res_pub;
    }

    /**
     * The toolbar home button closes the screen without saving, the same as the back row.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request codes 1108 and 1010 here must match the branches in onActivityResult. Deleting the
     * video clears the field, so the next save sends an empty "video" value.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.iv_video, R.id.iv_banner, R.id.iv_video_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_banner:
                selectLogo(1108);
                break;
            case R.id.iv_video:
                VideoCloudActivity.launch(context,1010);
                break;
            case R.id.iv_video_delete:
                video="";
                ivVideo.setImageResource(R.mipmap.image_add);
                ivVideoDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_enter:
                save();
                break;
        }
    }
    /**
     * 选择图片
     *
     * @param requestCode 请求码
     */
    private void selectImage(int requestCode) {
        // Opens the gallery for a single image without cropping. The choice comes back to
        // onActivityResult under the given request code.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .theme(R.style.picture_QQ_style)
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(1)// 多选 or 单选
            .previewImage(false)// 是否可预览图片
            .isCamera(true)// 是否显示拍照按钮
            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .compress(false)// 是否压缩
            .isGif(false)// 是否显示gif图片
            .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 选择图片
     *
     * @param requestCode 请求码
     */
    private void selectLogo(int requestCode) {
        // Single image with forced cropping at a 15:8 ratio. The 1108 branch of onActivityResult
        // uploads only items with a crop path, so the cropped file is what becomes the cover.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .theme(R.style.picture_QQ_style)
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(1)// 多选 or 单选
            .previewImage(false)// 是否可预览图片
            .isCamera(true)// 是否显示拍照按钮
            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .compress(false)// 是否压缩
            .isGif(false)// 是否显示gif图片
            .enableCrop(true)// 是否裁剪
            .withAspectRatio(15,8)// 裁剪比例,如16:9 3:2 3:4 1:1 可自定义
            .rotateEnabled(false)// 裁剪是否可旋转图片
            .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 选择图片
     *
     * @param maxSelectNum 最大选择数
     * @param requestCode  请求码
     */
    private void selectPic(int maxSelectNum, int requestCode) {
        // Multi-select gallery capped at maxSelectNum, with GIFs shown. The results return to
        // onActivityResult under requestCode.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .theme(R.style.picture_QQ_style)
            .maxSelectNum(maxSelectNum)// 最大
            .imageSpanCount(4)// 每行显示个数
            .previewImage(false)// 是否可预览图片
            .isCamera(true)// 是否显示拍照按钮
            .glideOverride(160, 160)
            .previewEggs(true)
            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .compress(false)// 是否压缩
            .isGif(true)// 是否显示gif图片
            .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 选择相册
     */
    public void initPhotoSelect() {
        //多图相册适配器
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        // The adapter shares datasDetail, so uploads appended in showData and existing images
        // added in init show up after a notify.
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        // The allowed count shrinks with the clicked position. For example, tapping position 3
        // opens the picker with a maximum of 9 - 3 = 6 images under request 1106.
        gwDetail.setOnItemClickListener((parent, view, position, id) -> selectPic(9 - position, 1106));
        gridDetailAdapter.setOnItemDeleteListener((position) -> {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1106 uses the compressed file when the picker reports one and the original path
        // otherwise. If the picker returns no list, a null list is passed on. All files go up in
        // one call under tag -1106, whose reply appends them to the grid.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> list = null;
            if (selectList != null) {
                list = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).isCompressed())
                        list.add(new File(selectList.get(i).getCompressPath()));
                    else
                        list.add(new File(selectList.get(i).getPath()));
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFiles(-1106, list);
        }
        // Request 1107 sends each picked file to the license parser under tag -1107. On Android Q
        // and later the path string goes to companyParseQ; older versions wrap the path in a File
        // for companyParse.
        if (requestCode == 1107 && resultCode == RESULT_OK) {
            for (LocalMedia item : PictureSelector.obtainMultipleResult(data)) {
                tipDialog = QMUtil.showLoading(context, "营业执照解析中...");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().companyParseQ(-1107, "sm", item.getPath());
                } else {
                    File file = new File(item.getPath());
                    new HashMap<>();
                    getP().companyParse(-1107, "sm", file);
                }
            }
        }
        // Request 1108 uploads only cropped items, each with its own loading dialog. The -1108
        // reply then sets coverImage and the banner.
        if (requestCode == 1108 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCut()) {
                    File file = new File(localMedia.getCutPath());
                    tipDialog = QMUtil.showLoading(context, "图片上传中...");
                    getP().uploadImageFile(-1108, file);
                }
            }
        }
        // The video screen returns a serialized Video under "video". Its thumbnail is shown, the
        // delete button is revealed, and the whole object is kept as JSON for save.
        if (requestCode==1010&&resultCode==RESULT_OK){
            Video img = (Video) data.getSerializableExtra("video");
            Picasso.get().load(img.getImageUrl()).into(ivVideo);
            ivVideoDelete.setVisibility(View.VISIBLE);
            video = GsonUtils.toJson(img);
        }
    }

    /**
     * Checks run in a fixed order: title, type (projectType 4 only), contact, phone, industry,
     * area, cover, introduction. The first failure shows a message and returns before any loading
     * dialog appears. WeChat, QQ and email may be empty.
     */
    public void save() {
        String title = edtTitle.getText().toString();
        String contact = edtContact.getText().toString();
        String tel = edtTel.getText().toString();
        String trade = edtTrade.getText().toString();
        String addr = edtAddr.getText().toString();
        String weixin = edtWeixin.getText().toString();
        String qq = edtQQ.getText().toString();
        String email = edtEmail.getText().toString();
        String des = edtDes.getText().toString();

        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context,"请填写标题",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (projectType==4){
            if (!rb1.isChecked()&&!rb2.isChecked()){
                QMUtil.showMsg(context,"请选择类型",QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
        }

        if (TextUtils.isEmpty(contact)) {
            QMUtil.showMsg(context,"请填写联系人",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            QMUtil.showMsg(context,"请填写手机号码",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(trade)) {
            QMUtil.showMsg(context,"请填写行业",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            QMUtil.showMsg(context,"请填写区域",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(coverImage)){
            QMUtil.showMsg(context,"请上传封面图",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(des)){
            QMUtil.showMsg(context,"请填写介绍",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        tipDialog = QMUtil.showLoading(context, "请稍后");
        List<Image> imageList=new ArrayList<>();
        // Detail images are collected from each entry's "path" key in grid order and sent as a
        // JSON array. With no images, Gson produces "[]".
        for (Map<String, ModifyPhoto> item:datasDetail){
            imageList.add(item.get("path").getImage());
        }
        String detailImages=new Gson().toJson(imageList);

        map.put("circleId",circleId);
        map.put("introductionImages",detailImages);
        map.put("title", title);
        map.put("contacts", contact);
        map.put("phone", tel);
        map.put("industry", trade);
        map.put("address", addr);
        map.put("introduction", des);
        // Sent as a decimal string, so projectType 4 becomes "4".
        map.put("projectType",projectType+"");
        map.put("coverImage",coverImage);

        // Sends the option rows as they stand in the adapter, including any values the user typed,
        // as one JSON array.
        List<Option> options = optionInputAdapter.getDataSource();
        map.put("options",GsonUtils.toJson(options));

        map.put("video",video);
        map.put("weixin",weixin);
        map.put("qq",qq);
        map.put("email",email);

        // rb1 maps to "0" and rb2 to "1". The earlier check guarantees one of them is checked when
        // projectType is 4.
        if (projectType==4){
            if (R.id.rb1==radioGroup.getCheckedRadioButtonId()) {
                map.put("supplyDemand",0+"");
            }
            if (R.id.rb2==radioGroup.getCheckedRadioButtonId()){
                map.put("supplyDemand",1+"");
            }
        }

        // Publish uses tag 0 and update uses tag -1, the tags showData checks. Update adds the id
        // of the businessRes loaded in initData.
        if (type.equals("ADD")) {
            getP().businessResPub(0, map);
        }
        if (type.equals("EDT")) {
            map.put("id",businessRes.getId()+"");
            getP().businessResUpdate(-1, map);
        }

        Log.e("map",map.toString());
    }


    /**
     * initPhotoSelect must run before init, because init notifies gridDetailAdapter. The option
     * adapter is attached to the list before either mode fills it, either from the -2 reply or in
     * init.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        type=getIntent().getStringExtra("type");
        projectType=getIntent().getIntExtra("projectType",0);
        circleId=getIntent().getStringExtra("circleId");
        initPhotoSelect();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(getOptionInputAdapter());

        if (type.equals("ADD")){
            btnEnter.setText("发布");

            switch (projectType) {
                case 0:
                    title.setText("发布合作");
                    edtTitle.setHint("你有什么项目需要什么方式的合作？");
                    break;
                case 1:
                    title.setText("发布项目");
                    edtTitle.setHint("你有多少资金什么资源找什么样的项目？");
                    break;
                case 2:
                    title.setText("发布伙伴");
                    edtTitle.setHint("你有什么项目或商业计划找什么样的合作者？");
                    break;
                case 3:
                    title.setText("发布资金");
                    edtTitle.setHint("你有什么样的项目或商业计划找多少资金？");
                    break;
                case 4:
                    title.setText("发布产品供需");
                    llGoodsType.setVisibility(View.VISIBLE);
                    break;
            }

            // This local map shadows the field. It only carries projectType to ask for the option
            // types, whose reply arrives under tag -2.
            Map<String,String> map=new HashMap<String, String>();
            map.put("projectType",projectType+"");
            getP().businessResType(-2,map);

        }

        if (type.equals("EDT")){
            btnEnter.setText("保存");

            switch (projectType) {
                case 0:
                    title.setText("修改合作");
                    edtTitle.setHint("你有什么项目需要什么方式的合作？");
                    break;
                case 1:
                    title.setText("修改项目");
                    edtTitle.setHint("你有多少资金什么资源找什么样的项目？");
                    break;
                case 2:
                    title.setText("修改伙伴");
                    edtTitle.setHint("你有什么项目或商业计划找什么样的合作者？");
                    break;
                case 3:
                    title.setText("修改资金");
                    edtTitle.setHint("你有什么样的项目或商业计划找多少资金？");
                    break;
                case 4:
                    title.setText("修改产品供需");
                    llGoodsType.setVisibility(View.VISIBLE);
                    break;
            }

            // The "data" extra must be present in EDT mode, because init reads every field from
            // it.
            businessRes= (BusinessRes) getIntent().getSerializableExtra("data");
            init();
        }
    }

    /**
     * Fills the form from the existing record. Cover and video are turned back into JSON so save
     * sends them in the same shape as fresh uploads. Existing introduction images become non-local
     * ModifyPhoto entries under "path". A supplyDemand of 0 checks rb1, and any other value checks
     * rb2.
     */
    private void init(){
        edtTitle.setText(businessRes.getTitle());
        edtContact.setText(businessRes.getContacts());
        edtDes.setText(businessRes.getIntroduction());
        edtTel.setText(businessRes.getPhone());
        edtTrade.setText(businessRes.getIndustry());
        edtAddr.setText(businessRes.getAddress());
        edtQQ.setText(businessRes.getQq());
        edtEmail.setText(businessRes.getEmail());
        edtWeixin.setText(businessRes.getWeixin());

        if (!ObjectUtil.isEmpty(businessRes.getCoverImage())){
            coverImage= GsonUtils.toJson(businessRes.getCoverImage());
            Picasso.get().load(businessRes.getCoverImage().getSource()).into(ivBanner);
        }
        if (!ObjectUtil.isEmpty(businessRes.getVideo())){
            video= GsonUtils.toJson(businessRes.getVideo());
            Picasso.get().load(businessRes.getVideo().getImageUrl()).into(ivVideo);
        }
        if (!ObjectUtil.isEmpty(businessRes.getIntroductionImages())){
            for (Image item:businessRes.getIntroductionImages()){
                Map<String,ModifyPhoto> img_map=new HashMap<>();
                ModifyPhoto modifyPhoto=new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage(item);
                img_map.put("path",modifyPhoto);
                datasDetail.add(img_map);
            }
        }

        gridDetailAdapter.notifyDataSetChanged();

        if (!ObjectUtil.isEmpty(businessRes.getOptions())){
            optionInputAdapter.setData(businessRes.getOptions());
        }

        if (projectType==4){
            if (businessRes.getSupplyDemand()==0){
                rb1.setChecked(true);
            } else {
                rb2.setChecked(true);
            }
        }
    }

    OptionInputAdapter optionInputAdapter;

    /**
     * Creates the adapter on first call. initData calls this getter before init or save read the
     * field directly, so the field is set by then.
     */
    OptionInputAdapter getOptionInputAdapter(){
        if (optionInputAdapter==null){
            optionInputAdapter=new OptionInputAdapter(context);
        }
        return optionInputAdapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (tag == 0) {
            BaseModel entity = (BaseModel) data;
            if (entity.getCode() == 200) {
                // Publish posts event 101 and update posts event 102, so listeners can tell the
                // two apart before this screen closes.
                BusProvider.getBus().post(new BusinessResEvent(101));
                finish();
            } else {
                QMUtil.showMsg(context,entity.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (tag == -1) {
            BaseModel entity = (BaseModel) data;
            if (entity.getCode() == 200) {
                BusProvider.getBus().post(new BusinessResEvent(102,null));
                finish();
            } else {
                QMUtil.showMsg(context,entity.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Turns each returned OptionType into an Option named by its description with an empty
        // value, ready for the user to fill in.
        if (tag == -2) {
            ProjectOptionResult result= (ProjectOptionResult) data;
            if (result.getCode()==200){
                List<OptionType> list=result.getResult().getList();
                List<Option> optionList=new ArrayList<>();
                for (OptionType item:list){
                    Option option=new Option();
                    option.setName(item.getDesc());
                    option.setValue("");
                    optionList.add(option);
                }

                getOptionInputAdapter().setData(optionList);
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Appends each uploaded image as a non-local entry under "path", the key save reads. The
        // grid is then refreshed.
        if (tag == -1106) {
            FileImages entity= (FileImages) data;
            if (entity.getCode() == 200) {
                for (Image item:entity.getResult()){
                    Map<String,ModifyPhoto> map=new HashMap<>();
                    ModifyPhoto modifyPhoto=new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(item);
                    map.put("path",modifyPhoto);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();
            }else {
                QMUtil.showMsg(context,entity.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The license result is stored in enterpriseLibrary as JSON without HTML escaping.
        if (tag == -1107) {
            CompanyLicenseResult result= (CompanyLicenseResult) data;
            // On success the title is filled with the enterprise name and the license image is
            // shown in the video slot. On failure the error row is shown, the title is cleared and
            // the placeholder is restored.
            if (result.getCode()==200){
                CompanyLicense company=result.getResult();
                edtTitle.setText(company.getEnterpriseName());

                enterpriseLibrary=new GsonBuilder().disableHtmlEscaping().create().toJson(company);
                llError.setVisibility(View.GONE);
                Picasso.get().load(company.getBusinessLicenseImg()).into(ivVideo);
            }else {
                llError.setVisibility(View.VISIBLE);
                tvError.setText(result.getMsg());
                edtTitle.setText("");
                Picasso.get().load(R.mipmap.image_add).into(ivVideo);
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // On failure coverImage is left as it was, so a previously uploaded cover still counts for
        // save.
        if (tag == -1108) {
            FileImage img = (FileImage) data;
            if (img.getCode() == 200) {
                // Serializes the image to JSON without HTML escaping before storing it as the
                // cover. The cover is sent as a JSON string, and an empty string means
                // no cover has been uploaded yet.
                coverImage = new GsonBuilder().disableHtmlEscaping().create().toJson(img.getResult());
                Picasso.get().load(img.getResult().getSource()).into(ivBanner);
            } else {
                QMUtil.showMsg(context, img.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public boolean useEventBus() {
        // Returns true so the base activity registers this screen with the event bus.
        return true;
    }
}
