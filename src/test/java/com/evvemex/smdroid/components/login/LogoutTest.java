package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.AuthErrorActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

/**
 * Checks that a second login with the same account makes the app's session expire. The expired
 * replies open the auth error screen, and confirming it posts one exit event, clears the token and
 * user info, closes the screen and starts login. passwordLogin is the second login, so the token
 * the app still holds is the older one.
 */
public class LogoutTest extends AppCase {

    @Test
    public void aLoginElsewhereExpiresTheTokenAndLeadsBackToLogin() {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        passwordLogin(phone, "pw1234");
        // The subscriber attaches to the bus before the screen opens, so it cannot miss the exit
        // event from the confirm tap; it is disposed before the count is checked and must have
        // seen exactly one event.
        TestSubscriber<ExitEvent> exits = BusProvider.getBus().toFlowable(ExitEvent.class).test();
        AuthErrorActivity screen = next(mainTab(R.id.rl_my, null), AuthErrorActivity.class);
        // Each reply that found the login expired opened it; the host keeps one (FLAG_ACTIVITY_CLEAR_TOP).
        shadowOf(screen).clearNextStartedActivities();
        tap(screen, R.id.btn_ok);
        exits.dispose();
        exits.assertValueCount(1);
        // After logout, token returns an empty string, not null.
        assertEquals("", token());
        assertNull(AccountManager.getInstance().getUserInfo());
        assertTrue(screen.isFinishing());
        next(screen, LoginActivity.class);
    }
}
