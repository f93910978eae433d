/*
 * Covers the publish form of the business tab. The pub helper opens the form from the named page's
 * floating button as a verified new account. One test fills every field, the first option row and
 * a cropped cover, then checks the saved listing through the Api. The other checks that the
 * product supply page requires a type.
 */
package com.evvemex.smdroid.components.improve.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResPubActivity;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BusinessResPubTest extends AppCase {

    @Test
    public void aMemberPublishesACooperationWithItsOptions() throws Exception {
        BusinessResPubActivity pub = pub("找合作");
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
        // The cover is marked cut and has only a cut path set, so the form has to read the cut
        // path to upload it.
        cover.setCut(true);
        cover.setCutPath(png().getPath());
        pick(pub, cover);
        tap(pub, R.id.btn_enter);
        assertTrue(pub.isFinishing());

        List<BusinessRes> listed = Api.getApiImprove().businessResMy(token(), Map.of("projectType", "0", "circleId", "sm"))
                .blockingFirst().getResult().getList();
        // The account is new, so exactly one listing of type 0 in circle sm is expected.
        assertEquals(1, listed.size());
        assertEquals("寻找渠道合作伙伴", listed.get(0).getTitle());
        assertEquals("股权合作", listed.get(0).getOptions().get(0).getValue());
    }

    @Test
    public void productSupplyAsksWhetherItIsSupplyOrDemand() {
        BusinessResPubActivity pub = pub("产品供需");
        type(pub, R.id.edt_title, "求购钢材");
        tap(pub, R.id.btn_enter);
        assertEquals("请选择类型", tip());
    }

    /** The publishing screen of the business tab's page, for a new user who passed the real-name check. */
    private static BusinessResPubActivity pub(String page) {
        verifiedAccount("pw1234");
        MainActivity main = mainTab(R.id.rl_sj, page);
        tapShown(main, R.id.float_pub);
        return next(main, BusinessResPubActivity.class);
    }
}
