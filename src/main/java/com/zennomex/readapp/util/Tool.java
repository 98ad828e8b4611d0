package com.zennomex.readapp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

public class Tool {
    /** The welfare tab and the reader's ad pages; nothing stored turns them off. */
    public static boolean isShowGoldLayout() {
        return true;
    }

    /** Every item keeps its label and its place. */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    /** The installed version code, e.g. "83", a number Double.parseDouble reads. */
    public static String getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data. Only versionCode is used.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package still gives a parseable number.
            return "0";
        }
    }

    /** Null if the file cannot be decoded. */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches() must cover the whole string, so surrounding spaces or a "+86" prefix fail. For
        // example, "13800000000" passes.
        return phone.matches("1\\d{10}");
    }

    public static boolean isInstall(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        // Pixels of the current display metrics, which follow the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Chapter text from the server as plain lines: line-break tags become newlines, other tags go. */
    public static String replaceStr(String content) {
        // Order matters: the break tags must become newlines before all tags are stripped, or the
        // breaks would vanish. For example, "a<BR/>b</p>" gives "a\nb\n". Only &nbsp; is decoded;
        // other entities stay as they are.
        return content.replaceAll("(?i)<br\\s*/?>|</p>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ");
    }
}
