/*
 * Reads isMate from the cached user info into a checkbox. On confirm, sends the box state to
 * PMy.modifyLove. A 200 reply closes the screen; any other code shows the server message and keeps
 * the screen open.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the user's dating profile on or off (isMate 1 or 0).
 */
public class LoveExActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.cb_mate)
    CheckBox cbMate;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoveExActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the value 1 shows as checked; any other value shows unchecked.
        cbMate.setChecked(AccountManager.getInstance().getUserInfo().getIsMate() == 1);
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Encodes the box as "1" or "0", the same values initData reads back.
        map.put("isMate", cbMate.isChecked() ? "1" : "0");
        getP().modifyLove(map, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_ex;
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
        BaseModel model = (BaseModel) o;
        // Success only closes the screen; this code does not write the new flag into
        // AccountManager's user info.
        if (model.getCode() == 200) {
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
