package com.zennomex.readapp.ad.entity;

/**
 * Reply to /zy/v1/app/ad/status; code 1 means data holds the ad switch.
 */
public class OFF {

	/**
	 * Gson fills these by field name, so the names must match the reply's JSON keys.
	 */
	private int code;
	private int data;
	private String message;

	public int getCode() {
		return code;
	}

	public int getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
