/*
 * Parsed version-check reply; msg pairs the int is_update with the text update_link.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to /adviseBook/checkVersion.
 */
public class CheckVersion {

	private int status;
	private MsgBean msg;

	public int getStatus() {
		return status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public static class MsgBean {
		private int is_update;
		private String update_link;

		public int getIs_update() {
			return is_update;
		}

		public String getUpdate_link() {
			return update_link;
		}
	}
}
