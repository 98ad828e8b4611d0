package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Login;

public interface OnLoginListener {
    /**
     * Here the status arrives as a String, not an int.
     */
    void onLoginSuccess(String token, Login.MsgBean msg, String status, String phone);
    void onLoginFail(String msg);
}
