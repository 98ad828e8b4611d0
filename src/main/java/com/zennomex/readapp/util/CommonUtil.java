/*
 * Small screen-size and text helpers.
 */
package com.zennomex.readapp.util;

import android.content.Context;

public class CommonUtil {
    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the cast rounds: 14 sp at 2.75 gives 38.5 + 0.5, so 39.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The first maxLen characters. */
    public static String subString(String str, int maxLen) {
        // str must be non-null.
        return str.length() > maxLen ? str.substring(0, maxLen) : str;
    }
}
