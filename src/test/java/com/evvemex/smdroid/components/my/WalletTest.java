/*
 * Covers the wallet flows: coins from the daily sign-in, and a withdrawal to a WeChat account
 * bound through the API. It also covers rewarding another user's dynamic and finding it in my
 * rewards, and the share price set on my own circle. Payments are completed by
 * paid(awaitedOrder()), not by the pay screen.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleSaleSetActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleSetActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PrePayRewardDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.RewardDynamicActivity;
import com.evvemex.smdroid.components.improve.my.activity.MibiListActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyRewardActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.improve.my.activity.RewardPayDetailActivity;
import com.evvemex.smdroid.components.improve.my.activity.TakeMoneyActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppCase {

    @Test
    public void theSignInsCoinsShowAndAWithdrawalToTheBoundWeChatWalletIsNotPaidOut() {
        logIn(account("pw1234"), "pw1234");
        // Signing in on the Me tab earns the coins that the wallet then shows as 5, and that the
        // coin history lists with a time.
        tap(mainTab(R.id.rl_my, null), R.id.tv_sin);
        Api.getApiImprove().moneyBindWeicaht(token(), Map.of("openid", "o1", "nickname", "老王")).blockingFirst();
        MyWalletActivity wallet = myRow(R.id.rl_wallet, MyWalletActivity.class);
        assertEquals("5", text(wallet, R.id.tvMibi));
        tap(wallet, R.id.ll_mibi);
        // (?s) lets .* cross the line breaks in the joined screen texts. The entry must be
        // followed by a time in yyyy-MM-dd HH:mm:ss form.
        assertTrue(texts(next(wallet, MibiListActivity.class)).matches("(?s).*每日签到\\+ 5蜜币\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
        tap(wallet, R.id.tvGoGet);
        TakeMoneyActivity take = next(wallet, TakeMoneyActivity.class);
        assertEquals("绑定后可直接提现", text(take, R.id.tv_bind));
        tap(take, R.id.ll_wechat_new);
        // Choosing the WeChat option shows the account bound above, by its nickname.
        assertEquals("提现微信账号：老王", text(take, R.id.tv_bind));
        tapText(take, "10元");
        tap(take, R.id.btn_enter);
        // Withdrawing 10 shows the wait tip, leaves the latest dialog closed, gives no success tip
        // and keeps the balance at 0.00.
        assertEquals("请稍后", tip());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shownTip("提现成功"));
        assertEquals("0.00", text(take, R.id.tv_money));
    }

    @Test
    public void aDynamicRewardedAndPaidShowsInMyRewards() {
        // The dynamic belongs to the nicknamed first account. The reward comes from the second
        // account logged in after it.
        nicknamed("老李");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "老李的新店开业", "type", "0")).blockingFirst();
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "动态");
        tapText(main, "老李的新店开业");
        DynamicDetailSqActivity detail = next(main, DynamicDetailSqActivity.class);
        tapShown(detail, R.id.ll_reward);
        RewardDynamicActivity reward = next(detail, RewardDynamicActivity.class);
        tapText(reward, "8元");
        tap(reward, R.id.btn_enter);
        PrePayRewardDynamicActivity pay = next(reward, PrePayRewardDynamicActivity.class);
        tap(pay, R.id.ll_alipay);
        tap(pay, R.id.btn_enter);
        paid(awaitedOrder());
        MyRewardActivity mine = myRow(R.id.ll_reward, MyRewardActivity.class);
        // The 8 yuan reward appears in my rewards with one decimal, and its row names the rewarded
        // user.
        assertTrue(texts(mine).contains("8.0元"));
        tapText(mine, "打赏 老李");
        RewardPayDetailActivity paid = next(mine, RewardPayDetailActivity.class);
        // The detail's link leads back to the rewarded dynamic.
        tap(paid, R.id.tv_see);
        assertTrue(texts(next(paid, DynamicDetailSqActivity.class)).contains("老李的新店开业"));
    }

    @Test
    public void theDistributionShareSetOnMyCircleIsKept() {
        logIn(account("pw1234"), "pw1234");
        newCircle("分销茶商会", "茶叶批发");
        CircleSetActivity set = circleMore("分销茶商会", R.id.ll_set, CircleSetActivity.class);
        tap(set, R.id.ll_share_set);
        CircleSaleSetActivity share = next(set, CircleSaleSetActivity.class);
        // The share price is typed and saved from the menu. Reopening the setting screen must show
        // 12.5 again.
        type(share, R.id.edt_share_price, "12.5");
        tap(share, R.id.rl_menu);
        tap(set, R.id.ll_share_set);
        assertEquals("12.5", text(next(set, CircleSaleSetActivity.class), R.id.edt_share_price));
    }
}
