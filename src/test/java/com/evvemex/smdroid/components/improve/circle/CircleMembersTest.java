package com.evvemex.smdroid.components.improve.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleMembersActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleMembersTest extends AppCase {

    @Test
    public void onlyAdminsGetTheManageButtonOnMembers() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().joinCircleNoAudit(token(), Map.of("circleId", "m1")).blockingFirst();
        CircleMembersActivity asAdmin = members(true);
        assertTrue(texts(asAdmin).contains("+ 关注"));
        assertEquals(View.VISIBLE, asAdmin.findViewById(R.id.tv_operation).getVisibility());
        CircleMembersActivity asMember = members(false);
        texts(asMember);
        assertEquals(View.GONE, asMember.findViewById(R.id.tv_operation).getVisibility());
    }

    private static CircleMembersActivity members(boolean adminFlag) {
        return Robolectric.buildActivity(CircleMembersActivity.class, new Intent().putExtra("circleId", "m1")
                .putExtra("adminFlag", adminFlag).putExtra("createFlag", Boolean.FALSE)).setup().get();
    }
}
