/*
 * Success passes the WxUser reply together with an openId string; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.WxUser;

public interface OnWxUserListener {
    void onWxUserSuccess(WxUser wxUser, String openId);
    void onWxUserFail(String msg);
}
