/*
 * Shows the reveal list as the only page of a PagesActivity. Because there is a single title, the
 * base class hides the tab strip.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.components.blend.fragment.RevealFragment;

import java.util.Arrays;
import java.util.List;

public class RevealListActivity extends PagesActivity {

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RevealListActivity.class).launch();
    }

    @Override
    protected String title() {
        return "商爆";
    }

    @Override
    protected List<String> titles() {
        return Arrays.asList("商爆");
    }

    @Override
    protected List<Fragment> fragments() {
        // One fragment to match the one title above, created fresh each time fragments() is
        // called.
        return Arrays.asList(new RevealFragment());
    }
}
