/*
 * Lets the user write a post with emoji, attach gallery images, and publish it through the
 * PImprove presenter. Pressing publish either sends the text at once with tag -3, or first uploads
 * the selected images with tag -1. The presenter answers in showData; after a successful upload it
 * adds the image list to the shared request map and then sends the tag -3 request. The field map
 * carries the request fields across those two calls, datas backs the image grid, and tipDialog
 * holds whichever loading dialog is open. A successful publish posts an ExplosivesEvent on the bus
 * and closes the screen.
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
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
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

/**
 * Implements IntfImproveV so the presenter can report back through showData and showError. The
 * keyboard and back-key interfaces are registered on ekBar and mContent in
 * initEmoticonsKeyBoardBar.
 */
public class PubExplosivesActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {

    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;
    @BindView(R.id.gw)
    MyGridView gw;
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;

    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Each entry is a map whose "path" key holds the local file path of one picked image. The
     * adapter displays this same list, so any change here must be followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas;
    /**
     * JSON array of the uploaded images. It is set only after a successful upload and is then
     * copied into map under "images".
     */
    private String images = "";
    /**
     * Request fields shared by pub and showData, so the text stored in pub is still present when
     * showData sends the publish request after an upload.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Loading dialog of the request in flight. showData and showError dismiss it before reacting,
     * and showData replaces it with a new one when it chains a second request.
     */
    private QMUITipDialog tipDialog;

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
     * Stores the text first so that it is in map on either branch. With images, it builds a File
     * list and a path-string list from the same "path" entries and returns early; the publish
     * itself happens in showData once the upload answers. Without images, it publishes at once.
     */
    private void pub() {

        map.put("content",mContent.getText().toString());

        if (datas.size()>0){
            List<File> files = null;
            ArrayList<String> strings = null;
            if (datas != null) {
                files = new ArrayList<>();
                strings = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    files.add(new File(datas.get(i).get("path").toString()));
                    strings.add(datas.get(i).get("path").toString());
                }
            }
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            // When checkedAndroid_Q reports true the presenter gets the path strings, otherwise
            // the File objects. Both calls use tag -1, so showData handles either answer the same
            // way.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1,strings);
            } else {
                getP().uploadImageFiles(-1,files);
            }
            return;
        }
        tipDialog = QMUtil.showLoading(context,"发布中...");
        getP().pubExplosives(-3,map);

    }

    /**
     * Starts this screen without extras, since every field starts empty.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PubExplosivesActivity.class)
                .launch();
    }


    /**
     * Sets up the emoji keyboard on mContent and then the image grid. datas is created here, so
     * pub and onActivityResult depend on this having run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        initEmoticonsKeyBoardBar();
        initPhotoSelect();

    }


    public void initPhotoSelect() {
        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // Tapping a cell lets the picker take 9 minus the images already added, e.g. 3 added allows
        // 6.
        gw.setOnItemClickListener((parent, view, position, id) -> selectImage(9 - datas.size()));

        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {

        });
    }

    /**
     * Opens the gallery for images only, with a camera tile, GIFs allowed, no compression and at
     * most num picks. The result comes back to onActivityResult under request code 1105, which
     * must match the check there.
     */
    private void selectImage(int num) {//图片选择。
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
                .forResult(1105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only confirmed results of the picker request are taken. Each chosen item is appended as
        // a new map under "path", so new picks add to earlier ones rather than replace them.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {

            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = new HashMap<>();

                    map.put("path", list.get(i).getPath());

                    datas.add(map);

                }
                // Refreshes the grid once, after all new items have been added.
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Handles clicks from the emoji panel. The delete key removes from mContent, big-image clicks
     * on an EmoticonEntity do nothing, and any other click inserts the emoji's text at the cursor.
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

                    // Entries with null or empty text are ignored rather than inserted.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start puts the emoji at the cursor; for example,
                    // with the cursor at 3 in "abcdef" the text goes between c and d.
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
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(PubExplosivesActivity.this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(PubExplosivesActivity.this);
        mContent.setOnBackKeyClickListener(PubExplosivesActivity.this);
        // Makes the field focusable again when it is touched while unfocused. Returning false lets
        // the EditText still handle the touch as usual.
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


        // The photo button opens the same picker as the grid, with the limit computed from the
        // size of the adapter's own data list.
        ekBar.mBtnPhoto.setOnClickListener(v -> {

            selectImage(9 - gridViewAddImagesAdapter.getDatas().size());
        });


    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses the loading dialog before showing the error. A null error only dismisses the
        // dialog.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // Tag -1 is the image upload started in pub. On code 200 the uploaded image list becomes
        // JSON under "images" and the publish request follows with the same map. Any other code
        // shows the server message and publishes nothing.
        if (tag == -1){
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode()==200){
                // HTML escaping is disabled so URL characters stay literal, and the required JSON
                // escape sequences are kept intact.
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());

                map.put("images",images);

                // A new dialog is opened because the previous one was dismissed at the top of this
                // method.
                tipDialog = QMUtil.showLoading(context,"发布中...");

                getP().pubExplosives(-3,map);
            }else {
                QMUtil.showMsg(context,fileImages.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -3 is the publish request. On code 200 the returned explosive is sent to other
        // listeners inside an ExplosivesEvent with code 101 before this screen closes.
        if (tag == -3){
            ExplosiveResult explosiveResult = (ExplosiveResult) data;
            if (explosiveResult.getCode()==200){

                ToastUtils.showShort("发布成功");

                ExplosivesEvent explosivesEvent = new ExplosivesEvent(101);
                explosivesEvent.setExplosive(explosiveResult.getResult());

                BusProvider.getBus().post(explosivesEvent);

                finish();
            }else {
                QMUtil.showMsg(context,explosiveResult.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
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
