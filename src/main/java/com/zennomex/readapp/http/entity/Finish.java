/*
 * Parsed reply listing finished books: status, the text magess and msg, a list of books each with
 * id, name, cover and score.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /billC/finishList: finished books.
 */
public class Finish {

	private int status;
	private List<MsgBean> msg;
	private String magess;

	public int getStatus() {
		return status;
	}

	public List<MsgBean> getMsg() {
		return msg;
	}

	public String getMagess() {
		return magess;
	}

	public static class MsgBean {
		private int book_id;
		private String book_name;
		private String book_cover;
		/**
		 * score is a string, so any arithmetic on it needs parsing first.
		 */
		private String score;

		public int getBook_id() {
			return book_id;
		}

		public String getBook_name() {
			return book_name;
		}

		public String getBook_cover() {
			return book_cover;
		}

		public String getScore() {
			return score;
		}
	}
}
