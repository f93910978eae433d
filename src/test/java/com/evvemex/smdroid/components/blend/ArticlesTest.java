package com.evvemex.smdroid.components.blend;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.components.blend.activity.ArticleDetailActivity;
import com.evvemex.smdroid.components.blend.activity.ArticleListActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class ArticlesTest extends AppCase {

    @Test
    public void aBusinessArticleIsListedAndRead() {
        logIn(account("pw1234"), "pw1234");
        Api.getApiMain().postArticle(token(), Map.of("newsTitle", "小微企业怎样融资", "newsContent", "先理清现金流")).blockingFirst();

        logIn(account("pw1234"), "pw1234");
        ArticleListActivity list = open(ArticleListActivity.class);
        tapText(list, "小微企业怎样融资");
        assertTrue(texts(next(list, ArticleDetailActivity.class)).contains("小微企业怎样融资"));
    }
}
