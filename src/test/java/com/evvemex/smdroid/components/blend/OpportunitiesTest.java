/*
 * Posts two opportunities with typeId 1 and 2, then opens the old page's opportunity list and the
 * detail screen of one of them.
 */
package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.BusinessmanZhaoActivity;
import com.evvemex.smdroid.components.blend.activity.CommonPageActivity;
import com.evvemex.smdroid.components.blend.activity.ZhaoDetailActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class OpportunitiesTest extends OldPages {

    @Test
    public void myOpportunitiesAreListedAndRead() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiMain().postZhao(token(), Map.of("newsTitle", "仓库招租", "typeId", "1", "newsContent", "三千平")).blockingFirst();
        Api.getApiMain().postZhao(token(), Map.of("newsTitle", "物流招标", "typeId", "2", "newsContent", "冷链")).blockingFirst();

        CommonPageActivity page = myOldPage();
        tap(page, R.id.rl_sj);
        BusinessmanZhaoActivity list = next(page, BusinessmanZhaoActivity.class);
        // The list must show the type 1 post, and the type 2 post is then opened from the same
        // list.
        assertTrue(texts(list).contains("仓库招租"));
        tapText(list, "物流招标");
        ZhaoDetailActivity detail = next(list, ZhaoDetailActivity.class);
        // The detail screen opened from the second post's title must show that same title.
        assertTrue(texts(detail).contains("物流招标"));
    }
}
