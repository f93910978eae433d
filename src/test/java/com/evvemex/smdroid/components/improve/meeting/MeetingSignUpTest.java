/*
 * Covers a member signing up for a circle's meeting and checking in. circleWithMeeting has one new
 * account create a circle and a meeting with a poster, then logs in a second new account, so every
 * later screen is seen by an attendee. The sign-up test fills the form, follows the dialog to the
 * user's meetings and ticket, and then checks in by passing the meeting's share URL to scan. That
 * URL is sent first in an altered form that must be rejected, then unchanged. scan grants the
 * permission request and returns the code as the scanner's result, so no camera runs.
 */
package com.evvemex.smdroid.components.improve.meeting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingSubmitActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingTicketActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MyMeetingActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Map;

import org.junit.Test;

public class MeetingSignUpTest extends AppCase {

    @Test
    public void aUserSignsUpForAMeetingAndChecksInByItsCode() {
        String title = "年会" + phone();
        String circleId = circleWithMeeting(title);
        MainActivity main = mainTab(R.id.rl_blend, "活动");
        tapText(main, title);
        MeetingDetailActivity detail = next(main, MeetingDetailActivity.class);
        assertTrue(texts(detail).contains("茶商会"));
        tap(detail, R.id.btn_enter);
        MeetingSubmitActivity submit = next(detail, MeetingSubmitActivity.class);
        tap(submit, R.id.btn_enter);
        // Submitting the empty form must stop at the name check first.
        assertEquals("请填写姓名", tip());
        type(submit, R.id.edt_name, "张三");
        type(submit, R.id.edt_phone, "13900000000");
        tap(submit, R.id.btn_enter);
        tapDialogText("去查看");
        MyMeetingActivity mine = next(submit, MyMeetingActivity.class);
        tapText(mine, title);
        MeetingTicketActivity ticket = next(mine, MeetingTicketActivity.class);
        assertTrue(texts(ticket).contains("未签到"));
        assertTrue(texts(ticket).contains("张三"));
        // The expected text is built from the same begin time given to pubMeeting, formatted as
        // yyyy/MM/dd HH:mm and followed by " 至 ".
        assertTrue(texts(ticket).contains(new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(1767225600000L) + " 至 "));

        tapText(main, title);
        detail = next(main, MeetingDetailActivity.class);
        tap(detail, R.id.btn_enter);
        // A second sign-up by the same user is refused with a tip.
        assertEquals("您已报名该活动", tip());
        // Inserting 9 right after "id=" changes the meeting id inside the code, so this check-in
        // must be rejected before the real code is tried.
        scan(detail, checkInCode(circleId).replace("id=", "id=9"));
        assertEquals("活动信息错误", tip());
        scan(detail, checkInCode(circleId));
        // A successful check-in shows a tip containing 座位号.
        assertTrue(shownTip("座位号"));
        tapText(mine, title);
        // Reopening the ticket shows that the check-in changed its state from 未签到 to 已签到.
        assertTrue(texts(next(mine, MeetingTicketActivity.class)).contains("已签到"));
    }

    /** A new user's circle with a meeting of the title; then another new user logs in. Returns the circle's id. */
    private static String circleWithMeeting(String title) {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("茶商会", "茶叶同行");
        Api.getApiImprove().pubMeeting(token(), Map.of("circleId", circleId, "title", title, "address", "会展中心",
                "beginTime", "1767225600000", "endTime", "1767232800000", "posterImg", "{\"source\":\"p.png\",\"thumb\":\"p.png\"}")).blockingFirst();

        // The second logIn switches to another new account, so the caller acts in a circle it did
        // not create.
        logIn(account("pw1234"), "pw1234");
        return circleId;
    }

    /** What the organizer's poster of the circle's meeting shows as its QR code (MeetingCreatePhotoActivity). */
    private static String checkInCode(String circleId) {
        // Takes the share URL of the first meeting the circle lists; the circle was given just one
        // meeting, so this is that meeting's code.
        return Api.getApiImprove().getMeetingCircle(token(), Map.of("circleId", circleId)).blockingFirst().getResult().getList().get(0).getShareUrl();
    }

    /** Taps the screen's scan button; the scanner reads the code. */
    private static void scan(MeetingDetailActivity detail, String code) {
        // The scan button triggers a permission request. Answering it here with both permissions
        // granted lets the screen start the scanner for a result.
        tap(detail, R.id.ll_scan);
        // The answer is delivered under request code 1011.
        detail.onRequestPermissionsResult(1011, new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The scanner is never run. The result is fed back against the intent the screen started,
        // with an HmsScan holding the code under ScanUtil.RESULT.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
        // Idling the main looper runs the work the result posts, so the tip exists before the
        // caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theCircleRowOfAMeetingOpensItsCircle() {
        String title = "年会" + phone();
        String circleId = circleWithMeeting(title);
        MainActivity main = mainTab(R.id.rl_blend, "活动");
        tapText(main, title);
        MeetingDetailActivity detail = next(main, MeetingDetailActivity.class);
        // texts is called here only for its effect before the tap; its result is not checked.
        texts(detail);
        tap(detail, R.id.ll_circle);
        // The preview screen must receive the meeting's own circle id as its "circleId" extra.
        assertEquals(circleId, next(detail, CirclePreviewActivity.class).getIntent().getStringExtra("circleId"));
    }
}
