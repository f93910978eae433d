package com.evvemex.smdroid.components.improve.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePriseListActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class ReadArticlesTest extends AppCase {

    @Test
    public void aReaderOpensAnArticleFromTheTabAndLikesIt() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().pubArticleOut(token(), Map.of("title", "春季招商会回顾", "content", "<p>三十家企业到场</p>")).blockingFirst();
        logIn(account("pw1234"), "pw1234");

        MainActivity main = mainTab(R.id.rl_blend, "文章");
        assertEquals(2, texts(main).split("春季招商会回顾", -1).length);
        tapText(main, "春季招商会回顾");
        ArticleDetailSqActivity detail = next(main, ArticleDetailSqActivity.class);
        assertTrue(texts(detail).contains("赞 0"));
        tap(detail, R.id.iv_prise1);
        assertTrue(texts(detail).contains("赞 1"));

        tapText(detail, "赞 1");
        ArticlePriseListActivity likes = next(detail, ArticlePriseListActivity.class);
        assertTrue(texts(likes).contains("+ 关注"));
    }
}
