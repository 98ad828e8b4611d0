/*
 * Success passes a message; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

public interface OnVipExchangeListener {
	void onSuccess(String msg);
	void onFail(String msg, int status);
}
