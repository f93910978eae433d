package com.evvemex.smdroid.components.improve.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;

import org.junit.Test;

/**
 * Checks the vote list in the blend tab. A logged-in user sees the entries, and tapping one starts
 * the common web screen with a URL that carries the current token. A user without a token is sent
 * to the login screen instead. Both tests read what main started through started.
 */
public class VoteListTest extends AppCase {

    @Test
    public void listsTheVotesAndOpensTheTappedOnesPageWithTheToken() {
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "投票");
        assertTrue(texts(main).contains("年度优秀企业投票"));

        tapText(main, "最美商会人评选");
        Intent page = started(main);
        assertEquals(WebCommonActivity.class.getName(), page.getComponent().getClassName());
        // The URL must end with the exact token string, so any change in how the token is appended
        // breaks this comparison.
        assertEquals("https://vote.example/h5/vote?id=1&token=" + token(), page.getStringExtra("url"));
    }

    @Test
    public void aVisitorIsSentToLogInInsteadOfTheVotePage() {
        // Saving an empty token puts the app in the visitor state for this test.
        AccountManager.getInstance().saveToken("");
        MainActivity main = mainTab(R.id.rl_blend, "投票");
        // Clearing earlier started activities leaves only what the tap starts, and the later null
        // from started shows the tap started exactly one screen.
        shadowOf(main).clearNextStartedActivities();
        tapText(main, "最美商会人评选");
        Intent next = started(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(started(main));
    }
}
