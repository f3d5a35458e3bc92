// Stand-in for the WeChat pay SDK's request (the SDK is not served by any registry here).
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String prepayId;
}
