package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.activity.UserInfoActivity;
import com.evvemex.smdroid.net.Api;

import org.junit.Test;

public class ProfileTest extends AppCase {

    @Test
    public void editedProfileIsSavedOnTheServerAndInTheAccount() {
        logIn(account("pw1234"), "pw1234");
        UserInfoActivity screen = myRow(R.id.ll_user_info, UserInfoActivity.class);
        type(screen, R.id.et_nickname, "老王");
        type(screen, R.id.et_company, "商联会");
        tap(screen, R.id.btn_enter);
        assertEquals("保存成功", tip());
        assertEquals("老王", AccountManager.getInstance().getUserInfo().getNickname());
        assertEquals("商联会", Api.getApiMy().myInfo(token()).blockingFirst().getResult().getCompany());
    }
}
