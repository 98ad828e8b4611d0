/*
 * Shows a loading screen that gets the text of the chapter to resume and then opens ReadActivity
 * with it. initData reads the saved chapter position and page for the book, takes the chapter list
 * from ChapterUtils, and gets the chapter text from the local chapter cache or, if it is not
 * cached, over HTTP. A Timer posts message 1 every 500 ms to cycle the dots of the loading label.
 * When the text is ready, the Intent is filled and message 2 is posted 1.5 s later, which starts
 * the reader and finishes this screen. onDestroy cancels the timer and nulls mHandler, and the
 * callbacks check mHandler to drop late replies.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.ChapterContent;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.http.listener.OnChapterContentListener;
import com.zennomex.readapp.util.BookConfig;
import com.zennomex.readapp.util.ChapterUtils;
import com.zennomex.readapp.util.DateUtil;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.Tool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReadPreActivity extends BaseActivity {


    /**
     * Filled from ChapterUtils in initData and indexed by curChapterPos.
     */
    List<Chapter> mChapterList = new ArrayList<>();
    @BindView(R.id.tv_novel_author)
    TextView mNovelAuthor;
    @BindView(R.id.tv_novel_title)
    TextView mNovelTitle;
    @BindView(R.id.iv_novel_icon)
    ImageView mNovelIcon;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_introduction)
    TextView mIntroduction;
    @BindView(R.id.tv_banquan)
    TextView mBanquan;
    @BindView(R.id.tv_load)
    TextView mLoad;
    /**
     * Read from the "bean" extra, and passed on to ReadActivity as "bookBean".
     */
    private Novel.MsgBean mBookBean;
    private DbController dbController;
    /**
     * 0 gives a white background and 1 gives a drawable; any other value leaves the layout's own
     * background.
     */
    private int bookBgType;
    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity. It
     * handles what 1 (label dots) and what 2 (launch the reader). It is set to null in
     * releaseResource, and the callbacks treat null as "destroyed".
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The label cycles from one dot to two, then three, then back to one. Text
                    // that matches none of the three, such as the success or failure text, is left
                    // as it is, so later ticks no longer change the label.
                    String txt = mLoad.getText().toString();
                    if (txt.equals("资源加载中.")){
                        mLoad.setText("资源加载中..");
                    } else if (txt.equals("资源加载中..")){
                        mLoad.setText("资源加载中...");
                    } else if (txt.equals("资源加载中...")){
                        mLoad.setText("资源加载中.");
                    }
                    break;
                case 2:

                    // Message 2 is only sent after getPointChapterContent has assigned intent, so
                    // intent is set here.
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
                    // Finishing takes this loading screen off the back stack once the reader
                    // starts.
                    finish();
                    break;
            }
        }
    };
    private Timer mTimer;
    /**
     * Stays 0 when the book has no shelf record, and -1 from the shelf means "not yet read" (see
     * initData). curPage also stays 0 without a record.
     */
    private int curChapterPos;
    private int curPage;
    private Chapter mCurChapter;
    private Intent intent;
    /**
     * The text read from today's read-time file by checkFile, passed on as the "time" extra. It
     * stays null if reading the file threw.
     */
    private String mCurReadTime;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Runs first so that mCurReadTime is set before either branch of getPointChapterContent
        // builds the Intent.
        checkFile();
        mBookBean = (Novel.MsgBean) getIntent().getSerializableExtra("bean");
        bookBgType = BookConfig.getInstance().getBookBgType();
        dbController = DbController.getInstance(this);
        // Looks up the shelf record by the book id as a string. A null result leaves the position
        // and page at 0.
        BookShelf book = dbController.searchById(mBookBean.getBook_id() + "");
        if (book != null) {
            curChapterPos = book.getCurChapterPos();
            curPage = book.getCurPage();
        }

        // The label animates during the wait, including the network fetch. A finish() below still
        // reaches onDestroy, which stops the timer.
        startTimer();

        List<Chapter> tempList = ChapterUtils.getChapterList();
        mChapterList.clear();
        // A null or empty chapter list leaves nothing to open, so the screen finishes.
        if (tempList != null && tempList.size() > 0){
            mChapterList.addAll(tempList);

            if (curChapterPos == -1) {
                //还没看过,从第一章开始
                curChapterPos = 0;
            }

            mCurChapter = mChapterList.get(curChapterPos);
            getPointChapterContent(mCurChapter);
        }else {
            finish();
        }
    }

    /**
     * The file is named from the current time via DateUtil.getFormatedDateTime and kept under
     * FileUtil.CACHES_PATH. If it is missing it is created holding "0", so on the first open the
     * value read back is "0". An IOException is printed, and mCurReadTime is left unchanged.
     */
    private void checkFile() {
        String mCurTime = DateUtil.getFormatedDateTime(System.currentTimeMillis());
        File file = new File(FileUtil.CACHES_PATH, mCurTime + ".txt");

        //判断文件
        try {
            // The parent directory has to exist before createNewFile can succeed.
            if (!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            if (!file.exists()){
                file.createNewFile();
                FileUtil.writeStringToFile(file, "0");
            }
            mCurReadTime = FileUtil.readStringFromFile(file);
            Log.e("fans", "mCurReadTime = " + mCurReadTime);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        switch (bookBgType) {
            case 0:
                mLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                mLayout.setBackgroundResource(R.drawable.icon_read_bg);
                break;
        }
        Glide.with(this)
                .load(mBookBean.getBook_cover())
                .into(mNovelIcon);
        mNovelTitle.setText(mBookBean.getBook_name());
        mNovelAuthor.setText(mBookBean.getBook_author());
        // Stays disabled while loading, and onChapterContentFail enables it again.
        mLoad.setEnabled(false);
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    /**
     * The cache key is the chapter id, "_" and the chapter name; for example, id 12 and name "A"
     * give "12_A". A cache hit fills the Intent at once. A miss asks HttpManager for the chapter
     * by book id, chapter id and type, and on success writes the cache with the same key. Both
     * paths post message 2 after 1500 ms.
     */
    private void getPointChapterContent(Chapter mCurChapter) {

        if (FileUtil.isCacheChapter(mBookBean.getBook_name(), mCurChapter.getChapter_id() + "_" + mCurChapter.getChapter_name())){
            //章节已经缓存
            String pointChapterContent = FileUtil.getPointChapterContent(mBookBean.getBook_name(), mCurChapter.getChapter_id() + "_" + mCurChapter.getChapter_name());
            intent = new Intent(ReadPreActivity.this, ReadActivity.class);
            intent.putExtra("content",pointChapterContent);
            intent.putExtra("pos",curChapterPos);
            intent.putExtra("page",curPage);
            intent.putExtra("name",mCurChapter.getChapter_name());
            intent.putExtra("bookBean",mBookBean);
            intent.putExtra("time", mCurReadTime);
            mLoad.setText("资源加载成功");
            // Leaves the success text on screen for 1.5 s before the reader opens. The timer keeps
            // ticking, but it no longer matches the label text.
            mHandler.sendEmptyMessageDelayed(2,1500);

        }else {
            //章节未缓存
            HttpManager.createInstance().chapterContent(mCurChapter.getChapter_bookid(), mCurChapter.getChapter_chapterId(),
                    mCurChapter.getChapter_type(), new OnChapterContentListener() {
                        @Override
                        public void onChapterContentSuccess(ChapterContent chapterContent) {

                            // Network callback; it touches views and posts to mHandler, so it
                            // assumes delivery on the main thread. After onDestroy (views unbound,
                            // handler nulled) the reply is dropped.
                            if (mHandler == null){
                                return;
                            }
                            mLoad.setText("资源加载成功");
                            // Cleaning with Tool.replaceStr before caching means the cached copy
                            // and the copy passed now are the same text.
                            String content = Tool.replaceStr(chapterContent.getContent_content());


                            // Writing the cache means the next open of this chapter takes the
                            // cached branch.
                            FileUtil.createCacheChapter(mBookBean.getBook_name(),mCurChapter.getChapter_id() + "_" + mCurChapter.getChapter_name(),content);


                            intent = new Intent(ReadPreActivity.this, ReadActivity.class);
                            intent.putExtra("content",content);
                            intent.putExtra("pos",curChapterPos);
                            intent.putExtra("page",curPage);
                            intent.putExtra("name",mCurChapter.getChapter_name());
                            intent.putExtra("bookBean",mBookBean);
                            intent.putExtra("time", mCurReadTime);

                            mHandler.sendEmptyMessageDelayed(2,1500);
                        }

                        @Override
                        public void onChapterContentFail(String errorMessage, int errorCode) {
                            // On failure, no Intent is built and no message 2 is sent, so the
                            // screen stays open.
                            Logger.outPut("debug","onChapterContentFail");
                            if (mHandler == null){
                                return;
                            }
                            // Stops the ticks now that the label shows the failure text.
                            if (mTimer != null){
                                mTimer.cancel();
                                mTimer = null;
                            }

                            mLoad.setText("资源加载失败,请返回重试" + errorCode);
                            mLoad.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * removeCallbacksAndMessages(null) also drops a pending delayed message 2, so the reader never
     * starts after destroy. Nulling the handler then tells late HTTP replies and timer ticks to do
     * nothing.
     */
    private void releaseResource(){
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Posts what 1, which animates the loading text.
     */
    private void startTimer(){
        // An existing Timer is reused. The task first runs after 500 ms and then every 500 ms.
        if (mTimer == null){
            mTimer = new Timer();
        }

        // TimerTask runs on the Timer's own thread, so it only posts a message and leaves view
        // changes to handleMessage.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A tick already running when onDestroy nulls the handler posts nothing.
                Handler handler = mHandler;
                if (handler != null){
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        },500,500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResource();
    }

    @Override
    protected int getContentId() {
        // The layout whose views ReadPreActivity_ViewBinding looks up.
        return R.layout.activity_read_pre;
    }

    /**
     * ReadPreActivity_ViewBinding wires this to clicks on tv_load.
     */
    @OnClick(R.id.tv_load)
    public void onViewClicked() {

    }

}
