package com.evvemex.smdroid.components.improve.shop.model;

public class Accounting {
    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }
}
