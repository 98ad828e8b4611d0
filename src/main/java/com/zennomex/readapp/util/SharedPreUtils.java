/*
 * Lazily created single instance over one private SharedPreferences file named "readapp", opened
 * with BaseApplication's context, which must be available before the first getInstance call.
 * Getters fall back to a default, given or fixed. Setters write with apply, which updates the
 * in-memory values at once and the disk in the background, so a read right after a put already
 * sees the new value.
 */
package com.zennomex.readapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennomex.readapp.base.BaseApplication;

/**
 * The app's preferences, all in one file.
 */
public class SharedPreUtils {
    private static SharedPreUtils sInstance;
    private final SharedPreferences mSp;

    private SharedPreUtils() {
        mSp = BaseApplication.getContext().getSharedPreferences("readapp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling it for the first time at once cannot create two
     * instances over the same file.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    /** Empty when nothing is stored. */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return mSp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return mSp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /** A time in ms as text, "0" when nothing is stored. */
    public String getEndTime(String key) {
        return mSp.getString(key, "0");
    }
}
