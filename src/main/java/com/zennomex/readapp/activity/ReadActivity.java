/*
 * Runs the book-reading screen. It takes the starting chapter, page, text and elapsed reading time
 * from the launching Intent and hands them, with the chapter list, to the shared PageFactory;
 * PageView touches then turn pages through that factory. The bottom menu, the chapter drawer and
 * the chapter SeekBar all jump chapters through PageFactory, and its chapter-change callback keeps
 * the drawer list, the SeekBar and the banner in step. Settings changes arrive as ReadSettingEvent
 * messages on the main thread. A Timer counts reading seconds while the screen is resumed, and the
 * count is written to a cache file on pause.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.activity.RewardVideoActivity;
import com.zennomex.readapp.ad.helper.BannerHelper;
import com.zennomex.readapp.ad.helper.InformationFlowHelper;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.adapter.LateralSpreadsMenuAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.ReadSettingEvent;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.util.BookConfig;
import com.zennomex.readapp.util.ChapterUtils;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.DateUtil;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.SystemBarUtils;
import com.zennomex.readapp.view.PageFactory;
import com.zennomex.readapp.view.PageView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadActivity extends BaseActivity {

    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.bottom_menu)
    LinearLayout mBottomMenu;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_novel_name)
    TextView mNovelName;
    @BindView(R.id.tv_novel_status)
    TextView mNovelStatus;
    @BindView(R.id.tv_novel_chapter_total)
    TextView mNovelChapterTotal;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.chapter_progress)
    SeekBar mChapterProgress;
    @BindView(R.id.rl_layout)
    RelativeLayout mReadLayout;
    @BindView(R.id.tv_night_mode)
    TextView tvNightMode;
    @BindView(R.id.ll_novel_order)
    LinearLayout llNovelOrder;
    @BindView(R.id.ll_drawerLayout)
    LinearLayout llDrawerLayout;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    /**
     * Assigned only here, so showSystemBar and hideSystemBar always toggle the navigation bar
     * together with the status bar.
     */
    private boolean isFullScreen = true;
    private boolean isClose = false;

    /**
     * Both animations stay null until the menu is first toggled, when initMenuAnim loads them
     * together.
     */
    private Animation mBottomInAnim, mBottomOutAnim;

    private PageFactory mPageFactory;
    private BookConfig mBookConfig;
    private Novel.MsgBean mBookBean;
    private List<Chapter> mChapterList;
    private LateralSpreadsMenuAdapter mMenuAdapter;
    /**
     * The mCurChapterPos to mCurChapterName fields hold the starting position read from the Intent
     * and are passed once to openBook; after that PageFactory tracks the position itself.
     */
    private int mCurChapterPos;
    private String mCurChapterContent;
    private int mCurPage;
    private String mCurChapterName;
    /**
     * Seconds of reading, seeded from the Intent and bumped on the Timer's background thread once
     * per second while resumed.
     */
    private int mCurReadTime;
    /**
     * Non-null only between onResume and onPause; stopReadTimeTask nulls it so the next resume
     * builds a new Timer.
     */
    private Timer mReadTimer;
    /**
     * Named after the formatted time at which initData ran, so each opening of the screen writes
     * to its own file in the caches directory.
     */
    private File file ;
    private String TAG = "ReadActivity";

    /**
     * Boxed Boolean, but it is always assigned true or false, so unboxing in changeDayOrNight
     * cannot hit null. Taken from BookConfig when the screen opens.
     */
    private Boolean isNight = false;
    private String userId;

    /**
     * Inflated once and returned to PageView every time it asks for an ad page; mFrameLayout
     * inside it is where the information-flow ad is placed.
     */
    private View coverPageView;
    private FrameLayout mFrameLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_read;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String formatedDateTime = DateUtil.getFormatedDateTime(System.currentTimeMillis());
        // The file is created here but only written in onPause.
        file = new File(FileUtil.CACHES_PATH,formatedDateTime+".txt");

        // Registered before any setting can change; onDestroy unregisters it, so onGetMessage runs
        // only during that span.
        EventBus.getDefault().register(this);

        mBookConfig = BookConfig.getInstance();
        isNight = mBookConfig.getDayOrNight();
        // Only the night state updates the label and icon here; for day the layout's own text and
        // icon are left as they are.
        if (isNight) {
            tvNightMode.setText(getResources().getString(R.string.read_setting_night));
            setDrawablePng(R.drawable.icon_read_night);
        }
        mPageFactory = PageFactory.getInstance();
        //获取传递的值
        Intent intent = getIntent();
        mCurChapterPos = intent.getIntExtra("pos", 0);
        mCurPage = intent.getIntExtra("page", 0);
        mCurChapterContent = intent.getStringExtra("content");
        mCurChapterName = intent.getStringExtra("name");
        // The caller must pass "time" as a decimal string; Integer.parseInt throws
        // NumberFormatException on null or non-digit text.
        mCurReadTime = Integer.parseInt(intent.getStringExtra("time"));
        mBookBean = (Novel.MsgBean)intent.getSerializableExtra("bookBean");
        mChapterList= ChapterUtils.getChapterList();

        // With max set to the list size, the SeekBar spans 0 to size inclusive, one step past the
        // last index; onStopTrackingTouch clamps that end.
        mChapterProgress.setMax(mChapterList.size());

        //加载横幅广告位
        loadBanner();

        coverPageView = LayoutInflater.from(this).inflate(R.layout.layout_ad_view, null, false);
        mFrameLayout = coverPageView.findViewById(R.id.frame_ad);

        // A stored non-empty user id counts as logged in and goes to the VIP screen; otherwise the
        // login screen opens.
        coverPageView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
                if (!TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(ReadActivity.this, VipActivity.class));
                }else {
                    startActivity(new Intent(ReadActivity.this, LoginActivity.class));
                }
            }
        });

        // The stored end time is read as epoch milliseconds; while it is still in the future, the
        // reward video is refused with a toast.
        coverPageView.findViewById(R.id.btn_look_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                String endTimes = SharedPreUtils.getInstance().getEndTime(Constant.END_TIME);
                long endTime = Long.parseLong(endTimes);

                if (currentTime < endTime) {
                    Toast.makeText(ReadActivity.this,"当前免广告时间还未用完",Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(ReadActivity.this, RewardVideoActivity.class));
                }
            }
        });

        // PageFactory calls this when it needs a fresh ad, which refills mFrameLayout inside the
        // same coverPageView.
        mPageFactory.setAdListener(new PageFactory.AdListener() {
            @Override
            public void loadAd() {
                //加载信息流广告
                loadInformationFlowAd();
            }
        });

        //加载信息流广告
        loadInformationFlowAd();

        // PageView always gets the one coverPageView instance, so each ad page shows whatever ad
        // was last loaded into mFrameLayout.
        mPageView.setReaderAdListener(new PageView.ReaderAdListener() {
            @Override
            public View getAdView() {
                return coverPageView;
            }
        });
    }

    private void loadBanner() {
        // Clearing first matters because this runs again on every chapter change; without it
        // banners would stack, and once ad-free time is active the container is left empty.
        bannerContainer.removeAllViews();

        long currentTime = System.currentTimeMillis();
        String endTimes = SharedPreUtils.getInstance().getEndTime(Constant.END_TIME);
        long endTime = Long.parseLong(endTimes);

        if (currentTime >= endTime) {
            //免广告时间已用完，显示横幅广告
            BannerHelper.create(this).showBanner(bannerContainer,this);
        }
    }

    private void loadInformationFlowAd() {
        int widthDp = Tool.px2dip(this, Tool.getScreenWidth(this));
        // The screen width in pixels goes through Tool.px2dip, and 30 is taken off the result for
        // the ad width; a result of 360 gives 330.
        int mainWidth = widthDp - 30;
        InformationFlowHelper informationFlowHelper = InformationFlowHelper.create(getApplicationContext());
        //信息流广告
        informationFlowHelper.showInfoAd(mFrameLayout,mainWidth,0,this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The background must be set before the book opens, and setPageView must precede openBook
        // so the factory has a view to draw into.
        initBgColor();
        initCategoryMenu();
        //4.0 至 4.4 之间使用软件绘制
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            mPageView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPageView.setPageMode(mBookConfig.getPageMode());
        mPageFactory.setPageView(mPageView);
        mPageFactory.openBook(mBookBean,mChapterList,mCurChapterPos,mCurPage,mCurChapterName,mCurChapterContent);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mPageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                // A centre tap toggles the menu; passing false means closing it leaves the system
                // bars showing.
                toggleMenuStatus(false);
            }

            @Override
            public Boolean prePage() {
                // The factory moves first; the page counts as turned only if it is not then on the
                // first page.
                mPageFactory.prePage();
                if (mPageFactory.isFirstPage()) {
                    return false;
                }
                return true;
            }

            @Override
            public Boolean nextPage() {
                // Same rule as prePage: false once the factory reports the last page after moving.
                mPageFactory.nextPage();
                if (mPageFactory.isLastPage()) {
                    return false;
                }
                return true;
            }

            @Override
            public void cancel() {
                mPageFactory.cancelPage();
            }
        });
        mChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                 }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With 120 chapters the bar spans 0 to 120; dragging to 120 is clamped to 119, and
                // the chapter is reopened only if it differs from the current one.
                int pos = mChapterProgress.getProgress();
                if (pos == mChapterList.size()){
                    pos = mChapterList.size() - 1;
                }
                if (pos != mPageFactory.getmCurChapterPos()){
                    mPageFactory.openPointChapter(pos);
                }
            }
        });
    }
    private void initBgColor(){
        // Type 0 uses a white background and type 1 a drawable; any other value leaves both
        // backgrounds unchanged. The banner background follows the stored night flag in both
        // cases.
        int type = mBookConfig.getBookBgType();
        switch (type){
            case 0:
                mReadLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                boolean dayOrNight = mBookConfig.getDayOrNight();
                if (dayOrNight){
                    bannerContainer.setBackgroundResource(R.drawable.icon_banner_night);
                }else {
                    bannerContainer.setBackgroundResource(R.drawable.icon_banner_day);
                }
                break;
            case 1:
                mReadLayout.setBackgroundResource(R.drawable.icon_read_bg);
                if (mBookConfig.getDayOrNight()){
                    bannerContainer.setBackgroundResource(R.drawable.icon_banner_night);
                }else {
                    bannerContainer.setBackgroundResource(R.drawable.icon_banner_normal);
                }
                break;
        }
    }
    /**
     * The menu's current visibility picks the direction. Opening always shows the system bars,
     * while closing hides them only when isFromTextSetting is true, and every call in this file
     * passes false.
     */
    private void toggleMenuStatus(boolean isFromTextSetting){
        initMenuAnim();
        if (mBottomMenu.getVisibility() == View.VISIBLE){
            //关闭
            mBottomMenu.startAnimation(mBottomOutAnim);
            mBottomMenu.setVisibility(View.GONE);
            if (isFromTextSetting){
                hideSystemBar();
            }
        }else {
            //打开
            mBottomMenu.setVisibility(View.VISIBLE);
            mBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    private void initMenuAnim(){
        // Checking only the in-animation is enough, because both animations are assigned together
        // below.
        if (mBottomInAnim != null){
            return;
        }
        mBottomInAnim = AnimationUtils.loadAnimation(this,R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this,R.anim.slide_bottom_out);
    }

    //让状态栏和虚拟键盘显示
    private void showSystemBar() {
        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }
    //让状态栏和虚拟键盘隐藏
    private void hideSystemBar() {
        SystemBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    private void initCategoryMenu() {
        // Locked closed, so swiping cannot open the drawer; only the category button opens it via
        // openDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mNovelName.setText(mBookBean.getBook_name());
        mNovelChapterTotal.setText("共"+mBookBean.getAllChapter()+"章");
        // A book_complete of 0 shows the ongoing label; any other value shows the finished label.
        mNovelStatus.setText(mBookBean.getBook_complete() == 0 ? "连载中" : "已完结");

        mMenuAdapter = new LateralSpreadsMenuAdapter(mChapterList, this);
        mListView.setAdapter(mMenuAdapter);
        mListView.setFastScrollEnabled(true);
        mListView.setOnItemClickListener(((parent, itemView, position,
                                           id) -> mPageFactory.openPointChapter(position)));
        // Fires for every chapter change, whatever started it, and keeps the list highlight, the
        // scroll position and the SeekBar on the same index. It also closes the drawer and
        // re-checks the ad-free time through loadBanner.
        mPageFactory.setOnChapterChangeListener(position -> {
            mMenuAdapter.setPosition(position);
            mMenuAdapter.notifyDataSetChanged();
            mListView.setSelection(position);
            mChapterProgress.setProgress(position);
            mDrawerLayout.closeDrawers();
            loadBanner();
        });
    }

    @OnClick({R.id.tv_category, R.id.tv_night_mode, R.id.tv_setting, R.id.tv_share, R.id.pre_chapter, R.id.next_chapter})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_category:
                isClose = true;
                // The menu is closed before the drawer opens so the two do not overlap.
                toggleMenuStatus(false);
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.tv_night_mode:
                changeDayOrNight();
                break;
            case R.id.tv_setting:
                // Changes made on the settings screen come back through ReadSettingEvent and
                // onGetMessage, not as a result of this call.
                intent = new Intent(this, ReadSettingActivity.class);
                startActivity(intent);
                toggleMenuStatus(false);
                break;
            case R.id.tv_share:
                intent = new Intent(this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.pre_chapter:
                mPageFactory.preChapter();
                break;
            case R.id.next_chapter:
                mPageFactory.nextChapter();
                break;
        }
    }

    /**
     * Switching to day picks the banner by background type (0 day, 1 normal); switching to night
     * always uses the night banner. The new state is stored in BookConfig and then handed to
     * PageFactory.
     */
    private void changeDayOrNight() {
        if (isNight) {
            isNight = false;
            tvNightMode.setText(getResources().getString(R.string.read_setting_day));
            setDrawablePng(R.drawable.icon_read_day);
            int type = mBookConfig.getBookBgType();
            switch (type){
                case 0:
                    bannerContainer.setBackgroundResource(R.drawable.icon_banner_day);
                    break;
                case 1:
                    bannerContainer.setBackgroundResource(R.drawable.icon_banner_normal);
                    break;
            }
        } else {
            isNight = true;
            tvNightMode.setText(getResources().getString(R.string.read_setting_night));
            setDrawablePng(R.drawable.icon_read_night);
            bannerContainer.setBackgroundResource(R.drawable.icon_banner_night);
        }
        mBookConfig.setDayOrNight(isNight);
        mPageFactory.setDayOrNight(isNight);
    }

    private void setDrawablePng(int resId){
        Drawable drawable = getResources().getDrawable(resId);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示。
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNightMode.setCompoundDrawables(null, drawable, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ReadSettingEvent event){
        // Each flag re-reads its value from BookConfig rather than from the event, so the sender
        // must have saved the setting before posting. Unknown flags are ignored.
        switch (event.getFlg()){
            //字体大小
            case 1:
                mPageFactory.changeFontSize(mBookConfig.getFontSize());
                break;
            //字体样式
            case 2:
                mPageFactory.changeTypeface(mBookConfig.getTypeface());
                break;
            //背景样式
            case 3:
                int bgType = mBookConfig.getBookBgType();
                switch (bgType){
                    case 0:
                        bannerContainer.setBackgroundResource(R.drawable.icon_banner_day);
                        break;
                    case 1:
                        bannerContainer.setBackgroundResource(R.drawable.icon_banner_normal);
                        break;
                }
                // A background change always drops night mode, here and in the stored config.
                isNight = false;
                tvNightMode.setText(getResources().getString(R.string.read_setting_day));
                setDrawablePng(R.drawable.icon_read_day);
                mBookConfig.setDayOrNight(false);
                mPageFactory.changeBookBg(bgType);
                break;
            //字间距
            case 4:
                int fontSpace = mBookConfig.getFontSpace();
                mPageFactory.changeFontSpace(fontSpace);
                break;
            //翻页类型
            case 5:
                int pageMode = mBookConfig.getPageMode();
                // The page-turn mode lives on PageView, so it is applied there and not to the
                // factory.
                mPageView.setPageMode(pageMode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "mCurReadTime onResume = " + mCurReadTime);
        // Each resume starts counting again from the current mCurReadTime.
        startReadTimeTask();
    }

    private void startReadTimeTask(){
        if (mReadTimer == null){
            mReadTimer = new Timer();
        }
        // The first tick comes one second after scheduling, so a pause within that second adds
        // nothing.
        mReadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCurReadTime ++;
            }
        },1000,1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "mCurReadTime onPause = " + mCurReadTime);
        // The timer is stopped before writing, so the value saved is the one left once the ticks
        // have stopped.
        stopReadTimeTask();
        FileUtil.writeStringToFile(file, "" + mCurReadTime);
    }
    private void stopReadTimeTask(){
        if (mReadTimer != null){
            // A cancelled java.util.Timer cannot schedule again and throws IllegalStateException
            // if asked, hence the null so startReadTimeTask makes a new one.
            mReadTimer.cancel();
            mReadTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no ReadSettingEvent reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
        // A chapter that arrives after the screen is gone must not reach its unbound views.
        mPageFactory.setOnChapterChangeListener(null);
    }

}
