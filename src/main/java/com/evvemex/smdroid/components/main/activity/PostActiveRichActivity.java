/*
 * Second step of publishing an activity. The form values and cover file from the previous step
 * arrive through the Intent, and this screen collects the rich-text detail. The toolbar buttons
 * insert a paragraph, insert a heading or toggle bold in the editor. The menu item reads the
 * editor's HTML and refuses empty content. It then turns every earlier field into a text/plain
 * part, adds the HTML under activityDetails, and passes the parts and cover file to postActive
 * with flag 1. A 200 response shows success and closes.
 */
package com.evvemex.smdroid.components.main.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.present.IntfFileV;
import com.evvemex.smdroid.components.main.present.Pfile;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description：发布商聚第二步：商聚详情
 */
public class PostActiveRichActivity extends XActivity<Pfile> implements IntfFileV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;

    /**
     * The map is cast to Serializable, so callers must pass a Serializable Map implementation such
     * as HashMap; any other map throws ClassCastException here.
     */
    public static void launch(Activity from, Map<String, String> map, File coverFile) {
        Router.newIntent(from)
                .to(PostActiveRichActivity.class)
                .putSerializable("params", (Serializable) map)
                .putSerializable("coverFile", coverFile)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_menu, R.id.tv_paragraph, R.id.tv_heading, R.id.tv_bold})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_paragraph:
                richTextEditor.insertParagraph();
                break;
            case R.id.tv_heading:
                richTextEditor.insertHeading(1);
                break;
            case R.id.tv_bold:
                richTextEditor.toggleBoldSelectText();
                break;
            case R.id.tv_menu:
                String content = richTextEditor.getHtmlContent();
                // Only a null or zero-length HTML string is rejected; any markup the editor
                // returns counts as content.
                if (TextUtils.isEmpty(content)) {
                    QMUtil.showMsg(context, "请填写商聚详情", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Unchecked cast back to the map stored by launch; its keys become the part names
                // sent to the server.
                Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("params");
                Map<String, RequestBody> params = new HashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    params.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
                }
                // Put after the loop, so activityDetails replaces any earlier field with the same
                // key.
                params.put("activityDetails", RequestBody.create(MediaType.parse("text/plain"), content));
                // The cover File comes straight from the Intent extra and goes to the presenter
                // without an existence check here.
                getP().postActive(params, (File) getIntent().getSerializableExtra("coverFile"), 1);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商聚详情");
        tvMenu.setText("发布");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_goods_rich;
    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    @Override
    public void showError(int flag, NetError error) {
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int flag, Object msg) {
        // Every flag is handled the same way, since this screen issues only the one publish
        // request.
        if (((BaseModel) msg).getCode() == 200) {
            QMUtil.showMsg(context, "发布成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, ((BaseModel) msg).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Required by IntfFileV; this screen never starts an upload, so it has nothing to do.
     */
    @Override
    public void showUpload(int flag, Object msg, Uri uri, IUploadEngine.UploadProgressListener listener) {
    }
}
