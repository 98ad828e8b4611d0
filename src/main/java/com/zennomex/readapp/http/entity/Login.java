/*
 * Parsed phone-login reply; msg holds only user_id, a string, and is null when the reply has no
 * msg object.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to /user/phoneLogin.
 */
public class Login {

	private int status;
	private MsgBean msg;
	private String magess;

	public int getStatus() {
		return status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public String getMagess() {
		return magess;
	}

	public static class MsgBean {
		private String user_id;

		public String getUser_id() {
			return user_id;
		}
	}
}
