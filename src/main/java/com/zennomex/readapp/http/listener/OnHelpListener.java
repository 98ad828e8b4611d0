/*
 * Success and failure callbacks, each passing only a message string.
 */
package com.zennomex.readapp.http.listener;

public interface OnHelpListener {
	void onHelpSuccess(String msg);
	void onHelpFail(String msg);
}
