/*
 * Event posted on the app's bus to report what happened to a circle. An int tag, normally one of
 * the constants below, names the change, and the event can carry either a CircleItem or an
 * InnerCircle as its payload.
 */
package com.evvemex.smdroid.components.improve.circle.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;

public class CircleEvent implements IBus.IEvent {

    public static final int CIRCLE_UPTATE = 101;//指定个圈子
    public static final int CIRCLE_UPTATE_ITEM = 102;//单个更新
    public static final int CIRCLE_EXIT = 103;//是否推出圈子
    public static final int CIRCLE_CREATE = 104;//是否创建圈子
    public static final int CIRCLE_JOINPAY_OK = 105;//付费进圈
    public static final int SUBMIT_OK = 106;//提交订单成功
    public static final int BLOCK_OK =107;//屏蔽用户提交成功
    public static final int CIRCLE_AUDIT_PAY_OK =108;//审核用户提交成功
    public static final int INNER_CIRCLE_OK =109;//圈子提交成功
    public static final int INNER_CIRCLE_UPDATE =110;
    public static final int INNER_CIRCLE_QUIT =111;
    public static final int LIVE_PUB = 112;//直播间提交
    public static final int CHANNEL_DEFAULT = 115;//频道默认

    /**
     * Each constructor sets at most one of these two payloads, so the getter for the other one
     * returns null, and both return null for a tag-only event.
     */
    private CircleItem resultData;
    private InnerCircle innerCircle;

    private int tag;

    public CircleEvent(int tag, InnerCircle innerCircle){
        this.tag = tag;
        this.innerCircle = innerCircle;
    }

    public CircleEvent(int tag, CircleItem berry){
        this.tag = tag;
        this.resultData = berry;
    }

    public CircleEvent(int tag){
        this.tag = tag;
    }

    public InnerCircle getInnerCircle() {
        return innerCircle;
    }

    public CircleItem getResultData() {
        return resultData;
    }

    public int getTag() {
        return tag;
    }


}
