package com.zennomex.readapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The mall's three channel pages; titles follow BookMallFragment's list order.
 */
public class BookMallAdapter extends FragmentPagerAdapter {

    private final String[] mTitles = {"精选", "男生", "女生"};
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public BookMallAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(ArrayList<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
