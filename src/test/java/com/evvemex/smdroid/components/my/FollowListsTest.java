/*
 * Checks the follower, following and blacklist lists of the Me tab against relations made directly
 * through the API. newFollower leaves the session on the new follower's account, so the nickname
 * update right after it renames that follower. The test must then log back in as itself before
 * opening the lists. Rows are found by a unique nickname built from a surname plus a fresh phone
 * number.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.my.activity.BlackListActivity;
import com.evvemex.smdroid.components.my.activity.MyFansActivity;
import com.evvemex.smdroid.components.my.activity.MyFocusActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class FollowListsTest extends AppCase {

    @Test
    public void aFanIsFollowedBackAndThenListedAmongMyFollows() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        String fan = "陈" + phone();
        newFollower(AccountManager.getInstance().getUserInfo().getUniqueId());
        Api.getApiMy().updateInfo(token(), Map.of("nickname", fan)).blockingFirst();

        logIn(me, "pw1234");
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.ll_my_fans);
        MyFansActivity fans = next(main, MyFansActivity.class);
        // The row is looked up again after the click rather than reusing the view, so the check
        // reads what the list shows once the follow-back is done.
        rowOf(fans, fan).findViewById(R.id.tv_focus).performClick();
        assertEquals("互相关注", ((TextView) rowOf(fans, fan).findViewById(R.id.tv_focus)).getText().toString());
        tap(main, R.id.ll_my_focus);
        assertTrue(texts(next(main, MyFocusActivity.class)).contains(fan));
    }

    @Test
    public void aUserTakenOffTheBlacklistLeavesIt() {
        String blocked = "周" + phone();
        logIn(account("pw1234"), "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", blocked)).blockingFirst();
        // The blocked user's id is read while still logged in as that user. The second account
        // created next is the one that blacklists it.
        String blockedId = AccountManager.getInstance().getUserInfo().getUniqueId();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().setBlack(token(), Map.of("uniqueId", blockedId)).blockingFirst();

        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.ll_black);
        BlackListActivity blacklist = next(main, BlackListActivity.class);
        rowOf(blacklist, blocked).findViewById(R.id.tv_cancle).performClick();
        // Reopening the list builds a new screen, so the check cannot pass on a row that was
        // merely hidden in the old one.
        tap(main, R.id.ll_black);
        assertFalse(texts(next(main, BlackListActivity.class)).contains(blocked));
    }
}
