/*
 * Form screen that either creates a private group or edits an existing one, depending on whether
 * the isEdit extra is "1". initData reads the extras, attaches a filter to the fee field and, when
 * editing, fills the form and groupId from the passed item. The group name comes only from an
 * edit-text dialog that writes the groupName field. The introduction and fee are read from their
 * EditTexts when the confirm button calls create. create checks the input and sends an add request
 * with tag 1 or a modify request with tag 2. showData posts PrivateRefreshEvent and closes the
 * screen on a 200 reply.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.event.PrivateRefreshEvent;
import com.evvemex.smdroid.components.blend.model.PrivateGroup;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EditInputFilter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class NewPrivateActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Read from the intent and sent with every add or modify request.
     */
    private String tissueId;
    private PrivateGroup.ResultBean.ListBean data;
    /**
     * "1" selects edit mode; any other value, including null, means create.
     */
    private String isEdit;
    /**
     * Only set in edit mode, where it is added to the modify request.
     */
    private String groupId;

    @OnClick({R.id.ll_name, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                // Type 1 makes the confirmed dialog text become both the shown name and groupName.
                showEditTextDialog("私密组名称","请填写私密组名称",1, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.btn_enter:
                create();
                break;
        }
    }


    /**
     * groupName is set only by the name dialog or the edit prefill, never read back from tvName.
     * The other two fields are overwritten from their views each time create runs.
     */
    String groupName, groupIntroduction, groupJoinCost;
    public void create() {
        groupIntroduction = edtIntroduce.getText().toString();
        groupJoinCost = tvMoney.getText().toString();
        // The name is checked before the introduction, and a blank fee is filled in between, so a
        // form with no name reports the name first.
        if (TextUtils.isEmpty(groupName)) {

            QMUtil.showMsg(context,"请填写私密组名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // A blank fee field is sent as "0" instead of blocking submission.
        if (TextUtils.isEmpty(groupJoinCost)) {
            groupJoinCost = "0";
        }
        if (TextUtils.isEmpty(groupIntroduction)) {
            QMUtil.showMsg(context,"请填写简介",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("groupName",groupName);
        map.put("tissueId",tissueId);
        map.put("groupIntroduction",groupIntroduction);
        map.put("groupJoinCost",groupJoinCost);
        // Edit mode adds groupId and sends a modify request with tag 2, while create mode sends an
        // add request with tag 1. showData reacts to both tags in the same way.
        if ("1".equals(isEdit)){
            map.put("groupId",groupId);
            getP().modifyPrivateGroup(2,map);
        }else {
            getP().addPrivateGroup(1,map);
        }

    }
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private void showEditTextDialog(final String title, String hint, final int type,int inputType) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(inputType)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Empty input leaves the dialog open and shows a prompt, so the dialog
                        // closes only once some text has been accepted.
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            switch (type){
                                case 1:
                                    tvName.setText(text);
                                    groupName = text.toString();
                                    break;
                                case 2:
                                    tvMoney.setText(text);
                                    groupJoinCost = text.toString();
                                    break;
                            }

                            dialog.dismiss();
                        } else {
                            switch (type){
                                case 1:
                                    QMUtil.showMsg(context,"请填入私密组名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 2:
                                    QMUtil.showMsg(context,"请填入组费",QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                            }

                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }



    @Override
    public void showError(int tag, NetError error) {

        // Only shows the message; the form keeps what was typed so the user can retry.
        if (error != null) {

            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object result) {
        // A reply with code 200 for tag 1 or 2 counts as done: listeners are told to refresh
        // before this screen closes. Any other code shows the server's message and keeps the form.
        BaseModel baseModel = (BaseModel) result;
        // Casts without checking, so every reply for tags 1 and 2 must be a BaseModel.
        if (baseModel.getCode() != 200) {
            QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (tagOrPage == 1) {
            BusProvider.getBus().post(new PrivateRefreshEvent());
            finish();
        }
        if (tagOrPage == 2) {
            BusProvider.getBus().post(new PrivateRefreshEvent());
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * When isEdit is "1", item must not be null, because initData reads its fields without a
     * check.
     */
    public static void launch(Activity from,  String tissueId, String isEdit, PrivateGroup.ResultBean.ListBean item) {
        Router.newIntent(from)
                .to(NewPrivateActivity.class)
                .putString("tissueId",tissueId)
                .putString("isEdit",isEdit)
                .putSerializable("data",item)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        tissueId = getIntent().getStringExtra("tissueId");
        isEdit = getIntent().getStringExtra("isEdit");
        // The filter is attached before the edit prefill, and setText runs text through a
        // TextView's filters, so the prefilled fee passes through it as well.
        InputFilter[] filters = {new EditInputFilter(999999)};
        tvMoney.setFilters(filters);
        if ("1".equals(isEdit)){
            tvTitle.setText("编辑私密组");
            data = (PrivateGroup.ResultBean.ListBean) getIntent().getSerializableExtra("data");
            edtIntroduce.setText(data.getGroupIntroduction());
            // String concatenation turns the numeric fee and id into text for the fields and the
            // request map.
            tvMoney.setText(""+data.getGroupJoinCost());
            groupId = ""+data.getGroupId();
            // Needed because create takes the name from this field, not from tvName; without it,
            // saving an edit without reopening the name dialog would fail the empty-name check.
            groupName = data.getGroupName();
            groupIntroduction = data.getGroupIntroduction();
            groupJoinCost = ""+data.getGroupJoinCost();
            tvName.setText(data.getGroupName());
        }else {
            tvTitle.setText("新建私密组");
        }
    }
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_private;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
}
