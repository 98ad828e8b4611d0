package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Category;

import java.util.List;

public interface OnCategoryListener {
	/**
	 * The refresh argument, echoed from the request, lets one listener tell apart several
	 * category requests. totalPages is the total page count the server reported.
	 */
	void onCategorySuccess(int refresh, List<Category.MsgBean> msg, int totalPages);
	void onCategoryFail(int refresh, String msg, int status);
}
