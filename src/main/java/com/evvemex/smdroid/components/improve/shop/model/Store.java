/*
 * Describes a store: identity and contact, two introductions, an avatar image, balances, a status
 * code, an enabled flag, and daily money and order counts. Id, name, store introduction, avatar
 * and circle id have setters, so callers can edit those five in place. The rest are read-only.
 * Balances are BigDecimal while today's and yesterday's money are Strings, so combining them needs
 * a parse first.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.improve.model.Image;

import java.io.Serializable;
import java.math.BigDecimal;

public class Store implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String storeIntroduction;
    private String consignmentIntroduction;
    private Image avatarInfo;
    /**
     * balance, unsettledBalance and totalBalance are stored separately, and nothing here derives
     * one from the others, so read each from its own getter.
     */
    private BigDecimal balance;
    private BigDecimal unsettledBalance;
    private String circleId;
    /**
     * status is a bare int code and enabledFlag a separate boolean; this class never checks one
     * against the other.
     */
    private int status;
    private BigDecimal totalBalance;
    private boolean enabledFlag;
    /**
     * Money for today and yesterday arrives as text, so null or empty values must be handled
     * before parsing.
     */
    private String todayMoney;
    private String yesterdayMoney;
    /**
     * The order counts are ints and read 0 when never set.
     */
    private int todayOrderCount;
    private int yesterdayOrderCount;
    private int shippedOrderCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStoreIntroduction() {
        return storeIntroduction;
    }

    public void setStoreIntroduction(String storeIntroduction) {
        this.storeIntroduction = storeIntroduction;
    }

    public String getConsignmentIntroduction() {
        return consignmentIntroduction;
    }

    public Image getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(Image avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getUnsettledBalance() {
        return unsettledBalance;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getStatus() {
        return status;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public int getYesterdayOrderCount() {
        return yesterdayOrderCount;
    }

    public int getShippedOrderCount() {
        return shippedOrderCount;
    }
}
