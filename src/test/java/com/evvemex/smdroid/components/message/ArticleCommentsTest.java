package com.evvemex.smdroid.components.message;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgCommentActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class ArticleCommentsTest extends AppCase {

    @Test
    public void aCommentOnMyArticleIsListedForMeAndOpensTheArticle() {
        String me = account("pw1234");
        logIn(me, "pw1234");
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
