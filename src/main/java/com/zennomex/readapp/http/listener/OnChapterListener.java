package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Chapter;

import java.util.List;

public interface OnChapterListener {
	/**
	 * 获取章节列表成功
	 * @param chapters	章节列表
	 */
	void onChapterSuccess(List<Chapter> chapters);
	
	/**
	 * 获取章节列表失败
	 * @param msg	错误信息
	 * @param status	错误码
	 */
	void onChapterFail(String msg, int status);
}
