/*
 * Writes debug-level messages to logcat under the given tag.
 */
package com.zennomex.readapp.ad.util;

import android.util.Log;

public class Logger {
    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}
