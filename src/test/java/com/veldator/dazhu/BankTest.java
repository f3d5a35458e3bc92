/*
 * Tests binding a card end to end. BindBankActivity checks the card and ID, opens
 * TransactionPayActivity for a result, and finishes when that screen reports OK. Other tests set
 * the transaction password first, and check the BankIDCheck and IDCardUtil rules against known
 * numbers.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldator.dazhu.activity.BindBankActivity;
import com.veldator.dazhu.activity.SetTransactionPswActivity;
import com.veldator.dazhu.activity.TransactionPayActivity;
import com.veldator.dazhu.utils.BankIDCheck;
import com.veldator.dazhu.utils.IDCardUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Binding a bank card with the transaction password, and setting that password. */
public class BankTest extends AppTest {
    /**
     * A 19-digit card, the longest length BankIDCheck allows, that passes the Luhn check.
     */
    private static final String CARD = "6222020200112233446";
    /**
     * An 18-character ID ending in X, which IDCardUtil accepts.
     */
    private static final String ID = "11010519491231002X";

    private static void fillCard(Activity activity, String name, String number, String id) {
        setText(activity, R.id.edt_chikaren_name, name);
        setText(activity, R.id.edt_chikaren_number, number);
        setText(activity, R.id.edt_chikaren_id, id);
    }

    /**
     * Each call starts a new screen from the same intent, so every attempt below is a separate
     * activity that can be checked on its own.
     */
    private TransactionPayActivity pay(Intent intent, String password) {
        TransactionPayActivity activity = start(TransactionPayActivity.class, intent);
        setText(activity, R.id.edt_password1, password);
        click(activity, R.id.btn_submit);
        return activity;
    }

    @Test
    public void bindsACardWithTheTransactionPassword() throws Exception {
        login("13900001111", "pass456");
        BindBankActivity activity = start(BindBankActivity.class);
        // With the ID left empty, the click must open nothing and show no toast at all.
        fillCard(activity, "李四", CARD, "");
        click(activity, R.id.btn_submit);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        fillCard(activity, "李四", CARD, ID);
        click(activity, R.id.btn_submit);
        // The pay screen's answer is needed, so it is started for a result with
        // REQUEST_CODE_ADDBANK and the four extras it reads.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindBankActivity.REQUEST_CODE_ADDBANK, next.requestCode);
        Intent intent = next.intent;
        assertEquals(TransactionPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bindbank", intent.getStringExtra("from"));
        assertEquals(ID, intent.getStringExtra("id"));
        assertEquals("李四", intent.getStringExtra("name"));
        assertEquals(CARD, intent.getStringExtra("number"));

        // Robolectric does not run the recorded intent, so the test starts TransactionPayActivity
        // itself with that same intent.
        TransactionPayActivity back = start(TransactionPayActivity.class, intent);
        click(back, R.id.left_txt);
        // Leaving through the back arrow must report RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        TransactionPayActivity empty = pay(intent, "");
        waitForToast("交易密码不能为空");
        // A wrong password gets a toast and leaves the screen open. 123456 is the one this account
        // accepts.
        TransactionPayActivity wrong = pay(intent, "000000");
        waitForToast("交易密码错误");
        assertFalse(wrong.isFinishing());
        TransactionPayActivity right = pay(intent, "123456");
        waitFor(right::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());

        // The pay result is delivered by hand. receiveResult finds the request code by matching
        // the intent sent earlier.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        waitForToast("绑定银行卡成功");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The empty-password screen was refused and never finished.
        assertFalse(empty.isFinishing());
    }

    @Test
    public void aWrongCardOrIdShowsItsMessageAndOpensNothing() {
        BindBankActivity activity = start(BindBankActivity.class);
        // Each row holds a card, an ID and the expected toast: a card with its last digit changed,
        // an ID with a wrong check character, and an ID whose birth date is 19490230, a day that
        // does not exist.
        String[][] cases = {{"6222020200112233445", ID, "银行卡号校验失败，请核对卡号"},
                {CARD, "110105194912310021", "身份证无效，不是合法的身份证号码"},
                {CARD, "110105194902300021", "身份证生日无效"}};
        for (String[] input : cases) {
            fillCard(activity, "李四", input[0], input[1]);
            click(activity, R.id.btn_submit);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void setsTheTransactionPasswordThatBindingThenAccepts() throws Exception {
        login(PHONE, PASSWORD);
        Intent bind = new Intent(context, TransactionPayActivity.class).putExtra("from", "bindbank")
                .putExtra("id", ID).putExtra("name", "张三").putExtra("number", CARD);
        // With no transaction password set yet, the pay screen asks for one to be set first.
        pay(bind, "654321");
        waitForToast("请先设置交易密码");

        SetTransactionPswActivity activity = start(SetTransactionPswActivity.class);
        // Only the first field is filled, so the second reads empty and gets the empty-password
        // toast.
        setText(activity, R.id.edt_password1, "654321");
        click(activity, R.id.btn_submit);
        waitForToast("交易密码不能为空");
        setText(activity, R.id.edt_password2, "654320");
        click(activity, R.id.btn_submit);
        waitForToast("两次密码输入不一致，请重新输入");
        setText(activity, R.id.edt_password2, "654321");
        click(activity, R.id.btn_submit);
        waitForToast("交易密码设置成功");
        assertTrue(activity.isFinishing());

        // The same intent now succeeds, which shows the password was stored on the server.
        TransactionPayActivity paid = pay(bind, "654321");
        waitFor(paid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
    }

    @Test
    public void luhnRule() {
        assertEquals("true", BankIDCheck.luhmCheck(CARD));
        // Worked Luhn sum: from the right, the 7 ones at odd positions double to 14, the 8 ones at
        // even positions add 8, and the leading 4 at position 15 doubles to 8. That gives 30, and
        // 30 % 10 is 0.
        assertEquals("true", BankIDCheck.luhmCheck("4111111111111111"));
        // Raising the last, undoubled digit by 1 makes the sum 31, which fails.
        assertEquals("银行卡号校验失败，请核对卡号", BankIDCheck.luhmCheck("4111111111111112"));
        // 12 digits is below the 16-digit minimum, and the 20 digits below are above the 19-digit
        // maximum.
        assertEquals("银行卡号应为16到19位", BankIDCheck.luhmCheck("411111111111"));
        assertEquals("银行卡号应为16到19位", BankIDCheck.luhmCheck("41111111111111111111"));
        // The dashes fail the digits-only test before the length is checked. The empty string
        // fails it too, because \\d+ needs at least one digit.
        assertEquals("银行卡号只能是数字", BankIDCheck.luhmCheck("4111-1111-1111-1111"));
        assertEquals("银行卡号只能是数字", BankIDCheck.luhmCheck(""));
    }

    @Test
    public void idCardRule() {
        assertEquals("", IDCardUtil.IDCardValidate(ID));
        // A lowercase x is accepted because the 18th character is upper-cased before the
        // comparison.
        assertEquals("", IDCardUtil.IDCardValidate("11010519491231002x"));
        assertEquals("", IDCardUtil.IDCardValidate("440306199001011236"));
        // In a 15-digit number the birth date is 19 plus the six digits from index 6, here
        // 19491231.
        assertEquals("", IDCardUtil.IDCardValidate("110105491231002"));
        // 16 characters, neither 15 nor 18.
        assertEquals("身份证号码长度应该为15位或18位", IDCardUtil.IDCardValidate("1101051949123100"));
        String digits = "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        // A letter inside the first 17 characters fails the digits rule, and so does Y as the
        // 18th.
        assertEquals(digits, IDCardUtil.IDCardValidate("11010519491231A02X"));
        assertEquals(digits, IDCardUtil.IDCardValidate("11010519491231002Y"));
        assertEquals(digits, IDCardUtil.IDCardValidate("11010549123100A"));
        // Month 13 fails the non-lenient parse, 2099 is in the future, and the 15-digit 490231
        // reads as 19490231, which does not exist.
        assertEquals("身份证生日无效", IDCardUtil.IDCardValidate("110105199013010021"));
        assertEquals("身份证生日无效", IDCardUtil.IDCardValidate("110105209901010021"));
        assertEquals("身份证生日无效", IDCardUtil.IDCardValidate("110105490231002"));
        // This differs from the valid number above only in its last digit, so only the
        // check-character test fails.
        assertEquals("身份证无效，不是合法的身份证号码", IDCardUtil.IDCardValidate("440306199001011235"));
    }
}
