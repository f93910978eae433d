/*
 * Confirmation screen opened through launch, which passes no extras. It sets the toolbar title and
 * finishes on the back control. The action button opens PurposeStoreActivity with type "USE",
 * which that activity maps to its second tab. Errors sent to showError appear as a message, while
 * showData ignores every result, so nothing the presenter from newP returns is displayed here.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;

public class PurposePayOkActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("购买道具");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purpose_pay_ok;
    }

    /**
     * Only a non-null NetError produces a message; a null error is dropped without feedback.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_purpose_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_purpose_btn:
                // "USE" is the value PurposeStoreActivity checks to open on page 1 instead of page
                // 0; finish is not called, so this screen stays underneath the store.
                PurposeStoreActivity.launch(context,"USE");//我的道具
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showData(int tagOrPage, Object data) {

    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PurposePayOkActivity.class)
                .launch();
    }
}
