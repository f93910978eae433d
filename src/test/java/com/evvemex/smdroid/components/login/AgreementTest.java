package com.evvemex.smdroid.components.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.activity.PrivatePolicyActivity;
import com.evvemex.smdroid.components.login.activity.RegisterActivity;

import org.junit.Test;

/**
 * Checks that the agreement link on the login screen and the privacy policy link on the register
 * screen open pages with the expected toolbar title and loaded URL. title reads the toolbar_title
 * text view, and url asks Robolectric's WebView shadow for the last URL loaded, so both helpers
 * need the started page to contain those views.
 */
public class AgreementTest extends AppCase {

    @Test
    public void agreementAndPolicyLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_rule);
        WebExplorerActivity agreement = next(login, WebExplorerActivity.class);
        assertEquals("用户协议", title(agreement));
        // The agreement URL is compared with a fixed absolute string, whereas the policy URL is
        // built from the smdroid.baseUrl system property, so only the policy check follows the
        // configured server.
        assertEquals("https://admin.portal.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1",
                url(agreement));

        RegisterActivity register = open(RegisterActivity.class);
        tap(register, R.id.tv_policy);
        PrivatePolicyActivity policy = next(register, PrivatePolicyActivity.class);
        assertEquals("隐私政策", title(policy));
        assertEquals(System.getProperty("smdroid.baseUrl") + "static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5",
                url(policy));
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String url(Activity page) {
        // The shadow reports the URL of the latest loadUrl call, so content loaded by another
        // WebView method would not show up here.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
