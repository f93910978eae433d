/*
 * A blocking auth-error screen, shown as a dialog-style layout, lets the user leave only by
 * tapping OK. That tap signs the account out, broadcasts an ExitEvent on the event bus, opens the
 * login screen and closes this one. Tapping outside the window or pressing back does not dismiss
 * it, and the system bars are hidden while it shows.
 */
package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.event.ExitEvent;

public class AuthErrorActivity extends XActivity {
    /**
     * Tapping OK is the only path out of this screen, because outside touches and the back key are
     * disabled.
     */
    @OnClick({R.id.btn_ok})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                //关闭
                close();
                break;
            default:
                break;
        }
    }
    /**
     * The account is cleared before ExitEvent is posted, so any subscriber that handles the event
     * sees the signed-out state. Login is started before this screen finishes, so a screen is
     * always left to show.
     */
    private void close() {
        AccountManager.getInstance().loginOut();
        BusProvider.getBus().post(new ExitEvent());
        LoginActivity.launch(context);
        finish();
    }
    @Override
    public Object newP() {
        return null;
    }

    /**
     * With CLEAR_TOP, if this screen is already in the task, the screens above it are cleared
     * rather than a second copy being stacked.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AuthErrorActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Touching outside the dialog-style window does not finish it.
        setFinishOnTouchOutside(false);
        setNavigationBarHidden(this,true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hiding sets the hide-navigation, fullscreen and immersive-sticky flags together, so a swipe
     * only shows the bars for a moment. Passing false replaces all of these flags with the visible
     * flag.
     */
    public static  void setNavigationBarHidden(Activity activity, boolean isHide){
        if (isHide){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
    /**
     * For back, super is not called and the event is left unconsumed, so the default back handling
     * never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auth_error;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

}
