package com.evvemex.smdroid.components.improve.ad;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.activity.AdAskManageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdManageTest extends AppCase {

    @Test
    public void theSwitchTurnsTheAdOnAndOffAsTheServerReports() {
        logIn(account("pw1234"), "pw1234");
        String circleId = phone();
        Api.getApiImprove().pubAD(token(), Map.of("circleId", circleId, "title", "开业酬宾", "adType", "2",
                "locationType", "1", "avatar", "{\"source\":\"https://img.example/ad.png\"}")).blockingFirst();
        int id = Api.getApiImprove().adverList(token(), Map.of("circleId", circleId, "pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList().get(0).getId();
        AdAskManageActivity manage = Robolectric.buildActivity(AdAskManageActivity.class,
                new Intent().putExtra("id", id + "")).setup().get();
        tap(manage, R.id.switch_compat);
        assertEquals("开启成功", tip());
        tap(manage, R.id.switch_compat);
        assertEquals("关闭成功", tip());
    }
}
