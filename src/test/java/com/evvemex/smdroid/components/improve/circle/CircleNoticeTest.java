/*
 * Drives a circle notice from publishing to reading, all through the UI. After a login and a new
 * circle, it opens the publish screen from the circle's more menu and checks that an empty
 * submission is refused. It then publishes a notice and finds it on the circle home, in the notice
 * list and on the notice's detail screen.
 */
package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeDetailActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticePublishActivity;


import org.junit.Test;

public class CircleNoticeTest extends AppCase {

    @Test
    public void theOwnersNoticeShowsOnTheCircleHomeAndOpens() {
        logIn(account("pw1234"), "pw1234");
        newCircle("鞋业商会", "鞋业同行");
        CircleNoticePublishActivity publish = circleMore("鞋业商会", R.id.ll_pub_notice, CircleNoticePublishActivity.class);
        // Tapping the menu before any text is typed must give the empty-content tip and must not
        // publish.
        tap(publish, R.id.rl_menu);
        assertEquals("请填写内容", tip());
        type(publish, R.id.edt_content, "周五下午三点例会");
        tap(publish, R.id.rl_menu);
        // The publish screen finishing is the only sign checked here that the notice was accepted.
        assertTrue(publish.isFinishing());

        CircleActivity circle = circleHome("鞋业商会");
        assertTrue(texts(circle).contains("周五下午三点例会"));
        tap(circle, R.id.ll_notice);
        // Each later screen is the one started by the tap just made on the screen before it.
        CircleNoticeActivity notices = next(circle, CircleNoticeActivity.class);
        tapText(notices, "周五下午三点例会");
        assertTrue(texts(next(notices, CircleNoticeDetailActivity.class)).contains("周五下午三点例会"));
    }
}
