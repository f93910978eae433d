/*
 * Bus event about an article. The tag, fixed at construction, says what happened. The event can
 * also carry the affected ArticleItem and its list position.
 */
package com.evvemex.smdroid.components.improve.article.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;

public class ArticleEvent implements IBus.IEvent {

    public static final int PUBLISH = 101;      //发表
    public static final int UPDATE = 102;       //更新
    public static final int DELETE = 103;       //删除
    public static final int DASANG = 104;       //打赏

    private ArticleItem articleItem;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public ArticleItem getArticleItem() {
        return articleItem;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

    private int tag;

    public ArticleEvent(int tag) {
        this.tag = tag;
    }

    /**
     * Subscribers switch on this value, matching it against PUBLISH, UPDATE, DELETE or DASANG.
     */
    @Override
    public int getTag() {
        return tag;
    }
}
