/*
 * Gson fills these fields by their exact names, so renaming a field breaks its mapping. msg holds
 * the slides, and each MsgBean pairs a slide image with a book reference.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /adviseBook/getBanner: the carousel of one channel.
 */
public class Banners {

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
		private String ban_img;
		private String ban_book;

		public String getBan_img() {
			return ban_img;
		}

		public String getBan_book() {
			return ban_book;
		}
	}
}
