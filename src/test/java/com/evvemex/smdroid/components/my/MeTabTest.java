package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;

public class MeTabTest extends AppCase {

    @Test
    public void dailySignInIsTakenOnceAndShown() {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_my, null);
        TextView sign = main.findViewById(R.id.tv_sin);
        assertEquals(" 签到 ", sign.getText().toString());
        tap(main, R.id.tv_sin);
        assertEquals("签到成功", tip());
        assertEquals("已签到", sign.getText().toString());
        assertTrue(AccountManager.getInstance().getUserInfo().isSignFlag());
    }
}
