/*
 * Retrofit service declaring one GET call that fetches the app start-page advertisement.
 */
package com.evvemex.smdroid.components.main.ad;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 广告接口
 */

public interface AdInterface {

    @GET("user/appStartPage/selectOne")
    Call<AdResult> getAdMsg();

}
