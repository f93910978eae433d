/*
 * Wraps a single Member as result on top of BaseModel; getResult hands back exactly the reference
 * setResult stored, without copying.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.net.BaseModel;

public class CircleOpreation extends BaseModel {
    private Member result;

    public Member getResult() {
        return result;
    }

    public void setResult(Member result) {
        this.result = result;
    }
}
