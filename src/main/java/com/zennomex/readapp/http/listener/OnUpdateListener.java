package com.zennomex.readapp.http.listener;

public interface OnUpdateListener {
	/**
	 * Success passes only the update download link.
	 */
	void onSuccess(String updateLink);
	void onFail(String msg, int status);
}
