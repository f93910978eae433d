/*
 * Checks editing a dynamic from the user's own list: opening it, choosing 编辑 from the detail menu,
 * and saving. A text dynamic must get its new text. A link dynamic saved without changes must keep
 * its link URL. The result is read back through the API's list of the user's own dynamics.
 */
package com.evvemex.smdroid.components.improve.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.MyDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.UpdateDynamicActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class UpdateDynamicTest extends AppCase {

    @Test
    public void editingATextDynamicReplacesItsText() {
        logIn(account("pw1234"), "pw1234");
        // Type 0 is a plain text dynamic.
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "周六开放日", "type", "0")).blockingFirst();
        MyDynamicActivity mine = myRow(R.id.ll_my_dynamic, MyDynamicActivity.class);
        tapText(mine, "周六开放日");
        DynamicDetailSqActivity detail = next(mine, DynamicDetailSqActivity.class);
        // The edit action is reached in two steps: the menu button opens a dialog, and 编辑 is
        // tapped there.
        tap(detail, R.id.rl_menu);
        tapDialogText("编辑");
        UpdateDynamicActivity screen = next(detail, UpdateDynamicActivity.class);

        type(screen, R.id.edt_content, "周日开放日");
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());
        // Item 0 of the user's own list is taken to be the only dynamic this test published.
        assertEquals("周日开放日", Api.getApiImprove().dynamicListMy(token(), Map.of()).blockingFirst().getResult().getList().get(0).getContent());
    }

    @Test
    public void savingALinkDynamicKeepsItsLink() {
        logIn(account("pw1234"), "pw1234");
        // Type 3 carries its link as a JSON string holding a title and a URL.
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新店官网", "type", "3",
                "link", "{\"title\":\"小店官网\",\"url\":\"https://shop.example/\"}")).blockingFirst();
        MyDynamicActivity mine = myRow(R.id.ll_my_dynamic, MyDynamicActivity.class);
        tapText(mine, "新店官网");
        DynamicDetailSqActivity detail = next(mine, DynamicDetailSqActivity.class);
        tap(detail, R.id.rl_menu);
        tapDialogText("编辑");
        UpdateDynamicActivity screen = next(detail, UpdateDynamicActivity.class);

        // Nothing is changed before saving, so any loss of the link comes from the save itself.
        tap(screen, R.id.btn_pub);
        assertTrue(screen.isFinishing());
        assertEquals("https://shop.example/", Api.getApiImprove().dynamicListMy(token(), Map.of()).blockingFirst().getResult().getList().get(0).getLinkInfo().getUrl());
    }
}
