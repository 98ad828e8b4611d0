/*
 * Success passes a list of ShelfRecommend.MsgBean; failure passes a message and an int status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.ShelfRecommend;

import java.util.List;

public interface OnShelfRecommendListener {
    void onSuccess(List<ShelfRecommend.MsgBean> list);
    void onFail(String msg, int status);
}
