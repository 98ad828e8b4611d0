package com.zennomex.readapp.http.entity;

/**
 * Reply to /user/userLogout (account cancellation).
 */
public class userLogout {

	private int status;
	/**
	 * msg is a String here, so an object in the reply would fail the parse.
	 */
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
