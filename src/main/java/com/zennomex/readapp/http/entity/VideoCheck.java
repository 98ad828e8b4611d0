package com.zennomex.readapp.http.entity;

/**
 * Reply to /videoRecord/checkVideo; msg 1 means a video may be watched, magess tells the wait.
 */
public class VideoCheck {

	private int status;
	/**
	 * An int, and only 1 means a video may be watched.
	 */
	private int msg;
	private String magess;

	public int getStatus() {
		return status;
	}

	public int getMsg() {
		return msg;
	}

	public String getMagess() {
		return magess;
	}
}
