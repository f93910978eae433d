package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.activity.CircleAuditOperationActivity;
import com.evvemex.smdroid.components.message.activity.MsgCircleAuditActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleAuditTest extends AppCase {

    @Test
    public void theCircleAgreesToAJoinRequestAndTheListShowsIt() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().joinCircleAudit(token(), Map.of("circleId", "c9", "reviewContent", "想加入")).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        MsgCircleAuditActivity list = Robolectric.buildActivity(MsgCircleAuditActivity.class,
                new Intent().putExtra("circleId", "c9")).setup().get();
        tapText(list, "待审核");
        CircleAuditOperationActivity audit = next(list, CircleAuditOperationActivity.class);
        assertTrue(texts(audit).contains("附加消息：想加入"));
        tap(audit, R.id.tv_agree);
        assertEquals("操作成功", tip());
        assertTrue(texts(audit).contains("已同意该申请"));
        assertTrue(texts(list).contains("已同意"));
    }
}
