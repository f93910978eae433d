/*
 * Lets the user pick work verification, which opens WorkVerifyActivity, or real-name verification,
 * which opens SelectRpActivity. This screen stays open after either choice, so back returns here.
 * No presenter is created.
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
 * Lets the user pick a verification: real name or work.
 */
public class UserVerifyActivity extends XActivity<PMy> {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(UserVerifyActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_work, R.id.btn_name})
    public void click(View view) {
        // Only back closes this screen; the two verification buttons leave it on the stack.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_work:
                WorkVerifyActivity.launch(context);
                break;
            case R.id.btn_name:
                SelectRpActivity.launch(context);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_verify;
    }

    @Override
    public PMy newP() {
        return null;
    }
}
