/*
 * Screen for publishing a new goods item for a store or editing an existing one. initData reads
 * the bundle stored by launch and, in edit mode, fills the form and both image grids from a
 * GoodsItem. A tap on a grid opens the gallery with request code 1105 (cover) or 1106 (detail).
 * onActivityResult uploads the picked files through the presenter under tag -1105 or -1106, and
 * showData appends the returned images to datasTou or datasDetail. pub validates the form,
 * serialises both image lists to JSON and sends them under tag -1. A 200 reply posts
 * ShopEvent(102) and closes the screen.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.net.BaseModel;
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

/**
 * 发布商品
 */
public class PubGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;//标题栏

    /**
     * Checked means on shelf; click keeps it exclusive with checkBoxNopub.
     */
    @BindView(R.id.check_box_pub)
    CheckBox checkBoxPub;
    /**
     * Consignment switch; when checked, llGong is shown and a supply price becomes required in
     * pub.
     */
    @BindView(R.id.check_box_agent)
    CheckBox checkBoxAgent;
    @BindView(R.id.check_box_nopub)
    CheckBox checkBoxNopub;
    @BindView(R.id.ll_check_agent)
    LinearLayout llCheckAgent;
    @BindView(R.id.ll_gong)
    LinearLayout llGong;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_sale_price)
    EditText edtSalePrice;
    @BindView(R.id.edt_gong_price)
    EditText edtGongPrice;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.edt_notice)
    EditText edtNotice;
    @BindView(R.id.gw_tou)
    MyGridView gwTou;
    @BindView(R.id.gw_detail)
    MyGridView gwDetail;

    /**
     * Read from the bundle and sent with every publish or update request.
     */
    private String storeId;

    private String name;//商品名称
    private String price;//销售价
    private boolean shelfFlag;//上下架标识
    private boolean allowConsignmentFlag;//是否开启代销
    /**
     * Cover image cells; each map holds one ModifyPhoto under the key "path", which pub reads
     * back. Filled from an edited item's cover images and from uploads returned under tag -1105.
     */
    private List<Map<String, ModifyPhoto>> datasTou = new ArrayList<>();
    /**
     * Detail image cells, same shape as datasTou; filled from an edited item's detail images and
     * from uploads returned under tag -1106.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();
    private String tips;//提示
    private String introduction;//商品介绍

    private boolean isEdt;//是否是编辑
    private GoodsItem info;//修改的商品信息

    /**
     * Shown before each presenter call; showData and showError dismiss it.
     */
    private QMUITipDialog tipDialog;//加载层
    /**
     * Both adapters wrap the lists themselves, so the lists are changed in place and then
     * notifyDataSetChanged is called.
     */
    private AddModifyImagesAdapter gridTouAdapter;
    private AddModifyImagesAdapter gridDetailAdapter;

    /**
     * Ignores the passed bundle and reads the one launch stored under "bundle". initPhotoSelect
     * must run before initInfo, because initInfo calls notifyDataSetChanged on the adapters it
     * creates.
     */
    @Override
    public void initData(Bundle bundle) {

        bundle = getIntent().getBundleExtra("bundle");

        // Defaults to false, so a bundle without the flag opens publish mode.
        isEdt = bundle.getBoolean("isEdt", false);
        storeId = bundle.getString("storeId");

        initPhotoSelect();

        if (isEdt) {//编辑
            titleBar.setText("编辑商品");
            // Edit mode expects a Serializable GoodsItem under "info"; pub later takes its id for
            // updateGoods.
            info = (GoodsItem) bundle.getSerializable("info");

            initInfo(info);
        }
        else
        {
            titleBar.setText("发布商品");
        }

    }

    /**
     * Copies the item into the form. The shelf flag decides which shelf box is checked.
     * Consignment shows the supply price row filled with costPrice. Each cover and detail Image is
     * wrapped the same way as upload results.
     */
    public void initInfo(GoodsItem info) {

        edtName.setText(info.getName());
        edtSalePrice.setText(info.getPrice());

        if (info.isShelfFlag()) {
            checkBoxNopub.setChecked(false);
            checkBoxPub.setChecked(true);
        } else {
            checkBoxNopub.setChecked(true);
            checkBoxPub.setChecked(false);
        }
        if (info.isAllowConsignmentFlag()) {
            checkBoxAgent.setChecked(true);
            llGong.setVisibility(View.VISIBLE);
            edtGongPrice.setText(info.getCostPrice());
        } else {
            checkBoxAgent.setChecked(false);
            llGong.setVisibility(View.GONE);
        }
        for (Image string : info.getCoverImagesInfo())
        {
            Map<String, ModifyPhoto> map = new HashMap<>();
            ModifyPhoto modifyPhoto = new ModifyPhoto();
            modifyPhoto.setLocal(false);
            modifyPhoto.setImage(string);
            map.put("path", modifyPhoto);
            datasTou.add(map);
        }
        gridTouAdapter.notifyDataSetChanged();

        for (Image string : info.getDetailImagesInfo())
        {
            Map<String, ModifyPhoto> map = new HashMap<>();
            ModifyPhoto modifyPhoto = new ModifyPhoto();
            modifyPhoto.setLocal(false);
            modifyPhoto.setImage(string);
            map.put("path", modifyPhoto);
            datasDetail.add(map);
        }
        gridDetailAdapter.notifyDataSetChanged();

        edtIntroduce.setText(info.getIntroduction());
        edtNotice.setText(info.getTips());

    }

    /**
     * Creates both adapters over the shared lists and routes grid taps to the gallery. The cover
     * grid is capped at 13 by its adapter, the detail grid at 100.
     */
    public void initPhotoSelect()
    {
        //上传商品封面图
        gridTouAdapter = new AddModifyImagesAdapter(datasTou, this);
        gridTouAdapter.setMaxImages(13);
        gwTou.setAdapter(gridTouAdapter);
        gwTou.setOnItemClickListener((parent, view, position, id) -> {
            // The pick limit shrinks with the tapped position: position 0 allows 12 images,
            // position 3 allows 9. Detail taps always allow 9.
            selectPic(12 - position, 1105);
        });
        gridTouAdapter.setOnItemDeleteListener(position -> {
        });

        //上传商品详情图
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        gwDetail.setOnItemClickListener((parent, view, position, id) -> {
            selectPic(9, 1106);
        });
        gridDetailAdapter.setOnItemDeleteListener(position -> {
        });
    }

    /**
     *
     * @param count 数量
     * @param requestCode 请求码
     */
    private void selectPic(int count, int requestCode)
    {
        // Images only, with camera and GIF enabled and no compression. The chosen files come back
        // to onActivityResult under requestCode.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(count)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(requestCode);
    }

    /**
     * The two shelf rows act as a radio pair. The consignment row toggles its box, back closes the
     * screen and enter submits.
     */
    @OnClick({R.id.ll_check_pub,R.id.ll_check_nopub,R.id.ll_check_agent,R.id.rl_back,R.id.btn_enter})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_check_pub:
                checkBoxNopub.setChecked(false);
                checkBoxPub.setChecked(true);
                break;
            case R.id.ll_check_nopub:
                checkBoxNopub.setChecked(true);
                checkBoxPub.setChecked(false);
                break;
            case R.id.ll_check_agent:
                // Toggle first, then read the new state so the supply price row matches it.
                if(checkBoxAgent.isChecked())
                {
                    checkBoxAgent.setChecked(false);
                }
                else
                {
                    checkBoxAgent.setChecked(true);
                }
                if(checkBoxAgent.isChecked())
                {
                    llGong.setVisibility(View.VISIBLE);
                }
                else
                {
                    llGong.setVisibility(View.GONE);
                }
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
     * Reads the form into fields and stops at the first failed check with a message. The checks
     * run in this order: name, price, supply price only when consignment is on, at least one
     * cover, introduction, at least one detail image. Tips may be empty.
     */
    private void pub()
    {
        name = edtName.getText().toString();
        price = edtSalePrice.getText().toString();
        if(checkBoxPub.isChecked()) shelfFlag = true; else shelfFlag = false;
        if(checkBoxAgent.isChecked()) allowConsignmentFlag = true; else allowConsignmentFlag = false;
        tips = edtNotice.getText().toString();
        introduction = edtIntroduce.getText().toString();
        String gongPrice = edtGongPrice.getText().toString();


        if(TextUtils.isEmpty(name))
        {
            QMUtil.showMsg(context,"请填写商品名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(price))
        {
            QMUtil.showMsg(context,"请填写销售价格",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(checkBoxAgent.isChecked() && TextUtils.isEmpty(gongPrice))
        {
            QMUtil.showMsg(context,"请填写供货价",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(datasTou.size() == 0)
        {
            QMUtil.showMsg(context,"请上传商品封面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(introduction))
        {
            QMUtil.showMsg(context,"请填写商品文字描述",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(datasDetail.size() == 0)
        {
            QMUtil.showMsg(context,"请上传商品详情图片",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Only the server Image objects are sent, each list as a JSON array string. For example,
        // two covers become a two-element array under coverImages.
        List<Image> coverImages = new ArrayList<>();
        for(Map<String, ModifyPhoto> map:datasTou)
        {
            coverImages.add(map.get("path").getImage());//封面图
        }
        List<Image> detailImages = new ArrayList<>();
        for(Map<String,ModifyPhoto> map:datasDetail)
        {
            detailImages.add(map.get("path").getImage());//详情图
        }
        String coverImageBuffers = new Gson().toJson(coverImages);
        String detailImageBuffers = new Gson().toJson(detailImages);


        Map params = new HashMap<>();
        params.put("storeId",storeId);
        params.put("name",name);
        params.put("price",price);
        params.put("shelfFlag",shelfFlag+"");
        // costPrice is left out entirely when consignment is off, even if the field holds text.
        if(allowConsignmentFlag) params.put("costPrice",gongPrice);//代销时必填
        params.put("allowConsignmentFlag",allowConsignmentFlag+"");
        params.put("coverImages",coverImageBuffers);
        params.put("detailImages",detailImageBuffers);
        params.put("introduction",introduction);
        params.put("tips",tips);

        // Shown before the request so showData or showError can dismiss it.
        tipDialog = QMUtil.showLoading(context,"发布中...");

        // Edit adds the item id and calls updateGoods. Both paths use tag -1, so showData treats
        // them the same way.
        if(isEdt)
        {
            params.put("id",info.getId());
            getP().updateGoods(-1,params);
        }
        else
        {
            getP().pubGoods(-1,params);
        }
    }

    /**
     * The bundle is stored under "bundle" so initData can read storeId, isEdt and, for edit, info.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(PubGoodsActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_goods;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Closes any loading dialog and shows the error text; a null error only closes the dialog.
     */
    @Override
    public void showError(int tag, NetError error) {

        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches on tag: -1 is publish or update, -1105 is a cover upload, -1106 is a detail
     * upload. Only code 200 counts as success; any other code shows the server message.
     */
    @Override
    public void showData(int tag, Object result) {

        if (tipDialog != null) tipDialog.dismiss();

        if (tag == -1) {
            BaseModel baseMode = (BaseModel) result;
            if (baseMode.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new ShopEvent(102));
                finish();
            } else
                QMUtil.showMsg(context, baseMode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tag == -1105) {
            FileImages fileImagesMode = (FileImages) result;
            if (fileImagesMode.getCode() == 200) {

                // Returned images go after the existing cells, so repeated uploads add up in the
                // grid.
                for (Image image : fileImagesMode.getResult())
                {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path", modifyPhoto);
                    datasTou.add(map);
                }
                gridTouAdapter.notifyDataSetChanged();

            }
            else QMUtil.showMsg(context, fileImagesMode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
        if (tag == -1106) {
            FileImages fileImagesMode = (FileImages) result;
            if (fileImagesMode.getCode() == 200) {

                // Same handling as covers, appending to the detail list and grid.
                for (Image image : fileImagesMode.getResult())
                {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path", modifyPhoto);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();

            }
            else QMUtil.showMsg(context, fileImagesMode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    /**
     * Only RESULT_OK for request 1105 or 1106 is handled, so a cancelled gallery does nothing. The
     * picked paths are collected both as File objects and as strings, and one loading dialog
     * covers the whole upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1105 && resultCode == RESULT_OK) {

            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> selectList = null;
            //多图选择回调
            ArrayList<String> photos = null;
            if (resultList != null) {
                selectList = new ArrayList<>();
                photos = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    selectList.add(new File(resultList.get(i).getPath()));
                    photos.add(resultList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // When checkedAndroid_Q() returns true the path strings go to uploadImageFilesQ,
            // otherwise the File list goes to uploadImageFiles. The tag is the request code
            // negated so showData knows which grid to fill.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1105, photos);
            } else {
                getP().uploadImageFiles(-1105, selectList);
            }
        }
        // Mirrors the cover branch for the detail grid, under tag -1106.
        if (requestCode == 1106 && resultCode == RESULT_OK) {

            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> selectList = null;
            //多图选择回调
            ArrayList<String> photos = null;
            if (resultList != null) {
                selectList = new ArrayList<>();
                photos = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    selectList.add(new File(resultList.get(i).getPath()));
                    photos.add(resultList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106, photos);
            } else {
                getP().uploadImageFiles(-1106, selectList);
            }
        }
    }




}
