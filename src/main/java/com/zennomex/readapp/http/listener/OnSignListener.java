package com.zennomex.readapp.http.listener;

public interface OnSignListener {
	/**
	 * Success passes only the number of consecutive sign-in days, with no message.
	 */
	void onSuccess(int signDays);
	void onFail(String msg, int status);
}
