package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.ResetPwdActivity;

import org.junit.Test;

/**
 * Resets the password of an account created with an old password, using the forgot-password
 * screen, and proves the reset with a direct login using the new password, which must return 200.
 * The code is requested after slide, and both password fields get the same new value before
 * btn_enter is tapped.
 */
public class ResetPasswordTest extends AppCase {

    @Test
    public void resetsThePasswordWithAnSmsCode() throws Exception {
        String phone = account("old123");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_forget);
        ResetPwdActivity screen = next(login, ResetPwdActivity.class);
        type(screen, R.id.edt_phone, phone);
        slide(screen);
        tap(screen, R.id.btn_code);
        type(screen, R.id.edt_code, smsCode(phone));
        type(screen, R.id.edt_pwd, "new123");
        type(screen, R.id.edt_pwd2, "new123");
        tap(screen, R.id.btn_enter);
        assertTrue(screen.isFinishing());
        assertEquals(200, passwordLogin(phone, "new123"));
    }
}
