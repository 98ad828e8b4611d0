package com.zennomex.readapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The day of the given time, yyyy-MM-dd, so all reading of one day shares one file name. */
    public static String getFormatedDateTime(long time) {
        // Uses the device time zone, so the day changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
