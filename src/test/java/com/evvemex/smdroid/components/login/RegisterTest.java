package com.evvemex.smdroid.components.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.RegisterActivity;

import org.junit.Test;

/**
 * Registers a fresh phone number, first with a wrong code to see the error tip and an open screen,
 * then with the code from smsCode. Robolectric does not deliver activity results between screens
 * on its own. So the test passes register's result code and intent to the login screen by hand,
 * then idles the main looper so the login screen can react and finish.
 */
public class RegisterTest extends AppCase {

    @Test
    public void registersWithTheLoggedCodeThenLoginLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = phone();
        type(register, R.id.edt_phone, phone);
        slide(register);
        tap(register, R.id.btn_code);
        // Any text that cannot be a real code works here; it must be rejected with the code-error
        // tip.
        type(register, R.id.edt_code, "x");
        type(register, R.id.edt_pwd, "pw1234");
        type(register, R.id.edt_pwd2, "pw1234");
        tap(register, R.id.check_box);
        tap(register, R.id.btn_register);
        assertEquals("验证码错误", tip());
        assertFalse(register.isFinishing());

        type(register, R.id.edt_code, smsCode(phone));
        tap(register, R.id.btn_register);
        assertTrue(register.isFinishing());
        // receiveResult matches the request intent against login's earlier startActivityForResult
        // call, and register.getIntent() is that same intent.
        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        // Idling runs what the result handler posted to the main thread; only after that must the
        // login screen be finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertEquals(phone, AccountManager.getInstance().getUserInfo().getAccount());
    }
}
