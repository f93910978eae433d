/*
 * Supplies CenterTabsActivity with the two invitation tabs and opens itself through the Router.
 * The base class turns the titles and fragments added here into pager pages and tab labels.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.components.my.fragment.CenterMyInviteFragment;
import com.evvemex.smdroid.components.my.fragment.CenterAecceptInviteFragment;

import java.util.List;

/**
 * Hosts two tabs of the user's invitations, the ones sent and the ones received.
 */
public class CenterInviteActivity extends CenterTabsActivity {

    /**
     * Passes no extras, so each tab fragment fetches its own invitations.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterInviteActivity.class)
                .launch();
    }

    @Override
    protected void addTabs(List<String> titles, List<Fragment> fragments) {
        // Titles pair with fragments by index: the first title goes with CenterMyInviteFragment
        // and the second with CenterAecceptInviteFragment.
        titles.add("我的邀约");
        titles.add("收到的邀约");
        fragments.add(new CenterMyInviteFragment());
        fragments.add(new CenterAecceptInviteFragment());
    }
}
