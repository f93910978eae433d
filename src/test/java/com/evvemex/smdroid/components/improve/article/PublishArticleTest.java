/*
 * Exercises the article editor, whose WebView page reports the title and content back through the
 * Js2Android JavaScript interface. Each test plays the page's part by calling that interface's
 * methods reflectively, then runs the main looper so the screen acts on the values. One test
 * follows publishing through the preview to the server's own list of the user's articles. The
 * other checks that tapping a picture makes the editor tell the page to remove that image.
 */
package com.evvemex.smdroid.components.improve.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePreviewActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleUpdateActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PublishArticleTest extends AppCase {

    @Test
    public void anArticleWrittenInTheEditorIsPreviewedAndPublished() throws Exception {
        ArticlePublishActivity editor = fromPublishPanel(R.id.shangdao_btn, ArticlePublishActivity.class);
        // Tapping the menu makes the screen ask the page for its title and content; answering with
        // an empty title has to end in the tip and not the preview.
        tap(editor, R.id.rl_menu);
        page(editor, "getTitle", "");
        page(editor, "getContent", "<p>诚邀各位会员参加</p>");
        assertEquals("未填写标题", tip());

        tap(editor, R.id.rl_menu);
        page(editor, "getTitle", "开春合作洽谈会");
        page(editor, "getContent", "<p>诚邀各位会员参加</p>");
        // With a title present, the same pair of replies opens the preview, whose menu button
        // publishes and closes it.
        ArticlePreviewActivity preview = next(editor, ArticlePreviewActivity.class);
        tap(preview, R.id.rl_menu);
        assertTrue(preview.isFinishing());
        // The server's first page of ten of the user's own articles must now begin with the one
        // just written, with its content unchanged.
        List<ArticleItem> mine = Api.getApiImprove().articleListMy(token(), Map.of("pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        assertEquals("开春合作洽谈会", mine.get(0).getTitle());
        assertEquals("<p>诚邀各位会员参加</p>", mine.get(0).getContent());
    }

    @Test
    public void tappingAPictureWhileEditingAnArticleRemovesIt() throws Exception {
        ArticleItem article = new ArticleItem();
        article.setTitle("开春合作洽谈会");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("article", article);
        ArticleUpdateActivity editor = org.robolectric.Robolectric.buildActivity(ArticleUpdateActivity.class,
                new android.content.Intent().putExtra("bundle", bundle)).setup().get();
        WebView page = editor.findViewById(R.id.webview);
        // The tap arrives as ~-separated key=value pairs, and the url part is what the editor must
        // pass to the page's remove call.
        Object bridge = shadowOf(page).getJavascriptInterface("Js2Android");
        // The page calls its bridge on the WebView's own thread, not the main one.
        Thread tap = new Thread(() -> {
            try {
                bridge.getClass().getMethod("onTapImage", String.class).invoke(bridge, "id=1~alt=~url=http://127.0.0.1/1.png");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        tap.start();
        tap.join();
        // Running the main looper lets anything the bridge posted there happen before the
        // WebView's last loaded url is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:ZSSEditor.removeCurrentImage('http://127.0.0.1/1.png')", shadowOf(page).getLastLoadedUrl());
    }

    /** What the editor page reports through the screen's bridge (Js2Android) once the user has written. */
    private static void page(ArticlePublishActivity editor, String method, String value) throws Exception {
        Object bridge = shadowOf((WebView) editor.findViewById(R.id.webview)).getJavascriptInterface("Js2Android");
        bridge.getClass().getMethod(method, String.class).invoke(bridge, value);
        // Idling after each call lets the screen act on one value before the next call or
        // assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
