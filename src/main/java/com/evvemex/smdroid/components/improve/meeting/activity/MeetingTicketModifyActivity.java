/*
 * Edits the attendee details of one meeting registration and sends them back to the server.
 * `launch` passes a `MeetingRecords` as the serializable extra "info". `initData` reads it, keeps
 * its id and prefills the five fields. `submit` checks that name and mobile are filled, collects
 * all fields plus the id into a map, shows a loading dialog and calls the presenter's
 * `updateMeetingJoin` with tag -1. The presenter answers through `showData` or `showError`; both
 * dismiss the dialog, and a code of 200 closes the screen.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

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
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MeetingTicketModifyActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_company)
    EditText edtCompany;
    @BindView(R.id.edt_position)
    EditText edtPosition;
    @BindView(R.id.edt_email)
    EditText edtEmail;

    /**
     * Form values are re-read from the edit texts on every submit; id is set once in initData and
     * sent with each update.
     */
    private String mobile, name, company, post, email,id;
    /**
     * Created by submit and dismissed in the result callbacks; stays null until the first submit,
     * hence the null checks.
     */
    private QMUITipDialog tipDialog;
    private MeetingRecords info;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                submit();
                break;
        }
    }

    /**
     * The "info" key must match the one initData reads, since initData relies on this extra being
     * present.
     */
    public static void launch(Activity activity, MeetingRecords info) {
        Router.newIntent(activity).to(MeetingTicketModifyActivity.class).putSerializable("info",info).launch();
    }

    private void submit() {
        name = edtName.getText().toString();
        mobile = edtPhone.getText().toString();
        company = edtCompany.getText().toString();
        post = edtPosition.getText().toString();
        email = edtEmail.getText().toString();

        // Only name and mobile are required; company, post and email may be empty strings and are
        // still sent. A value of only spaces is not empty, so it passes this check.
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            QMUtil.showMsg(context, "请填写手机", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("company", company);
        map.put("post", post);
        map.put("email", email);

        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // Tag -1 is how showData recognises the reply to this update.
        getP().updateMeetingJoin(-1, map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改信息");
        info = (MeetingRecords) getIntent().getSerializableExtra("info");
        id=info.getId();
        initInfo(info);
    }

    private void initInfo(MeetingRecords info) {
        edtName.setText(info.getName());
        edtPhone.setText(info.getMobile());
        edtCompany.setText(info.getCompany());
        edtPosition.setText(info.getPost());
        edtEmail.setText(info.getEmail());
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        // Only the update reply (tag -1) is handled here, and its data is cast to BaseModel.
        if (tag == -1) {
            BaseModel m = (BaseModel) data;
            // On 200 the screen closes; any other code shows the server message and keeps the form
            // open so the user can retry.
            if (m.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                finish();
            } else QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_join;
    }
}
