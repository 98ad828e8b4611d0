/*
 * Splits a chapter's text into screen-sized pages, keeps the reading position, and draws pages
 * into the two bitmaps of a PageView. One instance is made by createPageFactory and fetched later
 * by getInstance. setPageView has to come before page turns and redraws, which call the view
 * directly. Chapter text comes from openBook, a cached file or an HTTP request, and each
 * successful load ends in parseCurrentChapter. That method rebuilds mPageList, picks the page,
 * saves the position to the database and draws. Page turns move mCurPage inside mPageList or load
 * the neighbouring chapter, and pageStatus tells later steps which way the reader was going.
 */
package com.zennomex.readapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Toast;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.event.HistoryEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.ChapterContent;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.http.listener.OnChapterContentListener;
import com.zennomex.readapp.util.BitmapUtil;
import com.zennomex.readapp.util.BookConfig;
import com.zennomex.readapp.util.CommonUtil;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.IOUtils;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.StringUtils;
import com.zennomex.readapp.util.Tool;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PageFactory {
    private final Context mContext;

    private static PageFactory pageFactory;

    /**
     * Shared through the static getStatus: OPENING while a chapter is being loaded or split,
     * FINISH once its pages have been drawn to an attached view.
     */
    private static Status mStatus = Status.OPENING;

    /**
     * These flags let prePage and nextPage show their boundary toast only once, until a turn
     * inside a chapter clears them; the getters also expose them.
     */
    private boolean isFirstPage, isLastPage;
    /**
     * Values of pageStatus. openBook uses 0, preChapter 3, nextChapter 4, openPointChapter 5, font
     * and typeface changes 6 and line spacing 7; only PAGE_PRE changes which page
     * parseCurrentChapter opens.
     */
    private static final int PAGE_PRE = 1;
    private static final int PAGE_NEXT = 2;


    /**
     * Raw text of the current chapter, kept so that layout changes can split it again.
     */
    private String content;
    private int pageStatus = 0;
    private final DbController mDbController;

    //当前页
    public static TxtPage currentPage;
    private TxtPage prePage;
    /**
     * Page shown before the latest turn; cancelPage and the ad skip in onDraw go back to it.
     */
    private TxtPage cancelPage;
    private List<Chapter> chapterList;

    //每隔几页就添加一个广告页
    private int mShowAdIntervel = 3;//默认三页
    //翻页控件
    private PageView mPageView;
    //当前页
    private int mCurPage;
    //当前章节
    private int mCurChapterPos;
    //mPageList 所属的章节
    private int mPageChapterPos;

    //文字颜色，默认颜色为黑色
    private int mTextColor = Color.BLACK;
    //背景图片
    private Bitmap mBookBG = null;

    //绘制内容的宽和高
    private float mVisibleHeight, mVisibleWidth;

    /**
     * Left x of each text line: marginWidth plus half of the width that a row of full-width
     * characters leaves over.
     */
    private float measureMarginWidth;
    /**
     * Screen height minus a top bar one sixth of the screen width high, so the bitmaps and the
     * visible height leave that bar out.
     */
    private int mScreenHeight;
    private int mScreenWidth;
    //当前章节的分页
    private List<TxtPage> mPageList = new ArrayList<>();

    private AdListener adListener;
    private Novel.MsgBean book;
    private BookConfig mBookConfig;
    private String mChapterName;
    private Chapter chapter;
    private final Paint mPaint;
    /**
     * Paint for the book and chapter names at the top of the page, fixed at 14sp.
     */
    private final Paint mBatterryPaint;
    private final int mBatterryFontSize;
    private Typeface mTypeface;
    private float mFontSize;
    private float lineSpace;
    private float marginWidth;
    private float marginHeight;
    private float statusMarginBottom;
    private int mLineCount; // 得到当前一页行数
    private OnChapterChangeListener mChapterChangeListener;

    public enum Status {
        OPENING, FINISH, FAIL
    }

    private PageFactory(Context context) {
        // Only the application context is kept, because the singleton outlives the screen that
        // creates it.
        mContext = context.getApplicationContext();
        mDbController = DbController.getInstance(context);
        mBookConfig = BookConfig.getInstance();
        mScreenWidth = Tool.getScreenWidth(context);
        // Example: on a 1080 x 1920 screen the bar is 180, so mScreenHeight is 1740.
        int topBarHeight = mScreenWidth / 6;//顶部标题栏，6分之一的高度
        mScreenHeight = Tool.getScreenHeight(context) - topBarHeight;//mScreenHeight 扣除顶部高度
        marginWidth = mContext.getResources().getDimension(R.dimen.readMarginWidth);
        marginHeight = mContext.getResources().getDimension(R.dimen.readMarginHeightTop);
        statusMarginBottom = mContext.getResources().getDimension(R.dimen.read_status_margin_bottom);

        // A spacing setting other than 1 to 3 leaves lineSpace at its default of 0.
        switch (BookConfig.getInstance().getFontSpace()) {
            case 1:
                lineSpace = context.getResources().getDimension(R.dimen.read_line_spacing1);
                break;
            case 2:
                lineSpace = context.getResources().getDimension(R.dimen.read_line_spacing2);
                break;
            case 3:
                lineSpace = context.getResources().getDimension(R.dimen.read_line_spacing3);
                break;
            default:
                break;
        }
        mVisibleWidth = mScreenWidth - marginWidth * 2;
        mVisibleHeight = mScreenHeight - marginHeight * 2;
        mTypeface = mBookConfig.getTypeface();
        mFontSize = mBookConfig.getFontSize();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mFontSize);
        mPaint.setColor(mTextColor);
        mPaint.setTypeface(mTypeface);

        mPaint.setSubpixelText(true);

        mBatterryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatterryFontSize = CommonUtil.sp2px(context, 14);
        mBatterryPaint.setTextSize(mBatterryFontSize);
        mBatterryPaint.setTypeface(mTypeface);
        mBatterryPaint.setTextAlign(Paint.Align.LEFT);
        mBatterryPaint.setColor(mTextColor);

        // calculateLineCount and measureMarginWidth read mPaint, the sizes and lineSpace set
        // above, so they have to run after them.
        calculateLineCount();

        // mPageView is still null here, so only the background bitmap and the text colour are set,
        // not the view's colour.
        initPageViewBg(mBookConfig.getDayOrNight());

        measureMarginWidth();
    }

    //测量边距宽度（每行最前边没有空格）
    private void measureMarginWidth() {
        // Example: a visible width of 1000 and a 48-wide full-width space leave 1000 % 48 = 40, so
        // text starts 20 past marginWidth and the spare width is split evenly on both sides.
        float w = mPaint.measureText("　");
        float leftoverWidth = mVisibleWidth % w;             // 一行排满全角字符后剩余的宽度
        measureMarginWidth = marginWidth + leftoverWidth / 2;
    }

    //计算每页行数
    private void calculateLineCount() {
        // Example: visible height 1600, font 48 and spacing 16 give 1600 / 64 = 25 lines.
        mLineCount = (int) (mVisibleHeight / (mFontSize + lineSpace)); // 可显示的行数
    }

    private void initPageViewBg(boolean dayOrNight) {
        Logger.outPut("Fans", "initBg = " + dayOrNight);
        if (dayOrNight) {
            //夜间模式，自定义黑色背景
            Bitmap bg = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bg);
            canvas.drawColor(Color.BLACK);
            setBgBitmap(bg);
            seTextColor(Color.WHITE);
            setPageViewBg(Color.BLACK);
        } else {
            initDayBG(mBookConfig.getBookBgType());
        }
    }


    /**
     * Returns null until createPageFactory has run.
     */
    public static synchronized PageFactory getInstance() {
        return pageFactory;
    }

    /**
     * 创建一个单例
     */
    public static synchronized PageFactory createPageFactory(Context context) {
        // Later calls return the first instance and ignore their context, so the screen sizes stay
        // those measured at first creation.
        if (pageFactory == null) {
            pageFactory = new PageFactory(context);
        }
        return pageFactory;
    }

    /**
     * Takes the chapter text from the caller, so this chapter is split without a cache or network
     * lookup; an mCurPage past the chapter's end is clamped to its last page.
     */
    public void openBook(Novel.MsgBean book, List<Chapter> chapterList, int mCurChapterPos, int mCurPage, String mChapterName, String content) {
        mStatus = Status.OPENING;
        // No turn is in progress: the saved page opens, not the last one after a backward turn.
        pageStatus = 0;
        this.mCurChapterPos = mCurChapterPos;
        this.mCurPage = mCurPage;
        this.content = content;
        this.book = book;
        this.chapterList = chapterList;
        this.mChapterName = mChapterName;
        parseCurrentChapter(content);
    }

    private void parseCurrentChapter(String txt) {
        // getBytes and InputStreamReader both use the platform default charset, so encoding and
        // decoding match.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(txt.getBytes());
        List<TxtPage> list = parseTxtPage(new BufferedReader(new InputStreamReader(inputStream)));

        // The listener hears of the chapter before the new pages replace the old ones.
        if (mChapterChangeListener != null) {
            mChapterChangeListener.OnChapterChange(mCurChapterPos);
        }

        mPageList.clear();
        mPageList.addAll(list);
        // Records which chapter mPageList belongs to, for the rollback when a chapter fails to
        // load.
        mPageChapterPos = mCurChapterPos;

        // A backward turn into this chapter opens its last page. Any other call keeps mCurPage,
        // clamped to the last page; for five pages an mCurPage of 7 becomes 4.
        if (pageStatus == PAGE_PRE || mCurPage >= mPageList.size() - 1) {
            mCurPage = mPageList.size() - 1;     //  设置 mCurPage
        }

        currentPage = mPageList.get(mCurPage);

        // A chapter can end with an ad page, so the page before it is shown instead and mCurPage
        // moves to it; this assumes an ad page is never at index 0.
        if (currentPage.isAd()) {
            mCurPage -= 1;
            currentPage = mPageList.get(mCurPage);
        }

        cancelPage = currentPage;
        // Saves the book, chapter name, page and chapter, so reading resumes here.
        mDbController.update(book.getBook_id(), mChapterName, mCurPage, mCurChapterPos);

        //  更新阅读记录
        EventBus.getDefault().post(new HistoryEvent());
        // Without a view the pages are only split, and mStatus stays OPENING.
        if (mPageView != null) {
            mStatus = Status.FINISH;
            //刷新初始化页
            drawCurrentPage();
        }
    }

    /**
     * 将整个章节切割成页
     */
    private List<TxtPage> parseTxtPage(BufferedReader reader) {
        List<TxtPage> list = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        float remainingHeight = mVisibleHeight;
        String paragraph = "";
        try {
            while ((paragraph = reader.readLine()) != null) {
                // Whitespace inside a paragraph is removed, then the paragraph gets a two-space
                // indent and a trailing newline before width conversion.
                paragraph = paragraph.replaceAll("\\s", "");
                paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                if (paragraph.equals(""))
                    continue;
                // Each pass costs one text height, and a pass that closes a page consumes no text,
                // so the rest of the paragraph starts the next page. Example: with height 1000,
                // text size 40 and spacing 10, each line costs 50, and the page closes after 19
                // lines, when 50 - 40 = 10 is not above 40.
                while (paragraph.length() > 0) {
                    remainingHeight -= mPaint.getTextSize();
                    if (remainingHeight <= mPaint.getTextSize()) {   //判断文字是否到底
                        TxtPage page = new TxtPage();//新建一页
                        // Positions count ad pages too, so they match indexes in the list.
                        page.setPosition(list.size());
                        page.setLines(new ArrayList<String>(lines));

                        list.add(page);

                        if (Tool.isShowGoldLayout()) {
                            // A stored end time that Long.parseLong cannot read throws into the
                            // catch below, which returns the pages built so far.
                            long cutDownTime = Long.parseLong(SharedPreUtils.getInstance().getEndTime(Constant.END_TIME));
                            if ((System.currentTimeMillis() > cutDownTime && !Constant.isMember)) {
                                addAdPage(list);
                            }
                        }
                        lines.clear();
                        remainingHeight = mVisibleHeight;
                        continue;
                    }
                    // breakText counts, measuring forward, how many characters fit in the visible
                    // width.
                    int size = mPaint.breakText(paragraph, true, mVisibleWidth, null);
                    String subStr = paragraph.substring(0, size);
                    // A piece that is only the paragraph's newline adds no line and no spacing,
                    // but its text height has already been taken from the page.
                    if (!subStr.equals("\n")) {
                        lines.add(subStr);
                        remainingHeight -= lineSpace;
                    }
                    paragraph = paragraph.substring(size);
                }
            }

            // The last, partly filled page is added here; an empty chapter gives one blank page.
            if (lines.size() != 0 || list.isEmpty()) {
                TxtPage page = new TxtPage();
                page.setPosition(list.size());
                page.setLines(new ArrayList<String>(lines));
                list.add(page);
                if (Tool.isShowGoldLayout()) {
                    long cutDownTime = Long.parseLong(SharedPreUtils.getInstance().getEndTime(Constant.END_TIME));
                    if ((System.currentTimeMillis() > cutDownTime && !Constant.isMember)) {
                        addAdPage(list);
                    }
                }
                lines.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(reader);
        }

        return list;
    }

    private void addAdPage(List<TxtPage> list) {
        // list.size() counts earlier ad pages, so with the default interval the first ad follows
        // three text pages and each later one follows two: ads land at indexes 3, 6, 9.
        if (list.size() % mShowAdIntervel == 0) {
            TxtPage adTxtPage = new TxtPage();
            adTxtPage.setAd(true);
            list.add(adTxtPage);
        }
    }

    private void drawCurrentPage() {
        // Both view bitmaps get the same page, so a redraw shows no turn.
        onDraw(mPageView.getCurPage(), currentPage.getLines());
        onDraw(mPageView.getNextPage(), currentPage.getLines());
    }

    //上一页或者上一章
    public void prePage() {
        pageStatus = PAGE_PRE;
        if (mCurPage == 0) {
            if (mCurChapterPos <= 0) {
                // The toast shows once; the flag stays set until a turn inside a chapter clears
                // it.
                if (!isFirstPage) {
                    Toast.makeText(mContext, "当前是第一页", Toast.LENGTH_SHORT).show();
                }
                isFirstPage = true;
                return;
            }

            mStatus = Status.OPENING;
            isFirstPage = true;
            mCurChapterPos -= 1;
            if (adListener != null) {
                adListener.loadAd();
            }
            mChapterName = chapterList.get(mCurChapterPos).getChapter_name();
            // pageStatus is PAGE_PRE, so after the previous chapter is split, parseCurrentChapter
            // opens its last page despite this 0.
            mCurPage = 0;
            chapter = chapterList.get(mCurChapterPos);
            getPointChapterContent(chapter);
            return;
        }
        isFirstPage = false;
        cancelPage = currentPage;
        // The old page goes into the view's current bitmap and the new one into its next bitmap;
        // cancelPage restores the old one if the turn is abandoned.
        onDraw(mPageView.getCurPage(), currentPage.getLines());
        currentPage = getPrePage();
        onDraw(mPageView.getNextPage(), currentPage.getLines());
    }

    //获取上一页
    private TxtPage getPrePage() {
        // Also saves the new position; the empty page is returned only when already at index 0.
        if (mCurPage > 0) {
            mCurPage -= 1;
            //更新记录
            mDbController.update(book.getBook_id(), mChapterName, mCurPage, mCurChapterPos);
            return mPageList.get(mCurPage);
        }
        return new TxtPage();
    }

    //下一页或者下一章
    public void nextPage() {
        pageStatus = PAGE_NEXT;
        if (mCurPage == mPageList.size() - 1) {
            if (mCurChapterPos == chapterList.size() - 1) {
                if (!isLastPage) {
                    Toast.makeText(mContext, "已经是最后一页了", Toast.LENGTH_SHORT).show();
                }
                isLastPage = true;
                return;
            }

            isLastPage = true;
            mCurChapterPos += 1;
            if (adListener != null) {
                adListener.loadAd();
            }
            mChapterName = chapterList.get(mCurChapterPos).getChapter_name();
            // With pageStatus PAGE_NEXT, parseCurrentChapter keeps this 0, so the next chapter
            // opens at its first page.
            mCurPage = 0;
            mStatus = Status.OPENING;
            chapter = chapterList.get(mCurChapterPos);
            getPointChapterContent(chapter);
            return;
        }
        isLastPage = false;
        cancelPage = currentPage;
        onDraw(mPageView.getCurPage(), currentPage.getLines());
        currentPage = getNextPage();
        onDraw(mPageView.getNextPage(), currentPage.getLines());
    }

    private TxtPage getNextPage() {
        if (mCurPage < mPageList.size() - 1) {
            mCurPage += 1;
            //更新记录
            mDbController.update(book.getBook_id(), mChapterName, mCurPage, mCurChapterPos);
            return mPageList.get(mCurPage);
        }
        return new TxtPage();
    }

    //放弃翻页，重新绘制当前页
    public void cancelPage() {
        // Undoes the index step of a turn in the matching direction; after chapter jumps or layout
        // changes the index is left alone.
        if (pageStatus == PAGE_PRE) {
            mCurPage = mCurPage + 1;
        }
        if (pageStatus == PAGE_NEXT) {
            mCurPage = mCurPage - 1;
        }
        currentPage = cancelPage;
        mPageView.cancel();
    }

    //移到对应的章节
    public void openPointChapter(int pointPos) {
        // Any code other than PAGE_PRE makes the chapter open at its first page.
        pageStatus = 5;
        mCurChapterPos = pointPos;
        // -1 is taken as the first chapter.
        if (mCurChapterPos == -1) {
            mCurChapterPos = 0;
        }
        chapter = chapterList.get(mCurChapterPos);
        mChapterName = chapter.getChapter_name();
        mCurPage = 0;
        mStatus = Status.OPENING;
        getPointChapterContent(chapter);
    }

    public void nextChapter() {
        pageStatus = 4;
        if (mCurChapterPos >= chapterList.size() - 1) {
            Toast.makeText(mContext, "已经是最后一章了", Toast.LENGTH_SHORT).show();
            return;
        }

        mCurChapterPos += 1;
        mChapterName = chapterList.get(mCurChapterPos).getChapter_name();
        mCurPage = 0;
        mStatus = Status.OPENING;
        chapter = chapterList.get(mCurChapterPos);
        getPointChapterContent(chapter);
    }


    public void preChapter() {
        // Unlike a backward page turn, this opens the previous chapter at its first page, because
        // pageStatus is not PAGE_PRE.
        pageStatus = 3;
        if (mCurChapterPos == 0) {
            Toast.makeText(mContext, "已经是第一章了", Toast.LENGTH_SHORT).show();
            return;
        }

        mCurChapterPos -= 1;
        mChapterName = chapterList.get(mCurChapterPos).getChapter_name();
        mCurPage = 0;
        mStatus = Status.OPENING;
        chapter = chapterList.get(mCurChapterPos);
        getPointChapterContent(chapter);
    }

    private void onDraw(Bitmap bitmap, List<String> lines) {
        Canvas c = new Canvas(bitmap);

        //绘制背景
        Bitmap mBgBitmap = getBgBitmap();
        // The background bitmap is drawn first and covers the whole page, so nothing of an earlier
        // page shows through.
        c.drawBitmap(mBgBitmap, 0, 0, null);
        // When the current page is an ad and the view draws no ad, the turn is made again from
        // the page left, in the same direction, so the ad page is skipped; this recurses through
        // prePage or nextPage.
        if (currentPage != null && currentPage.isAd()) {
            if (!mPageView.drawAdPage(bitmap)) {
                currentPage = cancelPage;
                if (pageStatus == PAGE_PRE) {
                    prePage();
                }
                if (pageStatus == PAGE_NEXT) {
                    nextPage();
                }
            }
            return;
        } else {
            mPageView.cleanAdView();
        }

        mPaint.setTextSize(getFontSize());
        mPaint.setColor(getTextColor());
        mBatterryPaint.setColor(getTextColor());
        float y = 0;

        if (lines.size() == 0) {
            return;
        }

        if (lines.size() > 0) {
            // The first baseline is marginHeight plus font size plus spacing; e.g. 40 + 48 + 16 =
            // 104, then 168, 232.
            y = marginHeight;
            for (String strLine : lines) {
                y += mFontSize;
                y += lineSpace;
                c.drawText(strLine, measureMarginWidth, y, mPaint);
            }
        }

        // Status line: the book name, cut by CommonUtil.subString with 12, at the left margin.
        c.drawText(CommonUtil.subString(book.getBook_name(), 12), marginWidth, statusMarginBottom + mBatterryFontSize, mBatterryPaint);
        if (chapterList.size() > 0) {
            String chapterName = (CommonUtil.subString(chapterList.get(mCurChapterPos).getChapter_name(), 12));
            int chapterNameWidth = (int) mBatterryPaint.measureText(chapterName) + 1;
            // The chapter name is right-aligned to the right margin: a measured width of 299.5
            // gives 300, so on a 1080 screen with margin 40 it starts at 1080 - 40 - 300 = 740.
            c.drawText(chapterName, mScreenWidth - marginWidth - chapterNameWidth, statusMarginBottom + mBatterryFontSize, mBatterryPaint);
        }

        // postInvalidate may be called from any thread, so the view also redraws after a load that
        // finishes off the UI thread.
        mPageView.postInvalidate();
    }

    private void getPointChapterContent(Chapter chapter) {
        //判断该章节是否已缓存
        if (FileUtil.isCacheChapter(book.getBook_name(), (chapter.getChapter_id() + "_" + chapter.getChapter_name()))) {
            // Cached text is split right away on the calling thread.
            content = FileUtil.getPointChapterContent(book.getBook_name(), (chapter.getChapter_id() + "_" + chapter.getChapter_name()));
            parseCurrentChapter(content);
        } else {
            //网络请求下载,下载成功后将内容缓存并重新分页
            HttpManager.createInstance().chapterContent(chapter.getChapter_bookid(), chapter.getChapter_chapterId(), chapter.getChapter_type(), new OnChapterContentListener() {
                @Override
                public void onChapterContentSuccess(ChapterContent result) {
                    // The text is cached after Tool.replaceStr, so later cache hits skip that
                    // step.
                    content = Tool.replaceStr(result.getContent_content());
                    FileUtil.createCacheChapter(book.getBook_name(), (chapter.getChapter_id() + "_" + chapter.getChapter_name()), content);
                    parseCurrentChapter(content);
                }

                @Override
                public void onChapterContentFail(String error, int code) {
                    // On failure mStatus stays OPENING; the chapter and page of the pages still
                    // held are taken back, so the reader stays where it was.
                    mCurChapterPos = mPageChapterPos;
                    mChapterName = chapterList.get(mCurChapterPos).getChapter_name();
                    mCurPage = mPageList.indexOf(currentPage);
                    Toast.makeText(mContext, "章节加载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void seTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setBgBitmap(Bitmap BG) {
        mBookBG = BG;
    }

    public Bitmap getBgBitmap() {
        return mBookBG;
    }

    public void setPageViewBg(int color) {
        if (mPageView != null) {
            mPageView.setPageViewBgColor(color);
        }
    }

    public float getFontSize() {
        return mFontSize;
    }

    /**
     * Only types 0 and 1 set a bitmap and a colour.
     */
    public void initDayBG(int bookBgType) {
        Bitmap bg = null;
        int color = 0;
        int resourceId = 0;

        switch (bookBgType) {
            case 0:
                //背景1白色
                bg = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bg);
                canvas.drawColor(Color.WHITE);
                // The view colour changes only when a view is attached.
                setPageViewBg(Color.WHITE);
                color = mContext.getResources().getColor(R.color.colorBlack);
                break;
            case 1:
                //背景2
                resourceId = R.drawable.icon_read_bg;
                color = mContext.getResources().getColor(R.color.gray3);
                bg = BitmapUtil.decodeSampledBitmapFromResource(mContext.getResources(), resourceId, mScreenWidth, mScreenHeight);
                setPageViewBg(mContext.getResources().getColor(R.color.pageview_bg_1));
                break;
        }

        setBgBitmap(bg);
        seTextColor(color);
    }

    public void setPageView(PageView pageView) {
        mPageView = pageView;
    }

    public int getmCurChapterPos() {
        return mCurChapterPos;
    }

    /**
     * true selects night mode; the page is redrawn at once, so a view must be attached.
     */
    public void setDayOrNight(Boolean isNight) {
        initPageViewBg(isNight);
        drawCurrentPage();
    }

    public interface OnChapterChangeListener {
        void OnChapterChange(int pos);
    }

    public void setOnChapterChangeListener(OnChapterChangeListener mChapterChangeListener) {
        this.mChapterChangeListener = mChapterChangeListener;
    }

    public static Status getStatus() {
        return mStatus;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void changeFontSize(float mFontSize) {
        // pageStatus 6 keeps mCurPage, so the same page index, clamped to the new last page, is
        // shown even though its text may differ: page 10 of 12 stays page 10 when a larger font
        // makes 15 pages.
        pageStatus = 6;
        this.mFontSize = mFontSize;
        mPaint.setTextSize(this.mFontSize);
        calculateLineCount();
        measureMarginWidth();
        parseCurrentChapter(content);
        currentPage = mPageList.get(mCurPage);
        drawCurrentPage();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }


    public interface AdListener {
        void loadAd();
    }

    /**
     * Re-splits the chapter as changeFontSize does, so the lines are broken for the new typeface.
     */
    public void changeTypeface(Typeface typeface) {
        pageStatus = 6;
        mTypeface = typeface;
        mPaint.setTypeface(typeface);
        // The status line paint takes the new typeface as well, so the names at the top match the
        // body text.
        mBatterryPaint.setTypeface(typeface);
        calculateLineCount();
        measureMarginWidth();
        parseCurrentChapter(content);
        currentPage = mPageList.get(mCurPage);
        drawCurrentPage();
    }

    public void changeBookBg(int bookBgType) {
        // Replaces the background and text colour through initDayBG, then redraws the current
        // page.
        initDayBG(bookBgType);
        drawCurrentPage();
    }

    public void changeFontSpace(int fontSpace) {
        pageStatus = 7;
        // Unlike the constructor, an unknown value leaves the previous lineSpace in place.
        switch (fontSpace) {
            case 1:
                lineSpace = mContext.getResources().getDimension(R.dimen.read_line_spacing1);
                break;
            case 2:
                lineSpace = mContext.getResources().getDimension(R.dimen.read_line_spacing2);
                break;
            case 3:
                lineSpace = mContext.getResources().getDimension(R.dimen.read_line_spacing3);
                break;
        }
        calculateLineCount();
        measureMarginWidth();
        parseCurrentChapter(content);
        currentPage = mPageList.get(mCurPage);
        drawCurrentPage();
    }
}
