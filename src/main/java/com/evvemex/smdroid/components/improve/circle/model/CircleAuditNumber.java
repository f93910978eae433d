/*
 * Response that carries a single int result alongside the BaseModel fields.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class CircleAuditNumber extends BaseModel {
    private int result;

    public int getResult() {
        return result;
    }
}
