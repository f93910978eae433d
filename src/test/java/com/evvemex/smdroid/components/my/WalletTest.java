package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.activity.DistributionGoodsActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyRewardActivity;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.improve.my.activity.SaleHelpActivity;
import com.evvemex.smdroid.components.improve.my.activity.TakeMoneyActivity;
import com.evvemex.smdroid.net.Api;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppCase {

    @Test
    public void aWithdrawalToTheBoundWeChatWalletIsAskedForAndNotPaidOut() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().moneyBindWeicaht(token(), Map.of("openid", "o1", "nickname", "老王")).blockingFirst();
        MyWalletActivity wallet = myRow(R.id.rl_wallet, MyWalletActivity.class);
        assertEquals("¥0.00", text(wallet, R.id.tvMoney));
        tap(wallet, R.id.tvGoGet);
        TakeMoneyActivity take = next(wallet, TakeMoneyActivity.class);
        assertEquals("绑定后可直接提现", text(take, R.id.tv_bind));
        tap(take, R.id.ll_wechat_new);
        assertEquals("提现微信账号：老王", text(take, R.id.tv_bind));
        tap(take, R.id.btn_enter);
        assertEquals("请选择提现金额", tip());
        tapText(take, "10元");
        tap(take, R.id.btn_enter);
        assertEquals("请稍后", tip());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shownTip("提现成功"));
        assertEquals("0.00", text(take, R.id.tv_money));
    }

    @Test
    public void myRewardsListNothingUnpaid() {
        logIn(account("pw1234"), "pw1234");
        MyRewardActivity rewards = myRow(R.id.ll_reward, MyRewardActivity.class);
        texts(rewards);
        assertEquals(0, rewards.getAdapter().getItemCount());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(QMUITipDialog.class::isInstance));
    }

    @Test
    public void thePromotionCentreTotalsMyDistributionIncome() {
        logIn(account("pw1234"), "pw1234");
        SaleHelpActivity sale = myRow(R.id.ll_sale_help, SaleHelpActivity.class);
        assertEquals("¥0.00", text(sale, R.id.tv_goods_money));
        assertEquals("¥0.00", text(sale, R.id.tv_circle_money));
        tap(sale, R.id.ll_goods);
        next(sale, DistributionGoodsActivity.class);
    }
}
