package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SomeonesPageTest extends AppCase {

    @Test
    public void aVisitorSeesSomeonesPageAndFollowsThem() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", "林小姐", "provinceName", "浙江")).blockingFirst();
        int id = AccountManager.getInstance().getUserInfo().getId();

        logIn(account("pw1234"), "pw1234");
        CommonPageActivity page = Robolectric.buildActivity(CommonPageActivity.class,
                new Intent().putExtra("ID", "" + id)).setup().get();
        String shown = texts(page);
        assertTrue(shown.contains("林小姐"));
        assertTrue(shown.contains("浙江"));
        assertFalse(shownTip("关注成功"));
        tap(page, R.id.btn_focus);
        assertTrue(shownTip("关注成功"));
    }
}
