/*
 * Exercises the meeting management screen that a circle manager reaches. The manage helper logs in
 * a new account, creates a circle and publishes a meeting through the API, then walks the circle's
 * meeting tool to that meeting's manage screen. Each test then drives one feature from there: site
 * messages, the sign-up switch, the sign-up list and pinning a feed post. Data that the screens
 * only display, such as a sign-up or a feed post, is posted through the API using the meeting id
 * from the manage screen's "id" intent extra.
 */
package com.evvemex.smdroid.components.improve.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.activity.CircleMeetingActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingChatPubActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingJoinDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingJoinListActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingManageActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class MeetingManageTest extends AppCase {

    @Test
    public void aCircleManagerOpensAMeetingAndPostsASiteMessage() {
        MeetingManageActivity manage = manage("年会");
        tap(manage, R.id.ll_pub_msg);
        MeetingChatPubActivity chat = next(manage, MeetingChatPubActivity.class);
        type(chat, R.id.et_chat, "签到处在一楼");
        tap(chat, R.id.btn_send);
        assertTrue(texts(chat).contains("签到处在一楼"));

        // Reopening the chat screen checks that the message was kept, not just shown in the screen
        // that sent it.
        tap(manage, R.id.ll_pub_msg);
        assertTrue(texts(next(manage, MeetingChatPubActivity.class)).contains("签到处在一楼"));
    }

    @Test
    public void theSwitchOpensAndClosesSignUpAsTheServerReports() {
        MeetingManageActivity manage = manage("沙龙");
        // The same switch is tapped twice: the first tap must report that sign-up opened and the
        // second that it closed, so the tip follows the toggled state.
        tap(manage, R.id.switch_meeting);
        assertEquals("开启成功", tip());
        tap(manage, R.id.switch_meeting);
        assertEquals("关闭成功", tip());
    }

    @Test
    public void aManagerSeesWhoSignedUpAndTheirDetails() {
        MeetingManageActivity manage = manage("论坛");
        // The sign-up is posted with the manager's own token against the meeting id from the
        // intent extra, so the row tapped below is this entry.
        Api.getApiImprove().joinMeeting(token(), Map.of("activityId", manage.getIntent().getStringExtra("id"),
                "name", "张三", "mobile", "13900000000", "company", "商联", "post", "经理", "email", "zs@example.com")).blockingFirst();
        tap(manage, R.id.ll_list);
        MeetingJoinListActivity list = next(manage, MeetingJoinListActivity.class);
        tapText(list, "张三");
        assertTrue(texts(next(list, MeetingJoinDetailActivity.class)).contains("zs@example.com"));
    }

    @Test
    public void theOrganizerPinsAPostOnTheMeetingsFeed() {
        // phone() makes the title unique, because the meeting is found on the shared 活动 tab by its
        // title text.
        String title = "品鉴会" + phone();
        MeetingManageActivity manage = manage(title);
        Api.getApiImprove().meetingDynamicPub(token(), Map.of("activityId", manage.getIntent().getStringExtra("id"),
                "type", "1", "content", "欢迎各位")).blockingFirst();
        MainActivity main = mainTab(R.id.rl_blend, "活动");
        tapText(main, title);
        MeetingDetailActivity detail = next(main, MeetingDetailActivity.class);
        tapText(detail, "活动现场");
        // After the pin is confirmed, the row's action must read 取消置顶 instead of 置顶.
        tapText(detail, "置顶");
        tapDialogText("确定");
        assertTrue(shownTip("操作成功"));
        assertTrue(texts(detail).contains("取消置顶"));
    }

    /** A meeting of a new circle, opened from the circle's meeting tool as its manager does. */
    private static MeetingManageActivity manage(String title) {
        logIn(account("pw1234"), "pw1234");
        String circleId = newCircle("茶商会", "茶叶同行");
        // The meeting is published through the API with fixed begin and end times in milliseconds,
        // so no screen of the create flow is involved.
        Api.getApiImprove().pubMeeting(token(), Map.of("circleId", circleId, "title", title, "address", "会展中心",
                "beginTime", "1767225600000", "endTime", "1767232800000")).blockingFirst();
        CircleMeetingActivity list = circleTool("茶商会", R.id.rl_meeting, CircleMeetingActivity.class);
        tapText(list, title);
        MeetingManageActivity manage = next(list, MeetingManageActivity.class);
        // Checks that the opened screen belongs to this meeting before any test acts on it.
        assertTrue(texts(manage).contains(title));
        return manage;
    }
}
