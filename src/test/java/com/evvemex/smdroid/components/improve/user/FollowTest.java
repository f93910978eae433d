/*
 * Checks that on the user page of the user named fan, the follow button reads "+ 关注" and, once
 * tapped by me, reads "互相关注".
 */
package com.evvemex.smdroid.components.improve.user;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class FollowTest extends AppCase {

    @Test
    public void followingSomeoneWhoFollowsYouMakesItMutual() {
        // fan is a nickname made from a phone() value; the nickname update and userPage(fan) both
        // use it.
        String me = account("pw1234"), fan = "吴" + phone();
        logIn(me, "pw1234");
        newFollower(AccountManager.getInstance().getUserInfo().getUniqueId());
        Api.getApiMy().updateInfo(token(), Map.of("nickname", fan)).blockingFirst();

        // Logs in as me again, so the page and the tap act for me.
        logIn(me, "pw1234");
        UserPageActivity page = userPage(fan);
        assertEquals("+ 关注", text(page, R.id.tv_focus));
        tap(page, R.id.tv_focus);
        assertEquals("互相关注", text(page, R.id.tv_focus));
    }
}
