package com.zennomex.readapp.http.entity;

/**
 * Reply to /payment/charge; msg is the Alipay order string.
 */
public class Pay {

	private int status;
	/**
	 * A plain String here, unlike the object msg of most replies.
	 */
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
