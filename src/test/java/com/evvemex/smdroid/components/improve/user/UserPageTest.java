/*
 * Exercises the user page, reached from the home tab's contacts list or started directly. It
 * covers unlocking contact details without coins, a page for an id that matches no user, and
 * keeping the about text when the page is recreated. The first and last tests set profile data
 * through the API with one account's token and then log in with a second fresh account, so the
 * viewer is never the profile owner.
 */
package com.evvemex.smdroid.components.improve.user;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UserPageTest extends AppCase {

    @Test
    public void unlockingContactInformationTakesSixCoinsThatANewUserLacks() {
        String name = "周" + phone();
        logIn(account("pw1234"), "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", name)).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_home, "人脉");
        tapText(main, name);
        UserPageActivity page = next(main, UserPageActivity.class);
        texts(page);
        tapText(page, "查看");
        // The dialog label states a price of 6 coins, and a freshly registered account is expected
        // to hold fewer, so the insufficient-coins tip must appear.
        tapDialogText("解锁（6蜜币）");
        assertTrue(shownTip("蜜币不足"));
    }

    @Test
    public void theLoveRowOfAPageThatFailedToLoadOpensNothing() {
        logIn(account("pw1234"), "pw1234");
        // The id is a fixed prefix plus a fresh phone number, so it matches no user and the page
        // load fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtra("ID", "gone" + phone());
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, intent).setup().get();
        texts(page);
        assertTrue(shownTip("不存在或已删除"));
        // After the failed load, tapping the love row must start no activity, so started returns
        // null.
        tap(page, R.id.rl_love);
        assertNull(started(page));
    }

    @Test
    public void theProfileTabComesBackWithTheAboutTextWhenThePageIsRecreated() {
        String name = "吴" + phone();
        nicknamed(name);
        Api.getApiMy().updateInfo(token(), Map.of("aboutme", "专注跨境电商")).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_home, "人脉");
        tapText(main, name);
        // The page is built from the intent main started rather than through next, which gives an
        // ActivityController that can recreate it and show whether the about text survives.
        ActivityController<UserPageActivity> page = Robolectric.buildActivity(UserPageActivity.class, started(main)).setup();
        texts(page.get());
        assertTrue(texts(page.recreate().get()).contains("专注跨境电商"));
    }
}
