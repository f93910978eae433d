/*
 * Shows a sign-up form for the activity whose id arrives in the "id" extra and sends the entries
 * to the presenter. submit reads the five text fields and requires only name and mobile. It then
 * calls joinMeeting with tag -1 while a loading tip is shown. showError or showData later dismiss
 * that tip. On response code 200, showData opens a dialog that can lead to MyMeetingActivity; any
 * other code shows the server message.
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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MeetingSubmitActivity extends XActivity<PImprove> implements IntfImproveV{


    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.edt_company)
    EditText edtCompany;
    @BindView(R.id.edt_position)
    EditText edtPosition;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    private QMUITipDialog tipDialog;

    /**
     * Read from the launch intent in initData and sent as "activityId"; it is null if the activity
     * was started without the extra.
     */
    private String id;

    private String name;
    private String mobile;
    private String company;
    private String post;
    private String email;

    /**
     * Handles both the back row and the submit button; any other id falls through and does
     * nothing.
     */
    @OnClick({
            R.id.btn_enter,
            R.id.rl_back
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                submit();
                break;
        }
    }

    /**
     * Only name and mobile are required; company, post and email are sent even when empty. For
     * example, a filled name with an empty phone shows the mobile prompt and sends nothing.
     */
    private void submit(){
        name = edtName.getText().toString();
        mobile = edtPhone.getText().toString();
        company = edtCompany.getText().toString();
        post = edtPosition.getText().toString();
        email = edtEmail.getText().toString();
        if(TextUtils.isEmpty(name)){
            QMUtil.showMsg(context,"请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(mobile)){
            QMUtil.showMsg(context,"请填写手机",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("activityId",id);
        map.put("name",name);
        map.put("mobile",mobile);
        map.put("company",company);
        map.put("post",post);
        map.put("email",email);
        // Stored in a field so that whichever callback answers, error or data, can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // Tag -1 is the value that showData checks to recognise this response.
        getP().joinMeeting(-1, map);
    }

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(MeetingSubmitActivity.class)
                .putString("id",id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("活动报名");
        id = getIntent().getStringExtra("id");
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses the loading tip first; a toast appears only when an error object was supplied.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null) tipDialog.dismiss();
        if(error!=null) QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Only tag -1 is handled; the payload is treated as a BaseModel, and code 200 means the
     * sign-up succeeded.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null) tipDialog.dismiss();
        if(tagOrPage==-1){
            BaseModel model = (BaseModel) o;
            if(model.getCode()== 200){
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("报名成功")
                        .setMessage("恭喜您报名成功！可前往个人中心我的报名查看报名记录。")
                        .addAction(0, "关闭", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, "去查看", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            // The second action closes the dialog and opens the user's list of
                            // sign-ups.
                            dialog.dismiss();
                            MyMeetingActivity.launch(context);
                        })
                        .create(R.style.QMUI_Dialog).show();
            }else{
                QMUtil.showMsg(context, model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_join;
    }

}
