/*
 * Fills five text fields from the stored UserInfo and lets the user edit and submit them, unless
 * the screen was launched with type "SHOW". In "SHOW" mode the fields are disabled and the submit
 * button is removed. Submitting sends all five fields through updateInfo with tag 1. A code 200
 * Info reply is saved back to AccountManager with a success message and the screen stays open; any
 * other reply shows the server's message.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows and edits the user's profile. Launched with "SHOW" it only shows it.
 */
public class UserInfoActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_aboutme)
    EditText etAboutme;
    @BindView(R.id.btn_enter)
    View btnEnter;

    /**
     * Passes "EDT", which gives edit mode.
     */
    public static void launch(Activity activity) {
        launch(activity, "EDT");
    }

    public static void launch(Activity activity, String type) {
        Router.newIntent(activity).to(UserInfoActivity.class).putString("type", type).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo user = AccountManager.getInstance().getUserInfo();
        // fields and values are parallel arrays, so index i must name the same property in both; a
        // new field must be added at the same position in each.
        EditText[] fields = {etNickname, etName, etCompany, etPosition, etAboutme};
        String[] values = {user.getNickname(), user.getName(), user.getCompany(), user.getPosition(), user.getAboutme()};
        // Every type other than "SHOW" gives edit mode, including a missing extra; calling equals
        // on the literal keeps a null extra from throwing.
        boolean edit = !"SHOW".equals(getIntent().getStringExtra("type"));
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
            fields[i].setEnabled(edit);
        }
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        btnEnter.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        // All five fields are sent on every save, whether changed or not.
        Map<String, String> map = new HashMap<>();
        map.put("nickname", etNickname.getText().toString());
        map.put("name", etName.getText().toString());
        map.put("company", etCompany.getText().toString());
        map.put("position", etPosition.getText().toString());
        map.put("aboutme", etAboutme.getText().toString());
        getP().updateInfo(map, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        Info info = (Info) o;
        if (info.getCode() == 200) {
            // The reply's user replaces what initData read, so the next time the screen opens it
            // shows the saved values.
            AccountManager.getInstance().saveUser(info.getResult());
            QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        } else {
            QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
