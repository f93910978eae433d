package com.evvemex.smdroid.components.login;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.activity.MyWalletActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;

/**
 * Checks that the wallet row of the my tab opens the login screen before login and the wallet
 * screen after logIn. Both taps happen on the same MainActivity, which is never reopened.
 */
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
}
