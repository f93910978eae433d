/*
 * Checks that tapping a circle on the home tab's 商圈 page opens a different screen for its creator
 * than for another user.
 */
package com.evvemex.smdroid.components.home;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class CirclesTabTest extends AppCase {

    @Test
    public void aCircleOpensForItsMemberAndShowsItsPreviewToOthers() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().createCircle(token(), Map.of("circleName", "闽商茶叶圈", "circleInfo", "茶商互助")).blockingFirst();
        MainActivity mine = mainTab(R.id.rl_home, "商圈");
        tapText(mine, "闽商茶叶圈");
        // The creator lands on CircleActivity.
        next(mine, CircleActivity.class);

        // Logging in again switches accounts, so the same circle name is tapped by a user who did
        // not create it and must land on CirclePreviewActivity.
        logIn(account("pw1234"), "pw1234");
        MainActivity other = mainTab(R.id.rl_home, "商圈");
        tapText(other, "闽商茶叶圈");
        next(other, CirclePreviewActivity.class);
    }
}
