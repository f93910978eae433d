// Stand-in for XUpdate (not served by any registry): why an update check ended without an update.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;

    public UpdateError(int code, String message) {
        super(code + ": " + message);
    }
}
