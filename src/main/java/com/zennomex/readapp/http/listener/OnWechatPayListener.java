/*
 * Success passes the WechatPay.MsgBean; failure passes a message and a status.
 */
package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.WechatPay;

public interface OnWechatPayListener {
    void onWechatPaySuccess(WechatPay.MsgBean msg);
    void onWechatPayfail(String msg, int status);
}
