/*
 * Edits an existing circle notice that is passed in whole through launch. initData fills the text
 * box and grid from it, the user can remove images or pick new ones, and modifyNotice saves the
 * result. Each grid entry is a map whose "path" key holds a ModifyPhoto: either remote (not local,
 * holding an Image from the notice) or local (holding a picked file path). When any local photos
 * exist they are uploaded first (tag -1), and showData merges the kept remote images with the
 * upload result before sending the modify request (tag -2). Otherwise the modify request goes out
 * at once with only the remote images, and in every case the notice id comes from the passed
 * circleNotice.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleNotice;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.gson.GsonBuilder;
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

public class CircleNoticeUpdateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.gw)
    MyGridView gw;

    private int type;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                modifyNotice();
                break;
        }
    }


    QMUITipDialog tipDialog;

    /**
     * Stored for showData, which builds the modify request after an upload finishes.
     */
    private String notifyContent;

    /**
     * Deserialized from the "circleNotice" extra; it supplies the starting text and images and the
     * notifyId sent with every save.
     */
    private CircleNotice circleNotice;

    /**
     * Empty text stops the save with a hint and sends nothing.
     */
    private void modifyNotice() {
        notifyContent = edtContent.getText().toString();
        if (TextUtils.isEmpty(notifyContent)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (datas.size() > 0) {
            ArrayList<File> files = null;
            ArrayList<String> paths = null;
            if (datas != null) {
                paths = new ArrayList<>();
                files = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Only local photos are collected for upload; remote ones are already on the
                    // server and are reused as their Image objects.
                    if (datas.get(i).get("path").isLocal()) {
                        files.add(new File(datas.get(i).get("path").getPath()));
                        paths.add(datas.get(i).get("path").getPath());
                    }
                }
            }
            // For example, two kept remote images plus one new pick upload one file, and showData
            // later sends all three; with no new picks the upload is skipped.
            if (files.size() > 0) {
                tipDialog = QMUtil.showLoading(context, "图片上传中...");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadImageFilesQ(-1, paths);
                } else {
                    getP().uploadImageFiles(-1, files);
                }
            } else {
                // Remote entries whose Image is empty by ObjectUtil.isEmpty are left out of the
                // list.
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if(!datas.get(i).get("path").isLocal()){
                        if(!ObjectUtil.isEmpty( datas.get(i).get("path").getImage())){
                            list.add(datas.get(i).get("path").getImage());
                        }
                    }
                }
                // The kept remote images are serialized as a JSON array string without HTML
                // escaping, which becomes the "images" field.
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
                Map<String, String> map = new HashMap<>();
                map.put("notifyContent", notifyContent);
                map.put("notifyId", circleNotice.getNotifyId());
                map.put("images", images);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                getP().circleNoticeModify(-2, map);
            }
        } else {
            // With an empty grid the loop adds nothing, so "images" is sent as "[]".
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if(!datas.get(i).get("path").isLocal()){
                    if(!ObjectUtil.isEmpty( datas.get(i).get("path").getImage())){
                        list.add(datas.get(i).get("path").getImage());
                    }
                }
            }
            images = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
            Map<String, String> map = new HashMap<>();
            map.put("notifyContent", notifyContent);
            map.put("notifyId", circleNotice.getNotifyId());
            map.put("images", images);
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().circleNoticeModify(-2, map);
        }
    }

    /**
     * The whole notice travels as a serializable extra, so this screen makes no detail request of
     * its own.
     */
    public static void launch(Activity activity, CircleNotice circleNotice) {
        Router.newIntent(activity).to(CircleNoticeUpdateActivity.class).putSerializable("circleNotice", circleNotice).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleNotice = (CircleNotice) getIntent().getSerializableExtra("circleNotice");
        tvTitle.setText("编辑通告");
        tvMenu.setText("发布");
        // datas is already a list from its field initializer, so the adapter and the prefill loop
        // below work on the same list.
        addModifyImagesAdapter = new AddModifyImagesAdapter(datas, this);
        gw.setAdapter(addModifyImagesAdapter);
        // Same limit rule as publishing: nine minus the tapped position; for example, position 4
        // allows five picks.
        gw.setOnItemClickListener((adapterView, view, i, l) -> {
            selectImage(9 - i);
        });
        addModifyImagesAdapter.setOnItemDeleteListener(deleteCount -> {

        });
        // Existing images are added as remote ModifyPhoto entries, each cast to Image, in the
        // notice's order and ahead of any new picks.
        if (!ObjectUtil.isEmpty(circleNotice.getImageList())) {
            for (int i = 0; i < circleNotice.getImageList().size(); i++) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage((Image) circleNotice.getImageList().get(i));
                map.put("path", modifyPhoto);
                datas.add(map);
                addModifyImagesAdapter.notifyDataSetChanged();
            }
        }
        edtContent.setText(circleNotice.getNotifyContent());
    }

    private AddModifyImagesAdapter addModifyImagesAdapter;

    /**
     * Same picker setup as the publish screen; results return to onActivityResult with request
     * code 1105.
     */
    private void selectImage(int count) {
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
                .forResult(1105);//结果回调onActivityResult code
    }

    /**
     * Shared by the grid adapter, onActivityResult, modifyNotice and showData.
     */
    private List<Map<String, ModifyPhoto>> datas = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                // New picks are marked local and hold only their file path until they are
                // uploaded.
                modifyPhoto.setLocal(true);
                modifyPhoto.setPath(selectList.get(i).getPath());
                map.put("path", modifyPhoto);
                datas.add(map);
            }
            addModifyImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        // Reuses the publish screen's layout; the title and the prefilled content set in initData
        // make it the edit screen.
        return R.layout.activity_circle_publish_notice;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    String images;

    @Override
    public void showData(int tag, Object o) {
        // Closed before each step so the upload branch can open the "publishing" dialog for the
        // modify request.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tag == -1) {
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode() == 200) {
                // Uploaded image results, in the order the server returned them.
                List list = fileImages.getResult();
                List<Object> images = new ArrayList<>();
                // Kept remote images are added first and the newly uploaded ones after them, so
                // new pictures follow the kept ones whatever their place in the grid.
                for (int i = 0; i < datas.size(); i++) {
                    if(!datas.get(i).get("path").isLocal()){
                        if(!ObjectUtil.isEmpty( datas.get(i).get("path").getImage())){
                            images.add(datas.get(i).get("path").getImage());
                        }
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i));
                }
                // Assigned to the field rather than the local list of the same name; this JSON
                // string is what the request carries.
                this.images = new GsonBuilder().disableHtmlEscaping().create().toJson(images);
                Map<String, String> map = new HashMap<>();
                map.put("notifyContent", notifyContent);
                map.put("images", this.images);
                map.put("notifyId", circleNotice.getNotifyId());
                tipDialog = QMUtil.showLoading(context, "发布中...");
                getP().circleNoticeModify(-2, map);
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2) {
            BaseModel baseModel = (BaseModel) o;
            // Success closes this screen; the detail screen then reloads the notice in its
            // onResume.
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
