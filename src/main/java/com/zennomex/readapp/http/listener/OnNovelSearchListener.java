package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Search;

import java.util.List;

public interface OnNovelSearchListener {
	/**
	 * 搜索成功
	 * @param msgBeans	小说信息集合
	 */
	void onSearchSuccess(List<Search.MsgBean> msgBeans);
	
	/**
	 * 搜索失败
	 * @param msg	错误信息
	 * @param status	错误码
	 */
	void onSearchFail(String msg, int status);
}
