/*
 * Shows the title of the gathering passed by launch under the "ACTIVE" extra. On submit, it sends
 * activityId, name and phone through PBlend.activeEnroll. The presenter answers through showData
 * or showError. A code of 200 shows success and closes the screen; any other code shows the server
 * message and keeps the form open for another try.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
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
import com.evvemex.smdroid.components.blend.model.ActiveDetail;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up form of one gathering (商聚): name and phone.
 */
public class ActiveEnrollActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private ActiveDetail.ResultBean active;

    public static void launch(Activity activity, ActiveDetail.ResultBean active) {
        Router.newIntent(activity)
                .to(ActiveEnrollActivity.class)
                .putSerializable("ACTIVE", active)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                // Both fields are trimmed, so a field holding only spaces counts as empty and
                // blocks the request.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    QMUtil.showMsg(context, "请填写姓名和手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The id is joined to "" to turn it into the string the request map needs.
                map.put("activityId", active.getId() + "");
                map.put("name", name);
                map.put("phone", phone);
                // The screen sends this one request, so showData does not check the tag.
                getP().activeEnroll(map, -1);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // active must be read here, before a submit can use it for activityId.
        active = (ActiveDetail.ResultBean) getIntent().getSerializableExtra("ACTIVE");
        tvTitle.setText(active.getTitle());
    }

    @Override
    public void showData(int tag, Object data) {
        // The answer of activeEnroll is handled as a BaseModel; only its code and message are
        // read.
        BaseModel model = (BaseModel) data;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "报名成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_enroll;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }
}
