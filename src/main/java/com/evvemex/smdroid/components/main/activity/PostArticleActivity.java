/*
 * Publishes an article made of a title and a plain-text body. It reuses the bidding form's layout
 * and hides that layout's type selector. The confirm button requires both fields to be non-empty,
 * then sends them as newsTitle and newsContent form fields to postArticle with flag 1. The
 * response closes the screen on code 200 or shows the server message otherwise.
 */
package com.evvemex.smdroid.components.main.activity;

import android.app.Activity;
import android.net.Uri;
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
import com.evvemex.smdroid.components.main.present.IntfFileV;
import com.evvemex.smdroid.components.main.present.Pfile;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * description：发布文章页面
 */
public class PostArticleActivity extends XActivity<Pfile> implements IntfFileV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edt_content)
    EditText edtContent;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(PostArticleActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // TextUtils.isEmpty on the Editable checks length only, so a title made only of
                // spaces passes.
                if (TextUtils.isEmpty(edtTitle.getText()) || TextUtils.isEmpty(edtContent.getText())) {
                    QMUtil.showMsg(context, "请填写标题和内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("newsTitle", edtTitle.getText().toString());
                map.put("newsContent", edtContent.getText().toString());
                getP().postArticle(map, 1);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布文章");
        // The shared layout holds a type selector this form does not use. The view is hidden, and
        // tv_type is absent from this screen's click list.
        tvType.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_zhao;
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
        // Flag is ignored because postArticle is the only request this screen sends.
        if (((BaseModel) msg).getCode() == 200) {
            QMUtil.showMsg(context, "发布成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, ((BaseModel) msg).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Required by IntfFileV but left empty, since this screen uploads no files.
     */
    @Override
    public void showUpload(int flag, Object msg, Uri uri, IUploadEngine.UploadProgressListener listener) {
    }
}
