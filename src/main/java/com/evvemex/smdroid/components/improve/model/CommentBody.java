/*
 * Serializable data holder for one comment, with its text, optional image, author, replies and
 * reply count, plus the commented item, held in one of three typed fields beside composeType and
 * composeId; it has only getters and setters and no logic.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes Image, User, each ReplayBody and the three compose
 * types, so each of those must itself be Serializable or writing fails with
 * NotSerializableException.
 */
public class CommentBody implements Serializable {
    private String id;
    /**
     * Type code stored as received; this class does not check it against which compose field is
     * filled.
     */
    private int composeType;
    private String composeId;
    private String content;
    private Image imageInfo;
    private boolean delFlag;
    private long createTime;
    private User user;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through the getter.
     */
    private List<ReplayBody> userReplyList;
    /**
     * Kept separately from userReplyList, so it is not derived from that list's size and the two
     * can differ.
     */
    private int replyCount;
    private boolean meFlag;
    /**
     * These three fields are independent; setting one does not clear the others, and any of them
     * may be null.
     */
    private ArticleItem composeArticle;
    private DynamicForwardBody composeTrends;
    private Explosive composeReport;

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

    public DynamicForwardBody getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicForwardBody composeTrends) {
        this.composeTrends = composeTrends;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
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

    public Image getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(Image imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<ReplayBody> getUserReplyList() {
        return userReplyList;
    }

    public void setUserReplyList(List<ReplayBody> userReplyList) {
        this.userReplyList = userReplyList;
    }
}
