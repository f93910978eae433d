package com.evvemex.smdroid.net;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The envelope of every reply: code 200 is success, 10004 means the login has expired. Every code
 * reaches onNext, because the callers branch on it themselves (10004, 10115, 11911, ...).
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
        return false;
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
