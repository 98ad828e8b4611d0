package com.zennomex.readapp.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class History {
    @Id(autoincrement = true)
    private Long id;
    private String bookId;      //书籍id
    private String name;        //搜索的书名
    @Generated(hash = 1110384434)
    public History(Long id, String bookId, String name) {
        this.id = id;
        this.bookId = bookId;
        this.name = name;
    }
    @Generated(hash = 869423138)
    public History() {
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
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
