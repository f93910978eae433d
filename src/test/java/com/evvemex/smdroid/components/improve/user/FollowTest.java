package com.evvemex.smdroid.components.improve.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FollowTest extends AppCase {

    @Test
    public void followingSomeoneWhoFollowsYouMakesItMutual() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        newFollower(AccountManager.getInstance().getUserInfo().getUniqueId());
        String theirId = AccountManager.getInstance().getUserInfo().getUniqueId();

        logIn(me, "pw1234");
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class,
                new Intent().putExtra("ID", theirId)).setup().get();
        texts(page);
        TextView follow = page.findViewById(R.id.tv_focus);
        assertEquals("+ 关注", follow.getText().toString());
        tap(page, R.id.tv_focus);
        assertEquals("互相关注", follow.getText().toString());
    }
}
