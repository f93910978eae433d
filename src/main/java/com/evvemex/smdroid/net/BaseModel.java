package com.evvemex.smdroid.net;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The envelope of every reply: code 200 is success, 10004 means the login has expired (an AuthError,
 * which App's handler answers). Every other code reaches onNext, because the callers branch on it
 * themselves (10115, 11911, ...).
 */
public class BaseModel implements IModel {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return code == 10004;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
