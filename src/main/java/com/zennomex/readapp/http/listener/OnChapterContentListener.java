/*
 * Success passes the whole ChapterContent; failure passes a message and an int status code.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.ChapterContent;

public interface OnChapterContentListener {
	void onChapterContentSuccess(ChapterContent chapterContent);
	void onChapterContentFail(String msg, int status);
}
