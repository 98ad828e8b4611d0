/*
 * Carries one int flag, fixed at construction and read through getFlg.
 */
package com.zennomex.readapp.event;

public class ReadSettingEvent {

    private int flg;

    public ReadSettingEvent(int flg) {
        this.flg = flg;
    }

    public int getFlg() {
        return flg;
    }

}
