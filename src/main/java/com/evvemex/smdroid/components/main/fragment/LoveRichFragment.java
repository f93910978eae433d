/*
 * Lets the signed-in user edit a rich-text description, loading any saved text at start and saving
 * it back as HTML. initData wires the editor and asks the presenter for the user's record;
 * showData fills the editor from a Mate reply and reports the result of a save sent with tag -1.
 * Images are picked with Matisse once storage permission is granted and inserted into the editor.
 * Each image the editor uploads is turned into a File and sent through the presenter. Progress
 * arrives from a listener on the upload URL, and showUpload hands the server path back to the
 * editor.
 */
package com.evvemex.smdroid.components.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.model.Files;
import com.evvemex.smdroid.components.main.present.IntfFileV;
import com.evvemex.smdroid.components.main.present.Pfile;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.SpHelper;
import com.evvemex.smdroid.utils.YUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑我心心中的TA
 */
public class LoveRichFragment extends XFragment<Pfile> implements IntfFileV {

    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Request codes that route the permission and picker results back to their handlers.
     */
    private static final int REQUEST_CODE_PERMISSION = 18;
    private static final int REQUEST_CODE_SELECT_IMG = 17;
    private static final int MAX_TRY_UPLOAD_TIME = 10;

    private static int request;
    private static final String KEY_CONTENT = "key_content";

    private SpHelper spHelper;
    private List<Map<String,Object>> datas;
    private QMUITipDialog tipDialog;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    private boolean isPosting;
    private int tryPostTime;
    private ProgressDialog progressDialog;
    private Map<Uri, AsyncTask> taskMap = new HashMap<>();
    private Handler uiHandler = new Handler();
    private HashMap<String, String> map = new HashMap<>();
    private Dialog linkInputDialog;

    @OnClick({R.id.tv_add_img,R.id.tv_bold,R.id.tv_heading,R.id.tv_paragraph,R.id.tv_save, R.id.tv_link})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_img:
                onAddImageClick(v);
                break;

            case R.id.tv_bold:
                onBoldClick(v);
                break;

            case R.id.tv_heading:
                onHeadingClick(v);
                break;
            case R.id.tv_paragraph:
                onParagraphClick(v);
                break;

            case R.id.tv_save:
                onPostClick();
                ScreenUtil.HideKeyboard(v);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the whole editor HTML under "detail" in the field map with tag -1, which is how
     * showData recognises the save reply; empty content stops here with a prompt instead.
     */
    public void onPostClick() {
        String content = richTextEditor.getHtmlContent();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        map.put("detail", content);
        getP().updateLoveRich(map,-1);
    }

    /**
     * initData calls this before anything else uses the editor, so the image loader and upload
     * engine are set first.
     */
    private void initRichEditor() {
        richTextEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(final ImageView imageView, Uri imageUri) {
                Glide.with(context).load(imageUri).centerCrop().into(imageView);
            }
        });
        richTextEditor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(final Uri filePath, final UploadProgressListener progressListener) {
                Log.e("sda",filePath.toString());
                List<File> files=new ArrayList<File>();
                File file=uri2File(filePath);
                files.add(file);
                // The Uri travels with the request so showUpload can tell the editor which image
                // finished.
                getP().uploadFile(-1,files,filePath,progressListener);
                // The progress listener is keyed by the full upload URL, not by the file, and is
                // registered again for every image.
                ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "file/upload", new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total) {
                        // Percent as an int: progress 512 of total 2048 gives 0.25 * 100 = 25. A
                        // total of 0 makes the division Infinity or NaN, which the int cast turns
                        // into Integer.MAX_VALUE or 0.
                        int cur=(int)(float)(1.0*progress/total*1.0*100);
                        Log.e("progress", progress+":::"+total+"::"+cur);
                        progressListener.onUploadProgress(filePath,cur);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errrrrrr", "upload progress error", throwable);
                    }
                });
            }

            @Override
            public void cancelUpload(Uri filePath) {
            }
        });
    }

    private void onParagraphClick(View v) {
        richTextEditor.insertParagraph();
    }

    private void onHeadingClick(View v) {
        richTextEditor.insertHeading(1);
    }

    private void onBoldClick(View v) {
        richTextEditor.toggleBoldSelectText();
    }

    private void onAddImageClick(View v) {
        // Without write permission the picker waits; onRequestPermissionsResult opens it once the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        } else {
            startSelectImageIntent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker adds images, each chosen Uri going into the
        // editor in the order returned.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == Activity.RESULT_OK) {
            List<Uri> paths = Matisse.obtainResult(data);
            for (Uri uri : paths) {
                richTextEditor.insertImage(uri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is ignored, and only the first entry is checked because a single
        // permission was requested.
        if (REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectImageIntent();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler posts and cancels any task in taskMap so none keeps running after
        // the fragment is gone.
        uiHandler.removeCallbacksAndMessages(null);
        Collection<AsyncTask> values = taskMap.values();
        for (AsyncTask task : values) {
            task.cancel(true);
        }
    }

    private void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * start to select image
     */
    private void startSelectImageIntent() {
        // Up to 9 items of any MIME type Matisse lists, so not only images, numbered in pick
        // order; the result returns under REQUEST_CODE_SELECT_IMG.
        Matisse.from(LoveRichFragment.this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_SELECT_IMG);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_rich;
    }


    @Override
    public void showError(int tag, NetError error) {
        // Any error closes the tip dialog if one exists, then shows the error message when there
        // is one.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // The load reply is recognised by its type, and the save reply by tag -1; the two checks
        // are independent.
        if (object instanceof Mate) {
            Mate mate = (Mate) object;
            if (mate.getCode() == 200) {
                String content=mate.getResult().getDetail();
                if(!YUtils.isEmpty(content)){
                    richTextEditor.setHtmlContent(content);
                }
            }
        }
        // Replies with tag -1 are cast to BaseModel, and code 200 is the only one treated as
        // success.
        if (tag == -1) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "更新成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void showUpload(int tag, Object object, Uri uri, IUploadEngine.UploadProgressListener progressListener) {
        // The first path in the server's file list becomes the image source, and the local image's
        // width and height are passed so the editor can size it.
        Files files=(Files) object;
        int[] imgSize=YUtils.getImageSize(context,uri);
        progressListener.onUploadSuccess(uri, files.getResult().get(0), imgSize[0], imgSize[1]);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvSave.setVisibility(View.VISIBLE);
        initRichEditor();
        spHelper = new SpHelper(context.getApplication());
        // This local map shadows the field, so the load request's userId never lands in the map
        // that onPostClick sends.
        Map<String, String> map = new HashMap<>();
        map.put("userId",""+AccountManager.getInstance().getUserInfo().getId());
        getP().getMate(map);
    }


    @Override
    public Pfile newP() {
        return new Pfile();
    }

    private void resetPosting() {
        hideLoadingDialog();
        tryPostTime = 0;
        isPosting = false;
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column, falling back to
     * the Uri's own path when the query gives no cursor, no row or a null value.
     */
    private File uri2File(Uri uri){
        String[] proj={MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = context.managedQuery(uri,proj,null,null,null);
        String img_path;
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        }
        else{
            int actual_image_column_index=actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            img_path = actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
        }
        if (img_path == null) {
            img_path = uri.getPath();
        }
        return new File(img_path);
    }


}
