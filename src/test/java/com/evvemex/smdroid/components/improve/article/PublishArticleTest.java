package com.evvemex.smdroid.components.improve.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePreviewActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PublishArticleTest extends AppCase {

    @Test
    public void aPreviewedArticleIsPublishedAndListedAsMine() {
        logIn(account("pw123456"), "pw123456");
        Bundle bundle = new Bundle();
        bundle.putString("title", "开春合作洽谈会");
        bundle.putString("content", "<p>诚邀各位会员参加</p>");
        ArticlePreviewActivity preview = Robolectric.buildActivity(ArticlePreviewActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        tap(preview, R.id.rl_menu);
        assertTrue(preview.isFinishing());
        List<ArticleItem> mine = Api.getApiImprove().articleListMy(token(), Map.of("pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        assertEquals("开春合作洽谈会", mine.get(0).getTitle());
        assertEquals("<p>诚邀各位会员参加</p>", mine.get(0).getContent());
    }
}
