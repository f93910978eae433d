package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class CommonPageTest extends OldPages {

    @Test
    public void myOldPageCountsWhatIPublishedAndAsksForTheRealNameCheckBeforeAChat() {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", "林小姐", "provinceName", "浙江")).blockingFirst();
        Api.getApiMain().postZhao(token(), Map.of("newsTitle", "厂房招租", "typeId", "1", "newsContent", "五千平")).blockingFirst();
        Api.getApiMain().postZhao(token(), Map.of("newsTitle", "设备招标", "typeId", "2", "newsContent", "两条产线")).blockingFirst();
        logIn(phone, "pw1234");

        CommonPageActivity page = myOldPage();
        String shown = texts(page);
        assertTrue(shown.contains("林小姐"));
        assertTrue(shown.contains("浙江"));
        assertTrue(shown.contains("商机2"));
        tap(page, R.id.btn_chat);
        assertTrue(shownTip("聊天前，请实名认证！"));
    }
}
