package com.evvemex.smdroid.components.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.net.AppUrl;

/**
 * The privacy policy, the page the login screens link to, served by the app's own server.
 */
public class PrivatePolicyActivity extends WebExplorerActivity {

    public static void launch(Activity activity) {
        launch(activity, PrivatePolicyActivity.class, page("25108705aa294f0593f142babdd560c5", "隐私政策"));
    }

    static Bundle page(String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", AppUrl.BASE_URL + "static/agreement/websitelink.html?id=" + id);
        bundle.putString("EXTRA_TITLE", title);
        bundle.putBoolean("EXTRA_FIXD_TITLE", true);
        return bundle;
    }
}
