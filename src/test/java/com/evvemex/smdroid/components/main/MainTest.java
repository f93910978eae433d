package com.evvemex.smdroid.components.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgHelperActivity;
import com.evvemex.smdroid.components.message.activity.MsgPriseActivity;
import com.evvemex.smdroid.net.Api;

import cn.droidlover.xdroidmvp.event.BusProvider;

import java.util.Map;

import org.junit.Test;

/**
 * Covers MainActivity's messages tab and its publish button. The notices test creates two circles
 * with two accounts, each circle with its own notice, then logs out and checks that the helper row
 * sends a visitor to login. It then joins only the last circle and expects only that circle's
 * notice. The likes test has a second account like my dynamic, refreshes the tab by posting a
 * LoginEvent, and checks that only the like badge shows before opening the dynamic from the likes
 * list. The last test checks that a user without real-name verification gets a tip and no panel.
 */
public class MainTest extends AppCase {

    @Test
    public void theMessagesTabShowsTheNoticesOfMyCirclesOnceLoggedIn() {
        String circle = null;
        for (String notice : new String[] {"周六年会开始报名", "茶会改期"}) {
            logIn(account("pw1234"), "pw1234");
            // circle is overwritten on each pass, so after the loop it holds the id of the circle
            // created for the second notice.
            Api.getApiImprove().circlePublishNotice(token(), Map.of("circleId", circle = newCircle(notice, notice), "notifyContent", notice,
                    "images", "[]")).blockingFirst();
        }
        AccountManager.getInstance().loginOut();

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rl_msg);
        assertTrue(main.messageFragment.isVisible());
        tap(main, R.id.rl_helper);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().joinCircleNoAudit(token(), Map.of("circleId", circle)).blockingFirst();
        tap(main, R.id.rl_helper);
        String shown = texts(next(main, MsgHelperActivity.class));
        // The list must show the joined circle's notice with the relative time label and must not
        // show the first circle's notice, since this account never joined that circle.
        assertTrue(shown.contains("茶会改期") && shown.contains("刚刚") && !shown.contains("周六年会开始报名"));
    }

    @Test
    public void theMessagesTabCountsOnlyWhatOthersDidToMyContentAndALikeOpensIt() throws Exception {
        String me = account("pw1234");
        logIn(me, "pw1234");
        String trendsId = Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新茶到店", "type", "0"))
                .blockingFirst().getResult().getId();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().dynamicPrise(token(), Map.of("trendsId", trendsId)).blockingFirst();

        logIn(me, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        // The tab is refreshed by posting a LoginEvent built with 101 instead of reopening it; the
        // 200 ms sleep gives that update time to land before the badge is read.
        BusProvider.getBus().post(new LoginEvent(101));
        Thread.sleep(200);
        // Only one other account liked the dynamic and nobody commented, so the like badge reads 1
        // and the comment badge stays hidden.
        assertEquals("1", text(main, R.id.tv_prise_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_prise_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_comment_num).getVisibility());
        tap(main, R.id.rl_prise);
        MsgPriseActivity likes = next(main, MsgPriseActivity.class);
        tapText(likes, "赞了你");
        assertTrue(texts(next(likes, DynamicDetailSqActivity.class)).contains("新茶到店"));
    }

    @Test
    public void publishingAsksForRealNameVerificationFirst() {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rl_release);
        assertTrue(tip().contains("发布前，请实名认证！"));
        // When the tip shows, the panel must stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.panel).getVisibility());
    }
}
