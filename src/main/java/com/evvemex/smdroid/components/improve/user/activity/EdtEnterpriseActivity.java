/*
 * Form for adding or editing one enterprise record, with the mode taken from the "type" extra. In
 * "ADD" mode the delete button is hidden. In "EDT" mode the fields are filled from the serialized
 * Enterprise passed under "data". Saving and deleting go through the presenter with tag 0 for add,
 * -1 for update and -2 for delete, and the presenter answers through showData or showError with
 * the same tag. On code 200 an EnterpriseEvent is posted on the bus and the screen closes; on any
 * other code the server message is shown.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.event.EnterpriseEvent;
import com.evvemex.smdroid.components.improve.user.model.Enterprise;
import com.evvemex.smdroid.components.improve.user.model.EnterpriseResult;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class EdtEnterpriseActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Loading dialog created by save and dismissed by showData or showError; it stays null until
     * the first save, which is why both callbacks check for null before dismissing.
     */
    private QMUITipDialog tipDialog;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_addr)
    EditText edtAddr;
    @BindView(R.id.edt_web)
    EditText edtWeb;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_des)
    EditText edtDes;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Either "ADD" or "EDT", read in initData; any other value leaves the title, button and fields
     * at their layout defaults.
     */
    private String type;
    /**
     * Set only in "EDT" mode; update and delete both read its id, and the delete button that leads
     * there is visible only in that mode.
     */
    private Enterprise enterprise;
    /**
     * Kept across saves; each save rewrites the same five keys, so a retry after a failure sends
     * the current text rather than stale values.
     */
    Map<String,String> map = new HashMap<>();
    /**
     * The extras "type" and "data" written here are the ones initData reads back.
     */
    public static void launch(Activity activity, String type, Enterprise enterprise) {
        Router.newIntent(activity).to(EdtEnterpriseActivity.class)
                .putString("type", type)
                .putSerializable("data",enterprise)
                .launch();
    }


    /**
     * The toolbar home button closes the screen; returning true marks the item as handled, while
     * any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Receives clicks from the three views wired up by the generated binding class.
     */
    @OnClick({R.id.btn_delete,R.id.rl_back,R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                save();
                break;
            case R.id.btn_delete:
                delete();
                break;
        }
    }

    /**
     * Nothing is sent unless the confirm action is chosen; the request carries only the enterprise
     * id and tag -2, so showData handles the reply as a delete.
     */
    public void delete() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("删除");
        builder.setMessage("是否删除？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        // Added with ACTION_PROP_NEGATIVE so the confirm action of this destructive step is styled
        // as negative.
        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // A local map is used here, so the form map from save is neither read nor changed
                // by a delete.
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + enterprise.getId());
                getP().enterpriseDel(-2, map);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Only the company name is required; address, phone, website and introduction are sent as
     * empty strings when left blank.
     */
    public void save() {
        String name = edtName.getText().toString();
        String addr = edtAddr.getText().toString();
        String tel = edtTel.getText().toString();
        String web = edtWeb.getText().toString();
        String des = edtDes.getText().toString();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写公司名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Shown only after validation passes, so an empty name never leaves a loading dialog open.
        tipDialog = QMUtil.showLoading(context,"请稍后");
        map.put("company", name);
        map.put("address", addr);
        map.put("mobile", tel);
        map.put("website", web);
        map.put("introduction", des);
        Log.e("map",map.toString());
        // The two checks are independent, so a type matching neither sends no request even though
        // the loading dialog is already showing.
        if (type.equals("ADD")) {
            getP().enterpriseAdd(0, map);
        }
        if (type.equals("EDT")) {
            // The id is added only for an update, so the add request carries just the five form
            // fields.
            map.put("id", "" + enterprise.getId());
            getP().enterpriseUpdate(-1, map);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        if (type.equals("ADD")) {
            title.setText("添加企业信息");
            btnDelete.setVisibility(View.GONE);
        }

        if (type.equals("EDT")) {
            btnDelete.setVisibility(View.VISIBLE);
            title.setText("修改企业信息");
            // Must be read before init(), which copies its fields into the inputs.
            enterprise = (Enterprise) getIntent().getSerializableExtra("data");
            init();
        }
    }

    private void init() {
        edtName.setText(enterprise.getCompany());
        edtWeb.setText(enterprise.getWebsite());
        edtDes.setText(enterprise.getIntroduction());
        edtTel.setText(enterprise.getMobile());
        edtAddr.setText(enterprise.getAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_enterprise;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * The dialog is dismissed for every failure; a message appears only when an error object is
     * supplied.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The tag chosen in save or delete decides the expected reply type: BaseModel for 0 and -2,
     * EnterpriseResult for -1.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if (tagOrPage == 0) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                // After an add the event is posted with code 101 and no payload.
                BusProvider.getBus().post(new EnterpriseEvent(101));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -1) {
            EnterpriseResult result = (EnterpriseResult) o;
            if (result.getCode() == 200) {
                // After an update the event carries code 102 and the updated record returned by
                // the server.
                BusProvider.getBus().post(new EnterpriseEvent(102, result.getResult()));
                finish();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -2) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                // After a delete the event has the same code 102 as an update but no record
                // attached.
                BusProvider.getBus().post(new EnterpriseEvent(102));
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
