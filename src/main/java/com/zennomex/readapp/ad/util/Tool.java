/*
 * Static helpers for the ad code: dp and pixel conversion by screen density, screen width, the
 * device id, int values in the app's shared preferences, and time formatting.
 */
package com.zennomex.readapp.ad.util;

import android.content.Context;
import android.provider.Settings;

import com.zennomex.readapp.util.SharedPreUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tool {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The device id sent to the servers: ANDROID_ID, "" when there is none. */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 0 when nothing is stored. */
    public static int getShareValue(String key) {
        return SharedPreUtils.getInstance().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    /** E.g. 3900 gives "1小时5分钟", 300 gives "5分钟". */
    public static String secondsToHour(int seconds) {
        int hours = seconds / 3600;
        // This is the remainder after whole hours, in whole minutes, and leftover seconds are
        // dropped: 3959 gives 1小时5分钟.
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    public static String getCurrentDate() {
        // A new formatter is made on each call; it uses the device's default time zone and a
        // 24-hour clock (HH).
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
