/*
 * Shows a fixed poster layout as a screen with no presenter and nothing to load; launch opens it
 * with no extras and no request code.
 */
package com.evvemex.smdroid.components.improve.poster.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;

public class SharePosterType1Activity extends XActivity {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SharePosterType1Activity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_mi_share_f_board1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
