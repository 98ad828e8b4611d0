/*
 * Parsed reply of books others read: status, the text magess and a list whose entries carry only
 * id, name and cover, with no author or brief.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /adviseBook/areWatching: the books others are reading.
 */
public class OurWatch {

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

		public int getBook_id() {
			return book_id;
		}

		public String getBook_name() {
			return book_name;
		}

		public String getBook_cover() {
			return book_cover;
		}
	}
}
