/*
 * Edits the profile from the Me tab and checks the saved values both in the local account and on
 * the server. It also opens the education editor with a prepared record to check that its dates
 * are displayed.
 */
package com.evvemex.smdroid.components.my;

import static org.junit.Assert.assertEquals;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.activity.EdtEduActivity;
import com.evvemex.smdroid.components.my.activity.UserInfoActivity;
import com.evvemex.smdroid.components.my.model.Education;
import com.evvemex.smdroid.net.Api;

import com.google.gson.Gson;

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
        // The nickname is checked in the local account and the company on the server, so both
        // places that hold the profile are covered.
        assertEquals("老王", AccountManager.getInstance().getUserInfo().getNickname());
        assertEquals("商联会", Api.getApiMy().myInfo(token()).blockingFirst().getResult().getCompany());
    }

    @Test
    public void anEducationOpenedToEditShowsItsAdmissionAndGraduationDates() {
        logIn(account("pw1234"), "pw1234");
        UserInfoActivity profile = myRow(R.id.ll_user_info, UserInfoActivity.class);
        // The education record is built from JSON with Gson. Launching with "EDT" opens it for
        // editing, and its two dates must appear exactly as given.
        EdtEduActivity.launch(profile, "EDT", new Gson().fromJson("{\"id\":1,\"education\":\"本科\",\"school\":\"复旦大学\","
                + "\"major\":\"法学\",\"admissionTime\":\"2010.09\",\"graduationTime\":\"2014.07\"}", Education.class));
        EdtEduActivity screen = next(profile, EdtEduActivity.class);
        assertEquals("2010.09", text(screen, R.id.tv_start_time));
        assertEquals("2014.07", text(screen, R.id.tv_end_time));
    }
}
