/*
 * Success and failure callbacks, each passing only a message string.
 */
package com.zennomex.readapp.http.listener;

public interface OnCodeListener {
	void onCodeSuccess(String msg);
	void onCodeFail(String msg);
}
