/*
 * Serializable data holder for one like record: who gave it, who received it, when, and the liked
 * item, with only getters and setters.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;

import java.io.Serializable;

/**
 * Java serialization also writes ArticleItem, Explosive, both User objects and DynamicMultiple, so
 * each must be Serializable or writing fails with NotSerializableException.
 */
public class Prise implements Serializable {
    /**
     * composeArticle, composeReport and composeTrends are independent fields; setting one does not
     * clear the others, and composeType is not checked against which is filled.
     */
    private ArticleItem composeArticle;
    private Explosive composeReport;
    private String id;
    private String composeId;
    private int composeType;
    private long createTime;
    /**
     * Two separate User references: user is the one the record belongs to and toUser the one it is
     * aimed at; either may be null until set.
     */
    private User user;
    private User toUser;
    /**
     * Holds a DynamicMultiple, while CommentBody uses DynamicForwardBody for the same field name,
     * so the two classes cannot share code that reads this field.
     */
    private DynamicMultiple composeTrends;
    /**
     * Stored exactly as received; nothing in this class derives it from the other fields.
     */
    private boolean zanFlag;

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

    public boolean isZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComposeId() {
        return composeId;
    }

    public void setComposeId(String composeId) {
        this.composeId = composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public DynamicMultiple getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicMultiple composeTrends) {
        this.composeTrends = composeTrends;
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
}
