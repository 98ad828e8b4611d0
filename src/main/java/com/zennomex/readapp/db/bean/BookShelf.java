package com.zennomex.readapp.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BookShelf {
    @Id(autoincrement = true)
    private   Long id;
    private String bookId;      //书籍id
    private String bookName;    //书籍名称
    private String bookAuthor;    //书籍作者
    private String icon;            //书籍图片

    private int curChapterPos = -1;    //当前阅读的章节位置
    private String chapterName;     //当前阅读的章节标题
    private int curPage;            //当前阅读的章节的页码位置
    private int isUpdate;           //是否更新
    private boolean isAddShelf = false; //是否添加到书架
    private boolean isReader = false;   //是否最近阅读
    @Generated(hash = 1209402780)
    public BookShelf(Long id, String bookId, String bookName, String bookAuthor,
            String icon, int curChapterPos, String chapterName, int curPage,
            int isUpdate, boolean isAddShelf, boolean isReader) {
        this.id = id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.icon = icon;
        this.curChapterPos = curChapterPos;
        this.chapterName = chapterName;
        this.curPage = curPage;
        this.isUpdate = isUpdate;
        this.isAddShelf = isAddShelf;
        this.isReader = isReader;
    }
    @Generated(hash = 1340343850)
    public BookShelf() {
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getBookId() {
        return bookId;
    }
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
    public String getBookName() {
        return bookName;
    }
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
    public String getBookAuthor() {
        return bookAuthor;
    }
    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public int getCurChapterPos() {
        return curChapterPos;
    }
    public void setCurChapterPos(int curChapterPos) {
        this.curChapterPos = curChapterPos;
    }
    public String getChapterName() {
        return chapterName;
    }
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
    public int getCurPage() {
        return curPage;
    }
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }
    public int getIsUpdate() {
        return isUpdate;
    }
    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
    public boolean getIsAddShelf() {
        return isAddShelf;
    }
    public void setIsAddShelf(boolean isAddShelf) {
        this.isAddShelf = isAddShelf;
    }
    public boolean getIsReader() {
        return isReader;
    }
    public void setIsReader(boolean isReader) {
        this.isReader = isReader;
    }

}
