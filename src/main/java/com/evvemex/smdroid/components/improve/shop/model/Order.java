/*
 * Holds one order as the shop screens read it: buyer contact and address, status and payment
 * codes, deadline times, price, its goods lines, and the store and agent store involved.
 * setOrderStatus is the only setter, so every other field is read-only here, and a caller can
 * change the status in place after acting on the order. Being Serializable, it can go through Java
 * serialization, which also needs its OrderGoodsItem and Store members to be Serializable, as they
 * are.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Order implements Serializable {
    /**
     * Fields get values only from outside this class, so unset ones stay at Java defaults: null
     * for objects, 0 for numbers and false for flags.
     */
    private String sn;
    private int productType;
    private String storeId;
    private boolean sourceFlag;
    private String agentStoreId;
    private String shippingCode;
    private String consignee;
    private String phone;
    private String areaName;
    private String address;
    /**
     * createTime is text while expiredTime, receiptDeadLineTime and completeDeadLineTime are
     * longs, so code comparing times must handle both forms separately.
     */
    private String createTime;
    private int orderStatus;
    private int payType;
    private long expiredTime;
    private long receiptDeadLineTime;
    private String shippingCompany;
    private long completeDeadLineTime;
    private boolean reviewFlag;
    /**
     * price is a String while profitMoney is a BigDecimal, so price needs parsing before any
     * arithmetic with it.
     */
    private String price;
    private List<OrderGoodsItem> orderItemList;
    private int quantity;
    private Store store;
    private BigDecimal profitMoney;
    private Store agentStore;

    public String getSn() {
        return sn;
    }

    public int getProductType() {
        return productType;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isSourceFlag() {
        return sourceFlag;
    }

    public String getAgentStoreId() {
        return agentStoreId;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Only the local copy changes; nothing here sends the new status anywhere.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayType() {
        return payType;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getReceiptDeadLineTime() {
        return receiptDeadLineTime;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public long getCompleteDeadLineTime() {
        return completeDeadLineTime;
    }

    public boolean isReviewFlag() {
        return reviewFlag;
    }

    public String getPrice() {
        return price;
    }

    public List<OrderGoodsItem> getOrderItemList() {
        return orderItemList;
    }

    public int getQuantity() {
        return quantity;
    }

    public Store getStore() {
        return store;
    }

    public BigDecimal getProfitMoney() {
        return profitMoney;
    }

    public Store getAgentStore() {
        return agentStore;
    }
}
