package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticeDetailActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleNoticePublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleNoticeTest extends AppCase {

    @Test
    public void anAdminPublishesANoticeThatTheCircleListsAndOpens() {
        logIn(account("pw1234"), "pw1234");
        CircleNoticeActivity notices = notices("n1");
        tap(notices, R.id.rl_menu);
        CircleNoticePublishActivity publish = next(notices, CircleNoticePublishActivity.class);
        tap(publish, R.id.rl_menu);
        assertEquals("请填写内容", tip());
        type(publish, R.id.edt_content, "周五下午三点例会");
        tap(publish, R.id.rl_menu);
        assertTrue(publish.isFinishing());

        notices = notices("n1");
        tapText(notices, "周五下午三点例会");
        CircleNoticeDetailActivity detail = next(notices, CircleNoticeDetailActivity.class);
        assertTrue(texts(detail).contains("周五下午三点例会"));
        assertFalse(texts(notices("n2")).contains("周五下午三点例会"));
    }

    private static CircleNoticeActivity notices(String circleId) {
        return Robolectric.buildActivity(CircleNoticeActivity.class,
                new Intent().putExtra("circleId", circleId).putExtra("adminFlag", Boolean.TRUE)).setup().get();
    }
}
