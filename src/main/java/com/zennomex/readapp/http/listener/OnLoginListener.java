package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Login;

public interface OnLoginListener {
    /**
     * Passes the server message, the user data, and the phone and credential (password or SMS
     * code) that were sent.
     */
    void onLoginSuccess(String message, Login.MsgBean msg, String phone, String credential);
    void onLoginFail(String msg);
}
