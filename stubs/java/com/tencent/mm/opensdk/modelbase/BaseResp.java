// Stand-in for the WeChat pay SDK's answer (the SDK is not served by any registry here).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
