package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.CrashRecord;

import java.util.List;

public interface OnCrashRecordListener {
    /**
     * Passes both counts together with the current page of records.
     */
    void onSuccess(int total, int totalAll, List<CrashRecord.MsgBean.DataBean> list);
    void onFail(String msg, int status);
}
