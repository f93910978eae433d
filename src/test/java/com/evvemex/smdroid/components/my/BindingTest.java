/*
 * Drives the account-and-binding screens end to end against the server through the helpers
 * inherited from AppCase. Each test creates an account, logs in, walks the screens and then checks
 * both the screen and the effect on a later login. The phone change and the password change both
 * need an SMS code fetched for the number that receives it. In both flows, slide(...) and the code
 * request therefore come before the code is typed.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.ModPhoneActivity;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.ModifyPhoneActivity;
import com.evvemex.smdroid.components.my.activity.ModifyPwdActivity;
import com.evvemex.smdroid.components.my.activity.SettingActivity;

import org.junit.Test;

public class BindingTest extends AppCase {

    @Test
    public void theBoundPhoneIsChangedWithTheNewPhonesCode() throws Exception {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        BindSetActivity binding = bindingSettings();
        // The bound number is shown masked as the first three digits, four asterisks, then
        // everything from index 7, so 12345678901 becomes 123****8901.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(binding, R.id.tv_phone));
        tap(binding, R.id.switch_weixin);
        assertFalse(((Switch) binding.findViewById(R.id.switch_weixin)).isChecked());

        tap(binding, R.id.ll_phone);
        ModifyPhoneActivity modify = next(binding, ModifyPhoneActivity.class);
        String newPhone = phone();
        // The old-phone field first gets the new number on purpose, so the first submit fails with
        // the mismatch tip. The same SMS code is then reused after correcting only that field.
        type(modify, R.id.edt_old_phone, newPhone);
        type(modify, R.id.edt_new_phone, newPhone);
        slide(modify);
        tap(modify, R.id.btn_code);
        type(modify, R.id.edt_code, smsCode(newPhone));
        tap(modify, R.id.btn_enter);
        assertEquals("原手机号与账号不符", tip());
        type(modify, R.id.edt_old_phone, phone);
        tap(modify, R.id.btn_enter);
        // Success finishes the screen with RESULT_OK for its caller. The new number then works as
        // the login name with the unchanged password.
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        logIn(newPhone, "pw1234");
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), text(bindingSettings(), R.id.tv_phone));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCodeAndTheUserLoggedOut() throws Exception {
        String phone = account("old123");
        logIn(phone, "old123");
        BindSetActivity binding = bindingSettings();
        tap(binding, R.id.ll_modify);
        ModifyPwdActivity screen = next(binding, ModifyPwdActivity.class);
        slide(screen);
        tap(screen, R.id.btn_code);
        type(screen, R.id.edt_code, smsCode(phone));
        type(screen, R.id.edt_pwd, "new123");
        tap(screen, R.id.btn_enter);
        // Changing the password ends the session: the app moves to the login screen and the token
        // is cleared. Only the new password then logs in, with status 200.
        next(screen, LoginActivity.class);
        assertEquals("", token());
        assertEquals(200, passwordLogin(phone, "new123"));
    }

    @Test
    public void aPhoneChangeWithAWrongPasswordShowsTheRefusal() throws Exception {
        logIn(account("pw1234"), "pw1234");
        // The phone-change screen is opened directly here. Everything is valid except the
        // password, so the refusal tip can only come from it.
        ModPhoneActivity screen = open(ModPhoneActivity.class);
        String newPhone = phone();
        type(screen, R.id.edt_phone, newPhone);
        tap(screen, R.id.btn_code);
        type(screen, R.id.edt_code, smsCode(newPhone));
        type(screen, R.id.edt_pwd, "wrong1");
        tap(screen, R.id.btn_enter);
        assertEquals("密码错误", tip());
    }

    /** 我的 › 设置 › 账号和绑定设置. */
    private static BindSetActivity bindingSettings() {
        SettingActivity settings = myRow(R.id.ll_setting, SettingActivity.class);
        // Returns a fresh screen on each call. After the new login at the end of the first test, a
        // screen built from the new session is needed for the final check.
        tap(settings, R.id.ll_bind);
        return next(settings, BindSetActivity.class);
    }
}
