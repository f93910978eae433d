/*
 * Holds one token string, read-only; it is not a BaseModel, so it has no code or message.
 */
package com.evvemex.smdroid.components.login.model;

public class SyToken {
    private String token;

    public String getToken() {
        return token;
    }
}
