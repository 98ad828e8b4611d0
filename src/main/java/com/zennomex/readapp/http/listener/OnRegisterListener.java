package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.Register;

public interface OnRegisterListener {
    /**
     * Here the status arrives as a String, not an int.
     */
    void onRegisterSuccess(String token, Register.MsgBean msg, String status, String phone);
    void onRegisterFail( String msg);
}
