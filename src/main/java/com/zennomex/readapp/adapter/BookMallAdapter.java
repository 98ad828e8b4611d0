package com.zennomex.readapp.adapter;

import android.support.v4.app.FragmentManager;

/**
 * The mall's three channel pages; titles follow BookMallFragment's list order.
 */
public class BookMallAdapter extends FragmentAdapter {

    private final String[] mTitles = {"精选", "男生", "女生"};

    public BookMallAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 have titles, so the fragment list must hold at most three pages.
        return mTitles[position];
    }
}
