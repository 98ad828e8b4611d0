/*
 * Holds a book-detail reply as plain getters and setters: a message string in magess, an int
 * status, and the book's data in a nested MsgBean under msg. Field names mirror the keys of the
 * sample reply in the doc comment. The outer class does not implement Serializable, but MsgBean
 * does. So the book data can be serialized and passed on by itself, while the wrapper cannot.
 */
package com.zennomex.readapp.http.entity;

import java.io.Serializable;

public class Novel {
	


	/**
	 * magess : 请求成功的提示信息
	 * msg : {"allChapter":100,"book_author":"作者01","book_brief":"书籍的简介","book_charging":1,"book_complete":1,"book_cover":"http://cdn.example/source.html","book_id":2,"book_name":"武侠小说01","book_type":1,"book_updtime":"2019-12-20 00:00:00","book_wordCount":500000,"mood":"7777","newest":"最新章节名","score":"8.8"}
	 * status : 1
	 */

	private String magess;
	private MsgBean msg;
	private int status;

	public String getMagess() {
		return magess;
	}

	public void setMagess(String magess) {
		this.magess = magess;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public void setMsg(MsgBean msg) {
		this.msg = msg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * All fields are int or String, so Java serialization writes each of them. With no
	 * serialVersionUID declared, one is computed from the class shape, and adding, removing or
	 * retyping a field makes earlier serialized copies fail to read.
	 */
	public static class MsgBean implements Serializable {
		/**
		 * allChapter : 100
		 * book_author : 作者01
		 * book_brief : 书籍的简介
		 * book_charging : 1
		 * book_complete : 1
		 * book_cover : http://cdn.example/source.html
		 * book_id : 2
		 * book_name : 武侠小说01
		 * book_type : 1
		 * book_updtime : 2019-12-20 00:00:00
		 * book_wordCount : 500000
		 * mood : 7777
		 * newest : 最新章节名
		 * score : 8.8
		 */

		private int allChapter;
		private String book_author;
		private String book_brief;
		private int book_charging;
		private int book_complete;
		private String book_cover;
		private int book_id;
		private String book_name;
		private int book_type;
		/**
		 * Date text such as 2019-12-20 00:00:00, stored as given and never parsed here.
		 */
		private String book_updtime;
		/**
		 * An int holds up to 2,147,483,647; the sample count is 500000.
		 */
		private int book_wordCount;
		/**
		 * Kept as a String even though the sample is digits, so callers must parse it to use it as
		 * a number.
		 */
		private String mood;
		private String newest;
		/**
		 * Text such as 8.8 in the sample; parse it before using it in arithmetic.
		 */
		private String score;

		public int getAllChapter() {
			return allChapter;
		}

		public void setAllChapter(int allChapter) {
			this.allChapter = allChapter;
		}

		public String getBook_author() {
			return book_author;
		}

		public void setBook_author(String book_author) {
			this.book_author = book_author;
		}

		public String getBook_brief() {
			return book_brief;
		}

		public void setBook_brief(String book_brief) {
			this.book_brief = book_brief;
		}

		public int getBook_charging() {
			return book_charging;
		}

		public void setBook_charging(int book_charging) {
			this.book_charging = book_charging;
		}

		public int getBook_complete() {
			return book_complete;
		}

		public void setBook_complete(int book_complete) {
			this.book_complete = book_complete;
		}

		public String getBook_cover() {
			return book_cover;
		}

		public void setBook_cover(String book_cover) {
			this.book_cover = book_cover;
		}

		public int getBook_id() {
			return book_id;
		}

		public void setBook_id(int book_id) {
			this.book_id = book_id;
		}

		public String getBook_name() {
			return book_name;
		}

		public void setBook_name(String book_name) {
			this.book_name = book_name;
		}

		public int getBook_type() {
			return book_type;
		}

		public void setBook_type(int book_type) {
			this.book_type = book_type;
		}

		public String getBook_updtime() {
			return book_updtime;
		}

		public void setBook_updtime(String book_updtime) {
			this.book_updtime = book_updtime;
		}

		public int getBook_wordCount() {
			return book_wordCount;
		}

		public void setBook_wordCount(int book_wordCount) {
			this.book_wordCount = book_wordCount;
		}

		public String getMood() {
			return mood;
		}

		public void setMood(String mood) {
			this.mood = mood;
		}

		public String getNewest() {
			return newest;
		}

		public void setNewest(String newest) {
			this.newest = newest;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
