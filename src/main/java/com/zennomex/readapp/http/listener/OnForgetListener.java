/*
 * Success and failure callbacks, each passing only a message string.
 */
package com.zennomex.readapp.http.listener;

public interface OnForgetListener {
	void onForgetSuccess(String msg);
	void onForgetFail(String msg);
}
