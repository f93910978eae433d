/*
 * Response model whose result is directly a list of CommerceRow entries rather than a wrapper
 * object; it stays null until set.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

/**
 * 商会主页关系人模型
 */

public class CommercePeopleList extends BaseModel{


    private List<CommerceRow> result;

    public List<CommerceRow> getResult() {
        return result;
    }

    public void setResult(List<CommerceRow> result) {
        this.result = result;
    }


}
