/*
 * Edits an existing post. The text and image grid are filled from the Explosive passed in the
 * intent, the user may add gallery images, and saving sends the id, text and an image JSON list to
 * the PImprove presenter with tag -2. Each grid entry is a ModifyPhoto flagged as local or remote.
 * When any local entry exists, pub uploads those files first with tag -1, and showData merges the
 * kept remote images with the uploaded ones before sending the update. initData must read
 * explosive before the grid is filled.
 */
package com.evvemex.smdroid.components.improve.explosives.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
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
import com.evvemex.smdroid.widget.emoji.EmoticonsKeyBoard;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class UpdateExplosivesActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {

    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;
    @BindView(R.id.gw)
    MyGridView gw;
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;

    private AddModifyImagesAdapter gridViewAddImagesAdapter;
    /**
     * Each entry maps "path" to a ModifyPhoto. Remote entries hold an Image from the original
     * post, and local entries hold a picked file path. The adapter displays this same list.
     */
    private List<Map<String, ModifyPhoto>> datas;
    private String images = "";
    private Map<String, String> map = new HashMap<>();

    private QMUITipDialog tipDialog;

    /**
     * Post being edited, read from the intent extra "Explosive". Its id identifies the update, and
     * its images seed the grid.
     */
    private Explosive explosive;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_explosives;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_back, R.id.btn_pub})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
        }
    }

    /**
     * Collects only local entries for upload. If at least one exists, the upload starts and the
     * method returns, leaving the update to showData. If every entry is remote, or the grid is
     * empty, it falls through and sends the update at once with the remote images alone.
     */
    private void pub() {

        if (datas.size()>0){
            List<File> files = null;
            ArrayList<String> strings = null;
            if (datas != null) {
                files = new ArrayList<>();
                strings = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Remote entries are skipped here because they are resent as their existing
                    // Image objects instead of being uploaded.
                    if (datas.get(i).get("path").isLocal()){
                        files.add(new File(datas.get(i).get("path").getPath()));
                        strings.add(datas.get(i).get("path").getPath());
                    }
                }
            }

            if (files.size()>0){
                tipDialog = QMUtil.showLoading(context,"图片上传中...");
                // When checkedAndroid_Q reports true the presenter receives path strings,
                // otherwise File objects. Both calls answer with tag -1.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadImageFilesQ(-1,strings);
                } else {
                    getP().uploadImageFiles(-1,files);
                }
                return;
            }

        }

        List<Image> images = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            // Remote entries whose Image is empty according to ObjectUtil.isEmpty are left out of
            // the list.
            if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())){
                images.add(datas.get(i).get("path").getImage());
            }
        }

        // Same JSON form as after an upload, so both paths send "images" in one form.
        // With no remote images left, this is "[]".
        this.images = new GsonBuilder().disableHtmlEscaping().create().toJson(images);

        // A fresh map is built for each request, so every update carries the current id, images
        // and text.
        Map<String, String> map = new HashMap<>();

        map.put("id",explosive.getId());
        map.put("images",this.images);
        map.put("content",mContent.getText().toString());

        tipDialog = QMUtil.showLoading(context,"发布中...");

        getP().updateExplosives(-2,map);
    }

    /**
     * Puts the Explosive under the key "Explosive", the same key initData reads, so the screen
     * needs that extra.
     */
    public static void launch(Activity activity,Explosive explosive) {
        Router.newIntent(activity)
                .to(UpdateExplosivesActivity.class)
                .putSerializable("Explosive", explosive)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Read first because initPhotoSelect and the setText below both dereference explosive;
        // without the extra it is null and those calls throw.
        explosive = (Explosive)getIntent().getSerializableExtra("Explosive");

        initEmoticonsKeyBoardBar();
        initPhotoSelect();

        mContent.setText(explosive.getContent());

    }


    /**
     * Attaches the adapter, then seeds the grid with the post's existing images as remote
     * ModifyPhoto entries, in the order of getImagesInfo.
     */
    public void initPhotoSelect() {
        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new AddModifyImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // The picker takes 9 minus the images already added. Request code 1105 must match
        // onActivityResult.
        gw.setOnItemClickListener((parent, view, position, id) -> selectPic(9 - datas.size(),1105));

        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {

        });


        if (!ObjectUtil.isEmpty(explosive.getImagesInfo())){
            for (int i = 0; i < explosive.getImagesInfo().size(); i++) {
                Map<String, ModifyPhoto> map = new HashMap<>();

                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                // Each element of getImagesInfo is cast to Image, so that list must hold Image
                // objects.
                modifyPhoto.setImage((Image) explosive.getImagesInfo().get(i));

                map.put("path", modifyPhoto);

                datas.add(map);

                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Opens the gallery for images only, with a camera tile, GIFs allowed, no compression and at
     * most num picks. The result arrives in onActivityResult under the given code, which is
     * handled there only when it is 1105.
     */
    private void selectPic(int num,int code) {//图片选择。
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each confirmed pick is appended as a local ModifyPhoto after the entries already in the
        // grid, so later picks accumulate.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {

            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Map<String, ModifyPhoto> map = new HashMap<>();

                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(true);
                    modifyPhoto.setPath(list.get(i).getPath());

                    map.put("path", modifyPhoto);

                    datas.add(map);

                }
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Handles clicks from the emoji panel. The delete key removes from mContent, big-image clicks
     * on an EmoticonEntity do nothing, and other clicks insert the emoji text at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {

                SimpleCommonUtils.delClick(mContent);

            } else {

                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {

                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start; with the cursor at 2 in "hello" the emoji
                    // lands between e and l.
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }

            }

        }
    };

    private void initEmoticonsKeyBoardBar() {

        SimpleCommonUtils.initEmoticonsEditText(mContent);

        //设置数据
        ekBar.setEdt(mContent);
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(UpdateExplosivesActivity.this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(UpdateExplosivesActivity.this);
        mContent.setOnBackKeyClickListener(UpdateExplosivesActivity.this);
        // Restores focusability when the field is touched while unfocused. Returning false leaves
        // normal touch handling to the EditText.
        mContent.setOnTouchListener((v, event) -> {

            if (!mContent.isFocused()) {
                mContent.setFocusable(true);
                mContent.setFocusableInTouchMode(true);
            }

            return false;
        });

        // This screen uses only part of the shared keyboard bar, so these five controls are
        // hidden.
        ekBar.llLocation.setVisibility(View.GONE);
        ekBar.llCheck.setVisibility(View.GONE);
        ekBar.mBtnLink.setVisibility(View.GONE);
        ekBar.mBtnVideo.setVisibility(View.GONE);
        ekBar.llGx.setVisibility(View.GONE);

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses the loading dialog before showing the error. A null error only dismisses the
        // dialog.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // Tag -1 is the upload of local images. The kept remote images are gathered in grid order
        // and the uploaded ones are appended in the order returned; for example, a grid of remote
        // A, local x, remote B is sent as A, B, x.
        if (tag == -1){
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode()==200){

                List<Image> listImages = fileImages.getResult();

                List<Image> images = new ArrayList<>();

                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal() && !ObjectUtil.isEmpty(datas.get(i).get("path").getImage())){
                        images.add(datas.get(i).get("path").getImage());
                    }
                }

                for (int i = 0; i < listImages.size(); i++) {
                    images.add(listImages.get(i));
                }

                // Serialized with the same Gson settings as the direct path in pub, so the server
                // gets one format either way.
                this.images = new GsonBuilder().disableHtmlEscaping().create().toJson(images);

                Map<String, String> map = new HashMap<>();

                map.put("id",explosive.getId());
                map.put("images",this.images);
                map.put("content",mContent.getText().toString());

                // The dialog dismissed at the top of this method is replaced for the update
                // request.
                tipDialog = QMUtil.showLoading(context,"发布中...");

                getP().updateExplosives(-2,map);
            }else {
                QMUtil.showMsg(context,fileImages.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -2 is the update. On code 200 an ExplosivesEvent with code 102 and no explosive
        // attached is posted before the screen closes. Other codes show the server message and
        // keep the screen open.
        if (tag == -2){
            BaseModel resultBase = (BaseModel) data;
            if (resultBase.getCode() == 200){

                ToastUtils.showShort("修改成功");

                ExplosivesEvent explosivesEvent = new ExplosivesEvent(102);

                BusProvider.getBus().post(explosivesEvent);

                finish();
            }else {
                QMUtil.showMsg(context,resultBase.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public void onBackKeyClick() {

        // When the keyboard bar's mLyKvml view is shown, the back key resets the bar;
        // mDispatchKeyEventPreImeLock is set before the reset.
        if(ekBar.mLyKvml.isShown()){
            ekBar.mDispatchKeyEventPreImeLock = true;
            ekBar.reset();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the keyboard bar whenever the screen is paused.
        ekBar.reset();
    }
}
