package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import android.app.Activity;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.LoginNormalActivity;

import org.junit.Test;

/**
 * Checks the password login screen. A wrong password shows the server's error tip and leaves the
 * screen open. Then the right password on the same screen closes it with RESULT_OK, a non-empty
 * token and the stored account. The check box is ticked once and stays ticked for the second
 * attempt, so only the password field is retyped.
 */
public class PasswordLoginTest extends AppCase {

    @Test
    public void wrongPasswordShowsTheServerMessageAndTheRightOneLogsIn() {
        String phone = account("pw1234");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_nor_login);
        LoginNormalActivity screen = next(login, LoginNormalActivity.class);
        type(screen, R.id.edt_account, phone);
        type(screen, R.id.edt_pwd, "wrong");
        tap(screen, R.id.check_box);
        tap(screen, R.id.btn_login);
        assertEquals("账号或密码错误", tip());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edt_pwd, "pw1234");
        tap(screen, R.id.btn_login);
        assertTrue(screen.isFinishing());
        // RESULT_OK is the result this screen reports back to the login screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(token().isEmpty());
        assertEquals(phone, AccountManager.getInstance().getUserInfo().getAccount());
    }
}
