/*
 * Hub screen for one inner circle. It shows the circle's name, opens screens for settings,
 * members, join method, invite codes and inviting people, and can dissolve the circle. The detail
 * is requested in onResume, and the tag -1 reply fills the name and is stored in innerCircle,
 * which the invite action needs for the parent circle id. Dissolving asks for confirmation, then
 * sends the delete under tag -2; success posts CircleEvent(111) and closes the screen.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 内部圈管理
 */
public class InnerCircleManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;

    private String innerCircleId;
    /**
     * Null until the first successful detail reply, and replaced on each later one.
     */
    private InnerCircle innerCircle;

    /**
     * Only the delete request opens a loading dialog.
     */
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCircleManageActivity.class)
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

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();

        // Tag -1 is the detail reply. Code 200 stores the circle and shows its name; any other
        // code shows the server message.
        if (tagOrPage == -1) {
            InnerCircleDetail detail = (InnerCircleDetail) o;
            if (detail.getCode() == 200) {
                InnerCircle data = detail.getResult();
                innerCircle = data;
                tvName.setText(data.getName());

            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -2 is the delete reply. Only code 200 closes the screen, after posting the event.
        if (tagOrPage == -2) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("\u89e3\u6563\u6210\u529f");
                BusProvider.getBus().post(new CircleEvent(111));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        toolbarTitle.setText("\u5185\u90e8\u5708\u7ba1\u7406");
    }

    /**
     * Runs on every resume, so the detail is fetched again after returning from a sub-screen that
     * may have changed the circle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRequest();
    }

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
        return R.layout.activity_inner_circle_manage;
    }

    @OnClick({R.id.ll_add, R.id.ll_set, R.id.ll_member, R.id.ll_join, R.id.btn_enter, R.id.ll_code, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set://内部圈设置
                InnerCircleUpdateActivity.launch(context, innerCircleId);
                break;
            case R.id.ll_member://人员管理
                InnerCirclePeopleManageActivity.launch(context, innerCircleId);
                break;
            case R.id.ll_join://加入方式
                InnerCircleJoinWay.launch(context, innerCircleId);
                break;
            case R.id.btn_enter://解散圈子
                // The first action only closes the dialog. The second, styled as negative, shows a
                // loading dialog and sends the delete with a fresh map holding just the id.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("\u63d0\u793a")
                        .setMessage("\u89e3\u6563\u5185\u90e8\u5708\u5c06\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u5b9a\u8981\u89e3\u6563\u5417\uff1f")
                        .addAction("\u53d6\u6d88", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "\u786e\u5b9a", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            tipDialog = QMUtil.showLoading(context, "\u8bf7\u7a0d\u540e...");
                            Map<String, String> map = new HashMap<>();
                            map.put("id", innerCircleId);
                            getP().innerCircleDel(-2, map);
                            dialog.dismiss();
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                break;
            case R.id.ll_code://邀请码管理
                InnerCircleCodeActivity.launch(context, innerCircleId);
                break;
            case R.id.ll_add://邀请人员
                // The invite screen needs the parent circle id from the detail reply, so this
                // action does nothing until that reply has arrived.
                if (innerCircle == null)
                    return;
                InnerCirclePeopleAddActivity.launch(context, innerCircle.getCircleId(), innerCircleId);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
