package com.evvemex.smdroid.components.improve.dynamic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicService;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PubDynamicTest extends AppCase {

    @Test
    public void theServicePublishesTheTextAndBroadcastsSuccess() throws Exception {
        logIn(account("pw1234"), "pw1234");
        PubDynamicActivity screen = pubScreen();
        type(screen, R.id.edt_content, "今天开业，欢迎光临");
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());

        Intent start = shadowOf(screen).getNextStartedService();
        Robolectric.buildService(PubDynamicService.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !broadcast(PubDynamicService.ACTION_SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(broadcast(PubDynamicService.ACTION_SUCCESS));
        List<DynamicMultiple> mine = Api.getApiImprove().dynamicListMy(token(), Map.of("pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        assertEquals("今天开业，欢迎光临", mine.get(0).getContent());
        assertEquals(0, mine.get(0).getType());
    }

    @Test
    public void emptyTextIsRefusedWithoutStartingTheService() {
        logIn(account("pw1234"), "pw1234");
        PubDynamicActivity screen = pubScreen();
        tap(screen, R.id.btn_pub);
        assertEquals("需填写内容", tip());
        assertNull(shadowOf(screen).getNextStartedService());
    }

    private static PubDynamicActivity pubScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubDynamicActivity.class).putExtra("bundle", new Bundle());
        return Robolectric.buildActivity(PubDynamicActivity.class, intent).setup().get();
    }

    private static boolean broadcast(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }
}
