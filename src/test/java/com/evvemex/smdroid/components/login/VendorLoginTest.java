package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VendorLoginTest extends AppCase {

    @Test
    public void withoutTheCarrierServiceOrTheVendorsAppsNoOneIsLoggedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = myRow(R.id.iv_head_icon, LoginActivity.class);
        tap(login, R.id.check_box);
        for (int id : new int[] {R.id.btn_login, R.id.iv_wechat, R.id.iv_qq, R.id.iv_sina}) {
            tap(login, id);
            assertFalse(login.isFinishing());
            assertEquals("", token());
        }
    }
}
