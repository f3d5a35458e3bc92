/*
 * Gives static helpers that work from the application object instead of an Activity, so they can
 * be called from network callbacks with no screen at hand.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.veldator.dazhu.DazhuApplication;

/**
 * UI helpers on the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return DazhuApplication.getInstance();
    }

    /**
     * Shows a short toast from any thread.
     */
    public static void showToastSafeShort(final String text) {
        // Toast.makeText needs a thread with a looper. Off the main thread the toast is posted to
        // the main looper instead, so it may appear after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static View inflate(int layoutId) {
        // With a null parent, the root's layout_ attributes from XML are ignored until the view is
        // added to a parent.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static void startActivity(Intent intent) {
        // The application context has no task of its own, and Android refuses to start an activity
        // from it without NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
