/*
 * Thin wrappers over android.util.Log: errors go under the fixed tag "readapp", info under the
 * caller's own tag.
 */
package com.zennomex.readapp.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "readapp";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
