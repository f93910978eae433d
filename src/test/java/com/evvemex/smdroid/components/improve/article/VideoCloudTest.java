package com.evvemex.smdroid.components.improve.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.VideoCloudActivity;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;

import java.util.Map;

import org.junit.Test;

public class VideoCloudTest extends AppCase {

    @Test
    public void theVideoTappedInTheLibraryIsTheOneChosen() {
        logIn(account("pw123456"), "pw123456");
        String files = AppUrl.BASE_URL + "files/";
        for (String name : new String[]{"a", "b"}) {
            Api.getApiImprove().videoAdd(token(), Map.of("video",
                    "{\"videoUrl\":\"" + files + name + ".mp4\",\"imageUrl\":\"" + files + name + ".png\"}")).blockingFirst();
        }
        VideoCloudActivity cloud = open(VideoCloudActivity.class);
        tapText(cloud, files + "a.mp4");
        tap(cloud, R.id.tv_choose);
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        Video video = (Video) shadowOf(cloud).getResultIntent().getSerializableExtra("video");
        assertEquals(files + "a.mp4", video.getVideoUrl());
    }

    @Test
    public void choosingWithNothingTappedSaysSo() {
        logIn(account("pw123456"), "pw123456");
        VideoCloudActivity cloud = open(VideoCloudActivity.class);
        tap(cloud, R.id.tv_choose);
        assertEquals("未选择", tip());
        assertFalse(cloud.isFinishing());
    }
}
