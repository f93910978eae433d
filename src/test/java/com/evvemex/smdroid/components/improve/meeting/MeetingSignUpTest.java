package com.evvemex.smdroid.components.improve.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingSubmitActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingTicketActivity;
import com.evvemex.smdroid.components.improve.meeting.activity.MyMeetingActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class MeetingSignUpTest extends AppCase {

    @Test
    public void aUserSignsUpForAMeetingOfACircleAndFindsTheTicket() {
        String title = "年会" + phone();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().createCircle(token(), Map.of("circleName", "茶商会", "circleAvatar", "{\"source\":\"logo.png\",\"thumb\":\"logo.png\"}")).blockingFirst();
        String circleId = Api.getApiImprove().myCircle(token(), Map.of()).blockingFirst().getResult().getList().get(0).getCircleId();
        Api.getApiImprove().pubMeeting(token(), Map.of("circleId", circleId, "title", title, "address", "会展中心",
                "beginTime", "1767225600000", "endTime", "1767232800000", "posterImg", "{\"source\":\"p.png\",\"thumb\":\"p.png\"}")).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "活动");
        tapText(main, title);
        MeetingDetailActivity detail = next(main, MeetingDetailActivity.class);
        assertTrue(texts(detail).contains("茶商会"));
        tap(detail, R.id.btn_enter);
        MeetingSubmitActivity submit = next(detail, MeetingSubmitActivity.class);
        tap(submit, R.id.btn_enter);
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

        tapText(main, title);
        tap(next(main, MeetingDetailActivity.class), R.id.btn_enter);
        assertEquals("您已报名该活动", tip());
    }
}
