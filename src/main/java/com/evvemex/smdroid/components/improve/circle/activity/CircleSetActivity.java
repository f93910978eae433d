/*
 * Shows and edits one circle's settings. Six switches mirror server flags, and other rows open
 * screens for blocking, tags, columns, certification, invite code, price and sales. Each time the
 * screen resumes it fetches the circle detail with tag -1. showData stores the result in
 * resultData, and initInfo copies its flags into the switches and sets the rows' visibility.
 * Tapping a switch row sends the opposite of the switch's current state to the server while a
 * loading dialog shows. The code itself calls setChecked only in initInfo. The circle id comes
 * from the launch extra, which initData reads.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.switch_audit)
    Switch switchAudit;
    @BindView(R.id.switch_id_check)
    Switch switchIdCheck;
    @BindView(R.id.switch_no_jion)
    Switch switchNoJoin;
    @BindView(R.id.switch_code)
    Switch switchCode;
    @BindView(R.id.switch_show_name)
    Switch switchShowName;
    @BindView(R.id.switch_work_check)
    Switch switchWorkCheck;
    @BindView(R.id.ll_invite_code_set)
    LinearLayout llInviteCodeSet;
    @BindView(R.id.ll_price_set)
    LinearLayout llPriceSet;
    @BindView(R.id.ll_share_set)
    LinearLayout llShareSet;
    /**
     * Read once from the intent in initData, then sent with every request and passed to every
     * child screen.
     */
    private String circleId;
    /**
     * Null until the first successful detail reply. Until then, the rows that depend on it ignore
     * taps.
     */
    private CircleItem resultData;
    /**
     * Holds only the most recent loading dialog. showData and showError dismiss it whatever the
     * tag.
     */
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleSetActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_id_check, R.id.ll_no_jion, R.id.ll_block, R.id.ll_audit, R.id.ll_show_name, R.id.ll_work_check, R.id.ll_tag, R.id.ll_chanel, R.id.ll_cert, R.id.ll_code, R.id.ll_invite_code_set, R.id.ll_price_set, R.id.ll_share_set})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_id_check:
                // Declared inside this case but in scope for the whole switch block, so later
                // cases assign a new map to it instead of declaring it again.
                Map<String,String> map = new HashMap<>();
                map.put("circleId",circleId);
                // Sends the inverse of what the switch shows. For example, a checked switch sends
                // "false", asking the server to turn the flag off.
                map.put("userVerifyFlag",switchIdCheck.isChecked()?"false":"true");
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                // The reset request uses tag -1, the same tag as the detail load, so its reply
                // goes through the same branch of showData.
                getP().resetCircle(-1,map);
                break;
            case R.id.ll_no_jion:
                map = new HashMap<>();
                map.put("circleId",circleId);
                map.put("forbidUserFlag",switchNoJoin.isChecked()?"false":"true");
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                getP().resetCircle(-1,map);
                break;
            case R.id.ll_block:
                CircleBlockManageActivity.launch(context,circleId);
                break;
            case R.id.ll_audit:
                map = new HashMap<>();
                map.put("circleId",circleId);
                map.put("enterCircleFlag",switchAudit.isChecked()?"false":"true");
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                getP().resetCircle(-1,map);
                break;
            case R.id.ll_cert:
                if(resultData == null) return;
                // Certification status 0 opens the first verification step with isEdt false; any
                // other status opens the status screen.
                if(resultData.getCertStatus() == 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId",circleId);
                    bundle.putBoolean("isEdt",false);
                    CircleVerifyStep1Activity.launch(context,bundle);
                }else{
                    CircleVerifyStatusActivity.launch(context,circleId);
                }
                break;
            case R.id.ll_show_name:
                map = new HashMap<>();
                map.put("circleId",circleId);
                map.put("showNameFlag",switchShowName.isChecked()?"false":"true");
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                getP().resetCircle(-1,map);
                break;
            case R.id.ll_code:
                map = new HashMap<>();
                map.put("circleId",circleId);
                map.put("inviteCodeFlag",switchCode.isChecked()?"false":"true");
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                getP().resetCircle(-1,map);
                break;
            case R.id.ll_work_check:
                map = new HashMap<>();
                map.put("circleId",circleId);
                map.put("needWorkFlag",switchWorkCheck.isChecked()?"false":"true");
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                getP().resetCircle(-1,map);
                break;
            case R.id.ll_tag:
                CircleTagManageActivity.launch(context,circleId);
                break;
            case R.id.ll_chanel:
                if(resultData == null) return;
                // Passes the whole loaded circle rather than just its id, which is why this row
                // waits until the detail has loaded.
                CircleColumnDefaultActivity.launch(context,1105,resultData);
                break;
            case R.id.ll_invite_code_set:
                CircleCodeSetActivity.launch(context,circleId);
                break;
            case R.id.ll_price_set:
                if(resultData == null) return;
                CirclePriceSetActivity.launch(context,circleId);
                break;
            case R.id.ll_share_set:
                if(resultData == null) return;
                CircleSaleSetActivity.launch(context,circleId);
                break;
                default:
                    break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("更多设置");
        circleId = getIntent().getStringExtra("circleId");
    }

    /**
     * onResume runs after initData, so circleId is already set. Reloading here refreshes the
     * switches whenever the user returns from a child screen opened from this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> map = new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(-1,map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // The dialog is dismissed before the tag is checked, so any reply closes it.
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if (tagOrPage == -1) {
            CircleDetail circleDetail = (CircleDetail) o;
            // On code 200 the switches are rebuilt from the reply. Otherwise resultData keeps its
            // earlier value and the server's message is shown.
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initInfo() {
        // Copies each flag into its switch, so a reload after a reset shows whatever value the
        // server now holds.
        if(resultData.isForbidUserFlag()){
            switchNoJoin.setChecked(true);
        }else{
            switchNoJoin.setChecked(false);
        }
        if(resultData.isEnterCircleFlag()){
            switchAudit.setChecked(true);
        }else{
            switchAudit.setChecked(false);
        }
        if(resultData.isUserVerifyFlag()){
            switchIdCheck.setChecked(true);
        }else{
            switchIdCheck.setChecked(false);
        }
        if(resultData.isShowNameFlag()){
            switchShowName.setChecked(true);
        }else{
            switchShowName.setChecked(false);
        }
        if(resultData.isInviteCodeFlag()){
            switchCode.setChecked(true);
        }else{
            switchCode.setChecked(false);
        }
        if(resultData.isNeedWorkFlag()){
            switchWorkCheck.setChecked(true);
        }else{
            switchWorkCheck.setChecked(false);
        }
        // The invite-code row follows the switch that was just set, so it is visible only while
        // the invite-code flag is on.
        if(switchCode.isChecked()){
            llInviteCodeSet.setVisibility(View.VISIBLE);
        }else{
            llInviteCodeSet.setVisibility(View.GONE);
        }
        // The price and sales rows appear only for circles with the pay flag. Their click handlers
        // also do nothing until resultData is loaded.
        if(resultData.isPayFlag()){
            llPriceSet.setVisibility(View.VISIBLE);
            llShareSet.setVisibility(View.VISIBLE);
        }else{
            llPriceSet.setVisibility(View.GONE);
            llShareSet.setVisibility(View.GONE);
        }
    }
}
