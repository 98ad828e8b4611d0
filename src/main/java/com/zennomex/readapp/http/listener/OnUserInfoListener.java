/*
 * Success passes the UserInfo.MsgBean; failure passes a message and a status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.UserInfo;

public interface OnUserInfoListener {
	void onUserInfoSuccess(UserInfo.MsgBean msg);
	void onUserInfoFail(String msg, int status);
}
