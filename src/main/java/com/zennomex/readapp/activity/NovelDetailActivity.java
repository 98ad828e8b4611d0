/*
 * Shows one book's detail page. The id from the intent is looked up in the local shelf table for
 * saved progress and flags, then the server's detail reply fills the views and starts a
 * chapter-list request. A four-column list of suggested books and an ad in the frame load
 * alongside it. The start and add buttons write the book's row through insertDb and update their
 * labels with changeButton, and the catalog button stays blocked until chapters arrive.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.helper.InformationLeftFlowHelper;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.adapter.WatcherAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.event.BookShelfEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.http.entity.OurWatch;
import com.zennomex.readapp.http.listener.OnChapterListener;
import com.zennomex.readapp.http.listener.OnNovelListener;
import com.zennomex.readapp.http.listener.OnOurWatchListener;
import com.zennomex.readapp.util.ChapterUtils;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NovelDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_setting)
    ImageView toolbarSetting;
    @BindView(R.id.toolbar_hint)
    TextView toolbarHint;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_novel_name)
    TextView tvNovelName;
    @BindView(R.id.iv_novel_icon)
    ImageView ivNovelIcon;
    @BindView(R.id.tv_novel_author)
    TextView tvNovelAuthor;
    @BindView(R.id.tv_novel_banquan)
    TextView tvNovelBanquan;
    @BindView(R.id.tv_novel_brief)
    TextView tvNovelBrief;
    @BindView(R.id.btn_add_shelf)
    Button btnAddShelf;
    @BindView(R.id.btn_start_reader)
    Button btnStartReader;
    @BindView(R.id.tv_pingfen)
    TextView tvPingfen;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.recycler_like)
    RecyclerView mRecyclerLike;

    /**
     * Filled only by a non-empty chapter reply; an empty or null reply leaves the previous list,
     * so the catalog check keeps showing the loading toast.
     */
    private List<Chapter> chapterList = new ArrayList<>();

    /**
     * Both flags start from the stored row, or false when no row exists, and insertDb writes them
     * back.
     */
    private boolean isAddShelf;
    private boolean isReader;
    private int mCurChapterPos;
    private int mCurPage;
    private String mChapterName;
    private DbController mDbController;
    /**
     * Stays null until the detail reply arrives; the start, add and catalog actions all wait on
     * it.
     */
    private Novel.MsgBean bean = null;
    private InformationLeftFlowHelper mInformationFlowLeft;
    /**
     * Set from the intent; it only disables the add button and is never stored.
     */
    private boolean isAdd;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The id arrives as a string; insertDb uses the same text form as the row key.
        String id = getIntent().getStringExtra("book_id");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        mDbController = DbController.getInstance(this);
        BookShelf bookShelf = mDbController.searchById(id);
        // Without a stored row, the progress fields keep their defaults of 0 and null.
        if (bookShelf != null) {
            isAddShelf = bookShelf.getIsAddShelf();
            isReader = bookShelf.getIsReader();
            mCurChapterPos = bookShelf.getCurChapterPos();
            mCurPage = bookShelf.getCurPage();
            mChapterName = bookShelf.getChapterName();
        }
        HttpManager.createInstance().requestNovelDetail(id, new OnNovelListener() {
            @Override
            public void onSuccess(Novel novel) {
                // A reply that comes after the user left finds the views unbound.
                if (isDestroyed()) {
                    return;
                }
                bean = novel.getMsg();
                tvNovelAuthor.setText("作者：" + bean.getBook_author());
                tvNovelBanquan.setText("版权：" + bean.getBook_author());
                tvNovelName.setText(bean.getBook_name());
                Glide.with(NovelDetailActivity.this).load(bean.getBook_cover()).into(ivNovelIcon);
                tvPingfen.setText("评分：" + bean.getScore());
                tvRenqi.setText("人气：" + bean.getMood());
                tvNovelBrief.setText("\t\t\t\t" + bean.getBook_brief());
                // Uses the id and type from the reply, not from the intent, for the chapter
                // request.
                HttpManager.createInstance().chapter(bean.getBook_id(), bean.getBook_type(), 1, new OnChapterListener() {
                    @Override
                    public void onChapterSuccess(List<Chapter> lists) {
                        if (lists != null && lists.size() > 0) {
                            chapterList.clear();
                            chapterList.addAll(lists);
                            // Also hands the list to ChapterUtils, and replaces it there only when
                            // the reply has chapters.
                            ChapterUtils.set(chapterList);
                        }
                    }

                    @Override
                    public void onChapterFail(String s, int code) {

                    }
                });
            }

            @Override
            public void onFail(String s) {

            }
        });
        // These three calls run right after the detail request is sent, without waiting for its
        // reply.
        requestWatcher();
        changeButton();
        requestAD();
    }

    private void requestAD() {
        // The helper is kept in a field and places its ad inside flAd.
        mInformationFlowLeft = InformationLeftFlowHelper.create(this);
        mInformationFlowLeft.showInfoLeftAd(flAd, this);

    }


    private void requestWatcher() {
        HttpManager.createInstance().ourWatch(Constant.APPID, Tool.getIMEI(this), new OnOurWatchListener() {
            @Override
            public void onOurWatchSuccess(final List<OurWatch.MsgBean> list) {
                if (isDestroyed()) {
                    return;
                }
                // Both scroll directions are turned off, so the grid never scrolls on its own.
                GridLayoutManager layoutManager = new GridLayoutManager(NovelDetailActivity.this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                mRecyclerLike.setLayoutManager(layoutManager);
                WatcherAdapter adapter = new WatcherAdapter(NovelDetailActivity.this, list);
                mRecyclerLike.setAdapter(adapter);
                // Opens a new detail screen on top of this one for the tapped book, passing its
                // int id as a string to match initData.
                adapter.setItemListenerListener(pos -> {
                    int book_id = list.get(pos).getBook_id();
                    Intent intent = new Intent(NovelDetailActivity.this, NovelDetailActivity.class);
                    intent.putExtra("book_id", book_id + "");
                    startActivity(intent);
                });
            }

            @Override
            public void onOurWatchFail(String s) {

            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbarTitle.setText("详情");
        toolbarSetting.setImageResource(R.drawable.icon_mulu);
        changeButton();
    }

    @OnClick({R.id.btn_add_shelf, R.id.btn_start_reader, R.id.toolbar_back, R.id.iv_vip,R.id.toolbar_setting, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_setting:
                // Chapters come from the request started by the detail reply, so the catalog opens
                // only after both replies succeed.
                if (chapterList == null || chapterList.size() <= 0) {
                    Toast.makeText(this, "目录加载中", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent chapterIntent = new Intent(this, ChapterActivity.class);
                chapterIntent.putExtra("bean", bean);
                startActivity(chapterIntent);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_vip:
                // An empty stored user id counts as logged out and sends the user to log in first.
                if (TextUtils.isEmpty(SharedPreUtils.getInstance().getString(Constant.USER_ID))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, VipActivity.class));
                }
                break;
            case R.id.btn_start_reader:
                // Before the detail reply arrives, bean is null and the tap does nothing.
                if (bean != null) {
                    // Only the first start saves the row and relabels the button; later taps just
                    // open the reader.
                    if (!isReader) {
                        isReader = true;
                        insertDb();
                        changeButton();
                    }
                    Intent intent = new Intent(this, ReadPreActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
                break;
            case R.id.btn_add_shelf:
                if (bean == null) {
                    return;
                }
                // A book already on the shelf skips the dialog; changeButton has already disabled
                // the button in that case.
                if (isAddShelf) {
                    return;
                }
                CommonDialog dialog = new CommonDialog(NovelDetailActivity.this, "是否将该书加入书架？", new CommonDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        isAddShelf = true;
                        insertDb();
                        Toast.makeText(NovelDetailActivity.this, "加入书架成功", Toast.LENGTH_SHORT).show();
                        changeButton();
                        // Posted after the row is saved, so subscribers handle the event once the
                        // row exists.
                        EventBus.getDefault().post(new BookShelfEvent());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.tv_refresh:
                // Asks for the suggestions again; each success replaces the layout manager and the
                // adapter.
                requestWatcher();
                break;
        }
    }

    /**
     * Writes the whole row, keeping the stored page, chapter position and name, which the reader
     * may have moved since this screen opened, so the reading progress is not reset.
     */
    private void insertDb() {
        BookShelf stored = mDbController.searchById(bean.getBook_id() + "");
        if (stored != null) {
            mCurPage = stored.getCurPage();
            mCurChapterPos = stored.getCurChapterPos();
            mChapterName = stored.getChapterName();
        }
        BookShelf bookShelf = new BookShelf();
        bookShelf.setBookId(bean.getBook_id() + "");
        bookShelf.setBookName(bean.getBook_name());
        bookShelf.setIcon(bean.getBook_cover());
        bookShelf.setIsUpdate(bean.getBook_complete());
        bookShelf.setBookAuthor(bean.getBook_author());
        // Example: tapping start on a book never added stores isReader true and isAddShelf false;
        // adding it later rewrites the row with both true.
        bookShelf.setIsReader(isReader);
        bookShelf.setIsAddShelf(isAddShelf);
        bookShelf.setCurPage(mCurPage);
        bookShelf.setCurChapterPos(mCurChapterPos);
        bookShelf.setChapterName(mChapterName);
        mDbController.insertOrRepalce(bookShelf);
    }

    private void changeButton() {
        // Only ever moves the buttons forward: nothing here restores the original labels or
        // re-enables the add button.
        if (isReader) {
            btnStartReader.setText("继续阅读");
        }
        if (isAddShelf || isAdd) {
            btnAddShelf.setEnabled(false);
            btnAddShelf.setText("已加入");
            btnAddShelf.setTextColor(Color.WHITE);
            btnAddShelf.setBackgroundResource(R.drawable.shape_detail_no_add_shelf);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_novel_deatil;
    }
}
