/*
 * The circle owner opens the column settings, enters edit mode and taps two columns. The test then
 * checks on the circle home that the first column is gone and the second, a fixed one, is still
 * there.
 */
package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleColumnDefaultActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleSetActivity;


import org.junit.Test;

public class CircleColumnDefaultTest extends AppCase {

    @Test
    public void theOwnerTakesAColumnOffTheCircleHomeButNotAFixedOne() {
        logIn(account("pw1234"), "pw1234");
        newCircle("布商会", "布料同行");
        CircleSetActivity set = circleMore("布商会", R.id.ll_set, CircleSetActivity.class);
        tap(set, R.id.ll_chanel);
        CircleColumnDefaultActivity columns = next(set, CircleColumnDefaultActivity.class);
        tapText(columns, "编辑");
        tapText(columns, "投票");
        tapText(columns, "介绍");
        // The home is read only after the column screen has closed through its back button.
        tap(columns, R.id.back);
        assertTrue(columns.isFinishing());

        String home = texts(circleHome("布商会"));
        assertFalse(home.contains("投票"));
        assertTrue(home.contains("介绍"));
    }
}
