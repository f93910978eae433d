/*
 * Adds or edits one work entry. initData fills the form from the Work extra if there is one. click
 * routes to save or to delete, and save sends the form to PMy as updateWork when the type is "EDT"
 * and as addWork otherwise. Every reply reaches showData, which closes the loading dialog. On
 * success it posts UpdateInfoEvent on the bus so listening screens can reload, then finishes. The
 * type extra chooses the request, while the Work extra sets the title, the delete button and the
 * prefilled text.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.my.model.Work;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds ("ADD") or edits ("EDT") one work entry; an edited entry can also be deleted.
 */
public class EdtWorkActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_entry_time)
    EditText etEntryTime;
    @BindView(R.id.et_departure_time)
    EditText etDepartureTime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Read from the "type" extra. Only "EDT" leads to an update; any other value, including null,
     * adds a new entry.
     */
    private String type;
    /**
     * Null when adding. When set, its id is sent with an update or a delete.
     */
    private Work work;
    /**
     * Kept as a field so that showError and showData can close the loading dialog opened by save.
     */
    private QMUITipDialog tipDialog;

    public static void launch(Activity from, String type, Work data) {
        // The Work goes in as a Serializable extra under "data"; null means a new entry.
        Router.newIntent(from).to(EdtWorkActivity.class).putString("type", type).putSerializable("data", data).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_work;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        work = (Work) getIntent().getSerializableExtra("data");
        // A null work means adding: the title changes and the delete button is hidden, so a delete
        // click only arrives when work is set.
        title.setText(work == null ? "添加工作经历" : "修改工作经历");
        btnDelete.setVisibility(work == null ? View.GONE : View.VISIBLE);
        if (work != null) {
            etCompany.setText(work.getCompany());
            etPosition.setText(work.getPosition());
            etEntryTime.setText(work.getEntryTime());
            etDepartureTime.setText(work.getDepartureTime());
            etDesc.setText(work.getDesc());
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.btn_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                save();
                break;
            case R.id.btn_delete:
                Map<String, String> map = new HashMap<>();
                // A delete sends only the id, under tag -2, and opens no loading dialog.
                map.put("id", work.getId() + "");
                getP().deleteWork(map, -2);
                break;
        }
    }

    private void save() {
        // Only company and position are required. The dates and description may be empty and are
        // then sent as empty strings.
        if (TextUtils.isEmpty(etCompany.getText()) || TextUtils.isEmpty(etPosition.getText())) {
            QMUtil.showMsg(context, "请填写公司和职位", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("company", etCompany.getText().toString());
        map.put("position", etPosition.getText().toString());
        map.put("entryTime", etEntryTime.getText().toString());
        map.put("departureTime", etDepartureTime.getText().toString());
        map.put("desc", etDesc.getText().toString());
        // Opened before the request so that either reply handler can close it.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        if ("EDT".equals(type)) {
            // An update needs the id of the entry being edited, so "EDT" is only valid together
            // with a non-null Work extra.
            map.put("id", work.getId() + "");
            getP().updateWork(map, -1);
        } else {
            getP().addWork(map, 0);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        BaseModel baseModel = (BaseModel) o;
        // Code 200 on any reply, whether add, update or delete, posts the event and closes; the
        // tag is not checked.
        if (baseModel.getCode() == 200) {
            BusProvider.getBus().post(new UpdateInfoEvent());
            finish();
        } else {
            QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
