/*
 * Success passes the Amount MsgBean; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Amount;

public interface OnAmountListener {
	void onAmountSuccess(Amount.MsgBean msgBean);
	void onAmountFail(String msg, int status);
}
