package com.zennomex.readapp.http.entity;

/**
 * Reply to /withdraw/wechatWithdraw and /withdraw/aliWithdraw.
 */
public class Status {

	/**
	 * The only field, so both withdraw replies are judged by it alone.
	 */
	private int status;

	public int getStatus() {
		return status;
	}
}
