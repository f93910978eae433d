/*
 * Static factories that each return a Retrofit service interface from XApi, all built on the same
 * AppUrl.BASE_URL, so each module's endpoints share one base address.
 */
package com.evvemex.smdroid.net;

import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.components.blend.net.ApiBlend;
import com.evvemex.smdroid.components.home.net.ApiHome;
import com.evvemex.smdroid.components.improve.present.ApiImprove;
import com.evvemex.smdroid.components.login.net.ApiLogin;
import com.evvemex.smdroid.components.main.net.ApiMain;
import com.evvemex.smdroid.components.message.net.ApiMessage;
import com.evvemex.smdroid.components.my.net.ApiMy;

/**
 * The Retrofit services, all on AppUrl.BASE_URL.
 */
public class Api {

    /**
     * Each getter passes the base URL and the interface class to XApi.get, so changing
     * AppUrl.BASE_URL moves every service at once.
     */
    public static ApiImprove getApiImprove() {
        return XApi.get(AppUrl.BASE_URL, ApiImprove.class);
    }

    public static ApiLogin getApiLogin() {
        return XApi.get(AppUrl.BASE_URL, ApiLogin.class);
    }

    public static ApiHome getApiHome() {
        return XApi.get(AppUrl.BASE_URL, ApiHome.class);
    }

    public static ApiMessage getApiMessage() {
        return XApi.get(AppUrl.BASE_URL, ApiMessage.class);
    }

    public static ApiMy getApiMy() {
        return XApi.get(AppUrl.BASE_URL, ApiMy.class);
    }

    public static ApiBlend getApiBlend() {
        return XApi.get(AppUrl.BASE_URL, ApiBlend.class);
    }

    public static ApiMain getApiMain() {
        return XApi.get(AppUrl.BASE_URL, ApiMain.class);
    }
}
