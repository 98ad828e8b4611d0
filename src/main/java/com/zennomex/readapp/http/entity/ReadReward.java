/*
 * Parsed reading-reward reply: status, the text magess and a list of entries, each with the text
 * gold_info and the int flag is_get.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /adviseBook/readingReward: the reading-time rewards.
 */
public class ReadReward {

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
		private String gold_info;
		private int is_get;

		public String getGold_info() {
			return gold_info;
		}

		public int getIs_get() {
			return is_get;
		}
	}
}
