/*
 * Carries a group of orders with a total amount as text, the delivery Address and a single expiry
 * time for the whole bean. It is Serializable, which Order already supports for the list it holds.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.my.model.Address;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    private String allMoney;
    private List<Order> orderList;
    private Address addressInfo;
    private long expiredTime;

    public String getAllMoney() {
        return allMoney;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public Address getAddressInfo() {
        return addressInfo;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
