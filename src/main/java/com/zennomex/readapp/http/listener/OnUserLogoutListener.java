/*
 * Success passes nothing; failure passes the status first, then the message.
 */
package com.zennomex.readapp.http.listener;

public interface OnUserLogoutListener {
	void OnUserLogoutSuccess();
	void OnUserLogoutFail(int status, String msg);
}
