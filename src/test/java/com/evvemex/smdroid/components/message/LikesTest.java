package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgPriseActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class LikesTest extends AppCase {

    @Test
    public void aLikeOfMyDynamicOpensIt() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        String trendsId = Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新茶到店", "type", "0"))
                .blockingFirst().getResult().getId();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().dynamicPrise(token(), Map.of("trendsId", trendsId)).blockingFirst();

        logIn(me, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_prise);
        MsgPriseActivity likes = next(main, MsgPriseActivity.class);
        tapText(likes, "赞了你");
        assertTrue(texts(next(likes, DynamicDetailSqActivity.class)).contains("新茶到店"));
    }
}
