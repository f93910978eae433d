package com.evvemex.smdroid.components.improve.dynamic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DouyinDynamicFragment;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicService;
import com.evvemex.smdroid.components.improve.fragment.ExploreFragment;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

public class ShortVideoFeedTest extends AppCase {

    @Test
    public void aVideoPublishedFromTheFeedShowsInTheShortVideoFeed() throws Exception {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tap(main, R.id.float_btn);
        PubDynamicActivity screen = next(main, PubDynamicActivity.class);
        type(screen, R.id.edt_content, "门店开业视频");
        tap(screen, R.id.widget_btn_video);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[300_000]);
        String copy = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), clip.getName()).getPath();
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        LocalMedia video = new LocalMedia();
        video.setPath(Uri.fromFile(clip).toString());
        video.setMimeType("video/mp4");
        pick(screen, video);
        tap(screen, R.id.btn_pub);

        Robolectric.buildService(PubDynamicService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !texts(main).contains("门店开业视频"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        MainActivity feed = mainTab(R.id.rl_blend, "小视频");
        texts(feed);
        assertNotNull(find(feed.getSupportFragmentManager().getFragments().stream().filter(ExploreFragment.class::isInstance).findFirst().get()
                .getChildFragmentManager().getFragments().stream().filter(DouyinDynamicFragment.class::isInstance).findFirst().get().getView(), "门店开业视频"));
    }
}
