/*
 * Parsed search reply holding only msg, a list of books with id, name, cover, author and brief;
 * there is no status field, so success shows only through msg.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /adviseBook/search. msg must be a list, empty when nothing matches.
 */
public class Search {

	private List<MsgBean> msg;

	public List<MsgBean> getMsg() {
		return msg;
	}

	public static class MsgBean {
		private int book_id;
		private String book_name;
		private String book_cover;
		private String book_author;
		private String book_brief;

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

		public String getBook_brief() {
			return book_brief;
		}
	}
}
