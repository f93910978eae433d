package com.evvemex.smdroid.components.improve.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.vote.fragment.VoteFragment;

import org.junit.Test;

public class VoteListTest extends AppCase {

    @Test
    public void listsTheVotesAndOpensTheTappedOnesPageWithTheToken() {
        logIn(account("pw1234"), "pw1234");
        FragmentActivity tab = show(new VoteFragment());
        assertTrue(texts(tab).contains("年度优秀企业投票"));

        tapText(tab, "最美商会人评选");
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://vote.example/h5/vote?id=1&token=" + token(), page.getStringExtra("url"));
    }

    @Test
    public void aVisitorIsSentToLogInInsteadOfTheVotePage() {
        AccountManager.getInstance().saveToken("");
        FragmentActivity tab = show(new VoteFragment());
        tapText(tab, "最美商会人评选");
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
