package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.fragment.PlatformShopFragment;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class PlatformShopTest extends AppCase {

    @Test
    public void aBuyerFindsGoodsInThePlatformShopAndOpensThem() {
        logIn(account("pw1234"), "pw1234");
        String picture = "{\"source\":\"https://img.example/rice.png\",\"thumb\":\"https://img.example/rice.png\"}";
        Api.getApiImprove().pubGoods(token(), Map.of("storeId", phone(), "storeName", "五常米行", "storeAvatar", picture,
                "name", "有机大米", "price", "59", "shelfFlag", "true", "introduction", "东北五常",
                "coverImages", "[" + picture + "]", "detailImages", "[" + picture + "]")).blockingFirst();
        FragmentActivity shop = show(new PlatformShopFragment());
        tapText(shop, "有机大米");
        assertTrue(texts(next(shop, GoodsDetailActivity.class)).contains("东北五常"));
    }
}
