package com.zennomex.readapp.http.listener;

public interface OnSignListener {
	/**
	 * Success passes only the status code, with no message.
	 */
	void onSuccess(int status);
	void onFail(String msg, int status);
}
