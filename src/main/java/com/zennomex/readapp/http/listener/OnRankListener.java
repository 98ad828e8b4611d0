/*
 * Success passes a list of Rank.MsgBean; failure passes a message and a status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Rank;

import java.util.List;

public interface OnRankListener {
	void onRankSuccess(List<Rank.MsgBean> msgBeans);
	void onRankFail(String msg, int status);
}
