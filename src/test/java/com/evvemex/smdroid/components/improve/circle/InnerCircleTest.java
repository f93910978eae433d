/*
 * Checks that an inner circle can be made inside a circle and joined only with its code. After one
 * login creates the circle, a member creates the inner circle, then sets its join way to need the
 * code 246810. A later session tries the code 135790, which must be refused, then the right code,
 * which must show 已加入. Opening the inner circle must then show its introduction.
 */
package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleInnerWrapActivity;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleCreateActivity;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleJoinWay;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleManageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class InnerCircleTest extends AppCase {

    @Test
    public void aMemberMakesAnInnerCircleThatAnotherJoinsWithItsCode() throws Exception {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("粮油商会", "粮油同行");

        // This first call logs in again and joins, so the inner circle is created by that
        // session's member.
        CircleInnerWrapActivity inner = innerCircles(circleId);
        tap(inner, R.id.float_pub);
        InnerCircleCreateActivity create = next(inner, InnerCircleCreateActivity.class);
        pickCropped(create, R.id.iv_pic);
        type(create, R.id.edt_name, "采购小组");
        type(create, R.id.edt_introduce, "集中采购");
        tap(create, R.id.btn_enter);
        assertTrue(create.isFinishing());
        // The label is given with two spaces on each side, the form in which the screen is
        // expected to show it.
        tapText(inner, "  管理  ");
        InnerCircleManageActivity manage = next(inner, InnerCircleManageActivity.class);
        tap(manage, R.id.ll_join);
        InnerCircleJoinWay way = next(manage, InnerCircleJoinWay.class);
        // Choosing rd_need makes joining ask for the code typed next.
        tap(way, R.id.rd_need);
        type(way, R.id.edt_code, "246810");
        tap(way, R.id.btn_enter);

        // A second call logs in and joins again, so the join attempts below come from the later
        // session.
        inner = innerCircles(circleId);
        tapText(inner, "  加入  ");
        // A wrong code must give the code-error tip and leave 加入 tappable, which the retry below
        // relies on.
        answer("135790");
        assertEquals("验证码错误", tip());
        tapText(inner, "  加入  ");
        answer("246810");
        assertTrue(texts(inner).contains("已加入"));
        tapText(inner, "采购小组");
        assertTrue(texts(next(inner, InnerCircleActivity.class)).contains("集中采购"));
    }

    /** The circle's inner circles, opened from its 内部圈 tile by a new member. */
    private static CircleInnerWrapActivity innerCircles(String circleId) {
        // Each call starts with its own logIn, so every caller gets the circle as seen by a new
        // session.
        logIn(account("pw1234"), "pw1234");
        // The join goes through the API, so the session is already a member before any screen is
        // opened.
        Api.getApiImprove().joinCircleNoAudit(token(), Map.of("circleId", circleId)).blockingFirst();
        // The circle is looked up by a fixed name, so this helper only serves the 粮油商会 circle the
        // test creates.
        Activity circle = circleHome("粮油商会");
        tapText(circle, "内部圈");
        return next(circle, CircleInnerWrapActivity.class);
    }
}
