package com.zennomex.readapp.http.entity;

/**
 * Reply to /videoRecord/videoGold.
 */
public class VideoGold {

	private int status;
	/**
	 * Message text, under the JSON key magess as the server spells it.
	 */
	private String magess;

	public int getStatus() {
		return status;
	}

	public String getMagess() {
		return magess;
	}
}
