package com.zennomex.readapp.http.listener;

public interface OnUpdateListener {
	/**
	 * Success passes only the server message.
	 */
	void onSuccess(String msg);
	void onFail(String msg, int status);
}
