/*
 * Covers the owner's member management and the circle edit form. The first test builds a circle
 * with two joined members and one pending applicant through the Api. As owner it then approves the
 * request, makes one member admin, blacklists another and tags the applicant. Finally it checks as
 * the admin that the settings entry is shown. The member helper creates and joins each user, and
 * operate finds a member's row by nickname and picks from its menu.
 */
package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleBlackListActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleEditActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleInfoActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMembersActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMoreActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleTagSetActivity;
import com.evvemex.smdroid.components.message.activity.CircleAuditOperationActivity;
import com.evvemex.smdroid.components.message.activity.MsgCircleAuditActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class CircleMembersTest extends AppCase {

    @Test
    public void theOwnerAgreesToARequestMakesAnAdminBlacklistsAndTagsMembers() throws Exception {
        String owner = account("pw1234");
        logIn(owner, "pw1234");
        String circleId = newCircle("灯具商会", "灯具同行");
        String admin = member(circleId, "老李");
        member(circleId, "老赵");
        String applicant = account("pw1234");
        logIn(applicant, "pw1234");
        Api.getApiImprove().setNickname(token(), Map.of("nickname", "老孙")).blockingFirst();
        // This user applies through the audit route, so they show only as a pending request until
        // the owner agrees.
        Api.getApiImprove().joinCircleAudit(token(), Map.of("circleId", circleId, "reviewContent", "想加入")).blockingFirst();

        logIn(owner, "pw1234");
        CircleMembersActivity members = circleMore("灯具商会", R.id.ll_member, CircleMembersActivity.class);
        tap(members, R.id.ll_circle_audit);
        MsgCircleAuditActivity requests = next(members, MsgCircleAuditActivity.class);
        tapText(requests, "待审核");
        tap(next(requests, CircleAuditOperationActivity.class), R.id.tv_agree);
        // The member screen is opened again so it reloads with the approved applicant.
        members = circleMore("灯具商会", R.id.ll_member, CircleMembersActivity.class);
        assertTrue(texts(members).contains("老孙"));
        operate(members, "老李", "设为管理员");
        operate(members, "老赵", "添加黑名单");
        // A blacklisted member leaves the member list and shows on the blacklist instead.
        assertFalse(texts(members).contains("老赵"));
        Api.getApiImprove().circleTagAdd(token(), Map.of("circleId", circleId, "tagName", "供应商")).blockingFirst();
        operate(members, "老孙", "设置标签");
        CircleTagSetActivity tag = next(members, CircleTagSetActivity.class);
        tapText(tag, "供应商");
        tap(tag, R.id.btn_enter);
        // A freshly opened member list shows the chosen tag, while the earlier members screen is
        // still used for the blacklist tap.
        assertTrue(texts(circleMore("灯具商会", R.id.ll_member, CircleMembersActivity.class)).contains("供应商"));
        tap(members, R.id.ll_circle_black);
        CircleBlackListActivity black = next(members, CircleBlackListActivity.class);
        assertTrue(texts(black).contains("老赵"));
        assertTrue(pulledListStops(black));

        logIn(admin, "pw1234");
        CircleActivity circle = circleHome("灯具商会");
        tap(circle, R.id.float_btn);
        // The member made admin above must see the settings row on the circle's more screen.
        assertEquals(View.VISIBLE, next(circle, CircleMoreActivity.class).findViewById(R.id.ll_set).getVisibility());
    }

    /** A new user with the nickname, who joins the circle. */
    private static String member(String circleId, String nickname) {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        Api.getApiImprove().setNickname(token(), Map.of("nickname", nickname)).blockingFirst();
        Api.getApiImprove().joinCircleNoAudit(token(), Map.of("circleId", circleId)).blockingFirst();
        return phone;
    }

    /** Taps the member's 管理 button, then the choice in the menu. */
    private static void operate(Activity members, String nickname, String choice) {
        // Called so the list has loaded before its views are searched.
        texts(members);
        View row = find(members.getWindow().getDecorView(), nickname);
        // Walks up from the nickname's text view to the first ancestor holding an operation
        // button, which is that member's row.
        while (row.findViewById(R.id.tv_operation) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_operation).performClick();
        // Called again so the menu dialog is showing before its choice is tapped.
        texts(members);
        tapDialogText(choice);
    }

    @Test
    public void theOwnerCannotSaveANewLogoWithAnEmptyName() throws Exception {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("陶瓷商会", "陶瓷同行");
        CircleInfoActivity info = circleMore("陶瓷商会", R.id.ll_info, CircleInfoActivity.class);
        tap(info, R.id.btn_enter);
        CircleEditActivity edit = next(info, CircleEditActivity.class);
        pickCropped(edit, R.id.iv_avatar);
        // An empty name with a new logo must be refused: a tip shows and the server keeps the old
        // name.
        type(edit, R.id.edt_name, "");
        tap(edit, R.id.btn_enter);
        assertTrue(shownTip("请填写名称"));
        assertEquals("陶瓷商会", Api.getApiImprove().circleDetail(token(), Map.of("circleId", circleId)).blockingFirst().getResult().getCircleName());
    }
}
