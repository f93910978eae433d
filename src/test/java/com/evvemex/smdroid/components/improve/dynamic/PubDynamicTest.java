package com.evvemex.smdroid.components.improve.dynamic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicService;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PubDynamicTest extends AppCase {

    @Test
    public void aDynamicPublishedFromTheFeedShowsInIt() throws Exception {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        type(screen, R.id.edt_content, "今天开业，欢迎光临");
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());

        Robolectric.buildService(PubDynamicService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 100 && Api.getApiImprove().dynamicListMy(token(), Map.of()).blockingFirst().getResult().getList().isEmpty(); i++) {
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(texts(main).contains("今天开业，欢迎光临"));
    }

    @Test
    public void emptyTextIsRefusedWithoutStartingTheService() {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        tap(screen, R.id.btn_pub);
        assertEquals("需填写内容", tip());
        assertNull(shadowOf(screen).getNextStartedService());
    }
}
