/*
 * Checks how a store's goods appear on the 商城 tab. A new buyer finds published goods, sees the
 * introduction publish wrote and the store name, and opens the store. A second test calls
 * storeOpen again and expects the goods to be gone from the tab.
 */
package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class PlatformShopTest extends ShopCase {

    @Test
    public void aBuyerFindsAStoresGoodsInTheShopAndOpensThemAndTheStore() {
        String storeId = openStore("五常米行");
        publish(storeId, "有机大米", "59");
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "商城");
        tapText(main, "有机大米");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        String shown = texts(detail);
        // The introduction is the goods name plus "，产地直供", as publish sets it.
        assertTrue(shown.contains("有机大米，产地直供"));
        assertTrue(shown.contains("五常米行"));
        tap(detail, R.id.ll_store);
        assertTrue(texts(next(detail, StoreActivity.class)).contains("有机大米"));
    }

    @Test
    public void aClosedStoresGoodsLeaveTheShop() {
        String storeId = openStore("东北米行");
        publish(storeId, "长粒香米", "49");
        // storeOpen is called a second time on the store openStore already opened, and the test
        // expects its goods to leave the shop.
        Api.getApiImprove().storeOpen(token(), Map.of("id", storeId)).blockingFirst();
        assertFalse(texts(mainTab(R.id.rl_blend, "商城")).contains("长粒香米"));
    }
}
