// Stand-in for the WeChat pay SDK's factory (the SDK is not served by any registry here).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context) {
        return new IWXAPI();
    }
}
