/*
 * Parsed make-up check-in reply: an int status and the text magess.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to /userSign/makeupSign.
 */
public class MakeupSign {

	private int status;
	private String magess;

	public int getStatus() {
		return status;
	}

	public String getMagess() {
		return magess;
	}
}
