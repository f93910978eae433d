/*
 * Shows a private group from an invitation message and lets the user join it. initData takes the
 * group and organisation ids from the launching message, stores them in one shared map and queries
 * the group. The submit button sends the same map to join. Both replies arrive in showData, where
 * the tag tells them apart: -1 for the query and -2 for the join.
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
import com.evvemex.smdroid.components.blend.model.PrivateBean;
import com.evvemex.smdroid.components.blend.model.PrivateGroup;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.message.model.ApplyMsg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * An invitation to a private group of an association: shows the group and joins it.
 */
public class JoinPrivateActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Filled only in initData and reused by both the query and the join request, so the join
     * targets the same group that was shown.
     */
    private final Map<String, String> map = new HashMap<>();

    public static void launch(Activity activity, ApplyMsg.ResultBean.ListBean apply) {
        Router.newIntent(activity)
                .to(JoinPrivateActivity.class)
                .putSerializable("APPLY", apply)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.tv_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                getP().joinPrivate(map, -2);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the APPLY extra set by launch(), because both ids below are read from it.
        ApplyMsg.ResultBean.ListBean apply = (ApplyMsg.ResultBean.ListBean) getIntent().getSerializableExtra("APPLY");
        map.put("groupId", apply.getId());
        // Concatenating with an empty string turns the id into the String value the map needs.
        map.put("tissueId", apply.getTissueId() + "");
        getP().queryPrivate(map, -1);
    }

    @Override
    public void showData(int tag, Object data) {
        BaseModel model = (BaseModel) data;
        // A non-200 code ends here for either request and shows the server message, so the screen
        // stays open after a failed join.
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        } else if (tag == -1) {
            // Only the query reply is cast to PrivateBean. The join reply is handled as a plain
            // BaseModel.
            PrivateGroup.ResultBean.ListBean group = ((PrivateBean) data).getResult();
            tvTitle.setText(group.getGroupName());
            tvDetail.setText(group.getGroupIntroduction());
        } else {
            QMUtil.showMsg(context, "已加入", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_private;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }
}
