/*
 * Success passes a list of ReadReward.MsgBean; failure passes a message and a status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.ReadReward;

import java.util.List;

public interface OnReadRewardListener {
	void onSuccess(List<ReadReward.MsgBean> msgBeans);
	void onFail(String msg, int status);
}
