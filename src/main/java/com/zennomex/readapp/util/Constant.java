package com.zennomex.readapp.util;

/**
 * App-wide keys and ids. isMember is the only mutable field and is shared process-wide.
 */
public class Constant {
    /** Preference key of the logged-in user's id. */
    public static final String USER_ID = "user_id";
    /** Preference key of the end of the ad-free time, in ms. */
    public static final String END_TIME = "end_time";
    /** Preference key: true once the user has ticked favourite categories. */
    public static final String IS_CHOOSE_CATEGORY = "is_choose_category";
    /** Set from the user info; members see no ad pages. */
    public static boolean isMember = false;

    /** WeChat app id, the same one BaseApplication registers. */
    public static final String APPID = "YOUR_WX_APP_ID";
    /** This app's id on the book server. */
    public static final String APPID_VALUE = "readapp";
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";

    /** The "key" extra of LookMoreActivity. */
    public static final int HOT_KEY_WORD = 1;
    /**
     * Must differ from HOT_KEY_WORD, since this value chooses the list.
     */
    public static final int SERIALIZE_KEY_WORD = 2;

    /*
     * Favourite categories: each is a boolean preference key and also the category id that
     * CategoryActivity sends for that category.
     */
    public static final String NOVEL_XIANYAN = "3";
    /**
     * Every value here must stay unique, or two categories would share one saved choice and one
     * id. Changing a value resets that saved choice too.
     */
    public static final String NOVEL_GUYAN = "2";
    public static final String NOVEL_FANTASY = "17";
    public static final String NOVEL_CITY = "16";
    public static final String NOVEL_XUANYI = "555";
    public static final String NOVEL_RISK = "44";
    public static final String NOVEL_THROUGH = "4";
    public static final String NOVEL_SOLIER = "888";
    public static final String NOVEL_LISHI = "19";
    public static final String NOVEL_TONGREN = "666";
    public static final String NOVEL_TANAN = "45";
}
