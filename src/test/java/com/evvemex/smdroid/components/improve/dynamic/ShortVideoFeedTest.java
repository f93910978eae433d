package com.evvemex.smdroid.components.improve.dynamic;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;

import java.util.Map;

import org.junit.Test;

public class ShortVideoFeedTest extends AppCase {

    @Test
    public void aVideoDynamicShowsInTheShortVideoFeed() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "门店开业视频", "type", "2",
                "video", "{\"videoUrl\":\"" + AppUrl.BASE_URL + "files/1.mp4\",\"imageUrl\":\"" + AppUrl.BASE_URL + "files/1.png\"}")).blockingFirst();

        MainActivity main = mainTab(R.id.rl_blend, "小视频");
        assertTrue(texts(main).contains("门店开业视频"));
    }
}
