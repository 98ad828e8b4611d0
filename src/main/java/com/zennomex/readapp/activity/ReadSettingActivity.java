/*
 * Builds the settings screen from BookConfig's current values: a font-size label with minus and
 * plus buttons, and four rows of equal-width choices made in code, each marked on the stored
 * value. Font size is kept in pixels, so its steps and limits are converted with the display's
 * scaledDensity. A tap on a choice recolours its row and turns the choice's position into a stored
 * value in save. Typeface and page mode map through the two arrays by position, the background
 * stores the position itself, and line spacing stores position plus one.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.ReadSettingEvent;
import com.zennomex.readapp.util.BookConfig;
import com.zennomex.readapp.view.PageView;

import org.greenrobot.eventbus.EventBus;

/**
 * The reader's settings. Each change is stored in BookConfig first, then ReadSettingEvent tells
 * ReadActivity which setting to re-read: 1 font size, 2 typeface, 3 background, 4 line spacing,
 * 5 page mode.
 */
public class ReadSettingActivity extends BaseActivity {

    /**
     * The order of both arrays must match the labels passed to addOptions, because a choice's
     * position indexes them in save and in the lookups in initWidget.
     */
    private static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE};
    private static final int[] PAGE_MODES = {PageView.PAGE_MODE_SLIDE, PageView.PAGE_MODE_COVER, PageView.PAGE_MODE_NONE};

    private BookConfig mBookConfig;
    private TextView mTvFontSize;
    /**
     * Pixels per sp: BookConfig keeps the font size in px.
     */
    private float mSp;

    @Override
    protected int getContentId() {
        return R.layout.activity_read_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBookConfig = BookConfig.getInstance();
        mSp = getResources().getDisplayMetrics().scaledDensity;
        initToolbar("设置");
        mTvFontSize = findViewById(R.id.tv_font_size);
        showFontSize();
        // Stays 0, the first choice, when the stored typeface matches none of the three.
        int typeface = 0;
        for (int i = 0; i < TYPEFACES.length; i++) {
            if (TYPEFACES[i].equals(mBookConfig.getTypeface())) {
                typeface = i;
            }
        }
        addOptions(R.id.ll_typeface, new String[]{"默认", "衬线", "等宽"}, typeface, 2);
        // PageFactory draws two backgrounds: 0 white, 1 the paper bitmap.
        addOptions(R.id.ll_bg, new String[]{"白色", "纸张"}, mBookConfig.getBookBgType(), 3);
        // PageFactory knows line spacings 1 to 3.
        addOptions(R.id.ll_space, new String[]{"小", "中", "大"}, mBookConfig.getFontSpace() - 1, 4);
        // Falls back to the first mode when the stored one is not in PAGE_MODES.
        int mode = 0;
        for (int i = 0; i < PAGE_MODES.length; i++) {
            if (PAGE_MODES[i] == mBookConfig.getPageMode()) {
                mode = i;
            }
        }
        addOptions(R.id.ll_page_mode, new String[]{"滑动", "覆盖", "无"}, mode, 5);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each tap moves 2 sp expressed in pixels; with a scaledDensity of 3.0 that is 6 px.
        findViewById(R.id.tv_font_minus).setOnClickListener(v -> changeFontSize(-2 * mSp));
        findViewById(R.id.tv_font_plus).setOnClickListener(v -> changeFontSize(2 * mSp));
    }

    /**
     * Font size moves in 2 sp steps between 12 sp and 40 sp.
     */
    private void changeFontSize(float delta) {
        float size = mBookConfig.getFontSize() + delta;
        // With scaledDensity 3.0 the allowed range is 36 to 120 px; at 120 px a plus tap gives
        // 126, which returns here without saving or posting.
        if (size < 12 * mSp || size > 40 * mSp) {
            return;
        }
        mBookConfig.setFontSize(size);
        showFontSize();
        EventBus.getDefault().post(new ReadSettingEvent(1));
    }

    private void showFontSize() {
        // Converts back to sp for display: 42 px at 3.0 shows 14.
        mTvFontSize.setText(String.valueOf(Math.round(mBookConfig.getFontSize() / mSp)));
    }

    /**
     * Fills a row with one choice per label; a tap stores choice "index" of setting "flg" and
     * posts the event.
     */
    private void addOptions(int rowId, String[] labels, int checked, int flg) {
        LinearLayout row = findViewById(rowId);
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(this);
            option.setText(labels[i]);
            option.setGravity(Gravity.CENTER);
            // Zero width with weight 1 gives every choice the same share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // Puts a 10 dp gap, converted with density, before every choice but the first.
            params.leftMargin = i == 0 ? 0 : (int) (10 * getResources().getDisplayMetrics().density);
            row.addView(option, params);
            final int index = i;
            option.setOnClickListener(v -> {
                // The value is stored before the event is posted, so whoever reacts to the event
                // reads the new value.
                check(row, index);
                save(flg, index);
                EventBus.getDefault().post(new ReadSettingEvent(flg));
            });
        }
        // If checked is outside the labels' range, no choice is highlighted.
        check(row, checked);
    }

    private void check(LinearLayout row, int index) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView option = (TextView) row.getChildAt(i);
            option.setBackgroundColor(i == index ? getResources().getColor(R.color.base_color) : 0xFFEEEEEE);
            option.setTextColor(i == index ? Color.WHITE : 0xFF333333);
        }
    }

    private void save(int flg, int index) {
        // Font size (1) is saved in changeFontSize and has no case here; any other flg stores
        // nothing.
        switch (flg) {
            case 2:
                mBookConfig.setTypeface(TYPEFACES[index]);
                break;
            case 3:
                mBookConfig.setBookBgType(index);
                break;
            case 4:
                mBookConfig.setFontSpace(index + 1);
                break;
            case 5:
                mBookConfig.setPageMode(PAGE_MODES[index]);
                break;
        }
    }
}
