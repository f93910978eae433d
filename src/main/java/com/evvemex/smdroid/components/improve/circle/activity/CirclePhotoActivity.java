/*
 * Lets the user edit a circle's album: it loads the circle's detail, shows the existing images in
 * a grid, adds images picked from the gallery, uploads new local files and submits the combined
 * image list. Presenter results return through showData, keyed by tag: -3 is the detail load, -1
 * the file upload and -2 the album update. The datas list is shared by the grid adapter, the
 * picker result and the submit path. Each entry maps "path" to a ModifyPhoto marked local or
 * remote. With local images present, pub only uploads them, and the -1 result merges the images
 * before calling resetCircle.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.evvemex.smdroid.widget.oschina.progress.CircleProgressView;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePhotoActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Passed to the picker and matched in onActivityResult to recognise its result.
     */
    private static final int CONSTANT_REQUEST_PICLIST = 1105;

    @OnClick({R.id.rl_back, R.id.btn_enetr})
    public void click(View view){
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.btn_enetr) {
            pub();

        }
    }

    /**
     * With any local image, pub starts the upload and returns, leaving the update to showData tag
     * -1. Without local images, it serialises the remote images into "circleAlbum" and calls
     * resetCircle. With an empty datas list no "circleAlbum" is put, so the request carries only
     * circleId plus whatever an earlier call left in map.
     */
    private void pub() {
        if (datas.size()>0){
            ArrayList<File> list = null;
            if (datas !=null){
                list = new ArrayList<>();
                // collect the newly picked local images for upload
                for (int i = 0; i < datas.size(); i++) {
                    // Local entries come from the picker in this session and carry a file path;
                    // remote ones carry an Image from the server.
                    if (datas.get(i).get("path").isLocal()) {
                        list.add(new File(datas.get(i).get("path").getPath()));
                    }
                }
            }
            if (list.size()>0){
                tipDialog = QMUtil.showLoading(context,"图片上传中...");
                getP().uploadImageFiles(-1, list);
                return;
            }else {
                // Keeps remote entries with a non-empty Image, in grid order. For example, three
                // remote images, one of them empty, give a two-element JSON array.
                List<Object> filePaths = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal()) {
                        if (ObjectUtil.isEmpty(datas.get(i).get("path").getImage())){

                        }else {
                            filePaths.add(datas.get(i).get("path").getImage());
                        }
                    }

                }
                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(filePaths);
                // HTML escaping is disabled so URL characters in image values stay literal, and the
                // required JSON escape sequences are kept intact.
                images = json;

                map.put("circleAlbum", images);
            }
        }
        map.put("circleId",circleId);
        Log.e("para",map.toString());
        // Dismissed by showData or showError when the presenter answers.
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().resetCircle(-2,map);

    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.gw)
    MyGridView gw;

    private Dialog dialogUpload;
    private QMUITipDialog tipDialog;
    private boolean isCircle;
    private CircleProgressView progressView;

    /**
     * Detail from the last successful -3 result, kept so onActivityResult can pass it to
     * initPhotoSelect.
     */
    private CircleItem resultData;
    public static void launch(Activity from, String circleId) {
        Router.newIntent(from)
                .to(CirclePhotoActivity.class)
                .putString("circleId", circleId)
                .launch();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("宣传图");
        circleId = getIntent().getStringExtra("circleId");
        // A local map, separate from the field map, so the detail request adds no keys to the
        // update request.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-3, map);

    }

    private String circleId;
    private AddModifyImagesAdapter addModifyImagesAdapter;
    private String images ="";
    /**
     * Backs the grid adapter; each entry holds one ModifyPhoto under "path".
     */
    private List<Map<String, ModifyPhoto>> datas = new ArrayList<>();
    /**
     * Parameters for resetCircle, reused across submits so keys persist between calls.
     */
    private Map<String,String> map = new HashMap<>();
    /**
     * Sets up the grid only while the adapter is null. Later calls, such as the one from
     * onActivityResult, do nothing, so the server album is copied into datas once.
     */
    public void initPhotoSelect(CircleItem shopDetail){
        if (addModifyImagesAdapter == null) {
            addModifyImagesAdapter = new AddModifyImagesAdapter(datas, this);
            gw.setAdapter(addModifyImagesAdapter);
            gw.setOnItemClickListener((parent, view, position, id) -> {
                // The picker limit is 9 minus the images already added: with 3 images up to 6
                // more can be chosen.
                selectPic(9-datas.size());
            });
            addModifyImagesAdapter.setOnItemDeleteListener(position -> {
                datas.size();
            });
            // When ObjectUtil.isEmpty reports the album empty, datas stays empty and the grid
            // starts with no images.
            if (ObjectUtil.isEmpty(shopDetail.getCircleAlbumInfo())) {

            } else {
                for (int i = 0; i < shopDetail.getCircleAlbumInfo().size(); i++) {
                    Map<String, ModifyPhoto> stringStringMap = new HashMap<>();
                    ModifyPhoto stringStringModel = new ModifyPhoto();
                    stringStringModel.setLocal(false);
                    // Each album element is cast to Image; an element of any other type throws
                    // ClassCastException.
                    stringStringModel.setImage((Image) shopDetail.getCircleAlbumInfo().get(i));
                    stringStringMap.put("path", stringStringModel);
                    datas.add(stringStringMap);

                    addModifyImagesAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Opens the gallery for images only, with the camera allowed and no crop, compression or GIFs.
     * num caps how many can be chosen. The result arrives in onActivityResult under
     * CONSTANT_REQUEST_PICLIST.
     */
    private void selectPic(int num) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)
                .imageSpanCount(4)//每行显示个数
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)// 输入图片的分辨率
                .previewEggs(true)//预览图片 勾选按钮选中
                .imageFormat(".png")//保存图片的格式
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(false)
                .rotateEnabled(false)
                .forResult(CONSTANT_REQUEST_PICLIST);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Dismisses whichever loading dialog is current before showing the failure message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // On code 200, builds the album from remote images first and then the uploaded results in
        // returned order. For example, two remote images and three uploads give five entries.
        if (tagOrPage == -1) {
            FileImages filesModels = (FileImages) o;
            if (filesModels.getCode() == 200) {
                List result = filesModels.getResult();
                List<Object> filePaths = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (!datas.get(i).get("path").isLocal()) {
                        if (ObjectUtil.isEmpty(datas.get(i).get("path").getImage())){

                        }else {
                            filePaths.add(datas.get(i).get("path").getImage());
                        }
                    }
                }
                for (int i = 0; i < result.size(); i++) {
                    filePaths.add(result.get(i));
                }

                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(filePaths);
                images = json;

                map.put("circleAlbum", images);
                tipDialog = QMUtil.showLoading(context,"上传中...");
                map.put("circleId",circleId);
                Log.e("para",map.toString());

                // Chains the album update from the upload result; its answer returns as tag -2.
                getP().resetCircle(-2,map);
            } else {
                QMUtil.showMsg(context, filesModels.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // On success, keeps the item and builds the grid from its album.
        if (tagOrPage == -3) {
            CircleDetail bean = (CircleDetail) o;
            if (bean.getCode() == 200) {
                CircleItem data = bean.getResult();
                resultData = data;
                initPhotoSelect(data);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }


        }

        // Only a message is shown; datas still holds its local entries, so a later submit uploads
        // them again.
        if (tagOrPage == -2) {
            CircleDetail data = (CircleDetail) o;
            if (data.getCode() == 200) {
                QMUtil.showMsg(context,"修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes.
        if (requestCode == CONSTANT_REQUEST_PICLIST && resultCode == RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Ensures the adapter exists before entries are appended.
            initPhotoSelect(resultData);

            for (int i = 0; i < selectList.size(); i++) {
                Map<String, ModifyPhoto> stringStringMap = new HashMap<>();

                ModifyPhoto stringStringModel = new ModifyPhoto();
                stringStringModel.setLocal(true);
                // The picker's path is kept so pub can turn it into a File for upload.
                stringStringModel.setPath(selectList.get(i).getPath());
                stringStringMap.put("path", stringStringModel);
                datas.add(stringStringMap);
                addModifyImagesAdapter.notifyDataSetChanged();
            }


        }
    }
    /**
     * A null Uri gives null. No scheme or the file scheme gives the Uri's path. The content scheme
     * reads the MediaStore DATA column of the first row. Any other scheme, an empty cursor or a
     * missing column gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
         }
        return data;
    }
    /**
     * Copies the content behind uri into saveName under the app's external files directory and
     * returns that file, or null when an IOException occurs.
     */
    public static File getFile(Uri uri, String saveName, Context context) {
        InputStream is ;
        OutputStream os=null;
        File file = null;
        File fileDir = context.getExternalFilesDir(null);
        File files = new File(fileDir, saveName);
        try {
            // 输出流
            os = new FileOutputStream(files);
            // 输入流 ContentResolver.openInputStream(uri)
            is = context.getContentResolver().openInputStream(uri);
            int len = -1;
            byte[] buf = new byte[1024];
            // read returns -1 at end of stream; each pass writes only the len bytes just read.
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
            // Set only after both streams close without error, so a failed copy returns null.
            file = files;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
