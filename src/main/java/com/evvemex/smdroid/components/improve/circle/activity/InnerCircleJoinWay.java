/*
 * Lets the user choose whether joining an inner circle needs a join code, and saves that choice.
 * initData reads the inner circle id and requests its detail under tag -1; the reply sets the two
 * radio buttons, the code row and the stored code. Clicking a radio button unchecks the other and
 * shows or hides the code row. enter sends the update under tag -3, and its reply only shows a
 * toast or the server message.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 内部圈加入方式
 */
public class InnerCircleJoinWay extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.rd_need)
    RadioButton rdNeed;
    @BindView(R.id.rd_disable)
    RadioButton rdDisable;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_join_code)
    LinearLayout llJoinCode;
    @BindView(R.id.edt_code)
    EditText edtCode;

    private String innerCircleId;
    /**
     * Only the save request opens a loading dialog, but showData and showError dismiss whatever is
     * held here.
     */
    private QMUITipDialog tipDialog;
    /**
     * Update parameters; a field, so its entries stay between saves.
     */
    Map<String, String> map = new HashMap<>();

    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCircleJoinWay.class)
                .putString("innerCircleId", innerCircleId)
                .launch();
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * When a code is required, an empty code stops with an info tip; otherwise the code is stored
     * as "joinCode".
     */
    private void enter() {
        if (rdNeed.isChecked()) {
            String code = edtCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                QMUtil.showMsg(context, "\u8bf7\u586b\u5199\u52a0\u5165\u7801", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            map.put("joinCode", code);
        }
        map.put("id", innerCircleId);
        // Concatenating with an empty string sends the flag as the text "true" or "false", for
        // example "true" when the code option is checked.
        map.put("needCodeFlag", rdNeed.isChecked() + "");
        tipDialog = QMUtil.showLoading(context, "\u8bf7\u7a0d\u540e...");
        getP().innerCircleUpdate(-3, map);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (tagOrPage == -1) {
            InnerCircleDetail detail = (InnerCircleDetail) o;
            if (detail.getCode() == 200) {
                InnerCircle result = detail.getResult();
                // Both buttons are set explicitly so that exactly one is checked. The code row and
                // the stored code are shown only when a code is required.
                if (result.isNeedCodeFlag()) {//需要加入码
                    rdNeed.setChecked(true);
                    rdDisable.setChecked(false);
                    llJoinCode.setVisibility(View.VISIBLE);

                    edtCode.setText(result.getJoinCode());
                } else {
                    rdDisable.setChecked(true);
                    rdNeed.setChecked(false);
                    llJoinCode.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -3 is the save reply. Success shows a toast and leaves the screen open.
        if (tagOrPage == -3) {
            InnerCircleDetail detail = (InnerCircleDetail) o;
            if (detail.getCode() == 200) {
                ToastUtils.showShort("\u4fdd\u5b58\u6210\u529f");
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        toolbarTitle.setText("\u52a0\u5165\u65b9\u5f0f");

        initRequest();
    }

    /**
     * Uses a local map holding only the id, separate from the update parameters field.
     */
    public void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", innerCircleId);
        getP().innerCircleDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle_joinway;
    }

    @OnClick({R.id.btn_enter, R.id.rd_need, R.id.rd_disable, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unchecking the other button here keeps the two options exclusive, so enter reads a
            // consistent choice.
            case R.id.rd_need://需要加入码
                rdDisable.setChecked(false);
                llJoinCode.setVisibility(View.VISIBLE);
                break;
            case R.id.rd_disable://无需加入码
                rdNeed.setChecked(false);
                llJoinCode.setVisibility(View.GONE);
                break;
            case R.id.btn_enter://确认修改
                enter();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
