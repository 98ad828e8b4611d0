/*
 * Shows or hides the status bar and the navigation bar one at a time by setting or clearing a
 * single system UI flag on the activity's decor view.
 */
package com.zennomex.readapp.util;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the status and navigation bars of the reader.
 */
public class SystemBarUtils {
    public static void showUnStableStatusBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN, false);
    }

    public static void showUnStableNavBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, false);
    }

    public static void hideStableStatusBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN, true);
    }

    public static void hideStableNavBar(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true);
    }

    private static void setFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Reads the current flags and changes only the given one, so the other bar keeps its
        // state; e.g. with FULLSCREEN and HIDE_NAVIGATION both set, clearing FULLSCREEN leaves
        // only HIDE_NAVIGATION.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
