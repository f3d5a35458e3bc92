// Stand-in for the Alipay pay SDK (not served by any registry here): billing is not rebuilt. It
// answers unpaid (resultStatus 6001, cancelled by the user); only a test's own call of
// answerPaid(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * The order that the pay app was last shown.
     */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Blocks like the real call, so it must run off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", orderInfo);
        return result;
    }
}
