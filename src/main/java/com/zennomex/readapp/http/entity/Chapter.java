/*
 * Holds one chapter entry as plain fields with getters and setters, named after the keys of the
 * sample in the doc comment. Nothing is parsed or checked, and each int field reads 0 until it is
 * set.
 */
package com.zennomex.readapp.http.entity;

public class Chapter {

	/**
	 * chapter_pid : 428
	 * chapter_name : 第一回 难相处小女子不负小武哥
	 * chapter_bookid : 21
	 * chapter_id : 7559196
	 * chapter_type : 2991
	 * chapter_chapterId : 1
	 * chapter_pCode : 52047488
	 * chapter_free : 0
	 * chapter_time : 2020-07-10 15:53:06
	 */

	private int chapter_pid;
	private String chapter_name;
	private int chapter_bookid;
	/**
	 * A String even though the sample value is all digits; callers must parse it themselves if
	 * they need a number.
	 */
	private String chapter_id;
	private int chapter_type;
	/**
	 * An int, separate from the String chapter_id.
	 */
	private int chapter_chapterId;
	/**
	 * Text for the same reason as chapter_id; the sample value is all digits.
	 */
	private String chapter_pCode;
	private int chapter_free;
	/**
	 * Timestamp text such as 2020-07-10 15:53:06, stored as given and never parsed here.
	 */
	private String chapter_time;

	public int getChapter_bookid() {
		return chapter_bookid;
	}

	public void setChapter_bookid(int chapter_bookid) {
		this.chapter_bookid = chapter_bookid;
	}

	public int getChapter_chapterId() {
		return chapter_chapterId;
	}

	public void setChapter_chapterId(int chapter_chapterId) {
		this.chapter_chapterId = chapter_chapterId;
	}

	public int getChapter_free() {
		return chapter_free;
	}

	public void setChapter_free(int chapter_free) {
		this.chapter_free = chapter_free;
	}

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public String getChapter_pCode() {
		return chapter_pCode;
	}

	public void setChapter_pCode(String chapter_pCode) {
		this.chapter_pCode = chapter_pCode;
	}

	public int getChapter_pid() {
		return chapter_pid;
	}

	public void setChapter_pid(int chapter_pid) {
		this.chapter_pid = chapter_pid;
	}

	public String getChapter_time() {
		return chapter_time;
	}

	public void setChapter_time(String chapter_time) {
		this.chapter_time = chapter_time;
	}

	public int getChapter_type() {
		return chapter_type;
	}

	public void setChapter_type(int chapter_type) {
		this.chapter_type = chapter_type;
	}

}
