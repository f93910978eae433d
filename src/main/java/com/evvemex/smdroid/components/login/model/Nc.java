/*
 * Read-only carrier of three strings, sessionid, sig and nc_token, with getters named exactly
 * after the fields, underscore included.
 */
package com.evvemex.smdroid.components.login.model;

public class Nc {
    private String sessionid;
    private String sig;
    private String nc_token;

    public String getSessionid() {
        return sessionid;
    }

    public String getSig() {
        return sig;
    }

    public String getNc_token() {
        return nc_token;
    }
}
