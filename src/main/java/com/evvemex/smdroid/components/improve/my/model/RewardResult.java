/*
 * Response type that extends BaseModel with one Reward payload, which stays null until setResult
 * is called.
 */
package com.evvemex.smdroid.components.improve.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class RewardResult extends BaseModel{


    private Reward result;


    public Reward getResult() {
        return result;
    }

    public void setResult(Reward result) {
        this.result = result;
    }


}
