package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.PubGoodsActivity;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.net.Api;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PubGoodsTest extends AppCase {

    @Test
    public void aStoreOwnerPutsNewGoodsOnSaleForAgentsToo() throws Exception {
        logIn(account("pw1234"), "pw1234");
        String storeId = phone();
        PubGoodsActivity pub = open(storeId);
        type(pub, R.id.edt_name, "明前龙井");
        type(pub, R.id.edt_sale_price, "168");
        tap(pub, R.id.ll_check_pub);
        tap(pub, R.id.ll_check_agent);
        type(pub, R.id.edt_gong_price, "120");
        type(pub, R.id.edt_introduce, "西湖产区");
        picture(pub, R.id.gw_tou);
        picture(pub, R.id.gw_detail);
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());

        List<GoodsItem> onSale = Api.getApiImprove().shopSaleGoods(token(), Map.of("storeId", storeId,
                "pageNum", "1", "pageSize", "10")).blockingFirst().getResult().getList();
        assertEquals("明前龙井", onSale.get(0).getName());
        assertEquals("120", onSale.get(0).getCostPrice());
        assertTrue(onSale.get(0).isAllowConsignmentFlag());
    }

    @Test
    public void consignedGoodsNeedASupplyPrice() {
        logIn(account("pw1234"), "pw1234");
        PubGoodsActivity pub = open(phone());
        type(pub, R.id.edt_name, "明前龙井");
        type(pub, R.id.edt_sale_price, "168");
        tap(pub, R.id.ll_check_agent);
        tap(pub, R.id.btn_enter);
        assertEquals("请填写供货价", tip());
    }

    private static PubGoodsActivity open(String storeId) {
        Bundle store = new Bundle();
        store.putString("storeId", storeId);
        return Robolectric.buildActivity(PubGoodsActivity.class, new Intent().putExtra("bundle", store)).setup().get();
    }

    private static void picture(PubGoodsActivity pub, int grid) throws Exception {
        ((GridView) pub.findViewById(grid)).performItemClick(null, 0, 0);
        LocalMedia media = new LocalMedia();
        media.setPath("file://" + png().getPath());
        pick(pub, media);
    }
}
