// Stand-in for Umeng share (not served by any registry): no platform SDK is present, so every authorization reports the platform app as not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("没有安装应用: " + platform.getShowWord());
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, notInstalled(platform));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
