package com.zennomex.readapp.http.entity;

/**
 * Reply to /user/wechatRegister; status 302 (already registered) also counts as success.
 */
public class WxRegister {

	/**
	 * Treat 302 like success, because the account exists either way.
	 */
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
