/*
 * Wraps one Block as result on top of BaseModel; it stays null until setResult is called.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class BlockResult extends BaseModel {
    private Block result;

    public Block getResult() {
        return result;
    }

    public void setResult(Block result) {
        this.result = result;
    }
}
