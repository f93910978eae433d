package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.CodeLoginActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;

import org.junit.Test;

/**
 * Logs in through the SMS code screen opened from the login screen, then checks that the stored
 * user account equals the phone. The steps follow the order the screen needs: type the phone, pass
 * the slider with slide, request the code and see the send-success tip, enter the code from
 * smsCode, and tick the check box before tapping login.
 */
public class CodeLoginTest extends AppCase {

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        String phone = account("pw1234");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_code_login);
        CodeLoginActivity screen = next(login, CodeLoginActivity.class);
        type(screen, R.id.edt_phone, phone);
        slide(screen);
        tap(screen, R.id.btn_code);
        assertEquals("发送成功", tip());
        type(screen, R.id.edt_code, smsCode(phone));
        tap(screen, R.id.check_box);
        tap(screen, R.id.btn_login);
        assertTrue(screen.isFinishing());
        assertEquals(phone, AccountManager.getInstance().getUserInfo().getAccount());
    }
}
