/*
 * Publishes an ad in a new circle, opens the ad from that circle's ad tool, and toggles its switch
 * twice.
 */
package com.evvemex.smdroid.components.improve.ad;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.activity.AdAskManageActivity;
import com.evvemex.smdroid.components.improve.ad.activity.CircleAdActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class AdManageTest extends AppCase {

    @Test
    public void theSwitchTurnsTheAdOnAndOffAsTheServerReports() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubAD(token(), Map.of("circleId", newCircle("酬宾商会", "同行交流"), "title", "开业酬宾", "adType", "2",
                "locationType", "1", "avatar", "{\"source\":\"https://img.example/ad.png\"}")).blockingFirst();
        CircleAdActivity list = circleTool("酬宾商会", R.id.rl_ad, CircleAdActivity.class);
        tapText(list, "开业酬宾");
        AdAskManageActivity manage = next(list, AdAskManageActivity.class);
        tap(manage, R.id.switch_compat);
        // tip() is compared whole, so the first tap must yield exactly "开启成功" and the second
        // exactly "关闭成功".
        assertEquals("开启成功", tip());
        tap(manage, R.id.switch_compat);
        assertEquals("关闭成功", tip());
    }
}
