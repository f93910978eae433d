/*
 * Loads the roles into a recycler, lets the user mark one, and submits that role's id as
 * "identityId" through the presenter's changeType. Both replies arrive through the same showData,
 * so the tags keep them apart: -1 for the role list, -2 for the change. The role list goes to the
 * adapter. The change reply is read as an Info: on code 200 its user is stored in AccountManager
 * and the screen closes, otherwise the server's message is shown.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.adapter.RoleAdapter;
import com.evvemex.smdroid.components.my.model.Role;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the user's identity to the role picked from the list.
 */
public class SelectRoleActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.recycler_role)
    RecyclerView recyclerView;
    /**
     * Holds the roles and their selected flags; click reads the selection back from it.
     */
    private RoleAdapter adapter;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SelectRoleActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new RoleAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Tag -1 tells showData that this reply is the role list.
        getP().getRoles(-1);
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        // The first bean with isSelect true is submitted and any later selected ones are ignored;
        // with none selected the loop falls through to the prompt below.
        for (Role.ResultBean bean : adapter.getDataSource()) {
            if (bean.isSelect()) {
                Map<String, String> map = new HashMap<>();
                // Concatenating with "" turns the id into a String, because the map holds only
                // strings.
                map.put("identityId", "" + bean.getId());
                getP().changeType(map, -2);
                return;
            }
        }
        // Reached only when no role is selected, which includes an empty list.
        QMUtil.showMsg(context, "请选择身份", QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_role;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        // Every tag other than -1 is cast to Info, so any new request sent with another tag needs
        // its own branch here.
        if (tag == -1) {
            adapter.setData(((Role) o).getResult());
            return;
        }
        Info info = (Info) o;
        if (info.getCode() == 200) {
            // The returned user is stored before the screen closes, so the next screen reads the
            // changed identity.
            AccountManager.getInstance().saveUser(info.getResult());
            finish();
        } else {
            QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
