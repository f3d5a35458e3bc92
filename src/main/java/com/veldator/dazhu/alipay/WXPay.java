/*
 * Starts a payment in the chosen app for an order the server already created, with a progress
 * dialog shown until a result arrives. WeChat gets the order number as its prepay id. Alipay gets
 * a query string built from order number, subject and fee in fen, and its blocking call runs on a
 * new thread. Both paths report to onPayResult on the main thread. That method closes the dialog,
 * shows a toast, and on success either calls back into PartnerChargeActivity or finishes the
 * activity, depending on type.
 */
package com.veldator.dazhu.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldator.dazhu.activity.PartnerChargeActivity;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;

import java.util.Map;

/**
 * Hands a pending payment to WeChat (payType 0) or Alipay (payType 1). type says who pays: 2 is an
 * order's checkout, which PartnerChargeActivity closes on paid; any other type is a recharge.
 */
public class WXPay {
    public static final int TYPE_CHARGE = 2;
    private final Activity activity;
    private final int type;

    public WXPay(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * @param totalFee the amount in fen
     * @param orderNo  the pending payment's number from the server
     */
    public void pay(int payType, String body, int totalFee, final String orderNo) {
        // The dialog stays up until onPayResult dismisses it.
        DialogUtils.showProDialog(activity);
        if (payType == 0) {
            PayReq req = new PayReq();
            req.prepayId = orderNo;
            WXAPIFactory.createWXAPI(activity).sendReq(req, new IWXAPIEventHandler() {
                @Override
                public void onResp(BaseResp resp) {
                    onPayResult(resp.errCode == BaseResp.ERR_OK);
                }
            });
        } else {
            // Order "A1", body "充值" and fee 1235 give "out_trade_no=A1&subject=充值&total_fee=1235".
            final String orderInfo = "out_trade_no=" + orderNo + "&subject=" + body + "&total_fee=" + totalFee;
            // payV2 blocks until the Alipay flow ends, so it must not run on the main thread.
            new Thread() {
                @Override
                public void run() {
                    final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    // Returns to the main thread, because the dialog, toast and finish in
                    // onPayResult touch the UI.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a resultStatus of "9000" counts as paid; any other value, or
                            // none, is reported as not done.
                            onPayResult("9000".equals(result.get("resultStatus")));
                        }
                    });
                }
            }.start();
        }
    }

    private void onPayResult(boolean paid) {
        DialogUtils.dismissProDialog();
        if (!paid) {
            UIUtils.showToastSafeShort("支付未完成");
            return;
        }
        UIUtils.showToastSafeShort("支付成功");
        // With type 2 the activity must be a PartnerChargeActivity, or the cast throws.
        if (type == TYPE_CHARGE) {
            ((PartnerChargeActivity) activity).chargeSuccess();
        } else {
            activity.finish();
        }
    }
}
