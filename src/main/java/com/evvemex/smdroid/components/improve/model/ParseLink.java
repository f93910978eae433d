/*
 * Response wrapper that adds one Link result to the BaseModel fields.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class ParseLink extends BaseModel {
    private Link result;

    public Link getResult() {
        return result;
    }

    public void setResult(Link result) {
        this.result = result;
    }
}
