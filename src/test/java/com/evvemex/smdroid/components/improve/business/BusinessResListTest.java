/*
 * Checks the cooperation listings of the business tab and its search screen. Each test logs in a
 * new account and publishes a listing through the Api in circle sm with project type 0. It then
 * reads the listing back through the screens, as its author, as a guest after logging out, or
 * through a search that is typed and then cleared.
 */
package com.evvemex.smdroid.components.improve.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResSearchActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class BusinessResListTest extends AppCase {

    @Test
    public void aMemberFindsACooperationInTheBusinessTabAndReadsIt() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().businessResPub(token(), Map.of("circleId", "sm", "projectType", "0", "title", "寻找代理商",
                "industry", "餐饮", "introduction", "全国招商", "contacts", "李四", "phone", "13900000000")).blockingFirst();
        MainActivity main = mainTab(R.id.rl_sj, "找合作");
        // A row that joined the industry with an absent value would read 餐饮 · null, and the
        // listing must not.
        assertFalse(texts(main).contains("餐饮 · null"));
        tapText(main, "寻找代理商");
        assertTrue(texts(next(main, BusinessResActivity.class)).contains("全国招商"));
    }

    @Test
    public void aGuestReadsACooperationWithAShortPhone() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().businessResPub(token(), Map.of("circleId", "sm", "projectType", "0", "title", "寻找门店",
                "industry", "餐饮", "introduction", "本地招商", "contacts", "王五", "phone", "110")).blockingFirst();
        AccountManager.getInstance().loginOut();
        MainActivity main = mainTab(R.id.rl_sj, "找合作");
        tapText(main, "寻找门店");
        assertTrue(texts(next(main, BusinessResActivity.class)).contains("本地招商"));
    }

    @Test
    public void aReplyThatComesAfterTheSearchWasClearedShowsNoRows() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().businessResPub(token(), Map.of("circleId", "sm", "projectType", "0", "title", "寻找仓库",
                "industry", "物流", "introduction", "租用仓库", "contacts", "赵六", "phone", "13900000001")).blockingFirst();
        BusinessResSearchActivity search = org.robolectric.Robolectric.buildActivity(BusinessResSearchActivity.class,
                new android.content.Intent().putExtra("circleId", "sm").putExtra("projectType", 0)).setup().get();
        type(search, R.id.edt_search, "仓库");
        // Clearing the field right after searching means the reply for 仓库 must not fill the list;
        // the hint comes back and the list stays hidden.
        type(search, R.id.edt_search, "");
        assertEquals("输入文字搜索", text(search, R.id.tv_hint));
        assertEquals(View.GONE, search.findViewById(R.id.recycler).getVisibility());
    }
}
