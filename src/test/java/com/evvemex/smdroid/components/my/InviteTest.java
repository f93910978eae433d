/*
 * Registers a second account through the login API with the current user's unique id as the
 * inviter, then checks that the invite screens count it. The verify call requests the SMS code
 * that register then needs.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.activity.InviteFriendsActivity;
import com.evvemex.smdroid.components.my.activity.InviteHistoryActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class InviteTest extends AppCase {

    @Test
    public void aFriendRegisteredThroughMyInvitationIsCountedWithItsReward() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        String friend = phone();
        Api.getApiLogin().verify(Map.of("phoneNumber", friend)).blockingFirst();
        Api.getApiLogin().register(Map.of("account", friend, "verifyCode", smsCode(friend), "password", "pw1234",
                "yid", "" + AccountManager.getInstance().getUserInfo().getUniqueId())).blockingFirst();
        InviteFriendsActivity invite = myRow(R.id.rl_mip, InviteFriendsActivity.class);
        assertEquals("1", text(invite, R.id.tv_man_num));
        // The test expects the per-invite reward label without decimals and the total with two. A
        // label of 5 must match a total of 5.00, which for one invite is the whole earning.
        String reward = text(invite, R.id.tv_inviter_money) + ".00";
        assertEquals(reward, text(invite, R.id.tv_money));
        // The announcement masks the inviter's number the same way the binding screen does, for
        // example 123****8901.
        assertTrue(texts(invite).contains(me.substring(0, 3) + "****" + me.substring(7) + " 刚成功邀请了1位好友 获得" + reward + "元"));
        tap(invite, R.id.ll_invite_history);
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        assertEquals("1", text(history, R.id.tv_num));
        assertTrue(texts(history).contains(friend));
    }
}
