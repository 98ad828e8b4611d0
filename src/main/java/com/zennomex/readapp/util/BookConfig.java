package com.zennomex.readapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.zennomex.readapp.view.PageView;

import java.util.Arrays;

/**
 * The reader's settings, kept in their own preferences file.
 */
public class BookConfig {
    private static final String FONT_SIZE = "font_size";
    private static final String TYPEFACE = "typeface";
    private static final String BOOK_BG = "book_bg";
    private static final String FONT_SPACE = "font_space";
    private static final String PAGE_MODE = "page_mode";
    private static final String NIGHT = "night";
    /** The typefaces to choose from; the stored value is the index. */
    private static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE};

    private static BookConfig sInstance;
    private final SharedPreferences mSp;
    private final float mDefaultFontSize;

    private BookConfig(Context context) {
        // A separate file, so clearing other preferences leaves these settings alone.
        mSp = context.getSharedPreferences("book_config", Context.MODE_PRIVATE);
        // 18sp converted to px for this screen. At scaledDensity 3 the default is 54.
        mDefaultFontSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Called once at app start, before getInstance. */
    public static void createConfig(Context context) {
        // The application context, so the singleton never holds an Activity.
        sInstance = new BookConfig(context.getApplicationContext());
    }

    public static BookConfig getInstance() {
        // Null until createConfig has run.
        return sInstance;
    }

    /** Text size in px. */
    public float getFontSize() {
        return mSp.getFloat(FONT_SIZE, mDefaultFontSize);
    }

    public void setFontSize(float size) {
        // apply writes to disk in the background, but mSp returns the new value at once.
        mSp.edit().putFloat(FONT_SIZE, size).apply();
    }

    public Typeface getTypeface() {
        // The stored index must lie within TYPEFACES, or the array lookup throws.
        return TYPEFACES[mSp.getInt(TYPEFACE, 0)];
    }

    /** One of Typeface.DEFAULT, SERIF, MONOSPACE. */
    public void setTypeface(Typeface typeface) {
        // Only a typeface from TYPEFACES maps to a valid index.
        mSp.edit().putInt(TYPEFACE, Arrays.asList(TYPEFACES).indexOf(typeface)).apply();
    }

    /** 0 white, 1 the paper picture. */
    public int getBookBgType() {
        return mSp.getInt(BOOK_BG, 0);
    }

    public void setBookBgType(int type) {
        mSp.edit().putInt(BOOK_BG, type).apply();
    }

    /** Line spacing, 1 to 3. */
    public int getFontSpace() {
        // Defaults to 2, the middle of the 1 to 3 range.
        return mSp.getInt(FONT_SPACE, 2);
    }

    public void setFontSpace(int space) {
        mSp.edit().putInt(FONT_SPACE, space).apply();
    }

    /** One of PageView.PAGE_MODE_*, slide (0) by default. */
    public int getPageMode() {
        return mSp.getInt(PAGE_MODE, PageView.PAGE_MODE_SLIDE);
    }

    public void setPageMode(int mode) {
        mSp.edit().putInt(PAGE_MODE, mode).apply();
    }

    /** True at night. */
    public boolean getDayOrNight() {
        // False by default, so a fresh install opens in day mode.
        return mSp.getBoolean(NIGHT, false);
    }

    public void setDayOrNight(boolean night) {
        mSp.edit().putBoolean(NIGHT, night).apply();
    }
}
