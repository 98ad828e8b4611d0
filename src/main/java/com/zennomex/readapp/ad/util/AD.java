package com.zennomex.readapp.ad.util;

/**
 * Every ad helper checks the mutable static AD_JRTT_OFF before requesting an ad.
 */
public class AD {
    /** Switch for the Pangolin (JRTT) videos: true loads them. */
    public static boolean AD_JRTT_OFF = true;
    /** Preference key: true once the user accepted the policy at first start. */
    public static final String IS_FIRST_START = "is_first_start";
    /** Pangolin code id of the reward video. */
    public static final String PANGOLIN_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";
}
