package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.activity.MibiListActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.improve.my.activity.TakeMoneyActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppCase {

    @Test
    public void theSignInsCoinsShowAndAWithdrawalToTheBoundWeChatWalletIsNotPaidOut() {
        logIn(account("pw1234"), "pw1234");
        tap(mainTab(R.id.rl_my, null), R.id.tv_sin);
        Api.getApiImprove().moneyBindWeicaht(token(), Map.of("openid", "o1", "nickname", "老王")).blockingFirst();
        MyWalletActivity wallet = myRow(R.id.rl_wallet, MyWalletActivity.class);
        assertEquals("5", text(wallet, R.id.tvMibi));
        tap(wallet, R.id.ll_mibi);
        assertTrue(texts(next(wallet, MibiListActivity.class)).contains("每日签到+ 5蜜币"));
        tap(wallet, R.id.tvGoGet);
        TakeMoneyActivity take = next(wallet, TakeMoneyActivity.class);
        assertEquals("绑定后可直接提现", text(take, R.id.tv_bind));
        tap(take, R.id.ll_wechat_new);
        assertEquals("提现微信账号：老王", text(take, R.id.tv_bind));
        tapText(take, "10元");
        tap(take, R.id.btn_enter);
        assertEquals("请稍后", tip());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shownTip("提现成功"));
        assertEquals("0.00", text(take, R.id.tv_money));
    }
}
