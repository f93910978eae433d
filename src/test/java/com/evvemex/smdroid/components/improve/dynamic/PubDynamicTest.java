/*
 * Tests publishing a dynamic from the feed's float button. Covered here are the post showing in
 * the feed, the publishing board going away afterwards, and a publish still being heard after a
 * circle screen is destroyed. Links are checked both for a readable page and an unreadable one,
 * and for opening while the page is still being read. An empty post must be refused without
 * starting a service. AddLinkActivity is built straight from the intent the publish screen starts,
 * and its result is handed back by hand, because Robolectric does not do either.
 */
package com.evvemex.smdroid.components.improve.dynamic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.AddLinkActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicNotificationManager;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PubDynamicTest extends AppCase {

    @Test
    public void aDynamicPublishedFromTheFeedShowsInIt() throws Exception {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        type(screen, R.id.edt_content, "今天开业，欢迎光临");
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());

        // The feed is checked only after published() has run for this screen and text.
        published(main, screen, "今天开业，欢迎光临");
        assertTrue(texts(main).contains("今天开业，欢迎光临"));
        // The publishing board goes half a second after the post is out, with its hint.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Idling for 600 ms covers the 500 ms delay with room to spare, so a board still found
        // here stayed too long.
        assertNull(find(main.getWindow().getDecorView(), "正在发布中..."));
    }

    @Test
    public void theFeedStillHearsAPublishAfterACircleClosed() throws Exception {
        // As in a new process: no receiver left from an earlier test's app.
        ReflectionHelpers.setStaticField(PubDynamicNotificationManager.class, "INSTANCE", null);
        // The static INSTANCE is cleared above so this test builds its own receiver, rather than
        // getting one from an earlier test.
        verifiedAccount("pw1234");
        String circleId = newCircle("茶商会", "茶叶行业交流");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        org.robolectric.android.controller.ActivityController<CircleActivity> circle =
                Robolectric.buildActivity(CircleActivity.class, new Intent().putExtra("circleId", circleId)).setup();
        // Idling lets the circle screen finish setting up before it is torn down.
        shadowOf(getMainLooper()).idle();
        // The circle screen is paused, stopped and destroyed before publishing, so its teardown
        // must not take away what tells the feed about a publish.
        circle.pause().stop().destroy();
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        type(screen, R.id.edt_content, "圈子关后的一条动态");
        tap(screen, R.id.btn_pub);
        published(main, screen, "圈子关后的一条动态");
        shadowOf(getMainLooper()).idle();
        // The 发布成功 toast is the sign checked here that the publish was heard after the circle
        // screen was gone.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkShowsThePagesTitleAndOneThatCantBeReadIsRefused() {
        verifiedAccount("pw1234");
        // A small HTML page with a title is uploaded, so the link below points at a page whose
        // title can be read. The first URL returned is used.
        String page = Api.getApiMain().upLoadFile(token(), List.of(MultipartBody.Part.createFormData("file", "shop.html",
                RequestBody.create(MediaType.parse("text/html"), "<html><head><title>小店官网</title></head><body>欢迎</body></html>"))))
                .blockingFirst().getResult().get(0);
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        link(screen, page);
        // The page's title, not its URL, must appear on the screen.
        assertTrue(texts(screen).contains("小店官网"));
        // The .invalid top-level domain never resolves, so this link cannot be read.
        link(screen, "http://www.example.invalid/shop");
        assertEquals("链接无法解析", tip());
    }

    @Test
    public void theLinkOpensWhileItsPageIsStillRead() {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        tap(screen, R.id.widget_btn_link);
        // started() gives the intent that the link button started, which is used to build
        // AddLinkActivity directly.
        Intent request = started(screen);
        AddLinkActivity add = Robolectric.buildActivity(AddLinkActivity.class, request).setup().get();
        type(add, R.id.edt_link, "http://www.example.invalid/shop");
        tap(add, R.id.btn_add);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The link row is tapped before the looper is idled, so the page may still be being read
        // when it opens.
        screen.findViewById(R.id.ll_link).performClick();
        // The URL must reach the started screen inside the bundle extra, under EXTRA_URL.
        assertEquals("http://www.example.invalid/shop", started(screen).getBundleExtra("bundle").getString("EXTRA_URL"));
        // Idling afterwards runs the work still queued from reading the page.
        shadowOf(getMainLooper()).idle();
    }

    /** What AddLinkActivity, opened from the screen's link button, hands back once the URL is added. */
    private static void link(PubDynamicActivity screen, String url) {
        tap(screen, R.id.widget_btn_link);
        Intent request = started(screen);
        AddLinkActivity add = Robolectric.buildActivity(AddLinkActivity.class, request).setup().get();
        type(add, R.id.edt_link, url);
        tap(add, R.id.btn_add);
        // The result is passed back by hand with RESULT_OK, as it would arrive from a real
        // AddLinkActivity.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // Idling runs the main-looper work queued after the result, so the caller sees the screen
        // once the link has been handled.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void emptyTextIsRefusedWithoutStartingTheService() {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        tap(screen, R.id.btn_pub);
        assertEquals("需填写内容", tip());
        // No service must have been started, so a refused post never reaches the publishing
        // service.
        assertNull(shadowOf(screen).getNextStartedService());
    }
}
