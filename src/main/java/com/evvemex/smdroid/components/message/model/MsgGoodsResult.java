/*
 * Response of the goods count request: BaseModel plus a MsgGoods result holding myCount and
 * storeCount.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;

public class MsgGoodsResult extends BaseModel {

    /**
     * result : {"myCount":221,"storeCount":260}
     */

    private MsgGoods result;

    public MsgGoods getResult() {
        return result;
    }

    public void setResult(MsgGoods result) {
        this.result = result;
    }

}
