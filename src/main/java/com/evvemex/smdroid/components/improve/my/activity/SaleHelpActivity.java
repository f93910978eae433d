/*
 * Promotion center screen that shows two distribution money totals, one for products and one for
 * circles, and links to a detail screen for each. On every onResume it asks the presenter for
 * distributionMoney, so the totals refresh whenever the user comes back from a detail screen. The
 * presenter's reply arrives in showData. A code of 200 fills both amounts, 10004 opens a re-login
 * dialog, and any other code shows the server's message. Clicks arrive through the generated
 * binding class, which forwards them to click.
 */
package com.evvemex.smdroid.components.improve.my.activity;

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
import com.evvemex.smdroid.components.improve.my.model.DistributionMoney;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class SaleHelpActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_circle_money)
    TextView tvCircleMoney;

    /**
     * Holds the most recent successful result; it is written only in showData.
     */
    private DistributionMoney.ResultBean distribution;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_help;
    }

    /**
     * These ids must match the views the binding class attaches listeners to, because every click
     * is dispatched by view id here.
     */
    @OnClick({R.id.rl_back,R.id.ll_goods,R.id.ll_circle})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_goods:
                DistributionGoodsActivity.launch(context);
                break;
            case R.id.ll_circle:
                DistributionCircleActivity.launch(context);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SaleHelpActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("推广中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after initData, so the amounts are fetched
        // again every time the screen becomes visible.
        getP().distributionMoney(-1);

    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Results of any other type reach this method but are ignored.
        if (o instanceof DistributionMoney) {
            DistributionMoney bean = (DistributionMoney) o;
            if (bean.getCode() == 200) {
                distribution = bean.getResult();
                // Both amounts use toString with a yuan prefix, so whatever string form the result
                // holds is shown as is.
                tvCircleMoney.setText("¥"+distribution.getCircleDistributionMoney().toString());
                tvGoodsMoney.setText("¥"+distribution.getProductDistributionMoney().toString());
            } else if (bean.getCode() == 10004) {
                // 登录失效
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                // The dialog's only action dismisses it, opens login and finishes this screen, so
                // going back does not return to a page that cannot load.
                builder.setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        })
                        .create(R.style.QMUI_Dialog).show();

            } else {
                // Any code other than the two handled above is shown as a failure tip with the
                // server message.
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Network failures are reported in the same failure-tip style as server errors.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
