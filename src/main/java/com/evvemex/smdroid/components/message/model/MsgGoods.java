/*
 * Holds the two int counts, myCount and storeCount, that MsgGoodsResult carries as its result. It
 * is Serializable, so it can go through Java object serialization.
 */
package com.evvemex.smdroid.components.message.model;

import java.io.Serializable;

public class MsgGoods implements Serializable {

    /**
     * myCount : 221
     * storeCount : 260
     */

    private int myCount;
    private int storeCount;

    public int getMyCount() {
        return myCount;
    }

    public void setMyCount(int myCount) {
        this.myCount = myCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

}
