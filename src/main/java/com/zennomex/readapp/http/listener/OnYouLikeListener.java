/*
 * Success passes a list of YouLike.MsgBean; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.YouLike;

import java.util.List;

public interface OnYouLikeListener {
	void OnYouLikeSuccess(List<YouLike.MsgBean> list);
	void OnYouLikeFail(String msg, int status);
}
