/*
 * Success passes the whole WxLogin reply; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.WxLogin;

public interface OnWXLoginListener {
    void onWxLoginSuccess(WxLogin wxLogin);
    void onWxLoginFail(String msg);
}
