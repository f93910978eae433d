/*
 * Drives the circle live-video screens through the UI. Each test logs in a new account and uses
 * lives to create a circle and open its 在线 page. From there it opens the publish form and checks
 * what the form accepts. The first test also checks that a live stays inside its own circle,
 * deletes it from the user's own list and confirms through the API that the list is empty. The
 * second test checks the order in which the form's tips appear.
 */
package com.evvemex.smdroid.components.improve.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLivePubActivity;
import com.evvemex.smdroid.components.improve.livevideo.activity.CircleLiveWrapActivity;
import com.evvemex.smdroid.components.improve.livevideo.activity.MyLiveActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class LiveTest extends AppCase {

    @Test
    public void publishesALiveInACircleThenDeletesItFromMyLives() throws Exception {
        logIn(account("pw1234"), "pw1234");
        CircleLiveWrapActivity circle = lives("直播商会");
        tap(circle, R.id.float_pub);
        CircleLivePubActivity pub = next(circle, CircleLivePubActivity.class);
        pickCropped(pub, R.id.iv_pic);
        type(pub, R.id.edt_name, "新品发布会");
        type(pub, R.id.edt_link, "https://live.example.com/1");
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());
        assertTrue(texts(circle).contains("新品发布会"));
        // lives creates a second circle here, so this checks that the new live does not show up in
        // a circle it was not published in.
        assertFalse(texts(lives("影音商会")).contains("新品发布会"));

        MyLiveActivity mine = myRow(R.id.ll_my_online, MyLiveActivity.class);
        assertTrue(texts(mine).contains("新品发布会"));
        tap(mine, R.id.tv_delete);
        tapDialogText("删除");
        assertEquals("删除成功", tip());
        // Confirms that the delete reached the server and not only the screen: page 1 of the
        // user's own lives must hold zero rows.
        assertEquals(0, Api.getApiImprove().circleLiveMyList(token(), Map.of("pageNum", "1"))
                .blockingFirst().getResult().getList().size());
    }

    @Test
    public void asksForCoverTitleAndAValidLinkInThatOrder() throws Exception {
        logIn(account("pw1234"), "pw1234");
        CircleLiveWrapActivity circle = lives("直播商会");
        tap(circle, R.id.float_pub);
        CircleLivePubActivity pub = next(circle, CircleLivePubActivity.class);
        // Submitting an empty form and then filling one field per step fixes the order of the
        // checks: cover first, then title, then the link's format.
        tap(pub, R.id.btn_enter);
        assertEquals("请上传封面", tip());
        pickCropped(pub, R.id.iv_pic);
        tap(pub, R.id.btn_enter);
        assertEquals("请填写标题", tip());
        type(pub, R.id.edt_name, "直播");
        type(pub, R.id.edt_link, "not a link");
        tap(pub, R.id.btn_enter);
        assertEquals("链接无效", tip());
        // A rejected link must leave the form open.
        assertFalse(pub.isFinishing());
    }

    /** The 在线 page of a new circle of the user logged in, opened from the circle's home. */
    private static CircleLiveWrapActivity lives(String name) {
        // Each call makes a new circle for the logged-in user, so calling lives twice in one test
        // yields two separate circles.
        newCircle(name, "同行交流");
        CircleActivity circle = circleHome(name);
        tapText(circle, "在线");
        return next(circle, CircleLiveWrapActivity.class);
    }
}
