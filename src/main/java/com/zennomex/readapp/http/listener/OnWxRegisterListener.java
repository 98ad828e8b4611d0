/*
 * Success passes the WxRegister.MsgBean; failure passes only a message.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.WxRegister;

public interface OnWxRegisterListener {
    void onRegisterSuccess(WxRegister.MsgBean msg);
    void onRegisterFail(String msg);
}
