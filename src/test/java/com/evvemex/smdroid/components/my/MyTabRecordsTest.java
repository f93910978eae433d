/*
 * Checks the Me tab's counters and the nickname prompt shown to new accounts. The tab's fragment
 * is found by type among the main activity's fragments. The prompt is found among all dialogs
 * Robolectric has shown, by a view it contains.
 */
package com.evvemex.smdroid.components.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.fragment.MyFragmentSq;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyTabRecordsTest extends AppCase {

    @Test
    public void theCountsComeFromWhatWasPublishedAndFollowed() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "新品到店", "type", "0")).blockingFirst();
        // newFollower switches the session to the follower, hence the second login before the tab
        // is opened.
        newFollower(AccountManager.getInstance().getUserInfo().getUniqueId());

        logIn(me, "pw1234");
        View tab = mainTab(R.id.rl_my, null).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragmentSq).findFirst().get().getView();
        // One dynamic, no follows and one fan: each count comes from the server state made above.
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_dynamic_num)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_focus_num)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_fans_num)).getText().toString());
    }

    @Test
    public void aNewUserIsAskedForANicknameUntilOneIsSet() {
        logIn(account("pw1234"), "pw1234");
        mainTab(R.id.rl_my, null);
        assertTrue(AccountManager.getInstance().getUserInfo().isNeedSetNicknameFlag());
        // The prompt is found by its next-step view; get() fails the test if no such dialog was
        // shown.
        View asked = ShadowDialog.getShownDialogs().stream().map(d -> d.getWindow().getDecorView())
                .filter(d -> d.findViewById(R.id.ll_next) != null).findFirst().get();
        asked.findViewById(R.id.ll_next).performClick();
        // Idling after each click runs the posted UI work, so the dialog's next step is in place
        // before tv_ok is clicked.
        shadowOf(getMainLooper()).idle();
        asked.findViewById(R.id.tv_ok).performClick();
        shadowOf(getMainLooper()).idle();
        // The tab is opened again before the check, and the account flag must now be false.
        mainTab(R.id.rl_my, null);
        assertFalse(AccountManager.getInstance().getUserInfo().isNeedSetNicknameFlag());
    }
}
