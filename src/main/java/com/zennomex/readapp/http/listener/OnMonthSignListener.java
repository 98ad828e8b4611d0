/*
 * Success passes the MonthSign.MsgBean; failure passes a message and a status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.MonthSign;

public interface OnMonthSignListener {
	void onSuccess(MonthSign.MsgBean msg);
	void onFail(String msg, int status);
}
