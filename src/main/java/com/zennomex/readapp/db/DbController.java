/*
 * Stores bookshelf entries and search history in the greenDAO database bookShelf.db and offers
 * lookups, inserts, updates and deletes over them. getInstance hands out one shared controller.
 * Its constructor opens the writable database, builds a DaoMaster and a session, and takes the two
 * DAOs that every method below works through. Bookshelf rows are matched by their text bookId
 * rather than by the autoincrement id, and history rows by name, so lookups use unique() queries
 * that expect at most one match.
 */
package com.zennomex.readapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.db.bean.History;
import com.zennomex.readapp.gen.BookShelfDao;
import com.zennomex.readapp.gen.DaoMaster;
import com.zennomex.readapp.gen.DaoSession;
import com.zennomex.readapp.gen.HistoryDao;
import com.zennomex.readapp.util.LogUtils;

import java.util.List;

public class DbController {



    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private String dbName = "bookShelf.db";
    private BookShelfDao bookShelfDao;
    private SQLiteDatabase db;
    private Context context;
    private static DbController dbController;
    private final HistoryDao historyDao;

    public DbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        bookShelfDao = mDaoSession.getBookShelfDao();
        historyDao = mDaoSession.getHistoryDao();
    }

    /**
     * The first call's context builds the instance; later calls ignore their argument and return
     * that same controller.
     */
    public static DbController getInstance(Context context) {
        if (dbController == null) {
            synchronized (DbController.class) {
                if (dbController == null) {
                    dbController = new DbController(context);
                }
            }
        }
        return dbController;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase(){
        // Recreates the helper when it is absent, then asks it for a readable connection.
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getReadableDatabase();
    }
    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase(){
        if (mHelper != null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        // Called from the constructor; the database returned here backs the DaoMaster and both
        // DAOs.
        return mHelper.getWritableDatabase();
    }

    /**
     * 插入书籍，如果表中已有该bookId的书籍，将其替换（沿用该行的id）
     */
    public void insertOrRepalce(BookShelf bookShelf){
        // A null id on the incoming object would make insertOrReplace add a second row for the
        // same bookId. Copying the stored id instead overwrites that row: if row 7 holds bookId
        // "42", the new object gets id 7 and replaces row 7.
        BookShelf stored = searchById(bookShelf.getBookId());
        if (stored != null) {
            bookShelf.setId(stored.getId());
        }
        bookShelfDao.insertOrReplace(bookShelf);
    }

    public void insert(BookShelf bookShelf) {
        // Writes only when no row has this bookId; an existing match leaves the table unchanged.
        BookShelf unique = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.BookId.eq(bookShelf.getBookId()))
                .build().unique();
        if (unique == null){
            bookShelfDao.insert(bookShelf);
        } else {
            if (!unique.getBookId().equals(bookShelf.getBookId())) {
                bookShelfDao.insert(bookShelf);
            }
        }
    }

    public void update(BookShelf bookShelf) {
        // The whole row is overwritten with the passed object's fields, so a fresh BookShelf
        // carrying only bookId and name would reset curPage to 0 and curChapterPos to -1. An
        // unknown bookId writes nothing.
        BookShelf unique = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.BookId.eq(bookShelf.getBookId()))
                .build().unique();
        if (unique != null){
            bookShelf.setId(unique.getId());
            bookShelfDao.update(bookShelf);
        }
    }

    public List<BookShelf> searchByAdd(Boolean isAdd){
        // Newest rows come first, because autoincrement ids grow with each insert.
        return bookShelfDao.queryBuilder().orderDesc(BookShelfDao.Properties.Id).
                where(BookShelfDao.Properties.IsAddShelf.eq(isAdd)).build().list();
    }

    public List<BookShelf> searchByReader(Boolean isReader){
        return bookShelfDao.queryBuilder().orderDesc(BookShelfDao.Properties.Id).
                where(BookShelfDao.Properties.IsReader.eq(isReader)).build().list();
    }

    public BookShelf searchById(String bookId){
        // Returns null when no row has this bookId.
        return bookShelfDao.queryBuilder().where(BookShelfDao.Properties.BookId.eq(bookId))
                .build().unique();
    }

    public List<BookShelf> searAll() {
        return bookShelfDao.queryBuilder().orderDesc(BookShelfDao.Properties.Id).list();
    }

    /**
     * An unknown bookId deletes nothing.
     */
    public void delete(String bookId) {
        BookShelf unique = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.BookId.eq(bookId))
                .build().unique();
        if (unique != null){
            bookShelfDao.delete(unique);
        }
    }

    public void update(int bookId, String chapterName,int curPage,int curChapterPos) {
        LogUtils.e("update = curPage = " + curPage);
        // Changes only the reading-position columns of the stored row and leaves the shelf and
        // reader flags untouched; an unknown id writes nothing.
        BookShelf unique = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.BookId.eq(bookId))
                .build().unique();
        if (unique != null){
            unique.setChapterName(chapterName);
            unique.setCurPage(curPage);
            unique.setCurChapterPos(curChapterPos);
            bookShelfDao.update(unique);
        }
    }

    public void updateShelfStatus(int bookId, boolean isAddShelf) {
        // The int id is matched as its decimal text, so 42 becomes "42", because bookId is stored
        // as a string.
        BookShelf unique = bookShelfDao.queryBuilder()
                .where(BookShelfDao.Properties.BookId.eq(String.valueOf(bookId)))
                .build().unique();

        if (unique != null){
            unique.setIsAddShelf(isAddShelf);
            bookShelfDao.update(unique);
        }
    }

    public void insert(History history) {
        // History rows are deduplicated by name, so a name that is already recorded is not
        // inserted again.
        History unique = historyDao.queryBuilder().where(HistoryDao.Properties.Name.eq(history.getName()))
                .build().unique();
        if (unique == null){
            historyDao.insert(history);
        } else {
            if (!unique.getName().equals(history.getName())) {
                historyDao.insert(history);
            }
        }

    }

    public List<History> searAllHistory() {
        return historyDao.queryBuilder().orderDesc(HistoryDao.Properties.Id).list();
    }

    public void deleteAllHistory() {
        // Deletes each row separately; the sort order has no effect on the result.
        List<History> list = historyDao.queryBuilder().orderDesc(HistoryDao.Properties.Id).list();
        for (History bean: list){
            historyDao.delete(bean);
        }
    }
}
