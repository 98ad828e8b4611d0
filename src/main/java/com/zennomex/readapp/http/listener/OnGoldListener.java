/*
 * Success passes the whole Gold reply, not just its MsgBean; failure passes a message and status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Gold;

public interface OnGoldListener {
	void onSuccess(Gold gold);
	void onFail(String msg, int status);
}
