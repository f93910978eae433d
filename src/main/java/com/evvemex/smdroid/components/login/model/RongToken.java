/*
 * BaseModel response whose result is a single plain string rather than an object.
 */
package com.evvemex.smdroid.components.login.model;

import com.evvemex.smdroid.net.BaseModel;

public class RongToken extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
