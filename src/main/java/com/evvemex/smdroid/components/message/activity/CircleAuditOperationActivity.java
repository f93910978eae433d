/*
 * Shows one circle join request, passed in as a serialized CircleAudit, and lets the user agree to
 * or decline it. initData reads the extra and initInfo renders it: the agree/disagree buttons show
 * only while the review status is 0, and a status line shows otherwise. Both actions call the
 * presenter with tag -1. On a 200 reply, showData replaces the shown record with the returned one,
 * re-renders it, and posts a CircleMsgEvent on the bus so other screens can update.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.message.model.CircleAudit;
import com.evvemex.smdroid.components.message.model.CircleAuditOperation;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class CircleAuditOperationActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_op)
    LinearLayout llOp;

    /**
     * Request being displayed. It is set from the intent and replaced by the server's copy after a
     * successful action.
     */
    private CircleAudit circleAudit;

    /**
     * The record travels as a Serializable extra under "CircleAudit", the key initData reads.
     */
    public static void launch(Activity activity, CircleAudit circleAudit) {
        Router.newIntent(activity)
                .to(CircleAuditOperationActivity.class)
                .putSerializable("CircleAudit",circleAudit)
                .launch();
    }

    @OnClick({R.id.rl_back,R.id.tv_agree,R.id.tv_disagree})
    public void click(View view) {
        // Both agree and disagree send only the reviewId and use the same tag -1, so showData
        // handles their replies identically.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_agree:

                Map<String, String> agreeParams = new HashMap<>();
                agreeParams.put("reviewId", "" + circleAudit.getReviewId());
                getP().circleAuditAgree(-1,agreeParams);

                break;
            case R.id.tv_disagree:
                Map<String, String> disagreeParams = new HashMap<>();
                disagreeParams.put("reviewId", "" + circleAudit.getReviewId());
                getP().circleAuditDisagree(-1,disagreeParams);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("入圈申请");

        // Must be assigned before initInfo runs, because initInfo dereferences it straight away.
        circleAudit = (CircleAudit) getIntent().getSerializableExtra("CircleAudit");

        initInfo();

    }

    public void initInfo() {
        Picasso.get().load(circleAudit.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(ivPic);
        // The nickname is shown by default and is overridden by the real name when that is
        // non-empty.
        tvName.setText(circleAudit.getUser().getNickname());
        if (!TextUtils.isEmpty(circleAudit.getUser().getName())) {
            tvName.setText(circleAudit.getUser().getName());
        }
        tvCircleName.setText("申请加入[" + circleAudit.getCircleName() + "]");
        tvMsg.setText("附加消息：" + circleAudit.getReviewContent());
        // createTime is parsed as a long timestamp before formatting, so a non-numeric value
        // throws here.
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(circleAudit.getCreateTime()), "yyyy-MM-dd hh:mm:ss"));

        // Status 0 means pending, and only then are the action buttons visible.
        if (circleAudit.getReviewStatus() == 0){
            llOp.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }else {
            tvStatus.setVisibility(View.VISIBLE);
            llOp.setVisibility(View.GONE);
            // Status 1 and 2 get their own text; any other non-zero status shows the status line
            // with whatever text it already holds.
            if (circleAudit.getReviewStatus() == 1){
                tvStatus.setText("已同意该申请");
            }
            if (circleAudit.getReviewStatus() == 2){
                tvStatus.setText("已拒绝该申请");
            }
        }

    }



    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // Only tag -1 is handled, and the reply is cast to CircleAuditOperation without a type
        // check.
        if (-1 == tagOrPage) {
            CircleAuditOperation operation = (CircleAuditOperation) o;
            if (operation.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                // Re-rendering with the returned record normally hides the buttons, because its
                // status is no longer 0.
                circleAudit = operation.getResult();
                initInfo();

                // Code 101 with the updated record lets subscribers on the bus refresh their
                // copies.
                BusProvider.getBus().post(new CircleMsgEvent(101,circleAudit ));

            } else {
                QMUtil.showMsg(context, operation.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_audit_op;
    }

    /**
     * Returns true so that the base activity's event-bus support is switched on for this screen.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
