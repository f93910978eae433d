/*
 * Shows the user's task screen, where the reward rules are requested with tag -1 on every resume
 * and the sign-in button requests a daily sign-in with tag -2 behind a loading dialog. showData
 * tells the two replies apart by those tags. A code of 200 in either one stores the result in mibi
 * and redraws through initInfo, and any other code shows the server's message. showError and
 * showData both close the loading dialog first, so a sign-in request that has been answered does
 * not leave it open.
 */
package com.evvemex.smdroid.components.my.activity;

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
import com.evvemex.smdroid.components.my.model.MibiRule;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MyTaskActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_sign)
    TextView tvSign;//签到
    @BindView(R.id.tv_sin_day)
    TextView tvSignDay;//已签到

    @BindView(R.id.tv_num_day)
    TextView tvNumDay;//第一条任务
    @BindView(R.id.tv_num_circle)
    TextView tvNumCircle;
    @BindView(R.id.tv_num_dynamic)
    TextView tvNumDynamic;
    @BindView(R.id.tv_num_comment)
    TextView tvNumComment;
    @BindView(R.id.tv_num_article)
    TextView tvNumArticle;
    @BindView(R.id.tv_num_read)
    TextView tvNumRead;
    /**
     * Set only by the sign-in click, so it stays null until the first tap.
     */
    private QMUITipDialog tipDialog;//加载

    /**
     * The back arrow and all five "go" entries only close the screen; tv_sign is the only view
     * here that starts a request.
     */
    @OnClick({R.id.rl_back, R.id.tv_sign, R.id.tv_go1, R.id.tv_go2, R.id.tv_go3, R.id.tv_go4, R.id.tv_go5})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_sign:
                // The dialog is kept in tipDialog so that whichever callback answers the -2
                // request can dismiss it.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().daySign(-2);
                break;
            case R.id.tv_go1:
            case R.id.tv_go2:
            case R.id.tv_go3:
            case R.id.tv_go4:
            case R.id.tv_go5:
                finish();
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyTaskActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的任务");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested here rather than in initData so the reward list and the sign state are
        // refreshed each time the user comes back to this screen.
        getP().mibiRule(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The null check is needed because the -1 rule request runs without any loading dialog,
        // and tipDialog is still null before the first sign-in tap.
        if (tipDialog!=null)tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog!=null)tipDialog.dismiss();
        // Tag -1 is the rule request from onResume and tag -2 below is the sign-in; any other tag
        // falls through both branches and is ignored.
        if (-1 == tagOrPage) {
            MibiRule rule = (MibiRule) o;
            if (rule.getCode() == 200) {
                mibi = rule.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, rule.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-2 == tagOrPage) {
            MibiRule rule = (MibiRule) o;
            if (rule.getCode() == 200) {
                // A successful sign-in also carries the rule result, so the same initInfo redraw
                // switches the button to the signed state.
                QMUtil.showMsg(context, "签到成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mibi = rule.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, rule.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Holds the latest successful result; initInfo reads it without a null check, so it must be
     * set before initInfo runs.
     */
    private MibiRule.ResultBean mibi;
    private void initInfo(){
        // A true sign flag hides the sign button and shows the signed label, and a false flag does
        // the reverse, so exactly one of the two is visible.
        if (mibi.isSignFlag()){
            tvSign.setVisibility(View.GONE);
            tvSignDay.setVisibility(View.VISIBLE);
        }else {
            tvSignDay.setVisibility(View.GONE);
            tvSign.setVisibility(View.VISIBLE);
        }

        // Each label becomes "+", then the coin count, then a fixed suffix; for example, a sign
        // coin count of 5 gives "+5" followed by the suffix.
        tvNumDay.setText("+"+mibi.getSignCoinNum()+"蜜币");
        tvNumDynamic.setText("+"+mibi.getTrendsCoinNum()+"蜜币");
        tvNumCircle.setText("+"+mibi.getCircleCoinNum()+"蜜币");
        tvNumComment.setText("+"+mibi.getCommentCoinNum()+"蜜币");
        tvNumArticle.setText("+"+mibi.getArticleCoinNum()+"蜜币");
        tvNumRead.setText("+"+mibi.getSeeArticleCoinNum()+"蜜币");
    }
}
