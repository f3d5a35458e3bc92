/*
 * Drives the launcher, login, account and email screens under Robolectric against the server that
 * AppTest starts. The tests check both what the screens show and what the server stores. A test
 * that needs a session logs in through AppTest.login, then starts activities, types, clicks and
 * waits on the main looper for answers.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldator.dazhu.activity.AccountActivity;
import com.veldator.dazhu.activity.ChongzhiActivity;
import com.veldator.dazhu.activity.LoginActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SetEmailActivity;
import com.veldator.dazhu.activity.SetPassWordActivity;
import com.veldator.dazhu.utils.LoginUtils;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher, logging in, the account screen and setting the email. */
public class AccountTest extends AppTest {

    @Test
    public void launcherAsksForLoginThenListsTheScreens() throws Exception {
        // With no token stored, the launcher finishes at once and opens LoginActivity with
        // isgomain set to true.
        MainActivity loggedOut = start(MainActivity.class);
        assertTrue(loggedOut.isFinishing());
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isgomain", false));

        // Once a token is stored, the launcher stays open and shows its list.
        login(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The list is the content view's first child, so it is found by position rather than by
        // id.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(8, list.getCount());
        // Row 6 of the 8 opens ChongzhiActivity, so reordering the list changes this index.
        shadowOf(list).performItemClick(6);
        assertStarted(main, ChongzhiActivity.class);
    }

    @Test
    public void loginStoresTheTokenAndOpensMain() {
        Intent intent = new Intent(context, LoginActivity.class).putExtra("isgomain", true);
        LoginActivity activity = start(LoginActivity.class, intent);
        setText(activity, R.id.et_phone, PHONE);
        setText(activity, R.id.et_password, PASSWORD);
        click(activity, R.id.btn_submit);
        // The login screen finishes only after the server has answered, so the test waits instead
        // of checking right after the click.
        waitFor(activity::isFinishing);
        LoginUtils loginUtils = new LoginUtils(context);
        assertEquals(PHONE, loginUtils.getMobile());
        // Asking the server directly proves that the stored token is one it accepts for this
        // phone.
        Map<?, ?> user = (Map<?, ?>) backend.call("getUserInfo", Map.of("token", loginUtils.getToken()));
        assertEquals(PHONE, user.get("mobile"));
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        LoginActivity activity = start(LoginActivity.class);
        setText(activity, R.id.et_phone, PHONE);
        click(activity, R.id.btn_submit);
        // Only the phone is filled, so the empty-password toast comes first. A wrong password then
        // gets its own toast.
        waitForToast("密码不能为空");
        setText(activity, R.id.et_password, "wrong");
        click(activity, R.id.btn_submit);
        waitForToast("密码错误");
        // A failed login must leave no token behind. The empty string is LoginUtils's logged-out
        // value.
        assertEquals("", new LoginUtils(context).getToken());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void accountShowsTheMaskedPhoneAndOpensEmailAndPassword() throws Exception {
        login(PHONE, PASSWORD);
        AccountActivity activity = start(AccountActivity.class);
        // The phone is shown with only its first three and last four digits.
        waitFor(() -> text(activity, R.id.tv_phone).equals("138****5678"));
        assertEquals("zhangsan@example.com", text(activity, R.id.tv_mailbox));
        click(activity, R.id.ll_mailbox);
        assertStarted(activity, SetEmailActivity.class);
        click(activity, R.id.ll_password);
        assertStarted(activity, SetPassWordActivity.class);
        click(activity, R.id.left_txt);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setEmailSavesOnTheServerAndAccountShowsIt() throws Exception {
        login(PHONE, PASSWORD);
        // The account screen is kept as a controller, outside start, so the test can pause and
        // resume that same screen later.
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        SetEmailActivity activity = start(SetEmailActivity.class);
        click(activity, R.id.btn_submit);
        waitForToast("邮箱不能为空");
        setText(activity, R.id.et_email, "new@example.com");
        click(activity, R.id.btn_submit);
        waitFor(activity::isFinishing);
        // Pausing and resuming makes the account screen show the address again, which must now be
        // the one saved on the server.
        account.pause().resume();
        waitFor(() -> text(account.get(), R.id.tv_mailbox).equals("new@example.com"));
    }
}
