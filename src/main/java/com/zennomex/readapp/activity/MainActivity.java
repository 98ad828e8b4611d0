/*
 * Runs the app's main screen, a ViewPager of three or four fragment pages kept in step with a
 * bottom navigation bar. initData builds the page list and starts the remote ad switch request.
 * initWidget attaches the pager, drops the extra menu item when the gold layout is hidden, and
 * opens page 1. initClick links pager swipes and menu taps in both directions. At start it shows a
 * policy dialog when the stored first-start flag is false, then checks for an app update; it also
 * listens on EventBus and handles a two-step back-key exit.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.adapter.FragmentAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.DashLineEvent;
import com.zennomex.readapp.fragment.BookMallFragment;
import com.zennomex.readapp.fragment.BookMineFragment;
import com.zennomex.readapp.fragment.BookShelfFragment;
import com.zennomex.readapp.fragment.BookWareFragment;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.listener.OnOFFListener;
import com.zennomex.readapp.http.listener.OnUpdateListener;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;
import com.zennomex.readapp.view.dialog.ExitDialog;
import com.zennomex.readapp.view.dialog.UpdateDialog;
import com.zennomex.readapp.view.dialog.UserPolicyDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    /**
     * Page order is shelf, mall, the optional ware page, then mine; each index must match the
     * position of its menu item after initWidget's removal.
     */
    private ArrayList<Fragment> mFragmentList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerEventBus();
        // The remote ad switch, read once at start: 1 turns the Pangle ads on.
        HttpManager.createInstance().requestSwitchByAd(new OnOFFListener() {
            @Override
            public void onOffSuccess(int status) {
                AD.AD_JRTT_OFF = status == 1;
            }

            // A failed request leaves the ad flag at whatever value it held before.
            @Override
            public void onOffFail(int status, String msg) {
            }
        });
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new BookShelfFragment());
        mFragmentList.add(new BookMallFragment());
        // Tool.isShowGoldLayout is checked again in initWidget and in the tap listener; all three
        // results must agree, or pages and menu items fall out of step.
        if (Tool.isShowGoldLayout()) {
            mFragmentList.add(new BookWareFragment());
        }
        mFragmentList.add(new BookMineFragment());
    }

    private void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Tool.disableShiftMode(mNavigation);
        boolean firstStart = SharedPreUtils.getInstance().getBoolean(AD.IS_FIRST_START, false);
        // With the flag false, the update check waits until the policy dialog reports through
        // displayAd; otherwise it runs at once.
        if (!firstStart) {
            UserPolicyDialog userPolicyDialog = new UserPolicyDialog(this, new UserPolicyDialog.OnDialogDismissListener() {
                @Override
                public void displayAd() {
                    checkUpdate();
                }
            });
            userPolicyDialog.show();
        } else {
            checkUpdate();
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count minus one, so every page stays alive: three off-screen
        // pages with four pages, two with three.
        if (Tool.isShowGoldLayout()) {
            mViewPager.setOffscreenPageLimit(3);
        } else {
            // Removing this item moves the mine item from index 3 to 2, which matches its page
            // index in the three-page list.
            mNavigation.getMenu().removeItem(R.id.navigation_zuopin);
            mViewPager.setOffscreenPageLimit(2);
        }
        mViewPager.setCurrentItem(1);
        // Marks the navigation item for the same page 1, so the bar matches the pager.
        mNavigation.setSelectedItemId(mNavigation.getMenu().getItem(1).getItemId());
    }

    @Override
    protected void initClick() {
        super.initClick();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the item at the same index as the page; this is what shows the selection,
                // because the tap listener returns false.
                mNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each branch maps menu ids to page indices; without the gold layout the settings item
        // maps to 2 because the ware page is absent.
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            if (Tool.isShowGoldLayout()) {
                switch (item.getItemId()) {
                    case R.id.navigation_luping:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.navigation_faxian:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_zuopin:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.navigation_setting:
                        mViewPager.setCurrentItem(3);
                        break;
                }
            } else {
                switch (item.getItemId()) {
                    case R.id.navigation_luping:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.navigation_faxian:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_setting:
                        mViewPager.setCurrentItem(2);
                        break;
                }
            }
            // Returning false leaves the item unhighlighted by this callback; the highlight comes
            // from onPageSelected once the page changes.
            return false;
        });
    }

    /**
     * Time in milliseconds of the last back press that showed the hint toast; 0 means there has
     * been none yet.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms with firstTime 0 shows the toast and stores 10000; a
            // press at 11500 ms is 1500 ms later, at most 2000, so the exit dialog opens.
            // firstTime is not reset there, so further presses inside the window also open the
            // dialog.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                ExitDialog dialog = new ExitDialog(this, "确定要退出吗？", new ExitDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                return true;
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus drops this activity once it is
        // destroyed.
        unRegisterEventBus();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DashLineEvent event) {
        mNavigation.setSelectedItemId(mNavigation.getMenu().getItem(1).getItemId());
    }


    private void checkUpdate() {
        String versionCode = Tool.getVersionCode(this);
        Logger.outPut("versionCode", "versionCode = " + versionCode);
        // The version string is parsed to a double, so a non-numeric value throws
        // NumberFormatException before any request is made; failure replies are ignored.
        HttpManager.createInstance().checkVersion(Double.parseDouble(versionCode), new OnUpdateListener() {
            @Override
            public void onSuccess(String url) {
                Logger.outPut("versionCode", "url = " + url);
                showUpdateDialog(url);
            }

            @Override
            public void onFail(String s, int code) {
            }
        });
    }

    private void showUpdateDialog(final String url) {
        UpdateDialog dialog = new UpdateDialog(this, "", new UpdateDialog.OnClickListener() {
            @Override
            public void onSure() {
                //打开浏览器进行下载
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Names the browser activity explicitly, so only that package's BrowserActivity is
                // asked to open the address.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show();
    }
}
