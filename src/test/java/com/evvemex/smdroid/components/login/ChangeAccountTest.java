package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.ModPhoneActivity;
import com.evvemex.smdroid.components.login.activity.ModifyPwdActivity;

import org.junit.Test;

public class ChangeAccountTest extends AppCase {

    @Test
    public void changingThePasswordLogsOutToLogin() {
        String phone = account("old123");
        logIn(phone, "old123");
        ModifyPwdActivity screen = open(ModifyPwdActivity.class);
        type(screen, R.id.edt_old_pwd, "old123");
        type(screen, R.id.edt_pwd, "new123");
        type(screen, R.id.edt_pwd_s, "new123");
        tap(screen, R.id.btn_enter);
        assertTrue(screen.isFinishing());
        assertEquals("", token());
        next(screen, LoginActivity.class);
        assertEquals(200, passwordLogin(phone, "new123"));
    }

    @Test
    public void changesThePhoneWithTheNewPhonesCode() {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        ModPhoneActivity screen = open(ModPhoneActivity.class);
        String newPhone = phone();
        type(screen, R.id.edt_phone, newPhone);
        tap(screen, R.id.btn_code);
        type(screen, R.id.edt_code, smsCode(newPhone));
        type(screen, R.id.edt_pwd, "pw1234");
        tap(screen, R.id.btn_enter);
        assertEquals("修改成功", tip());
        assertEquals(200, passwordLogin(newPhone, "pw1234"));
    }

    @Test
    public void aRefusedPhoneChangeShowsTheServersMessage() {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        ModPhoneActivity screen = open(ModPhoneActivity.class);
        type(screen, R.id.edt_phone, phone());
        type(screen, R.id.edt_code, "000000");
        type(screen, R.id.edt_pwd, "pw1234");
        tap(screen, R.id.btn_enter);
        assertEquals("验证码错误", tip());
    }
}
