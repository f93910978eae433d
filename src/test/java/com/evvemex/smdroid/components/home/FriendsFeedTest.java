/*
 * Two users each publish a dynamic, and only the second gains a follower. The 朋友圈 page must list
 * that user's post and not the other's.
 */
package com.evvemex.smdroid.components.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class FriendsFeedTest extends AppCase {

    @Test
    public void theFriendsFeedShowsWhatTheUsersIFollowPublished() {
        // Both texts end with phone(), so the substring checks below can tell them apart.
        String followed = "新茶上市" + phone(), other = "五金清仓" + phone();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", other, "type", "0")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", followed, "type", "0")).blockingFirst();
        // newFollower gets the unique id of the second, still logged-in user, so that user's post
        // is the followed one.
        newFollower(AccountManager.getInstance().getUserInfo().getUniqueId());

        String shown = texts(mainTab(R.id.rl_home, "朋友圈"));
        assertTrue(shown.contains(followed));
        assertFalse(shown.contains(other));
    }
}
