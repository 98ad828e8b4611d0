/*
 * Success passes nothing; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

public interface OnWechatCrashOutListener {
	void onWechatCrashOutSuccess();
	void onWechatCrashOutFail(String msg, int status);
}
