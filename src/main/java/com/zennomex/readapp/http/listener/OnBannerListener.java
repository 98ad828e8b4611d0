/*
 * Success passes a list of Banners.MsgBean; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Banners;

import java.util.List;

public interface OnBannerListener {
	void onSuccess(List<Banners.MsgBean> msg);
	void onFail(String msg);
}
