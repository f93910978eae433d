package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;

public class AccountRulesTest extends AppCase {

    @Test
    public void theMyRowsOpenTheLoginScreenUntilTheUserLogsIn() {
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.rl_wallet);
        next(main, LoginActivity.class);
        logIn(account("pw1234"), "pw1234");
        tap(main, R.id.rl_wallet);
        next(main, MyWalletActivity.class);
    }

    @Test
    public void aTokenGivenAgainElsewhereStopsWorkingAndTheUserIsToldToLogInAgain() {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        MainActivity main = mainTab(R.id.rl_my, null);
        passwordLogin(phone, "pw1234");
        tap(main, R.id.rl_wallet);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        assertTrue(tip().contains("请重新登录"));
        tapDialogText("确定");
        next(wallet, LoginActivity.class);
        assertTrue(wallet.isFinishing());
    }
}
