/*
 * Parsed send-code reply: an int status and the text magess, both read-only.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to /user/sendCode.
 */
public class Code {

	private int status;
	private String magess;

	public int getStatus() {
		return status;
	}

	public String getMagess() {
		return magess;
	}
}
