/*
 * Parsed shelf-recommendation reply with no status field: msg lists books, each with id, name,
 * cover, author and a mood text in place of a brief.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /adviseBook/bookshelf: books recommended for the shelf.
 */
public class ShelfRecommend {

	private List<MsgBean> msg;

	public List<MsgBean> getMsg() {
		return msg;
	}

	public static class MsgBean {
		private int book_id;
		private String book_name;
		private String book_cover;
		private String book_author;
		private String mood;

		public int getBook_id() {
			return book_id;
		}

		public String getBook_name() {
			return book_name;
		}

		public String getBook_cover() {
			return book_cover;
		}

		public String getBook_author() {
			return book_author;
		}

		public String getMood() {
			return mood;
		}
	}
}
