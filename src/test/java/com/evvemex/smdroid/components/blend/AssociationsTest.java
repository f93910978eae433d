package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.AssoDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.AssoListActivity;
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class AssociationsTest extends AppCase {

    @Test
    public void aUserOpensAnAssociationFromTheListSeesItsNoticesJoinsAndOpensItsDynamics() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiBlend().postNoti(token(), Map.of("tissueId", "501", "noticeTitle", "春季联谊会",
                "noticeContent", "三月十日", "noticeFlag", "0")).blockingFirst();
        AssoListActivity list = open(AssoListActivity.class);
        assertTrue(texts(list).contains("女企业家协会"));
        tapText(list, "青年企业家商会");

        AssociationActivity association = next(list, AssociationActivity.class);
        String page = texts(association);
        assertTrue(page.contains("青年企业家商会"));
        assertTrue(page.contains("春季联谊会"));
        assertEquals(View.VISIBLE, association.findViewById(R.id.tv_join).getVisibility());
        tap(association, R.id.tv_join);
        assertEquals("已加入", tip());
        tap(association, R.id.tv_dynamic);
        assertTrue(texts(next(association, AssoDynamicActivity.class)).contains("青年企业家商会"));
    }
}
