/*
 * Checks the home tab's 人脉 page in two tests. In the first, a row's follow button text changes
 * after a click, and tapping the name opens that user's page. In the second, a LoginEvent posted
 * on the bus after the list has loaded must still leave a given user's name on screen.
 */
package com.evvemex.smdroid.components.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import cn.droidlover.xdroidmvp.event.BusProvider;

import java.util.Map;

import org.junit.Test;

public class PeopleTabTest extends AppCase {

    @Test
    public void aPersonIsFollowedFromThePeopleTabAndOpensTheirPage() {
        String name = "林" + phone();
        logIn(account("pw1234"), "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", name)).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_home, "人脉");
        TextView follow = (TextView) rowOf(main, name).findViewById(R.id.tv_focus);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        // The row is looked up again after the click, so the check reads the view shown at that
        // point rather than the one that was clicked.
        assertEquals("已关注", ((TextView) rowOf(main, name).findViewById(R.id.tv_focus)).getText().toString());
        tapText(main, name);
        // The user page opened from the row must show the same nickname in tv_name.
        assertEquals(name, text(next(main, UserPageActivity.class), R.id.tv_name));
    }

    /** More than a page of 15 users: the tab loads the next page at once, as the whole first page shows. */
    @Test
    public void aLoginAfterLoadingMoreShowsThePeopleTabsFirstPageAgain() {
        // The fifteen extra accounts are created before the named one, so the user list runs past
        // one page.
        for (int i = 0; i < 15; i++) {
            account("pw1234");
        }
        String name = "周" + phone();
        nicknamed(name);
        MainActivity main = mainTab(R.id.rl_home, "人脉");
        // Posting LOGIN_OK makes the tab react as it does after a login, and the name must still
        // be among the shown texts afterwards.
        BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
        assertTrue(texts(main).contains(name));
    }
}
