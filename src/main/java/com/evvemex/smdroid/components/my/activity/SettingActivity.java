/*
 * Sends each settings entry to its screen: binding, blacklist or about. The exit button logs out
 * through AccountManager, posts an ExitEvent on the bus so subscribers elsewhere can react, and
 * then closes this screen. No presenter is created.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.present.PMy;

/**
 * Settings: account binding, blacklist, about, and logging out.
 */
public class SettingActivity extends XActivity<PMy> {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SettingActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_bind, R.id.ll_black, R.id.ll_about, R.id.btn_exit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_bind:
                // The binding, blacklist and about screens open on top of this one, which stays
                // open.
                BindSetActivity.launch(context);
                break;
            case R.id.ll_black:
                BlackListActivity.launch(context);
                break;
            case R.id.ll_about:
                AboutShangmiActivity.launch(context);
                break;
            case R.id.btn_exit:
                // loginOut runs before the event is posted, so ExitEvent subscribers run after
                // AccountManager has logged out.
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public PMy newP() {
        return null;
    }
}
