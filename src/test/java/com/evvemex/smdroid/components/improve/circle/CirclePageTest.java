/*
 * Checks the circle introduction page. A circle is created and joined through the API, then
 * reached from the home tab's 商圈 list. The page must show the circle's name, its introduction and
 * a member count of 1.
 */
package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePageActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class CirclePageTest extends AppCase {

    @Test
    public void theIntroductionShowsTheCircleAndCountsWhoJoined() {
        logIn(account("pw1234"), "pw1234");
        // phone() is appended to the name so that tapText can pick out this circle in the home
        // list.
        String name = "五金商会" + phone();
        String circleId = newCircle(name, "五金同行互助");
        // The second logIn comes before the join, so the join below is made with that later
        // session's token.
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().joinCircleNoAudit(token(), Map.of("circleId", circleId)).blockingFirst();

        MainActivity main = mainTab(R.id.rl_home, "商圈");
        tapText(main, name);
        CircleActivity circle = next(main, CircleActivity.class);
        tapText(circle, "介绍");
        String shown = texts(next(circle, CirclePageActivity.class));
        assertTrue(shown.contains(name));
        assertTrue(shown.contains("五金同行互助"));
        assertTrue(shown.contains("成员 1"));
    }
}
