// Stand-in for the WeChat pay SDK (not served by any registry here): billing is not rebuilt. The
// "WeChat app" answers each request on the main thread, unpaid (ERR_USER_CANCEL); only a test's own
// call of answerPaid(true) makes it answer paid (ERR_OK).
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static boolean paid;

    IWXAPI() {
    }

    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
        final int errCode = paid ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(new BaseResp(errCode));
            }
        });
        return true;
    }
}
