// Stand-in for RongCloud IM (the IM SDK and its server are not served here): it keeps only the
// connection state. A non-empty token connects, the user id being the token itself; an empty one
// is refused. Answers come later on the main thread, as the real SDK's do.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private ConnectionStatus status = ConnectionStatus.DISCONNECTED;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    INSTANCE.status = ConnectionStatus.CONNECTED;
                    callback.onSuccess(token);
                }
            }
        });
        return INSTANCE;
    }

    public void logout() {
        status = ConnectionStatus.DISCONNECTED;
    }
}
