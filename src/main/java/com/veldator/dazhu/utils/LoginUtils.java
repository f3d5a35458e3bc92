/*
 * Keeps the login token and phone in a private preferences file named login, next to a device id
 * that is made once and then reused. saveLoginInfo writes the login and the getters read it back.
 * clearLoginInfo removes only the two login keys, so the device id outlives a logout.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The stored login (token and phone) and this device's id, kept in SharedPreferences.
 */
public class LoginUtils {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_DEVICE_ID = "deviceId";
    private final SharedPreferences preferences;

    public LoginUtils(Context context) {
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public void saveLoginInfo(String token, String mobile) {
        preferences.edit().putString(KEY_TOKEN, token).putString(KEY_MOBILE, mobile).apply();
    }

    public String getToken() {
        // An empty string, not null, means nobody is logged in. AccountTest's failed login checks
        // exactly this value.
        return preferences.getString(KEY_TOKEN, "");
    }

    public String getMobile() {
        return preferences.getString(KEY_MOBILE, "");
    }

    public String getDeviceId() {
        // The null default tells "never created" apart from any stored id.
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory values at once, so
            // a second call in the same process returns the same id.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public void clearLoginInfo() {
        preferences.edit().remove(KEY_TOKEN).remove(KEY_MOBILE).apply();
    }
}
