/*
 * Reply envelope whose payload, result, is a single string.
 */
package com.evvemex.smdroid.net;

public class StringModel extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
