/*
 * Wraps one preferences file named syvitix, opened through the application context so any Context
 * reaches the same store. Each getSPValue returns the default when the key is missing; every write
 * uses apply, which updates memory at once and saves to disk later.
 */
package com.syvitix.syvitix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (SharedPreferences), read and written by type.
 */
public class SpUtils {

    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("syvitix", Context.MODE_PRIVATE);
    }

    /**
     * The values of the app that context belongs to.
     */
    public static SpUtils getSpUtils(Context context) {
        // A new wrapper per call; the platform hands back the same SharedPreferences for the same
        // name.
        return new SpUtils(context);
    }

    public String getSPValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getSPValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getSPValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putSPValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putSPValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
