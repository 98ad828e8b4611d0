/*
 * Shows the book mall as three fragment pages in a ViewPager under a custom tab strip, and opens
 * search when the search bar is clicked. The stored "sex_category" value picks which tab opens
 * first. The tab listener and the page listener keep the strip and the pager in step. Every tab
 * selection stores that tab's channel value back into SharedPreUtils.
 */
package com.zennomex.readapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.SearchActivity;
import com.zennomex.readapp.adapter.BookMallAdapter;
import com.zennomex.readapp.base.BaseApplication;
import com.zennomex.readapp.base.BaseFragment;
import com.zennomex.readapp.util.SharedPreUtils;

import java.util.ArrayList;

public class BookMallFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Titles are in the same order as the fragments added to mFragmentList, so index i names page
     * i.
     */
    private String[] mTabTitles = new String[]{"精选", "男生", "女生"};


    /**
     * Stored channel value, read in initData; initAdapter turns it into the tab that opens first.
     */
    private int mSexCategory;

    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    @Override
    protected int getContentId() {
        return R.layout.fragment_book_mall;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // Keeps pages up to two positions away loaded, which covers all three pages from any tab.
        mViewPager.setOffscreenPageLimit(2);
        // Falls back to 0, the first tab, when nothing has been stored yet.
        mSexCategory = SharedPreUtils.getInstance().getInt("sex_category", 0);
        ChoicenessFragment choicenessFragment = new ChoicenessFragment();
        BoyFragment boyFragment = new BoyFragment();
        GirlFragment girlFragment = new GirlFragment();

        mFragmentList.add(choicenessFragment);
        mFragmentList.add(boyFragment);
        mFragmentList.add(girlFragment);


    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The loop count of 3 must match the lengths of mTabTitles and mFragmentList.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = itemView.findViewById(R.id.text1);
            textView.setText(mTabTitles[i]);

            tab.setCustomView(itemView);

            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The listeners are added after initAdapter, so the restored selection neither fires
        // onTabSelected nor rewrites the stored value.
        initAdapter();
       initTabListener();

        initViewPagerListener();
    }

    private void initAdapter() {

        BookMallAdapter mBookMallAdapter = new BookMallAdapter(getChildFragmentManager());
        mBookMallAdapter.setFragmentList(mFragmentList);

        mViewPager.setAdapter(mBookMallAdapter);
        // Maps 0 to tab 0, 15 to tab 1 and 1 to tab 2, so a stored 15 opens the second tab. Any
        // other value selects nothing here and leaves the pager on its first page.
        if (mSexCategory == 0) selectTab(0);
        if (mSexCategory == 15) selectTab(1);
        if (mSexCategory == 1) selectTab(2);

    }

    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View customView = tab.getCustomView();
        TextView textView = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);

        // Applies the highlighted style and indicator directly, because no tab listener exists yet
        // when initAdapter calls this.
        textView.setTextAppearance(BaseApplication.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // The picked tab's channel (0, 15 or 1) opens the mall next time and goes with
                // registration.
                SharedPreUtils.getInstance().putInt("sex_category", new int[]{0, 15, 1}[tab.getPosition()]);
                View customView = tab.getCustomView();
                if (customView == null) tab.setCustomView(R.layout.tab_text_item);
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                // Highlights the newly selected tab; onTabUnselected reverses both changes for the
                // tab left behind.
                textView.setTextAppearance(BaseApplication.getContext(), R.style.TabLayoutTextSize);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) tab.setCustomView(R.layout.tab_text_item);
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                textView.setTextAppearance(BaseApplication.getContext(), R.style.TabLayoutTextSizeDefault);
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout does
                // not shift between states.
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes. The resulting selection runs
                // onTabSelected, which also stores the new channel value.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        // ll_search is the only view that BookMallFragment_ViewBinding connects to this handler.
        if (view.getId() == R.id.ll_search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        }
    }
}
