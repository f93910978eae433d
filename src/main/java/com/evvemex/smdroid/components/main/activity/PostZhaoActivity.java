/*
 * Publishes a bidding post with a title, a category and a body. initData requests the category
 * list with flag -1, and showData stores it. Tapping the type view opens a bottom sheet built from
 * those categories; picking one saves its id and shows its name. Submitting requires title,
 * category and content, then sends newsTitle, typeId and newsContent to postZhao with flag 1. Code
 * 200 shows success and closes.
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
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.main.present.IntfFileV;
import com.evvemex.smdroid.components.main.present.Pfile;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：发布招标页面
 */
public class PostZhaoActivity extends XActivity<Pfile> implements IntfFileV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edt_content)
    EditText edtContent;

    /**
     * Null until the flag -1 response arrives. A tap on the type view before then does nothing,
     * because the sheet is only built when this is set.
     */
    private List<ZhaoCatagory.ResultBean> types;
    /**
     * Category id kept as a String so it can go straight into the form map. It stays null, which
     * blocks submission, until a sheet item is picked.
     */
    private String typeId;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(PostZhaoActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_type, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_type:
                if (types != null) {
                    QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
                    for (ZhaoCatagory.ResultBean type : types) {
                        builder.addItem(type.getConsultationTypeName());
                    }
                    // Items were added in list order, so the clicked position indexes types
                    // directly.
                    builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        // Appending an empty string turns the int id into text, for example 7
                        // becomes "7".
                        typeId = types.get(position).getId() + "";
                        // The tag is the text passed to addItem, so the view shows the chosen
                        // category's name.
                        tvType.setText(tag);
                    }).build().show();
                }
                break;
            case R.id.btn_enter:
                // The typeId check forces a category pick. The title and content checks need only
                // non-zero length.
                if (TextUtils.isEmpty(edtTitle.getText()) || TextUtils.isEmpty(typeId) || TextUtils.isEmpty(edtContent.getText())) {
                    QMUtil.showMsg(context, "请填写标题、分类和内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("newsTitle", edtTitle.getText().toString());
                map.put("typeId", typeId);
                map.put("newsContent", edtContent.getText().toString());
                getP().postZhao(map, 1);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布招标");
        getP().getZhaoCatagory(-1);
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
        // A failed category load goes to showError instead, leaving types null so the picker never
        // opens.
        if (flag == -1) {
            types = ((ZhaoCatagory) msg).getResult();
        } else if (((BaseModel) msg).getCode() == 200) {
            QMUtil.showMsg(context, "发布成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, ((BaseModel) msg).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showUpload(int flag, Object msg, Uri uri, IUploadEngine.UploadProgressListener listener) {
    }
}
