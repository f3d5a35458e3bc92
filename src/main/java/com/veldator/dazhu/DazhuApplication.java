package com.veldator.dazhu;

import android.app.Application;

/**
 * The application; UIUtils reaches the application context through it.
 */
public class DazhuApplication extends Application {
    private static DazhuApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static DazhuApplication getInstance() {
        return instance;
    }
}
