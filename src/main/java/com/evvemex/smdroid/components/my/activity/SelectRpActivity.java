/*
 * Offers the two kinds of real-name verification and opens RpActivity for a person or
 * RpEnterpriseActivity for an enterprise. It closes itself after either choice, so pressing back
 * from the next screen skips this one. It makes no requests: initData is empty and newP returns
 * null.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.present.PMy;

/**
 * Lets the user pick a real-name verification: as a person or as an enterprise.
 */
public class SelectRpActivity extends XActivity<PMy> {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SelectRpActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_person, R.id.btn_enterprise})
    public void click(View view) {
        // Back only closes; each verification button launches its screen first and then finishes.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_person:
                RpActivity.launch(context);
                finish();
                break;
            case R.id.btn_enterprise:
                RpEnterpriseActivity.launch(context);
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_rp;
    }

    @Override
    public PMy newP() {
        // No presenter is created, so getP() must not be used in this class.
        return null;
    }
}
