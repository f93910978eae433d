/*
 * Lets the user write a circle notice, attach gallery images and publish it to the circle whose id
 * came in through launch. Publishing runs in one or two server steps chained through showData.
 * With images, the files are uploaded first (tag -1), and the upload result is turned into a JSON
 * string that goes out with the text in the publish request (tag -2). Without images, the publish
 * request is sent straight away. The picked images live in datas, shared by onActivityResult, the
 * grid adapter and publishNotice, and tipDialog holds the current loading dialog, replaced at each
 * step.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.net.BaseModel;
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

public class CircleNoticePublishActivity extends XActivity<PImprove> implements IntfImproveV {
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
                publishNotice();
                break;
        }
    }


    QMUITipDialog tipDialog;

    /**
     * Kept in a field because, when images are attached, the publish request is built later in
     * showData after the upload returns.
     */
    private String notifyContent;

    private String circleId;

    /**
     * Empty text stops here with a hint and sends nothing; images alone are not enough to publish.
     */
    private void publishNotice() {
        notifyContent = edtContent.getText().toString();
        if (TextUtils.isEmpty(notifyContent)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Each entry's "path" becomes both a File and a plain path string; only one of the two
        // lists is sent, depending on the Android version.
        if (datas.size() > 0) {
            ArrayList<File> files = null;
            ArrayList<String> paths = null;
            if (datas != null) {
                files = new ArrayList<>();
                paths = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    files.add(new File(datas.get(i).get("path").toString()));
                    paths.add(datas.get(i).get("path").toString());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // On Android Q and later the path strings go to uploadImageFilesQ; otherwise the File
            // objects go to uploadImageFiles. Both reply with tag -1.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1, paths);
            } else {
                getP().uploadImageFiles(-1, files);
            }
        } else {
            // For a text-only notice the request carries no "images" entry.
            Map<String, String> map = new HashMap<>();
            map.put("notifyContent", notifyContent);
            map.put("circleId", circleId);
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().circlePublishNotice(-2, map);
        }
    }

    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleNoticePublishActivity.class).putString("circleId", circleId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("发布通告");
        tvMenu.setText("发布");
        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // The gallery limit is nine minus the tapped grid position; for example, tapping position
        // 3 lets the user pick up to six.
        gw.setOnItemClickListener((adapterView, view, i, l) -> {
            selectImage(9 - i);
        });
        gridViewAddImagesAdapter.setOnItemDeleteListener(deleteCount -> {

        });
    }

    GridViewAddImagesAdapter gridViewAddImagesAdapter;

    /**
     * Opens the image picker with the given maximum, camera allowed, no compression and GIFs
     * included; results return to onActivityResult with request code 1105.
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
     * Each element is a map whose "path" key holds a picked file's path string; it is created in
     * initData before the adapter is built on it.
     */
    private List<Map<String, Object>> datas;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own request code with RESULT_OK is handled. Picked images are appended
        // after any already in the list, then the grid is refreshed.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("path", selectList.get(i).getPath());
                datas.add(map);
            }
            gridViewAddImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_publish_notice;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The loading dialog is closed on any failure before the error text is shown.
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
        // Closing the dialog first lets the upload branch open a new "publishing" dialog for the
        // second request.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tag == -1) {
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode() == 200) {
                // The upload result becomes a JSON array string, written without HTML escaping,
                // before it is sent as "images".
                images = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                // The second request carries the text, the uploaded image JSON and the circle id,
                // and is tagged -2.
                Map<String, String> map = new HashMap<>();
                map.put("notifyContent", notifyContent);
                map.put("images", images);
                map.put("circleId", circleId);
                // Logs the full request map under the tag "ss" at error level.
                Log.e("ss", map.toString());
                tipDialog = QMUtil.showLoading(context, "发布中...");
                getP().circlePublishNotice(-2, map);
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2) {
            BaseModel baseModel = (BaseModel) o;
            // Success closes the screen; any other code shows the server's message and keeps the
            // entered content.
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
