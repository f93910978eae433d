/*
 * Holds a list of PurposeCard entries in result on top of the fields inherited from BaseModel, and
 * is Serializable so instances can be put in a Bundle.
 */
package com.evvemex.smdroid.components.improve.purpose.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PurposeCardList extends BaseModel implements Serializable {
    private List<PurposeCard> result;

    public List<PurposeCard> getResult() {
        return result;
    }

    public void setResult(List<PurposeCard> result) {
        this.result = result;
    }
}
