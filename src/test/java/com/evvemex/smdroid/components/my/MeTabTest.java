/*
 * Covers the daily sign-in from both places it is offered, the Me tab and the task screen. Each
 * test checks the label or visibility change, the success tip and the sign flag held by the
 * account or the server.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.my.activity.MyTaskActivity;
import com.evvemex.smdroid.components.my.model.MibiRule;
import com.evvemex.smdroid.net.Api;

import org.junit.Test;

public class MeTabTest extends AppCase {

    @Test
    public void dailySignInIsTakenOnceAndShown() {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_my, null);
        TextView sign = main.findViewById(R.id.tv_sin);
        // The unsigned label includes its surrounding spaces, so the comparison is exact.
        assertEquals(" 签到 ", sign.getText().toString());
        tap(main, R.id.tv_sin);
        assertEquals("签到成功", tip());
        assertEquals("已签到", sign.getText().toString());
        assertTrue(AccountManager.getInstance().getUserInfo().isSignFlag());
    }

    @Test
    public void theTasksShowTheCoinRulesAndTakeTheDaysSignIn() {
        logIn(account("pw1234"), "pw1234");
        MyTaskActivity tasks = myRow(R.id.ll_my_task, MyTaskActivity.class);
        // The coin amount is read from the rule API instead of being fixed. It must be non-zero so
        // that the label checks below can tell a real amount from an empty rule.
        MibiRule.ResultBean rules = Api.getApiMy().mibiRule(token()).blockingFirst().getResult();
        assertNotEquals(0, rules.getSignCoinNum());
        assertEquals("+" + rules.getSignCoinNum() + "蜜币", ((TextView) tasks.findViewById(R.id.tv_num_day)).getText().toString());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.tv_sign).getVisibility());
        tap(tasks, R.id.tv_sign);
        assertEquals("签到成功", tip());
        // After signing, the sign button is gone and the signed marker shows, while the reward
        // label keeps the same amount.
        assertEquals(View.GONE, tasks.findViewById(R.id.tv_sign).getVisibility());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.tv_sin_day).getVisibility());
        assertEquals("+" + rules.getSignCoinNum() + "蜜币", ((TextView) tasks.findViewById(R.id.tv_num_day)).getText().toString());
        assertTrue(Api.getApiMy().mibiRule(token()).blockingFirst().getResult().isSignFlag());
    }
}
