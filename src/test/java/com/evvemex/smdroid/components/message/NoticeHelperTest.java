package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.components.message.activity.MsgHelperActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class NoticeHelperTest extends AppCase {

    @Test
    public void theNoticeHelperListsANoticeACirclePublished() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().circlePublishNotice(token(), Map.of("circleId", "h1", "notifyContent", "周六年会开始报名", "images", "[]"))
                .blockingFirst();

        logIn(account("pw1234"), "pw1234");
        assertTrue(texts(open(MsgHelperActivity.class)).contains("周六年会开始报名"));
    }
}
