package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Category;

import java.util.List;

public interface OnCategoryListener {
	/**
	 * The type argument lets one listener tell apart several category requests.
	 */
	void onCategorySuccess(int type, List<Category.MsgBean> msg, int status);
	void onCategoryFail(int type, String msg, int status);
}
