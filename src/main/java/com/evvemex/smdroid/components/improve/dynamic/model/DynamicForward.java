/*
 * Holds one forward: the item it points to, its own text and time, and two users. The getters and
 * setters store and return references with no checks, so every field is null (composeType is 0)
 * until it is set. Because the class implements Serializable, Java serialization of an instance
 * also needs Explosive, ArticleItem, User and DynamicForwardBody to be serializable.
 */
package com.evvemex.smdroid.components.improve.dynamic.model;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;

public class DynamicForward implements Serializable {

    private String id;

    /**
     * The forwarded item can be held in composeReport, composeArticle or composeTrends. Nothing in
     * this class links the one that is filled to composeType, so readers must check each for null.
     */
    private Explosive composeReport;
    private ArticleItem composeArticle; //信息
    private String composeId;   //转发内容id
    private int composeType;    //转发类型
    private String content;
    /**
     * createTime is a String here, but DynamicMultiple stores its times as long, so comparing the
     * two needs a conversion.
     */
    private String createTime;  //发布时间
    private User user;
    private User toUser;
    private DynamicForwardBody composeTrends;

    public Explosive getComposeReport() {
        return composeReport;
    }

    public void setComposeReport(Explosive composeReport) {
        this.composeReport = composeReport;
    }

    public ArticleItem getComposeArticle() {
        return composeArticle;
    }

    public void setComposeArticle(ArticleItem composeArticle) {
        this.composeArticle = composeArticle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public String getComposeId() {
        return composeId;
    }

    public void setComposeId(String composeId) {
        this.composeId = composeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public DynamicForwardBody getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicForwardBody composeTrends) {
        this.composeTrends = composeTrends;
    }
}
