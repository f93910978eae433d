/*
 * Holds a list of PurposeItem entries in result on top of the BaseModel fields; unlike
 * PurposeCardList it does not implement Serializable.
 */
package com.evvemex.smdroid.components.improve.purpose.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class PurposeItemResult extends BaseModel {

    private List<PurposeItem> result;

    public List<PurposeItem> getResult() {
        return result;
    }

    public void setResult(List<PurposeItem> result) {
        this.result = result;
    }
}
