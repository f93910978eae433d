/*
 * Serializable data holder for one reward record: ids, a type code, the amount, payment details, a
 * creation time, the linked dynamic and article, and the two users involved. Accessors store and
 * return values as given, with no validation. Nulls, negative amounts or a type that disagrees
 * with the linked object are all accepted.
 */
package com.evvemex.smdroid.components.improve.my.model;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;

/**
 * Serializing an instance fails at runtime with NotSerializableException if any non-null
 * DynamicMultiple, ArticleItem or User it references is not itself Serializable.
 */
public class Reward implements Serializable{


    /**
     * id
     */
    private String id;
    /**
     * 动态信息id或者文章id
     */
    private String composeId;
    /**
     * 打赏信息类型
     */
    private int composeType;
    /**
     * 打赏金额
     */
    private double rewardMoney;
    /**
     * 支付流水号
     */
    private String payOrderNo;

    /**
     * 支付类型
     */
    private int payType;

    /**
     * No unit or epoch is enforced; it holds whatever the caller sets and reads 0 if never set.
     */
    private long createTime;

    /**
     * 打赏动态
     */
    private DynamicMultiple composeTrends;

    /**
     * 打赏文章
     */
    private ArticleItem composeArticle;

    /**
     * 打赏人员
     */
    private User user;

    /**
     * 被打赏人员
     */
    private User toUser;


    /**
     * Nothing here links this to composeType or composeTrends, so the article and the dynamic may
     * both be set, both be null, or be one of each.
     */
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
    /**
     * A double holds most decimal amounts only approximately (0.1, for example, is stored as a
     * nearby binary value), so sums of many amounts can drift by tiny fractions.
     */
    public double getRewardMoney() {
        return rewardMoney;
    }
    public void setRewardMoney(double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
    public String getPayOrderNo() {
        return payOrderNo;
    }
    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }
    public int getPayType() {
        return payType;
    }
    public void setPayType(int payType) {
        this.payType = payType;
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
