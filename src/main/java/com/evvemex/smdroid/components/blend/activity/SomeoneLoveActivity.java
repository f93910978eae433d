/*
 * Shows the love list for the person whose id comes with the launch intent. It is the single page
 * of a PagesActivity, so no tabs show.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.components.blend.fragment.SomeoneLoveFragment;

import java.util.Arrays;
import java.util.List;

public class SomeoneLoveActivity extends PagesActivity {

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(SomeoneLoveActivity.class).putString("id", id).launch();
    }

    @Override
    protected String title() {
        return "商恋";
    }

    @Override
    protected List<String> titles() {
        return Arrays.asList("商恋");
    }

    @Override
    protected List<Fragment> fragments() {
        // Reads back the id extra put by launch(). This runs from initData, when the launch intent
        // is available.
        return Arrays.asList(new SomeoneLoveFragment(getIntent().getStringExtra("id")));
    }
}
