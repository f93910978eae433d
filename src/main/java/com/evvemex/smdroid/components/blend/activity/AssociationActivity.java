/*
 * Loads the association named by the tissueId extra through PBlend, using tag -1. showData then
 * fills the title, the join and groups buttons and the notices from the returned AssoMsg. Joining
 * sends tag -2, and on success it loads again with tag -1, so the join button hides once
 * tissueFlag shows membership. Both requests use the same one-key map built by map(). A response
 * whose code is not 200 shows the server message whatever its tag.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.fragment.NotiFragment;
import com.evvemex.smdroid.components.blend.model.AssoMsg;
import com.evvemex.smdroid.components.blend.model.CommerceMsg;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * One association (商会): its name, a join button for non-members, its notices, its dynamics and,
 * for its managers, its private groups.
 */
public class AssociationActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_groups)
    TextView tvGroups;

    private String tissueId;
    private AssoMsg assoMsg;

    public static void launch(Activity activity, String tissueId) {
        Router.newIntent(activity)
                .to(AssociationActivity.class)
                .putString("tissueId", tissueId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_join, R.id.tv_dynamic, R.id.tv_groups})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_join:
                // isLogin opens the login screen itself when nobody is logged in, so nothing more
                // is done here in that case.
                if (AccountManager.getInstance().isLogin(context)) {
                    getP().joinAsso(-2, map());
                }
                break;
            case R.id.tv_dynamic:
                // assoMsg stays null until the first tag -1 answer, and taps on dynamics before
                // then are ignored.
                if (assoMsg != null) {
                    AssoDynamicActivity.launch(context, tissueId, null, assoMsg.getTissueName(), assoMsg);
                }
                break;
            case R.id.tv_groups:
                // This button is only made visible for managers in showData.
                ManagePrivateActivity.launch(context, tissueId);
                break;
        }
    }

    private Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        map.put("tissueId", tissueId);
        return map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tissueId = getIntent().getStringExtra("tissueId");
        getP().getCommerceMsg(-1, map());
    }

    @Override
    public void showData(int tag, Object data) {
        BaseModel model = (BaseModel) data;
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        } else if (tag == -1) {
            // The tag -1 answer is a CommerceMsg. Its result is kept for the dynamics screen and
            // the notice fragment.
            assoMsg = ((CommerceMsg) data).getResult();
            titleBar.setText(assoMsg.getTissueName());
            // tissueFlag 0: not a member yet; 1 and 3 manage the association.
            tvJoin.setVisibility(assoMsg.getTissueFlag() == 0 ? View.VISIBLE : View.GONE);
            boolean manager = assoMsg.getTissueFlag() == 1 || assoMsg.getTissueFlag() == 3;
            tvGroups.setVisibility(manager ? View.VISIBLE : View.GONE);
            // replace swaps out the notice fragment of an earlier load instead of stacking a
            // second one. Allowing state loss keeps a late answer from failing after the state is
            // saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_notices, new NotiFragment(tissueId, null, assoMsg)).commitAllowingStateLoss();
        } else if (tag == -2) {
            QMUtil.showMsg(context, "已加入", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Loading again refreshes tissueFlag, which hides the join button and may show the
            // groups button.
            getP().getCommerceMsg(-1, map());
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
        return R.layout.activity_association;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }
}
