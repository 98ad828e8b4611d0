/*
 * Success passes an int switch value; failure passes the status first, then the message.
 */
package com.zennomex.readapp.http.listener;

public interface OnOFFListener {
	void onOffSuccess(int adSwitch);
	void onOffFail(int status, String msg);
}
