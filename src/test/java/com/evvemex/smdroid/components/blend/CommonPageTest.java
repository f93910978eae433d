/*
 * Checks the old page against data set up through the Api services: nickname and province, one
 * opportunity, one goods item and followers. A second test opens a page with an id the server
 * reports as not found. The first test reaches the page through myOldPage, and the second builds
 * it directly from an intent carrying the "ID" extra.
 */
package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CommonPageTest extends OldPages {

    @Test
    public void myOldPageShowsMyFansAndWhatIPublishedAndAsksForTheRealNameCheckBeforeAChat() {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", "林小姐", "provinceName", "浙江")).blockingFirst();
        Api.getApiMain().postZhao(token(), Map.of("newsTitle", "厂房招租", "typeId", "1", "newsContent", "五千平")).blockingFirst();
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        Api.getApiMain().postGoods(token(), Map.of("goodsName", okhttp3.RequestBody.create(text, "茶叶")),
                okhttp3.MultipartBody.Part.createFormData("file", "tea.png", okhttp3.RequestBody.create(text, "png"))).blockingFirst();
        String me = "" + AccountManager.getInstance().getUserInfo().getId();
        // The loop logs in at i = 0 and i = 2, so two accounts each call focus twice on the same
        // user. The page must then show exactly 2 fans, so a repeated follow adds no fan.
        for (int i = 0; i < 4; i++) {
            if (i % 2 == 0) {
                logIn(account("pw1234"), "pw1234");
            }
            Api.getApiBlend().focus(token(), Map.of("userId", me)).blockingFirst();
        }
        // Logging back in with the first phone makes myOldPage open that user's own page.
        logIn(phone, "pw1234");

        CommonPageActivity page = myOldPage();
        String shown = texts(page);
        assertTrue(shown.contains("林小姐") && shown.contains("浙江") && shown.contains("商机1") && shown.contains("商品1"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_fans)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_fans).getVisibility());
        // With 2 fans, both the empty-list hint and the see-more row stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_see_more_fans).getVisibility());
        tap(page, R.id.btn_chat);
        assertTrue(shownTip("聊天前，请实名认证！"));
    }

    @Test
    public void theRowsOfAnOldPageThatFailedToLoadOpenNothing() {
        logIn(account("pw1234"), "pw1234");
        // The ID is "gone" followed by phone(). The page must answer it with the not-found tip.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPageActivity.class).putExtra("ID", "gone" + phone());
        CommonPageActivity page = Robolectric.buildActivity(CommonPageActivity.class, intent).setup().get();
        texts(page);
        assertTrue(shownTip("不存在或已删除"));
        // Tapping both rows after the failed load must start no activity, so started(page) stays
        // null.
        tap(page, R.id.rl_love);
        tap(page, R.id.rl_dynamic);
        assertNull(started(page));
    }
}
