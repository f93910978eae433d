/*
 * Tests the one-to-one chat screen, which the chat helper opens from the other user's page. One
 * test sends a message, answers it from the other side through the messages tab and conversation
 * list, then sees the answer back. Another deletes a sent message and checks that it stays gone
 * after reopening. The third checks the message area's layout after two quick taps on the face
 * button.
 */
package com.evvemex.smdroid.components.improve.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgConversationActivity;

import java.time.Duration;

import org.junit.Test;

public class ChatTest extends AppCase {

    @Test
    public void someoneAnswersAMessageFromTheirMessagesTab() {
        String readerName = "钱" + phone(), writerName = "茶商" + phone();
        // The phone suffix keeps each nickname distinct, and the returned values are what logIn is
        // given later.
        String reader = nicknamed(readerName), writer = nicknamed(writerName);
        ChatActivity chat = chat(readerName);
        type(chat, R.id.et_chat, "你好，想订一批乌龙茶");
        tap(chat, R.id.btn_send);

        logIn(reader, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_conversation);
        MsgConversationActivity conversations = next(main, MsgConversationActivity.class);
        tapText(conversations, writerName);
        ChatActivity answer = next(conversations, ChatActivity.class);
        assertTrue(texts(answer).contains("你好，想订一批乌龙茶"));
        type(answer, R.id.et_chat, "欢迎来看样品");
        tap(answer, R.id.btn_send);

        logIn(writer, "pw1234");
        assertTrue(texts(chat(readerName)).contains("欢迎来看样品"));
    }

    @Test
    public void aLongPressDeletesAMessageForGood() {
        String someone = "孙" + phone();
        nicknamed(someone);
        logIn(account("pw1234"), "pw1234");
        ChatActivity chat = chat(someone);
        type(chat, R.id.et_chat, "打错了");
        tap(chat, R.id.btn_send);
        longPressText(chat, "打错了");
        tapDialogText("删除");
        assertFalse(texts(chat).contains("打错了"));
        // Reopening the chat loads its history again, so the message must be gone from storage and
        // not just from the open list.
        assertFalse(texts(chat(someone)).contains("打错了"));
    }

    @Test
    public void theMessagesStillFillTheScreenAfterTheFaceButtonIsTappedTwiceQuickly() {
        String someone = "周" + phone();
        nicknamed(someone);
        logIn(account("pw1234"), "pw1234");
        ChatActivity chat = chat(someone);
        tap(chat, R.id.btn_face);
        tap(chat, R.id.btn_face);
        // Letting a second of delayed work run means any timed layout change from the panel
        // toggles has finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        LinearLayout.LayoutParams messages = (LinearLayout.LayoutParams) chat.findViewById(R.id.refreshLayout).getLayoutParams();
        // Height 0 with weight 1 lets the messages take all the remaining height of the layout.
        assertEquals(0, messages.height);
        assertEquals(1f, messages.weight, 0f);
    }

    /** The chat with the user who goes by the nickname, opened from their page. */
    private static ChatActivity chat(String nickname) {
        UserPageActivity page = userPage(nickname);
        tap(page, R.id.btn_chat);
        return next(page, ChatActivity.class);
    }
}
