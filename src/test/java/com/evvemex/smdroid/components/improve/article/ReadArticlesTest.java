/*
 * Covers reading articles. One test seeds an article and a comment through the Api as one account,
 * then as a second account likes the article, opens the likers and answers the comment in the app.
 * The other fills the article list past ten items and checks that a publish event on the bus
 * reloads it from the top. Data is created on the server first so the screens have something to
 * load.
 */
package com.evvemex.smdroid.components.improve.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePriseListActivity;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.fragment.ArticleFragment;
import com.evvemex.smdroid.components.improve.comment.activity.CommentReplayActivity;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import cn.droidlover.xdroidmvp.event.BusProvider;

import java.util.Map;

import org.junit.Test;

public class ReadArticlesTest extends AppCase {

    @Test
    public void aReaderOpensAnArticleFromTheTabLikesItAndRepliesToAComment() {
        logIn(account("pw1234"), "pw1234");
        String article = Api.getApiImprove().pubArticleOut(token(), Map.of("title", "春季招商会回顾", "content", "<p>三十家企业到场</p>")).blockingFirst().getResult().getId();
        Api.getApiImprove().articleComment(token(), Map.of("composeId", article, "content", "哪天举办？")).blockingFirst();
        // Logging in a second account makes the reader someone other than the author, so the like
        // count starts at zero.
        logIn(account("pw1234"), "pw1234");

        MainActivity main = mainTab(R.id.rl_blend, "文章");
        // Splitting with limit -1 gives one more piece than there are matches, so a length of 2
        // means the title appears exactly once in the tab.
        assertEquals(2, texts(main).split("春季招商会回顾", -1).length);
        tapText(main, "春季招商会回顾");
        ArticleDetailSqActivity detail = next(main, ArticleDetailSqActivity.class);
        assertTrue(texts(detail).contains("赞 0"));
        tap(detail, R.id.iv_prise1);
        assertTrue(texts(detail).contains("赞 1"));

        tapText(detail, "赞 1");
        ArticlePriseListActivity likes = next(detail, ArticlePriseListActivity.class);
        assertTrue(texts(likes).contains("+ 关注"));

        tapText(detail, "哪天举办？");
        CommentReplayActivity thread = next(detail, CommentReplayActivity.class);
        tap(thread, R.id.detail_page_do_comment);
        comment("下周六");
        assertEquals("1条回复", text(thread, R.id.toolbar_title));
    }

    @Test
    public void aNewArticleReloadsTheFirstPageAfterLoadMore() {
        logIn(account("pw1234"), "pw1234");
        // Twelve articles give the list more than ten items to show, which the assertion below
        // relies on.
        for (int i = 1; i <= 12; i++) {
            Api.getApiImprove().pubArticleOut(token(), Map.of("title", "行业周报" + i, "content", "<p>第" + i + "期</p>")).blockingFirst();
        }
        androidx.fragment.app.FragmentActivity host = open(androidx.fragment.app.FragmentActivity.class);
        ArticleFragment list = new ArticleFragment();
        list.setArguments(new android.os.Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The returned text is ignored; the call is made so the fragment's load has run before the
        // adapter is read.
        texts(host);
        assertTrue(list.getAdapter().getItemCount() > 10);

        Api.getApiImprove().pubArticleOut(token(), Map.of("title", "行业周报13", "content", "<p>第13期</p>")).blockingFirst();
        // The publish event must make the fragment fetch page one again, where the newest article,
        // number 13, comes first.
        BusProvider.getBus().post(new ArticleEvent(ArticleEvent.PUBLISH));
        texts(host);
        assertEquals("行业周报13", list.getAdapter().getDataSource().get(0).getTitle());
    }
}
