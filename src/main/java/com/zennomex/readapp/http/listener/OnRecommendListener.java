/*
 * Success passes a list of Recommend.MsgBean; failure passes only a message, with no status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Recommend;

import java.util.List;

public interface OnRecommendListener {
	void onRecommendSuccess(List<Recommend.MsgBean> recommend);
	void onRecommendFail(String msg);
}
