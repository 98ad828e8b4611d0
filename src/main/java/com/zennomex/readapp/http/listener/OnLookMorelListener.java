/*
 * Success passes a list of LookMore.MsgBean; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.LookMore;

import java.util.List;

public interface OnLookMorelListener {
	void onLookMoreSuccess(List<LookMore.MsgBean> list);
	void onLookMoreFail(String msg);
}
