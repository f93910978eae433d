/*
 * One income entry as AccountingAdapter shows it: the order number, the money as a string, and the
 * creation time.
 */
package com.evvemex.smdroid.components.improve.shop.model;

public class Accounting {
    private String orderSn;
    private String money;
    private long createTime;

    public String getOrderSn() {
        return orderSn;
    }

    public String getMoney() {
        return money;
    }

    public long getCreateTime() {
        return createTime;
    }
}
