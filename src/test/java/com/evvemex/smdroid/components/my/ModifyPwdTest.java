package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.ModifyPwdActivity;

import org.junit.Test;

public class ModifyPwdTest extends AppCase {

    @Test
    public void changesThePasswordWithAnSmsCodeAndLogsOut() throws Exception {
        String phone = account("old123");
        logIn(phone, "old123");
        ModifyPwdActivity screen = open(ModifyPwdActivity.class);
        slide(screen);
        tap(screen, R.id.btn_code);
        type(screen, R.id.edt_code, smsCode(phone));
        type(screen, R.id.edt_pwd, "new123");
        tap(screen, R.id.btn_enter);
        next(screen, LoginActivity.class);
        assertEquals("", token());
        assertEquals(200, passwordLogin(phone, "new123"));
    }
}
