/*
 * Shows a menu of circle marketing tools. The circle and store ids come from the launch extras.
 * Every resume asks the presenter for the tool URLs with request tag -1, and a reply with code 200
 * stores them in tool. Until such a reply arrives, every entry except back ignores taps. Two
 * entries open web pages built from a fetched URL plus the user's token. The meeting and ad
 * entries open native screens using the ids.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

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
import com.evvemex.smdroid.components.improve.ad.activity.CircleAdActivity;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.CircleMeetingActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.model.ToolUrl;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleToolActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @OnClick({R.id.rl_back, R.id.rl_tp, R.id.rl_zp, R.id.rl_meeting, R.id.rl_ad})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_tp:
                // The token is appended with "&", so this relies on the fetched URL already having
                // a query part.
                if (tool != null) {
                    WebCommonActivity.launch(context, tool.getCircleVoter() + "&token=" + AccountManager.getInstance().getUserToken());
                }
                break;
            case R.id.rl_zp:
                if (tool != null) {
                    WebCommonActivity.launch(context, tool.getCircleBigTurntable() + "&token=" + AccountManager.getInstance().getUserToken());
                }
                break;
            case R.id.rl_meeting:
                // The meeting and ad entries use only the ids, yet they still wait for a tool
                // reply before opening.
                if (tool != null) {
                    CircleMeetingActivity.launch(context, circleId);
                }
                break;
            case R.id.rl_ad:
                if (tool != null) {
                    CircleAdActivity.launch(context, circleId, storeId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result of the last successful tool request. A failed reply leaves any earlier value in
     * place.
     */
    private ToolUrl.ResultBean tool;
    private String circleId;
    private String storeId;

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Only request tag -1 is handled, and the reply is cast to ToolUrl without a type check.
        if (-1 == tag) {
            ToolUrl toolUrl = (ToolUrl) data;
            if (toolUrl.getCode() == 200) {
                tool = toolUrl.getResult();
            } else {
                QMUtil.showMsg(context, toolUrl.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    public static void launch(Activity activity, String circleId, String storeId) {
        Router.newIntent(activity)
                .to(CircleToolActivity.class)
                .putString("circleId", circleId)
                .putString("storeId", storeId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("营销工具");
        circleId = getIntent().getStringExtra("circleId");
        storeId = getIntent().getStringExtra("storeId");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested on every resume, so returning from a tool screen fetches the URLs again.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        getP().getToolUrl(-1, params);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_tool;
    }

}
