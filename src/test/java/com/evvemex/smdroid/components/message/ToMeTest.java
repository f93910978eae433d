package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgCommentActivity;
import com.evvemex.smdroid.components.message.activity.MsgReplyActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

/**
 * Checks that the comment and reply lists in the messages tab show what other accounts did to my
 * content, and that tapping a row opens that content. Each test publishes as me through the API,
 * switches to a second account to comment or reply, and logs back in as me before opening the
 * messages tab.
 */
public class ToMeTest extends AppCase {

    @Test
    public void aCommentAndAReplyOnMyDynamicAreListedForMe() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        String trendsId = Api.getApiImprove().pubDynamicOut(token(), Map.of("content", "求购茶具", "type", "0"))
                .blockingFirst().getResult().getId();
        // My own comment is created first so the other account has a comment of mine to reply to,
        // and its id is what replyDynamicComment needs.
        String commentId = Api.getApiImprove().dynamicComment(token(), Map.of("composeId", trendsId, "content", "要现货"))
                .blockingFirst().getResult().getId();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().dynamicComment(token(), Map.of("composeId", trendsId, "content", "我有货")).blockingFirst();
        Api.getApiImprove().replyDynamicComment(token(), Map.of("commentId", commentId, "content", "明天发")).blockingFirst();

        logIn(me, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_comment);
        String comments = texts(next(main, MsgCommentActivity.class));
        assertTrue(comments.contains("评论了你：我有货"));
        // My own comment on my own dynamic must not be listed as a comment to me, while the other
        // account's comment must be.
        assertFalse(comments.contains("评论了你：要现货"));
        // The reply row is tapped on the same MainActivity after the comment list opened, so both
        // lists come from one messages tab.
        tap(main, R.id.rl_reply);
        MsgReplyActivity replies = next(main, MsgReplyActivity.class);
        // The row text pairs the reply label with the comment that was replied to, here my own,
        // and tapping it must lead to the dynamic that holds that comment.
        tapText(replies, "回复了你的评论：要现货");
        assertTrue(texts(next(replies, DynamicDetailSqActivity.class)).contains("求购茶具"));
    }

    @Test
    public void aCommentOnMyArticleIsListedForMeAndOpensTheArticle() {
        String me = account("pw1234");
        logIn(me, "pw1234");
        // The content is HTML; the detail screen is later checked only for the title.
        String article = Api.getApiImprove().pubArticleOut(token(), Map.of("title", "秋季展会预告", "content", "<p>十月开幕</p>"))
                .blockingFirst().getResult().getId();
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().articleComment(token(), Map.of("composeId", article, "content", "在哪个馆？")).blockingFirst();

        logIn(me, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_comment);
        MsgCommentActivity comments = next(main, MsgCommentActivity.class);
        tapText(comments, "评论了你：在哪个馆？");
        assertTrue(texts(next(comments, ArticleDetailSqActivity.class)).contains("秋季展会预告"));
    }
}
