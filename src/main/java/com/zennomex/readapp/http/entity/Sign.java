package com.zennomex.readapp.http.entity;

/**
 * Reply to /userSign/userSignIn; msg is the number of consecutive days.
 */
public class Sign {

	private int status;
	/**
	 * An int here, so a non-numeric msg in the reply makes the parse fail.
	 */
	private int msg;

	public int getStatus() {
		return status;
	}

	public int getMsg() {
		return msg;
	}
}
