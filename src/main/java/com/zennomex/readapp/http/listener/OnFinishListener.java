/*
 * Success passes a list of Finish.MsgBean; failure passes a message and a status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Finish;

import java.util.List;

public interface OnFinishListener {
	void onFinishSuccess(List<Finish.MsgBean> finish);
	void onFinishFail(String msg, int status);
}
