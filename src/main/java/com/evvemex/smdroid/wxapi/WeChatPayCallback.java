package com.evvemex.smdroid.wxapi;

/**
 * Receives the WeChat pay result code: 0 paid, -2 cancelled, anything else failed.
 */
public interface WeChatPayCallback {

    void onWeChatPay(int code);
}
