/*
 * Wraps a list of CircleTag as result on top of BaseModel; the list is stored and returned
 * uncopied.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class CircleTagList extends BaseModel {
    private List<CircleTag> result;

    public List<CircleTag> getResult() {
        return result;
    }

    public void setResult(List<CircleTag> result) {
        this.result = result;
    }
}
