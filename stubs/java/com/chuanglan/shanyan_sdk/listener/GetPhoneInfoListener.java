// Stand-in for ShanYan one-key login (not served by any registry): result callback (code, result).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
