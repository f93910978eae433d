/*
 * Tests the video library opened from the article editor's video control. The cloud helper opens
 * the editor and adds any given videos to the user's library through the Api. It then taps the
 * control and returns the library screen. The tests upload a picked clip through the upload
 * service, choose a listed video, or choose with none selected.
 */
package com.evvemex.smdroid.components.improve.article;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.activity.VideoCloudActivity;
import com.evvemex.smdroid.components.improve.article.service.UploadVideoService;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoCloudTest extends AppCase {

    @Test
    public void aVideoUploadedFromTheArticleEditorIsListedInTheLibrary() throws Exception {
        VideoCloudActivity cloud = cloud();
        tap(cloud, R.id.btn_chat);
        pick(cloud, clip());
        // The library only starts the upload service, so that started intent is built into a
        // service here and given one command.
        Robolectric.buildService(UploadVideoService.class, shadowOf(cloud).getNextStartedService()).create().startCommand(0, 1);
        // Polls the server up to 100 times, 50 ms apart (about five seconds), until the upload
        // shows in the user's videos. Each round idles the main looper so the screen can refresh.
        for (int i = 0; i < 100 && Api.getApiImprove().myVideo(token(), Map.of()).blockingFirst().getResult().getList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        String url = Api.getApiImprove().myVideo(token(), Map.of()).blockingFirst().getResult().getList().get(0).getVideoInfo().getVideoUrl();
        assertTrue(url.startsWith(AppUrl.BASE_URL + "files/"));
        assertTrue(texts(cloud).contains(url));
    }

    @Test
    public void theVideoTappedInTheLibraryIsTheOneChosen() {
        String files = AppUrl.BASE_URL + "files/";
        VideoCloudActivity cloud = cloud(files + "a", files + "b");
        // Each added video is stored as its base plus .mp4, so tapping files/a.mp4 selects the
        // first of the two.
        tapText(cloud, files + "a.mp4");
        tap(cloud, R.id.tv_choose);
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        Video video = (Video) shadowOf(cloud).getResultIntent().getSerializableExtra("video");
        assertEquals(files + "a.mp4", video.getVideoUrl());
    }

    @Test
    public void choosingWithNothingTappedSaysSo() {
        VideoCloudActivity cloud = cloud();
        tap(cloud, R.id.tv_choose);
        assertEquals("未选择", tip());
        assertFalse(cloud.isFinishing());
    }

    /** The video library, opened from the article editor's video control, once the user added the videos to it. */
    private static VideoCloudActivity cloud(String... videos) {
        ArticlePublishActivity editor = fromPublishPanel(R.id.shangdao_btn, ArticlePublishActivity.class);
        for (String video : videos) {
            Api.getApiImprove().videoAdd(token(), Map.of("video",
                    "{\"videoUrl\":\"" + video + ".mp4\",\"imageUrl\":\"" + video + ".png\"}")).blockingFirst();
        }
        tap(editor, R.id.iv_video);
        return next(editor, VideoCloudActivity.class);
    }
}
