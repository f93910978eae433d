/*
 * Response model whose result field carries an AssoMsg payload, alongside whatever BaseModel
 * itself holds.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class CommerceMsg extends BaseModel {

    private AssoMsg result;

    public AssoMsg getResult() {
        return result;
    }

    public void setResult(AssoMsg result) {
        this.result = result;
    }




}
