package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.CrashRecord;

import java.util.List;

public interface OnCrashRecordListener {
    /**
     * Passes the refresh value given to the request and the total page count together with the
     * current page of records.
     */
    void onSuccess(int refresh, int pages, List<CrashRecord.MsgBean.DataBean> list);
    void onFail(String msg, int status);
}
