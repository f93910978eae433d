package com.evvemex.smdroid.components.improve.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserPageTest extends AppCase {

    @Test
    public void aVisitorSeesTheUsersNickname() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", "周先生")).blockingFirst();
        String uniqueId = "" + AccountManager.getInstance().getUserInfo().getUniqueId();

        logIn(account("pw1234"), "pw1234");
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class,
                new Intent().putExtra("ID", uniqueId)).setup().get();
        texts(page);
        assertEquals("周先生", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void unlockingContactInformationTakesSixCoinsThatANewUserLacks() {
        logIn(account("pw1234"), "pw1234");
        String uniqueId = "" + AccountManager.getInstance().getUserInfo().getUniqueId();

        logIn(account("pw1234"), "pw1234");
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class,
                new Intent().putExtra("ID", uniqueId)).setup().get();
        texts(page);
        tapText(page, "查看");
        tapDialogText("解锁（6蜜币）");
        assertTrue(shownTip("蜜币不足"));
    }
}
