/*
 * Response wrapper whose result carries a single UserInfo on top of the BaseModel fields.
 */
package com.evvemex.smdroid.components.login.model;

import com.evvemex.smdroid.net.BaseModel;

public class Info extends BaseModel {
    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }
}
