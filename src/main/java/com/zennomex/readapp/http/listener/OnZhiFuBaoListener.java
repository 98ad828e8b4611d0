/*
 * Success passes nothing; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

public interface OnZhiFuBaoListener {
	void onSuccess();
	void onFail(String msg, int status);
}
