/*
 * Opens the picture selector at once, using the type extra as the request code, and uploads what
 * comes back. onActivityResult turns the picked media into files and paths and picks one of three
 * PMy upload calls. showData closes the loading dialog; on success it posts AlbumEvent for other
 * screens and finishes. Cancelling the selector closes the screen without any request.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.event.AlbumEvent;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Picks photos and uploads them: type 103 to the user's album, type 102 to the album of the
 * identity whose id is passed.
 */
public class PhotoActivity extends XActivity<PMy> implements IntfMyV {
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, int type, String id) {
        // type serves as both the selector's request code and the upload branch; id is only used
        // when type is 102.
        Router.newIntent(activity).to(PhotoActivity.class).putInt("type", type).putString("id", id).launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Up to 9 images, with the camera allowed and no compression, so the picked files are
        // uploaded as they are. The request code is the type extra, or 103 when absent, and comes
        // back as requestCode.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .isCamera(true)
                .compress(false)
                .forResult(getIntent().getIntExtra("type", 103));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick closes the screen, so nothing is uploaded.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // Each selected item adds a File and its path string at the same position in the two
        // lists.
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            files.add(new File(media.getPath()));
            paths.add(media.getPath());
        }
        tipDialog = QMUtil.showLoading(context, "上传中...");
        // Code 102 uploads to the identity's album and sends the id as a plain-text userIdentityId
        // part. Every other code goes to the user's own album.
        if (requestCode == 102) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("userIdentityId", RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("id")));
            // This branch always uploads File objects; only the user's own album has a separate
            // Android Q path.
            getP().upLoadSkillAlbum(0, params, files);
        } else if (SdkVersionUtils.checkedAndroid_Q()) {
            // From Android Q the picker hands over Uris, which the presenter streams.
            getP().upLoadAlbumQ(0, paths);
        } else {
            // Below Android Q the File list built above is uploaded.
            getP().upLoadAlbum(0, files);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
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

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        BaseModel model = (BaseModel) o;
        // Success posts AlbumEvent so album screens can refresh, then closes. On failure the
        // screen stays open and the selector is not opened again.
        if (model.getCode() == 200) {
            BusProvider.getBus().post(new AlbumEvent());
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
