/*
 * Success passes a message; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

public interface OnEditUserInfoListener {
	void OnEditUserInfoSuccess(String msg);
	void OnEditUserInfoFail(String msg, int status);
}
