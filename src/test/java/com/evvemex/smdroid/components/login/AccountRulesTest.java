package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import android.app.Application;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.ModifyPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountRulesTest extends AppCase {

    @Test
    public void isLoginOpensLoginActivityUntilATokenIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AccountManager.getInstance().isLogin(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AccountManager.getInstance().saveToken("t");
        assertTrue(AccountManager.getInstance().isLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnknownTokenGetsCode10004AndItsMessageIsShown() {
        AccountManager.getInstance().saveToken("expired");
        ModifyPwdActivity screen = open(ModifyPwdActivity.class);
        type(screen, R.id.edt_old_pwd, "a");
        type(screen, R.id.edt_pwd, "b");
        type(screen, R.id.edt_pwd_s, "b");
        tap(screen, R.id.btn_enter);
        assertEquals("登录失效,请重新登录", tip());
        assertFalse(screen.isFinishing());
    }
}
