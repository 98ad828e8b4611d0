/*
 * Success passes a message; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

public interface OnPayListener {
	void onPaySuccess(String msg);
	void onPayFail(String msg, int status);
}
