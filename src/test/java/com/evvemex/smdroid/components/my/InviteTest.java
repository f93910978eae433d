package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.activity.InviteFriendsActivity;
import com.evvemex.smdroid.components.my.activity.InviteHistoryActivity;

import org.junit.Test;

public class InviteTest extends AppCase {

    @Test
    public void theInviteHistoryShowsThePeriodAndThatNoOneIsInvitedYet() {
        logIn(account("pw1234"), "pw1234");
        InviteFriendsActivity invite = myRow(R.id.rl_mip, InviteFriendsActivity.class);
        assertEquals("0", text(invite, R.id.tv_man_num));
        tap(invite, R.id.ll_invite_history);
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        assertTrue(text(history, R.id.tv_time).matches("活动时间：\\d{4}年\\d\\d月\\d\\d日-\\d{4}年\\d\\d月\\d\\d日"));
        assertEquals("0", text(history, R.id.tv_num));
        assertEquals("立即邀请", text(history, R.id.btn_enter));
    }
}
