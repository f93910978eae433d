/*
 * Lets the user pick a single image from the gallery or camera and sends its file path back to the
 * screen that launched it. The caller starts it through launch with request code 1001. Either
 * check row opens the picker with request code 1105. onActivityResult takes the chosen image and
 * returns its path under the extra "path" with result code 1002, then closes. The presenter
 * callbacks only dismiss tipDialog when it is set and show any network error message.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

public class WorkVerifyPhotoActivity extends XActivity<PMy> implements IntfMyV {


    /**
     * Both presenter callbacks dismiss this dialog before reporting, but only when it has been
     * set.
     */
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_verify_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * The back row closes without calling setResult. Both check rows open the same single-image
     * picker.
     */
    @OnClick({R.id.rl_back, R.id.ll_check1, R.id.ll_check2})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_check1:
            case R.id.ll_check2:
                // 1105 is the request code onActivityResult matches. The number of images is
                // capped by the picker's maxSelectNum(1), not by the first argument.
                selectImage(1, 1105);
                break;

        }
    }

    /**
     * Starts for a result with request code 1001, so the caller gets the chosen path in its own
     * onActivityResult.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WorkVerifyPhotoActivity.class)
                .requestCode(1001)
                .launch();
    }

    /**
     * Opens an image-only gallery with a camera button, no preview and no compression.
     * forResult(code) delivers the selection to onActivityResult under that same request code.
     */
    private void selectImage(int maxSize, int code) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .forResult(code);//结果回调onActivityResult code
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored, and the screen stays open.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                // With one image selected this runs once: its path goes back under "path" with
                // result code 1002, not RESULT_OK, so the caller must test for 1002.
                for (int i = 0; i < selectList.size(); i++) {
                    String path = selectList.get(i).getPath();
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(1002, intent);
                    finish();
                }
            }

        }

    }
}
