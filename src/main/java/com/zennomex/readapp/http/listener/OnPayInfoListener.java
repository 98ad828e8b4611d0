/*
 * Success passes a list of PayInfo.MsgBean; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.PayInfo;

import java.util.List;

public interface OnPayInfoListener {
	void onPayInfoSuccess(List<PayInfo.MsgBean> list);
	void onPayInfoFail(String msg, int status);
}
