package com.evvemex.smdroid.components.improve.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResPubActivity;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.net.Api;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BusinessResPubTest extends AppCase {

    @Test
    public void aMemberPublishesACooperationWithItsOptions() throws Exception {
        logIn(account("pw1234"), "pw1234");
        String circleId = phone();
        BusinessResPubActivity pub = Robolectric.buildActivity(BusinessResPubActivity.class, new Intent()
                .putExtra("type", "ADD").putExtra("projectType", 0).putExtra("circleId", circleId)).setup().get();
        assertTrue(texts(pub).contains("合作期限"));
        RecyclerView options = pub.findViewById(R.id.recycler);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_value)).setText("股权合作");
        type(pub, R.id.edt_title, "寻找渠道合作伙伴");
        type(pub, R.id.edt_contact, "李四");
        type(pub, R.id.edt_tel, "13900000000");
        type(pub, R.id.edt_trade, "餐饮");
        type(pub, R.id.edt_addr, "上海");
        type(pub, R.id.edt_des, "全国招商");
        tap(pub, R.id.iv_banner);
        LocalMedia cover = new LocalMedia();
        cover.setCut(true);
        cover.setCutPath(png().getPath());
        pick(pub, cover);
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());

        List<BusinessRes> listed = Api.getApiImprove().businessResList(Map.of("pageNum", "1", "pageSize", "10",
                "projectType", "0", "circleId", circleId)).blockingFirst().getResult().getList();
        assertEquals(1, listed.size());
        assertEquals("寻找渠道合作伙伴", listed.get(0).getTitle());
        assertEquals("股权合作", listed.get(0).getOptions().get(0).getValue());
    }

    @Test
    public void productSupplyAsksWhetherItIsSupplyOrDemand() {
        logIn(account("pw1234"), "pw1234");
        BusinessResPubActivity pub = Robolectric.buildActivity(BusinessResPubActivity.class, new Intent()
                .putExtra("type", "ADD").putExtra("projectType", 4).putExtra("circleId", phone())).setup().get();
        type(pub, R.id.edt_title, "求购钢材");
        tap(pub, R.id.btn_enter);
        assertEquals("请选择类型", tip());
    }
}
