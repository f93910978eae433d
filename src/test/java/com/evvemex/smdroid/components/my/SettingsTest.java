/*
 * Logs out from settings and checks that an ExitEvent goes out on the bus, the token is cleared
 * and the screen finishes.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.activity.SettingActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

public class SettingsTest extends AppCase {

    @Test
    public void exitLogsOutAndTellsTheOtherScreens() {
        logIn(account("pw1234"), "pw1234");
        // The subscriber is attached before the tap so the event is caught. Disposing it before
        // the check keeps later events from changing the count of 1.
        TestSubscriber<ExitEvent> exits = BusProvider.getBus().toFlowable(ExitEvent.class).test();
        SettingActivity screen = myRow(R.id.ll_setting, SettingActivity.class);
        tap(screen, R.id.btn_exit);
        exits.dispose();
        exits.assertValueCount(1);
        assertEquals("", token());
        assertTrue(screen.isFinishing());
    }
}
