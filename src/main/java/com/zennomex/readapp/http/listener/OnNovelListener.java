/*
 * Success passes the whole Novel reply; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Novel;

public interface OnNovelListener {
	void onSuccess(Novel novel);
	void onFail(String msg);
}
