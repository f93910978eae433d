package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMembersActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.CircleAuditOperationActivity;
import com.evvemex.smdroid.components.message.activity.MsgCircleAuditActivity;
import com.evvemex.smdroid.components.message.activity.MsgCircleMyAuditActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

/**
 * Checks circle join requests from both sides. In the first test an owner creates a circle and a
 * second account asks to join with a message. Back in the messages tab, the owner opens the
 * pending request and agrees, and both the request screen and the list must then show it as
 * agreed. The second test opens the request list from a circle's member screen and checks that a
 * pull to refresh comes to an end.
 */
public class CircleAuditTest extends AppCase {

    @Test
    public void theOwnerAgreesToAJoinRequestFromTheMessagesTab() {
        String owner = account("pw1234");
        logIn(owner, "pw1234");
        String circleId = newCircle("温商会", "温州商人");
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().joinCircleAudit(token(), Map.of("circleId", circleId, "reviewContent", "想加入")).blockingFirst();

        logIn(owner, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_circle);
        MsgCircleMyAuditActivity list = next(main, MsgCircleMyAuditActivity.class);
        assertTrue(texts(list).contains("申请加入[温商会]"));
        tapText(list, "待审核");
        CircleAuditOperationActivity audit = next(list, CircleAuditOperationActivity.class);
        assertTrue(texts(audit).contains("附加消息：想加入"));
        tap(audit, R.id.tv_agree);
        assertEquals("操作成功", tip());
        // The list is read again without reopening it, so the list screen itself must pick up the
        // decision made on the operation screen.
        assertTrue(texts(audit).contains("已同意该申请"));
        assertTrue(texts(list).contains("已同意"));
    }

    @Test
    public void aPulledListOfJoinRequestsStopsRefreshing() throws Exception {
        logIn(account("pw1234"), "pw1234");
        newCircle("瓯商会", "瓯海商人");
        CircleMembersActivity members = circleMore("瓯商会", R.id.ll_member, CircleMembersActivity.class);
        tap(members, R.id.ll_circle_audit);
        MsgCircleAuditActivity requests = next(members, MsgCircleAuditActivity.class);
        // The circle was just created and has no requests yet, so this checks that an empty result
        // still ends the refresh.
        assertTrue(pulledListStops(requests));
    }
}
