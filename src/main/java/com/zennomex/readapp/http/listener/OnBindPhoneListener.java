/*
 * Two callbacks, for success and for failure, each passing just a message string.
 */
package com.zennomex.readapp.http.listener;

public interface OnBindPhoneListener {
	void onBindPhoneSuccess(String msg);
	void onBindPhoneFail(String msg);
}
