package com.evvemex.smdroid.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.Utils;
import com.evvemex.smdroid.components.login.activity.AuthErrorActivity;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.wxapi.WeChatPayCallback;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The application. It sets up the network layer (the token header, timeouts and the handling of an
 * expired login) and the emoji faces of QMUI's face views.
 */
public class App extends Application {

    private static App instance;

    /**
     * Set by the pay screen that started a WeChat payment; WXPayEntryActivity reports to it.
     */
    public WeChatPayCallback weChatPayCallback;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        reInit();
        QMUIQQFaceCompiler.setDefaultQQFaceManager(QDQQFaceManager.getInstance());
    }

    /**
     * Registers the common network provider; the upload services call it again when they start.
     */
    public static void reInit() {
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 15 * 1000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 30 * 1000;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            /**
             * An expired login opens AuthErrorActivity, whose OK logs out and opens LoginActivity.
             * Returning false still hands the error to the caller's onFail.
             */
            @Override
            public boolean handleError(NetError error) {
                if (error.getType() == NetError.AuthError) {
                    instance.startActivity(new Intent(instance, AuthErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                return false;
            }

            /**
             * The upload operators listen for the progress of images/upload and the like.
             */
            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }
        });
    }
}
