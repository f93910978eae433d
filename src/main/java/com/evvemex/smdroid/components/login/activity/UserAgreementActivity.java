package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;

import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;

/**
 * The user agreement, the page the login screens link to, served by the app's own server.
 */
public class UserAgreementActivity extends WebExplorerActivity {

    public static void launch(Activity activity) {
        launch(activity, UserAgreementActivity.class, PrivatePolicyActivity.page("1bb35ebd91474e7fa6a3acd738682ee1", "用户协议"));
    }
}
