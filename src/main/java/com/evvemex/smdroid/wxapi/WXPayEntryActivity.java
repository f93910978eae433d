package com.evvemex.smdroid.wxapi;

import com.evvemex.smdroid.app.App;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Started by WeChat with the result of a payment; passes its code to the pay screen that set
 * App's weChatPayCallback.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        App.getInstance().weChatPayCallback.onWeChatPay(resp.errCode);
        super.onResp(resp);
    }
}
