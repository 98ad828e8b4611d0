package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Register;

public interface OnRegisterListener {
    /**
     * Passes the server message, the user data, and the phone and password that were sent.
     */
    void onRegisterSuccess(String message, Register.MsgBean msg, String phone, String password);
    void onRegisterFail( String msg);
}
