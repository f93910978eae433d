/*
 * Builds an UpdateEntity whose only set field is hasUpdate, true when the reply's versionCode
 * exceeds the installed app's version code.
 */
package com.evvemex.smdroid.components.my.present;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * Reads the version check reply, {"code":200,"result":{"versionCode":N,...}}: there is an update
 * when N is above the installed version code.
 */
public class CustomUpdateParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) {
        JsonObject reply = new Gson().fromJson(json, JsonObject.class);
        JsonElement result = reply.get("result");
        // The checks short-circuit in order, so a missing code, a non-object result or an absent
        // versionCode gives false; for example, versionCode 12 against installed 11 gives true,
        // and 11 gives false.
        boolean hasUpdate = reply.has("code") && reply.get("code").getAsInt() == 200
                && result != null && result.isJsonObject() && result.getAsJsonObject().has("versionCode")
                && result.getAsJsonObject().get("versionCode").getAsLong() > AppUtils.getAppVersionCode();
        return new UpdateEntity().setHasUpdate(hasUpdate);
    }
}
