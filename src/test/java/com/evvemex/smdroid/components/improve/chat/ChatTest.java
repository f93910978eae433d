package com.evvemex.smdroid.components.improve.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppCase {

    @Test
    public void aMessageLeftForSomeoneStaysInTheConversation() {
        String someone = someone();
        ChatActivity chat = chat(someone);
        type(chat, R.id.et_chat, "明天见");
        tap(chat, R.id.btn_send);
        assertTrue(texts(chat).contains("明天见"));
        assertTrue(texts(chat(someone)).contains("明天见"));
    }

    @Test
    public void aLongPressDeletesAMessageForGood() {
        String someone = someone();
        ChatActivity chat = chat(someone);
        type(chat, R.id.et_chat, "打错了");
        tap(chat, R.id.btn_send);
        longPressText(chat, "打错了");
        tapDialogText("删除");
        assertFalse(texts(chat).contains("打错了"));
        assertFalse(texts(chat(someone)).contains("打错了"));
    }

    /** Someone else's uniqueId, the user being logged in as a new account. */
    private static String someone() {
        logIn(account("pw1234"), "pw1234");
        String someone = AccountManager.getInstance().getUserInfo().getId() + "";
        logIn(account("pw1234"), "pw1234");
        return someone;
    }

    private static ChatActivity chat(String uniqueId) {
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uniqueId", uniqueId)).setup().get();
    }
}
