/*
 * Bus event that carries one int tag, one of the constants 101 to 109. Subscribers read it through
 * getTag; CircleShopOscFragment only reacts to PUB_GOODS_OK.
 */
package com.evvemex.smdroid.components.improve.shop.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ShopEvent implements IBus.IEvent {
    public static final int SUBMIT_OK = 101;
    public static final int PUB_GOODS_OK = 102;
    public static final int CLOSE_ORDER = 103;
    public static final int CANCLE_ORDER = 104;
    public static final int ORDER_FAHUO = 105;
    public static final int CANCEL_ORDER_USER = 106;
    public static final int RECIVE_PRODUCT = 107;  //确认收货
    public static final int EVALUATE_ORDER = 108;  //评价
    public static final int ORDER_PAY_OK = 109;  //支付成功

    private int tag;

    public ShopEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
