/*
 * Drives checkout (PartnerChargeActivity) and wallet recharge (ChongzhiActivity). Each test logs
 * in, opens the screen with the order's price and code as extras, waits for the balance to load,
 * picks a pay method by clicking its row, and submits. The chosen method is read from the resource
 * id of each row's icon. The pay SDK classes are told through answerPaid whether a payment
 * completes, and PayTask records the order info it was given, from which the amount in fen is
 * checked. Balances are read back from the server through getUserInfo.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldator.dazhu.activity.ChongzhiActivity;
import com.veldator.dazhu.activity.PartnerChargeActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** Checkout by balance or through WXPay, and recharging the wallet. */
public class MoneyTest extends AppTest {

    /**
     * Resets both pay classes to answer unpaid after every test, so a test that sets paid does not
     * leak into the next one.
     */
    @After
    public void answerUnpaid() {
        IWXAPI.answerPaid(false);
        PayTask.answerPaid(false);
    }

    private PartnerChargeActivity checkout(String price, String orderCode) {
        Intent intent = new Intent(context, PartnerChargeActivity.class)
                .putExtra("HousePrices", price).putExtra("orderCode_get", orderCode).putExtra("orderId", "1");
        PartnerChargeActivity activity = start(PartnerChargeActivity.class, intent);
        // The balance text fills in only after the server answers, so the helper waits for it
        // before returning the screen.
        waitFor(() -> !text(activity, R.id.tv_nomeney).isEmpty());
        return activity;
    }

    private static int icon(Activity activity, int id) {
        // Robolectric's shadow records which drawable resource the icon was created from, and that
        // id is what the tests compare.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String balance(String token) {
        return (String) ((Map<?, ?>) backend.call("getUserInfo", Map.of("token", token))).get("money");
    }

    @Test
    public void balancePaysTheOrdersPriceOnce() throws Exception {
        String token = login(PHONE, PASSWORD);
        PartnerChargeActivity activity = checkout("100.00", "DZ20261217001");
        assertEquals("100.00", text(activity, R.id.tv_money));
        // Because the balance of 500.0 covers the 100.00 price, the balance row is chosen by
        // default.
        assertEquals("¥ 500.0", text(activity, R.id.tv_nomeney));
        assertEquals(R.drawable.xuanzhong, icon(activity, R.id.wallet_imv_checkye));
        click(activity, R.id.wallet_btn_submit);
        waitForToast("支付成功");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 500.00 minus 100.00 leaves 400.00 on the server after one payment.
        assertEquals("400.00", balance(token));

        // Paying the same order code again is refused with the already-paid toast. The screen
        // stays open and the balance is still 400.00.
        PartnerChargeActivity again = checkout("100.00", "DZ20261217001");
        click(again, R.id.wallet_btn_submit);
        waitForToast("订单已支付");
        assertFalse(again.isFinishing());
        assertEquals("400.00", balance(token));
    }

    @Test
    public void aBalanceBelowThePriceCannotBeChosen() throws Exception {
        login("13900001111", "pass456");
        PartnerChargeActivity activity = checkout("100.00", "DZ20261217003");
        // For this user the xuanzhong icon starts on wallet_imv_checkvx and wallet_imv_checkye
        // shows noxuan. Clicking wallet_czye changes neither, while clicking wallet_czzfb moves
        // xuanzhong to the zfb row and sets the vx row to zhengchang.
        assertEquals(R.drawable.xuanzhong, icon(activity, R.id.wallet_imv_checkvx));
        assertEquals(R.drawable.noxuan, icon(activity, R.id.wallet_imv_checkye));
        click(activity, R.id.wallet_czye);
        assertEquals(R.drawable.noxuan, icon(activity, R.id.wallet_imv_checkye));
        assertEquals(R.drawable.xuanzhong, icon(activity, R.id.wallet_imv_checkvx));
        click(activity, R.id.wallet_czzfb);
        assertEquals(R.drawable.xuanzhong, icon(activity, R.id.wallet_imv_checkzfb));
        assertEquals(R.drawable.zhengchang, icon(activity, R.id.wallet_imv_checkvx));
        assertEquals(R.drawable.noxuan, icon(activity, R.id.wallet_imv_checkye));
    }

    @Test
    public void wechatAndAlipayPayThroughWXPayInRoundedFen() throws Exception {
        login(PHONE, PASSWORD);
        PartnerChargeActivity activity = checkout("19.99", "DZ20261217002");
        click(activity, R.id.wallet_czzfb);
        click(activity, R.id.wallet_btn_submit);
        waitForToast("支付未完成");
        // The price 19.99 is sent as 1999 fen (19.99 × 100) in the total_fee field at the end of
        // the order info.
        assertTrue(PayTask.lastOrderInfo().endsWith("&total_fee=1999"));
        assertFalse(activity.isFinishing());

        // From here on the pay answer is paid, so the second checkout finishes with RESULT_OK.
        IWXAPI.answerPaid(true);
        PartnerChargeActivity paid = checkout("19.99", "DZ20261217002");
        click(paid, R.id.wallet_czvx);
        click(paid, R.id.wallet_btn_submit);
        waitFor(paid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        // The first screen stayed open after the unpaid answer, so its recharge link still works.
        click(activity, R.id.tv_recharge);
        assertStarted(activity, ChongzhiActivity.class);
    }

    @Test
    public void rechargeChoosesAnAmountAndAPayApp() throws Exception {
        login(PHONE, PASSWORD);
        ChongzhiActivity activity = start(ChongzhiActivity.class);
        waitFor(() -> text(activity, R.id.wallet_yue).equals("¥ 500.00"));
        click(activity, R.id.wallet_btn_submit);
        // An empty amount and a non-numeric one are both refused before any payment starts.
        waitForToast("请输入合法金额");
        setText(activity, R.id.wallet_edt_yuan, "abc");
        click(activity, R.id.wallet_btn_submit);
        waitForToast("请输入合法金额");

        // Choosing the 150 option fills in the amount field, and 150 is sent as 15000 fen.
        click(activity, R.id.rb_150);
        assertEquals("150", text(activity, R.id.wallet_edt_yuan));
        click(activity, R.id.wallet_czzfb);
        assertEquals(R.drawable.xuanzhong, icon(activity, R.id.wallet_imv_checkzfb));
        assertEquals(R.drawable.zhengchang, icon(activity, R.id.wallet_imv_checkvx));
        click(activity, R.id.wallet_btn_submit);
        waitForToast("支付未完成");
        assertTrue(PayTask.lastOrderInfo().endsWith("&total_fee=15000"));
        // Clicking wallet_jilu leaves the screen open; only the back button closes it.
        click(activity, R.id.wallet_jilu);
        assertFalse(activity.isFinishing());
        click(activity, R.id.left_txt);
        assertTrue(activity.isFinishing());
    }
}
