/*
 * Success passes a list of OurWatch.MsgBean; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.OurWatch;

import java.util.List;

public interface OnOurWatchListener {
	void onOurWatchSuccess(List<OurWatch.MsgBean> msgBeans);
	void onOurWatchFail(String msg);
}
