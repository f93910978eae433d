package com.evvemex.smdroid.components.improve.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgConversationActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppCase {

    @Test
    public void someoneAnswersAMessageFromTheirMessagesTab() {
        String reader = account("pw1234");
        logIn(reader, "pw1234");
        String readerId = AccountManager.getInstance().getUserInfo().getId() + "";
        String writer = account("pw1234");
        logIn(writer, "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", "茶商老林")).blockingFirst();
        ChatActivity chat = chat(readerId);
        type(chat, R.id.et_chat, "你好，想订一批乌龙茶");
        tap(chat, R.id.btn_send);

        logIn(reader, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_conversation);
        MsgConversationActivity conversations = next(main, MsgConversationActivity.class);
        tapText(conversations, "茶商老林");
        ChatActivity answer = next(conversations, ChatActivity.class);
        assertTrue(texts(answer).contains("你好，想订一批乌龙茶"));
        type(answer, R.id.et_chat, "欢迎来看样品");
        tap(answer, R.id.btn_send);

        logIn(writer, "pw1234");
        assertTrue(texts(chat(readerId)).contains("欢迎来看样品"));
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
