package com.evvemex.smdroid.components.improve.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLivePubActivity;
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLiveWrapActivity;
import com.evvemex.smdroid.components.improve.livevideo.activity.MyLiveActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveTest extends AppCase {

    @Test
    public void publishesALiveInACircleThenDeletesItFromMyLives() throws Exception {
        logIn(account("pw1234"), "pw1234");
        CircleLiveWrapActivity circle = circle("c1");
        tap(circle, R.id.float_pub);
        CircleLivePubActivity pub = next(circle, CircleLivePubActivity.class);
        pickCropped(pub, R.id.iv_pic);
        type(pub, R.id.edt_name, "新品发布会");
        type(pub, R.id.edt_link, "https://live.example.com/1");
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());
        assertTrue(texts(circle).contains("新品发布会"));
        assertFalse(texts(circle("c2")).contains("新品发布会"));

        MyLiveActivity mine = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        assertTrue(texts(mine).contains("新品发布会"));
        tap(mine, R.id.tv_delete);
        tapDialogText("删除");
        assertEquals("删除成功", tip());
        assertEquals(0, Api.getApiImprove().circleLiveMyList(token(), Map.of("pageNum", "1"))
                .blockingFirst().getResult().getList().size());
    }

    @Test
    public void asksForCoverTitleAndAValidLinkInThatOrder() throws Exception {
        logIn(account("pw1234"), "pw1234");
        CircleLivePubActivity pub = Robolectric.buildActivity(CircleLivePubActivity.class,
                new Intent().putExtra("circleId", "c1")).setup().get();
        tap(pub, R.id.btn_enter);
        assertEquals("请上传封面", tip());
        pickCropped(pub, R.id.iv_pic);
        tap(pub, R.id.btn_enter);
        assertEquals("请填写标题", tip());
        type(pub, R.id.edt_name, "直播");
        type(pub, R.id.edt_link, "not a link");
        tap(pub, R.id.btn_enter);
        assertEquals("链接无效", tip());
        assertFalse(pub.isFinishing());
    }

    private static CircleLiveWrapActivity circle(String circleId) {
        return Robolectric.buildActivity(CircleLiveWrapActivity.class,
                new Intent().putExtra("circleId", circleId).putExtra("name", "在线")).setup().get();
    }
}
