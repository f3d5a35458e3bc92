/*
 * Base class for the Robolectric tests. Before each test it starts a new Backend from the seed
 * file, on the port in base_url, so the app's Retrofit calls reach it. After each test it tears
 * down every screen that start opened, then stops the server. Helpers log in, start activities,
 * set text, click and pump the main looper until a condition holds.
 */
package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.LoginUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against a fresh backend stand-in, loaded from the default seed, on the port of the
 * app's base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This phone and password must match an account in the seed file, or the login helper fails.
     */
    protected static final String PHONE = "13812345678";
    protected static final String PASSWORD = "abc123";
    protected Backend backend;
    protected Context context;
    /**
     * Holds each controller made by start, so stopBackend can close them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Taking the port from base_url keeps the test server and the app's Retrofit base on the
        // same address without a second setting.
        int port = Uri.parse(context.getString(R.string.base_url)).getPort();
        backend = new Backend("stubs/backend/seed.txt", port);
    }

    /** Closes every screen that the test started, as leaving the app does, then the server. */
    @After
    public void stopBackend() {
        for (ActivityController<?> controller : started) {
            // Pause, stop and destroy follow Android's lifecycle order, so each screen's teardown
            // runs as it would on a device.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Logs in on the server and stores the login as LoginActivity does. */
    protected String login(String mobile, String password) throws Exception {
        // The server's login expects the password in DesUtil's encrypted form.
        String token = (String) backend.call("login", Map.of("mobile", mobile, "password", DesUtil.encrypt(password)));
        // Storing the token this way lets a test skip the login screen.
        new LoginUtils(context).saveLoginInfo(token, mobile);
        return token;
    }

    /** Connects the IM stand-in, as a login with chat would. */
    protected static void connectIm() {
        // The callbacks do nothing, and the tests need only the connection. Idling the main looper
        // afterwards delivers the connect result before this method returns.
        RongIM.connect("im-token", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type) {
        // The intent names only the activity class and carries no extras.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds, as the server's answers come back on it. */
    protected static void waitFor(BooleanSupplier condition) {
        // Each of the 500 rounds advances the main looper's clock by 10 ms and sleeps 10 ms of
        // real time, so a timeout comes only after at least 5 seconds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives the server and network threads time to run, because idling
                // the looper does not move them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast with other text hides an earlier
        // match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void assertStarted(Activity from, Class<?> expected) {
        // Each call removes the next started intent from the queue, so calls check successive
        // starts. With no start, null is compared and the assertion fails showing the expected
        // class name.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
