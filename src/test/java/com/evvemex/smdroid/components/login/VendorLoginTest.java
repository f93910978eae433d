package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import android.Manifest;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VendorLoginTest extends AppCase {

    @Test
    public void oneKeyLoginEndsWithoutTheCarrierService() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.check_box);
        tap(login, R.id.btn_login);
        assertEquals("取号失败！需使用数据流量", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void weChatQqAndWeiboLoginEndAsNotInstalled() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.check_box);
        for (int id : new int[] {R.id.iv_wechat, R.id.iv_qq, R.id.iv_sina}) {
            tap(login, id);
            assertTrue(tip(), tip().startsWith("错误没有安装应用"));
        }
        assertEquals("", token());
    }
}
