package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgFocusActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class FollowersTest extends AppCase {

    @Test
    public void aNewFollowerIsFollowedBackFromTheMessagesTab() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        String myId = AccountManager.getInstance().getUserInfo().getUniqueId();
        // A surname plus a fresh phone number gives a nickname no other row shares, so rowOf finds
        // a single row.
        String follower = "郑" + phone();
        logIn(account("pw1234"), "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", follower)).blockingFirst();
        Api.getApiImprove().focusUser(token(), Map.of("uniqueId", myId)).blockingFirst();

        logIn(me, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_focus);
        MsgFocusActivity followers = next(main, MsgFocusActivity.class);
        rowOf(followers, follower).findViewById(R.id.tv_agree).performClick();
        assertEquals("互相关注", ((TextView) rowOf(followers, follower).findViewById(R.id.tv_agree)).getText().toString());
    }
}
