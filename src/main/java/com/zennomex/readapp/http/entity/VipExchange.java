package com.zennomex.readapp.http.entity;

/**
 * Reply to /withdraw/redeemMember.
 */
public class VipExchange {

	private int status;
	/**
	 * Result text from the server, read from the magess key.
	 */
	private String magess;

	public int getStatus() {
		return status;
	}

	public String getMagess() {
		return magess;
	}
}
