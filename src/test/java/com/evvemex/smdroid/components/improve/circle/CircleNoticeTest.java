package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMoreActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeDetailActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticePublishActivity;


import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleNoticeTest extends AppCase {

    @Test
    public void theOwnersNoticeShowsOnTheCircleHomeAndOpens() {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("鞋业商会", "鞋业同行");
        CircleActivity circle = circle(circleId);
        tap(circle, R.id.float_btn);
        CircleMoreActivity more = next(circle, CircleMoreActivity.class);
        tap(more, R.id.ll_pub_notice);
        CircleNoticePublishActivity publish = next(more, CircleNoticePublishActivity.class);
        tap(publish, R.id.rl_menu);
        assertEquals("请填写内容", tip());
        type(publish, R.id.edt_content, "周五下午三点例会");
        tap(publish, R.id.rl_menu);
        assertTrue(publish.isFinishing());

        circle = circle(circleId);
        assertTrue(texts(circle).contains("周五下午三点例会"));
        tap(circle, R.id.ll_notice);
        CircleNoticeActivity notices = next(circle, CircleNoticeActivity.class);
        tapText(notices, "周五下午三点例会");
        assertTrue(texts(next(notices, CircleNoticeDetailActivity.class)).contains("周五下午三点例会"));
    }

    private static CircleActivity circle(String circleId) {
        return Robolectric.buildActivity(CircleActivity.class, new Intent().putExtra("circleId", circleId)).setup().get();
    }
}
