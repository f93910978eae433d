/*
 * Wraps a single PrivateGroup.ResultBean.ListBean as its result, so a one-group response has the
 * same fields as a list entry.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class PrivateBean extends BaseModel {
    private PrivateGroup.ResultBean.ListBean result;

    public PrivateGroup.ResultBean.ListBean getResult() {
        return result;
    }
}
