/*
 * Covers SetPassWordActivity, which changes the password using an SMS code, and
 * ForgetPswActivity2, which resets a forgotten one. Tests fill the code and both password fields,
 * submit, and then check the outcome against the server itself. logsIn tries a login with a given
 * password, so a change is proven when the new password works and the old one fails, and a refusal
 * is proven when the old one still works.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.veldator.dazhu.activity.ForgetPswActivity2;
import com.veldator.dazhu.activity.LoginActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SetPassWordActivity;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.LoginUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import java.util.Map;

import org.junit.Test;

/** Changing the password and resetting a forgotten one. */
public class PasswordTest extends AppTest {

    private void fill(android.app.Activity activity, String code, String password1, String password2) {
        setText(activity, R.id.edt_yzm, code);
        setText(activity, R.id.edt_password1, password1);
        setText(activity, R.id.edt_password2, password2);
    }

    /**
     * The password is encrypted with DesUtil.encrypt before the login call. A RuntimeException
     * from the call counts as a refused login.
     */
    private boolean logsIn(String password) throws Exception {
        try {
            backend.call("login", Map.of("mobile", PHONE, "password", DesUtil.encrypt(password)));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void changePasswordLogsOutToLogin() throws Exception {
        login(PHONE, PASSWORD);
        connectIm();
        // MainActivity is started first so the test can check that a password change closes it
        // along with the settings screen.
        MainActivity main = start(MainActivity.class);
        SetPassWordActivity activity = start(SetPassWordActivity.class);
        waitFor(() -> text(activity, R.id.tv_phone_number).equals("138****5678"));

        click(activity, R.id.btn_yzm);
        // Asking for a code starts a countdown on the button and makes it unclickable while the
        // countdown runs.
        waitFor(() -> text(activity, R.id.btn_yzm).equals("59s后重新获取"));
        assertFalse(activity.findViewById(R.id.btn_yzm).isClickable());

        EditText password1 = activity.findViewById(R.id.edt_password1);
        // The eye icon toggles between plain text and password masking; a second click masks the
        // field again.
        click(activity, R.id.iv_eyes1);
        assertTrue(password1.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity, R.id.iv_eyes1);
        assertTrue(password1.getTransformationMethod() instanceof PasswordTransformationMethod);

        fill(activity, backend.lastCode(PHONE), "new456", "new456");
        click(activity, R.id.right_txt);
        waitFor(activity::isFinishing);
        // A successful change logs out fully: the IM connection closes, the stored token is
        // emptied, MainActivity finishes, and LoginActivity starts with isgomain set to true.
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals("", new LoginUtils(context).getToken());
        waitFor(main::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isgomain", false));
        assertTrue(logsIn("new456"));
        assertFalse(logsIn(PASSWORD));
    }

    @Test
    public void changePasswordRefusesEmptyAndDifferentInput() throws Exception {
        login(PHONE, PASSWORD);
        SetPassWordActivity activity = start(SetPassWordActivity.class);
        // Each case holds the code, password, confirmation and expected toast. The checks run in
        // that order, so an empty code is reported first, and only the last case reaches the
        // equality check.
        String[][] cases = {{"", "a", "a", "验证码不能为空"}, {"1", "", "a", "密码不能为空"},
                {"1", "a", "", "确认密码不能为空"}, {"1", "a", "b", "两次密码输入不一致，请重新输入"}};
        for (String[] input : cases) {
            fill(activity, input[0], input[1], input[2]);
            click(activity, R.id.right_txt);
            waitForToast(input[3]);
        }
        // None of the refused submits changed the password on the server.
        assertTrue(logsIn(PASSWORD));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        login(PHONE, PASSWORD);
        SetPassWordActivity activity = start(SetPassWordActivity.class);
        click(activity, R.id.btn_yzm);
        waitFor(() -> backend.lastCode(PHONE) != null);
        // Picks a code that is certain to differ from the one sent: if the last code is 000000,
        // 111111 is used instead.
        String wrong = backend.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        fill(activity, wrong, "new456", "new456");
        click(activity, R.id.right_txt);
        // The toast carries the server's message, and the screen stays open.
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertTrue(logsIn(PASSWORD));
    }

    @Test
    public void forgottenPasswordIsResetWithANewCode() throws Exception {
        Intent intent = new Intent(context, ForgetPswActivity2.class).putExtra("username", PHONE);
        ForgetPswActivity2 activity = start(ForgetPswActivity2.class, intent);
        Spanned shown = (Spanned) ((android.widget.TextView) activity.findViewById(R.id.tv_username)).getText();
        assertEquals("验证码已发送至" + PHONE, shown.toString());
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(context.getColor(R.color.green_number_color), span.getForegroundColor());
        // The prefix before the phone number is 7 characters long, so the colored span starts at
        // index 7 and covers only the number.
        assertEquals(7, shown.getSpanStart(span));
        // The countdown is already running when the screen opens, before any click.
        waitFor(() -> text(activity, R.id.btn_yzm).endsWith("s后重新获取"));

        click(activity, R.id.btn_yzm);
        waitForToast("验证码发送成功");
        // The confirmation differs by one character, so the reset is refused until it is
        // corrected.
        fill(activity, backend.lastCode(PHONE), "reset789", "reset78");
        click(activity, R.id.btn_submit);
        waitForToast("请确保两次输入的密码一致");
        setText(activity, R.id.edt_password2, "reset789");
        click(activity, R.id.btn_submit);
        waitForToast("密码找回成功");
        // A successful reset starts LoginActivity, and the new password then logs in.
        assertStarted(activity, LoginActivity.class);
        assertTrue(logsIn("reset789"));
    }
}
