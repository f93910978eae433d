/*
 * Read-only binding info: an enable flag, read through getEnableFlag rather than an is-getter, and
 * a nickname.
 */
package com.evvemex.smdroid.components.improve.model;

public class MoneyBindInfo {
    private boolean enableFlag;
    private String nickname;

    public boolean getEnableFlag() {
        return enableFlag;
    }

    public String getNickname() {
        return nickname;
    }
}
